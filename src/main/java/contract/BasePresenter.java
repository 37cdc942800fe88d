package contract;

import java.util.HashMap;

/**
 * The home presenter's requests: start-up config, ad list, banners and version for the main
 * screen; user check and tool list for the home tab; account deletion. BasePresenter, AboutUsPresenter,
 * HomePresenter and HomeBasePresenter are the names the screens give it.
 */
public abstract class BasePresenter extends com.briretra.baseproject.base.BasePresenter<HomeView> {

    public abstract void requestAppConfig(HashMap map);

    public abstract void requestAdConfig(HashMap map);

    public abstract void requestBanners(HashMap map);

    public abstract void requestVersion(HashMap map);

    public abstract void getUserInfo(HashMap map);

    public abstract void getToolList(HashMap map);

    public abstract void queryDeleteStatus(HashMap map);

    public abstract void deleteAccount(HashMap map);

    public abstract void cancelDeleteAccount(HashMap map);
}
