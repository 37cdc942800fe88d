/*
 * Shows avatar choices as circular images, each loaded from baseUrl joined with the entry's avatar
 * string, with a mark over entries flagged as clicked.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.user.AvatarInfo;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends BaseQuickAdapter<AvatarInfo, BaseViewHolder> {

    /**
     * Prefix put before every avatar value. It starts empty, so the avatar strings are used as
     * given until setBaseUrl is called.
     */
    @org.jetbrains.annotations.NotNull
    private String baseUrl;

    public AvatarAdapter(@org.jetbrains.annotations.NotNull List<AvatarInfo> mAvatars) {
        super(R.layout.item_list_avatar, mAvatars);
        Intrinsics.checkNotNullParameter(mAvatars, "mAvatars");
        this.baseUrl = "";
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable AvatarInfo item) {
        if (holder != null && item != null) {
            ImageView avatarView = holder.getView(R.id.mAvatarView);
            ImageView chooseView = holder.getView(R.id.mChooseView);
            // Plain concatenation: a base of "img/" and avatar "a.png" load "img/a.png", so any
            // separator must be in one of the two strings.
            MyImageLoader.loadCircleImage(baseUrl + item.getAvatar(), avatarView);
            chooseView.setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
        }
    }

    @org.jetbrains.annotations.NotNull
    public final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Does not rebind rows; rows already shown keep the old prefix until the adapter is notified.
     */
    public final void setBaseUrl(@org.jetbrains.annotations.NotNull String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        this.baseUrl = baseUrl;
    }
}
