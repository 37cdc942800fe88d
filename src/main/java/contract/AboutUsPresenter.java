package contract;

/**
 * The home presenter as the about screen names it.
 */
public abstract class AboutUsPresenter extends BasePresenter {
}
