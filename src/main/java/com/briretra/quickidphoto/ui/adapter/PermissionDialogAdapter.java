/*
 * Same permission binding as the list adapter, but for the dialog layout. The badge uses other
 * ids, drawables and colours, and the allowed and allow strings. A granted permission gets muted
 * grey text. A missing one gets yellow text that invites the user to allow it.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.PermissionItem;
import com.briretra.quickidphoto.R;

import java.util.List;

public class PermissionDialogAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
    public PermissionDialogAdapter(List list) {
        super(R.layout.item_list_permission_dialog, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PermissionItem item) {
        // The item's toast text fills the intro line under the permission name.
        holder.setText(R.id.permission_name,item.getName()).setText(R.id.permission_intro,item.getToast());

        TextView mState= holder.getView(R.id.permission_req);

        // Text, background and colour are all reset in each branch, so a recycled badge cannot mix
        // the two states.
        if(item.isAgree()){
            //允许
            mState.setBackgroundResource(R.drawable.bg_shape_permission_req_sel);
            mState.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_B4B4B4));
            mState.setText(mContext.getString(R.string.per_allowed));
        }else{
            //不允许
            mState.setBackgroundResource(R.drawable.bg_shape_permission_req);
            mState.setTextColor(ContextCompat.getColor(mContext,R.color.color_bg_FFCC00));
            mState.setText(mContext.getString(R.string.per_allow));
        }

    }
}
