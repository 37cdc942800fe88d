package contract;

/**
 * The user-info presenter as the user-info screen names it.
 */
public abstract class UserInfoPresenter extends WelcomePresenter {
}
