package mvp;

import com.briretra.baseproject.base.BaseView;
import com.briretra.baseproject.bean.order.OrderRootBean;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.bean.vip.VipRootBean;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * View of the VIP recharge presenter: VIP packages, the refreshed user, the created order.
 */
public interface MvpView extends BaseView {

    LifecycleTransformer bindLifecycle();

    void showToast(String msg);

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    void handleVipData(VipRootBean bean);

    void handleUserInfo(User userData);

    void handleOrder(OrderRootBean bean);
}
