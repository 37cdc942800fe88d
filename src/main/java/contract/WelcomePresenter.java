package contract;

import com.briretra.baseproject.base.BasePresenter;

import java.util.HashMap;

/**
 * The user-info presenter's requests: fetch the profile, bind a phone. WelcomePresenter,
 * UserInfoPresenter and UserInfoBasePresenter are the names the screens give it.
 */
public abstract class WelcomePresenter extends BasePresenter<UserInfoView> {

    public abstract void fetchUserInfo(HashMap map);

    public abstract void updatePhone(HashMap map);
}
