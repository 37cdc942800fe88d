/*
 * Binds each ToolItem to an item_list_tool row by putting its icon resource, name and toast text
 * into the row's three views. The constructor hands the list to BaseQuickAdapter as its data and
 * also keeps it in a field.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.tool.ToolItem;

import java.util.List;

public final class ToolAdapter extends BaseQuickAdapter<ToolItem,BaseViewHolder> {
    private List items;

    public ToolAdapter(List<ToolItem> datas) {
        super(R.layout.item_list_tool, datas);
        this.items = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, ToolItem item) {
        // A null holder or item leaves the row's views untouched, so a recycled row keeps whatever
        // it showed before.
        if (holder!=null && item != null){
            ImageView mItemIcon = holder.getView(R.id.mItemIcon);
            TextView tvName = holder.getView(R.id.mItemName);
            TextView mToast = holder.getView(R.id.mItemToast);
            mItemIcon.setImageResource(item.getResId());
            tvName.setText(item.getName());
            mToast.setText(item.getToast());
        }
    }
}
