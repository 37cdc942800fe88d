package contract;

import com.briretra.baseproject.bean.Version;
import com.briretra.baseproject.bean.ad.DiscoverData;

import java.util.List;

/**
 * View of the about screen, served by the home presenter.
 */
public interface AboutUsView extends HomeView {

    void onBannersLoaded(List banners);

    void onListLoaded(List listData);

    void onRequestFailed(String errorMsg);

    void onDiscoverLoaded(DiscoverData data);

    void onVersionLoaded(Version version);

    /** The home presenter's version answer reaches the about screen as onVersionLoaded. */
    @Override
    default void showVersion(Version version) {
        onVersionLoaded(version);
    }
}
