package contract;

/**
 * Base of the home presenter implementation.
 */
public abstract class HomeBasePresenter extends HomePresenter {
}
