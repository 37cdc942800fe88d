package contract;

/**
 * The home presenter as the home tab and the account-deletion screen name it.
 */
public abstract class HomePresenter extends AboutUsPresenter {
}
