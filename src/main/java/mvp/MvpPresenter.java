package mvp;

import com.briretra.baseproject.base.BasePresenter;

import java.util.HashMap;

/**
 * The VIP recharge presenter's requests: packages, user refresh, order.
 */
public abstract class MvpPresenter extends BasePresenter<MvpView> {

    public abstract void loadVipData(HashMap map);

    public abstract void refreshUserInfo(HashMap map);

    public abstract void createOrder(HashMap map);
}
