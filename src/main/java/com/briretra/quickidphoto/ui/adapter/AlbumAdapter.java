/*
 * Lists album groups, each row showing a creation-time label over a nested four-column grid of
 * that group's images, and turns taps in those grids into selection changes. Every bind of a group
 * builds a fresh ImageAdapter, so rebinding a group row is how its selection numbers get redrawn.
 * Taps are resolved against the ChooseInfo list from AppSettings and the multiSelect flag. Results
 * go out through the registered OnImageSelectListener along with the group's adapter position.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.FileUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ChooseInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.briretra.quickidphoto.helper.image.AlbumBean;
import com.briretra.quickidphoto.helper.image.AlbumImage;

public final class AlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {

    /**
     * Receives the image path, its new selected state and the outer adapter position of the group
     * it came from.
     */
    public interface OnImageSelectListener {
        void onImageSelected(@org.jetbrains.annotations.NotNull String path, boolean isSelected, int groupIndex);
    }
    private final int imageSize;
    /**
     * When false, a tap picks one image outright instead of toggling it.
     */
    private boolean multiSelect;
    private OnImageSelectListener imageSelectListener;

    public AlbumAdapter(@org.jetbrains.annotations.NotNull List<AlbumBean> mDatas, final int imageSize) {
        super(R.layout.item_album, mDatas);
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.imageSize = imageSize;
    }

    /**
     * Called on every bind of a group row. Nested scrolling is off so the grid moves with the
     * outer list, and the click lambda captures this group's list and index for onImageClick.
     */
    private final void bindImageList(final RecyclerView rv, final List imageList, final int groupIndex) {
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        BaseQuickAdapter adapter = new ImageAdapter(imageList, imageSize);
        rv.setAdapter(adapter);
        ((ImageAdapter) adapter).setOnItemClickListener((baseQuickAdapter, view, index) ->
                onImageClick(imageList, this, groupIndex, baseQuickAdapter, view, index));
    }

    /**
     * A path missing on disk only shows a toast. In multi-select mode a selected image is
     * unselected and reported, then its groups are rebound. An unselected image is selected only
     * while the AppSettings ChooseInfo list holds fewer than 9 entries. Without multi-select the
     * image's flag is cleared and the listener gets true as the single pick.
     */
    private static final void onImageClick(List imageList, AlbumAdapter albumAdapter, int groupIndex, BaseQuickAdapter adapter, View view, int index) {
        Intrinsics.checkNotNullParameter(imageList, "$imageData");
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        AlbumImage image = (AlbumImage)imageList.get(index);
        if (!FileUtil.isFileExist(image.getPath())) {
            ToastUtil.s(albumAdapter.mContext.getString(R.string.album_choose_null));
        } else if (albumAdapter.multiSelect) {
            Boolean isSelected = image.getSelected();
            Intrinsics.checkNotNull(isSelected);
            if (isSelected) {
                Boolean flag = image.getSelected();
                Intrinsics.checkNotNull(flag);
                image.setSelected(!flag);
                AlbumAdapter.OnImageSelectListener listener = albumAdapter.imageSelectListener;
                if (listener != null) {
                    String path = image.getPath();
                    Intrinsics.checkNotNull(path);
                    Boolean isItemSelected = image.getSelected();
                    Intrinsics.checkNotNull(isItemSelected);
                    listener.onImageSelected(path, isItemSelected, groupIndex);
                }
                // Runs after the listener, so any change it made to the list is seen. The oldIndex
                // check skips a group only when it repeats back to back; for example, group
                // positions 2,2,5 refresh groups 2 and 5.
                List chooseInfoList = AppSettings.getInstance().getAdItems();
                if (chooseInfoList.size() > 0) {
                    int size = chooseInfoList.size();
                    int oldIndex = -1;
                    for (int i = 0; i < size; ++i) {
                        int curIndex = ((ChooseInfo)chooseInfoList.get(i)).getGroupPosition();
                        if (oldIndex != curIndex) {
                            albumAdapter.refreshGroup(curIndex);
                        }
                        oldIndex = curIndex;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // With 9 or more entries already chosen, the tap is refused before the image's
                // state is touched.
                if (AppSettings.getInstance().getAdItems().size() >= 9) {
                    ToastUtil.s(albumAdapter.mContext.getString(R.string.album_choose_max));
                    return;
                }
                Boolean flag = image.getSelected();
                Intrinsics.checkNotNull(flag);
                image.setSelected(!flag);
                AlbumAdapter.OnImageSelectListener listener = albumAdapter.imageSelectListener;
                if (listener != null) {
                    String path = image.getPath();
                    Intrinsics.checkNotNull(path);
                    Boolean isItemSelected = image.getSelected();
                    Intrinsics.checkNotNull(isItemSelected);
                    listener.onImageSelected(path, isItemSelected, groupIndex);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // The flag stays false so no counter shows in the grid, while the listener still
            // receives true for this pick.
            image.setSelected(false);
            AlbumAdapter.OnImageSelectListener listener = albumAdapter.imageSelectListener;
            if (listener != null) {
                String path = image.getPath();
                Intrinsics.checkNotNull(path);
                listener.onImageSelected(path, true, groupIndex);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AlbumBean item) {
        if (helper != null && item != null) {
            helper.setText(R.id.item_create_time, item.getCreateTime());
            RecyclerView rv = helper.getView(R.id.item_image_list);
            Intrinsics.checkNotNull(rv);
            List list = item.getImages();
            Intrinsics.checkNotNullExpressionValue(list, "getImages(...)");
            // The adapter position becomes the group index that taps in this grid report.
            bindImageList(rv, list, helper.getAdapterPosition());
        }
    }

    /**
     * notifyItemChanged rebinds the row, which builds a new ImageAdapter and so redraws that
     * group's counters.
     */
    public final void refreshGroup(final int groupIndex) {
        this.notifyItemChanged(groupIndex);
    }

    public final void setMultiSelect(boolean state) {
        this.multiSelect = state;
    }

    /**
     * Finds the group at info's group position and clears the first image whose path equals info's
     * path, then redraws every group. A path not found in the group changes nothing but the
     * redraw.
     */
    public final void deselectImage(final ChooseInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        List imageList = this.mData.get(info.getGroupPosition()).getImages();
        int i = 0;
        for (int imgCount = imageList.size(); i < imgCount; ++i) {
            if (Intrinsics.areEqual(info.getPath(), ((AlbumImage) imageList.get(i)).getPath())) {
                ((AlbumImage) imageList.get(i)).setSelected(false);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public final void setOnImageSelectListener(@org.jetbrains.annotations.NotNull OnImageSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.imageSelectListener = listener;
    }
}
