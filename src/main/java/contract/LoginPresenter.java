package contract;

import com.briretra.baseproject.base.BasePresenter;

import java.util.HashMap;

/**
 * The login presenter's requests: send the SMS code, check it, log in.
 */
public abstract class LoginPresenter extends BasePresenter<LoginView> {

    public abstract void requestCode(HashMap map);

    public abstract void verifyCode(HashMap map);

    public abstract void loginWithParams(HashMap map);
}
