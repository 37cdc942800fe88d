package contract;

/**
 * Base of the user-info presenter implementation.
 */
public abstract class UserInfoBasePresenter extends UserInfoPresenter {
}
