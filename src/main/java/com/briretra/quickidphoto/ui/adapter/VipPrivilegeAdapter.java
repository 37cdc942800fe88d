/*
 * Lists VIP privileges, each row showing a name, an icon loaded from the privilege's icon value
 * and an optional notice split across a front and a back text view in a bottom layout.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.pay.PrivilegeInfo;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.quickidphoto.R;

import java.util.List;

public class VipPrivilegeAdapter extends BaseQuickAdapter<PrivilegeInfo,BaseViewHolder> {
    public VipPrivilegeAdapter(List<PrivilegeInfo> list) {
        super(R.layout.item_privilege_vip, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivilegeInfo info) {
        LinearLayout itemBotLayout = holder.getView(R.id.item_bot_layout);
        TextView itemNoticeFront = holder.getView(R.id.item_notice_front);
        TextView itemNoticeBack = holder.getView(R.id.item_notice_back);
        holder.setText(R.id.item_content,info.getName());
        ImageView itemIcon = holder.getView(R.id.item_icon);
        MyImageLoader.loadImageNormal(info.getIcon(), itemIcon);
        String notice = info.getNotice();
        // The bottom layout is made INVISIBLE rather than GONE, so it keeps its space in the row
        // even when there is no notice.
        if (TextUtil.isEmpty(notice)){
            itemBotLayout.setVisibility(View.INVISIBLE);
        }else {
            itemBotLayout.setVisibility(View.VISIBLE);
            // Notices longer than 3 characters are split, e.g. "ABCDE" into "AB" and "CDE".
            // Shorter ones go wholly into the front view, and the back view is cleared.
            if (notice.length() > 3){
                itemNoticeFront.setText(notice.substring(0,2));
                itemNoticeBack.setText(notice.substring(2));
            }else {
                itemNoticeFront.setText(notice);
                // Clearing the back view keeps a recycled row from showing the tail of an earlier,
                // longer notice.
                itemNoticeBack.setText("");
            }
        }
    }
}
