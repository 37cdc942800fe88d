package contract;

import com.briretra.baseproject.base.BasePresenter;

/**
 * The video picker's presenter: loads the local videos.
 */
public abstract class VideoChoosePresenter extends BasePresenter<VideoChooseView> {

    public abstract void loadVideos();
}
