package contract;

import com.briretra.baseproject.base.BaseView;
import com.briretra.baseproject.bean.Version;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.List;

/**
 * View of the home presenter. The main screen takes the start-up answers (config, ad list,
 * banners, version), the home tab the tool list and the account state, the account-deletion
 * screen the deletion answers; each screen overrides what it shows, the rest is ignored.
 */
public interface HomeView extends BaseView {

    LifecycleTransformer bindLifecycle();

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    default void showToast(String toast) {
    }

    default void showFailToast(String toast) {
    }

    default void showError(String error) {
    }

    default void showTip(String message) {
    }

    default void showDiscoverData(DiscoverData data) {
    }

    default void showPendingList(List pendingList) {
    }

    default void showBanners(List bannerList) {
    }

    default void showBannerError(String msg) {
    }

    default void showVersion(Version version) {
    }

    default void showVersionMessage(String msg) {
    }

    default void showToolList(List toolItems) {
    }

    default void hideToolList() {
    }

    default void onRefreshDone() {
    }

    default void onAccountDisabled(String status, String prefix) {
    }

    default void showAgreementList(List list) {
    }

    default void onDeleteTimeReceived(String time) {
    }

    default void onDeleteResult(String code, String deleteTime) {
    }

    default void onRequestComplete() {
    }

    default void onErrorClose() {
    }
}
