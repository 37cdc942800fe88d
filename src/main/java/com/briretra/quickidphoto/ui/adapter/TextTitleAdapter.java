/*
 * Binds a horizontal row of text labels from EditFunBean names. Only the first item shows a left
 * spacer and only the last shows a right spacer, both found from the adapter position against
 * mData's size.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.EditFunBean;

public class TextTitleAdapter extends   BaseQuickAdapter<EditFunBean, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, EditFunBean item) {
         View left = helper.getView(R.id.item_space_left);
         View right = helper.getView(R.id.item_space_right);
        TextView textView = helper.getView(R.id.item_text_name);
        textView.setText(item.getName());
        left.setVisibility((helper.getAdapterPosition()==0?View.VISIBLE:View.GONE));
        // With a single item, both spacers are visible, because position 0 is also the last
        // position.
        right.setVisibility((helper.getAdapterPosition()==this.mData.size()-1?View.VISIBLE:View.GONE));
    }

    /**
     * Protected, so it is created only from this package or a subclass. It starts with no data and
     * layout id 0.
     */
    protected TextTitleAdapter() {
        super(0);
    }

}
