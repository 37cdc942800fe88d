package contract;

/**
 * View of the welcome screen, served by the user-info presenter.
 */
public interface WelcomeView extends UserInfoView {
}
