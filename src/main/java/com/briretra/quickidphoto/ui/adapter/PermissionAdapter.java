/*
 * Shows one row per permission with its name, explanation text and a state badge. The agree flag
 * picks the granted string with a muted grey style, or the not-granted string with white text on a
 * different background. Both branches set text, background and colour, so recycled rows never keep
 * the other state's look.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.PermissionItem;
import com.briretra.quickidphoto.R;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
    public PermissionAdapter(List list) {
        super(R.layout.item_list_permission, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PermissionItem item) {
        // setText returns the holder, which allows the two bindings to be chained.
        holder.setText(R.id.item_name,item.getName()).setText(R.id.item_toast,item.getToast());
        TextView mState = holder.getView(R.id.item_state);

        View mLineView = holder.getView(R.id.item_line);

        // isAgree decides the badge only. The name and explanation text are the same in both
        // states.
        if(item.isAgree()){
            mState.setText(mContext.getString(R.string.permission_get));
            mState.setBackgroundResource(R.drawable.bg_shape_per_nor);
            mState.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_B3B3B3));
        }else{
            mState.setText(mContext.getString(R.string.permission_null));
            mState.setBackgroundResource(R.drawable.bg_shape_per_sel);
            mState.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
        }
    }
}
