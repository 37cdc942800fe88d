package contract;

import com.briretra.baseproject.base.BaseView;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.List;

/**
 * View of the video picker: the local videos found.
 */
public interface VideoChooseView extends BaseView {

    LifecycleTransformer bindLifecycle();

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    void onVideosLoaded(List videoInfos);
}
