package contract;

import com.briretra.baseproject.base.BaseResponse;
import com.briretra.baseproject.base.BaseView;
import com.briretra.baseproject.bean.user.User;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * View of the user-info presenter: the fetched profile and the phone-binding answer.
 */
public interface UserInfoView extends BaseView {

    LifecycleTransformer bindLifecycle();

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    default void showToast(String msg) {
    }

    default void showUserInfo(User user) {
    }

    default void updatePhoneResult(BaseResponse baseResponse, String phone) {
    }
}
