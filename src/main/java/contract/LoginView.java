package contract;

import com.briretra.baseproject.base.BaseView;
import com.briretra.baseproject.bean.user.User;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * View of the login presenter: SMS code sent or failed, code checked, user logged in.
 */
public interface LoginView extends BaseView {

    LifecycleTransformer bindLifecycle();

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    void showToast(String msg);

    void onSmsCodeSent();

    void onSendCodeFailed(String reason);

    void onCodeRequestFailed(String reason);

    void onVerifyFailed(String reason);

    void onPhoneLoginRequired();

    void onUserLoaded(User user);
}
