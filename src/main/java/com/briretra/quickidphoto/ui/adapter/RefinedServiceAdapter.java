/*
 * Shows editing services in a horizontal strip. Each item has its resource icon and name, and the
 * clicked flag switches the name between a dark and a light colour. Type 0 items also swap to a
 * placeholder icon when not clicked. Three spacer views are toggled by adapter position against
 * the datas size, which gives the first and last items extra outer padding.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.album.ServiceType;

import java.util.List;

public final class RefinedServiceAdapter extends BaseQuickAdapter<ServiceType, BaseViewHolder> {
    /**
     * Read only for its size, to find the last position, so it must be the list this adapter
     * shows.
     */
    private List datas;
    public RefinedServiceAdapter(List datas) {
        super(R.layout.item_list_service, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceType item) {
        if(helper==null || item==null )return;

        ConstraintLayout mRootLayout =helper.getView(R.id.mRootLayout);
        ImageView mItemIcon =helper.getView(R.id.mItemIcon);
        TextView mItemName =helper.getView(R.id.mItemName);
        View mItemSpace1=helper.getView(R.id.mItemSpace1);
        View mItemSpace2=helper.getView(R.id.mItemSpace2);
        View mItemSpace3=helper.getView(R.id.mItemSpace3);

        mItemIcon.setImageResource(item.getResId());
        mItemName.setText(item.getName());

        if(item.isClicked()){
            mItemName.setTextColor(ContextCompat.getColor(mContext,R.color.color_bg_1A1A1A));
        }else{
            mItemName.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_9e9e9e));
        }

        // For type 0 an unclicked item's icon is replaced by a placeholder drawable, overriding
        // the one set above. Other types always keep their own icon.
        if(item.getType()==0){
            if(item.isClicked()){
                mItemIcon.setImageResource(item.getResId());
            }else{
                mItemIcon.setImageResource(R.drawable.icon_edit_null_nor);
            }
        }

        // With 4 items, position 0 shows spacers 1 and 2, position 3 shows 2 and 3, and positions
        // 1 and 2 show only 2. With a single item, position 0 also equals size, the first branch
        // wins, and spacer 3 stays hidden.
        int pos = helper.getAdapterPosition();
        int size = datas.size()-1;
        if(pos==0){
            mItemSpace1.setVisibility(View.VISIBLE);
            mItemSpace2.setVisibility(View.VISIBLE);
            mItemSpace3.setVisibility(View.GONE);
        }else if(pos==size){
            mItemSpace1.setVisibility(View.GONE);
            mItemSpace2.setVisibility(View.VISIBLE);
            mItemSpace3.setVisibility(View.VISIBLE);
        }else{
            mItemSpace1.setVisibility(View.GONE);
            mItemSpace2.setVisibility(View.VISIBLE);
            mItemSpace3.setVisibility(View.GONE);
        }

    }
}
