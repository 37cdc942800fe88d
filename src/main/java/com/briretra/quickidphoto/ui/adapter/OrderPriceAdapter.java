/*
 * Renders price-package tiles. Each CountOrderItem's text, with every "次" character removed, goes
 * into the title, and its discount price goes into the price view. The unit labels keep their
 * layout text and only change colour. The choose flag picks between a selected background with one
 * text colour and a default background with another. To change the selection, set the flags in the
 * list and notify the adapter.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.order.CountOrderItem;
import com.briretra.quickidphoto.R;

import java.util.List;

public final class OrderPriceAdapter extends BaseQuickAdapter<CountOrderItem, BaseViewHolder> {

    /**
     * Kept alongside the base adapter's data but not read by convert.
     */
    private List datas;

     public OrderPriceAdapter(List datas){
            super(R.layout.item_order_count,datas);
            this.datas=datas;

      }

    @Override
    protected void convert(BaseViewHolder helper, CountOrderItem item) {

        if (helper == null || item == null) return;

        ConstraintLayout mRootLayout = helper.getView(R.id.item_order_root_layout);
        TextView mTitle = helper.getView(R.id.item_order_title);
        TextView mTitleUnit = helper.getView(R.id.item_order_title_unit);
        TextView mPrice2 = helper.getView(R.id.item_order_price);
        TextView mPrice2Unit = helper.getView(R.id.item_order_price_unit);

        StringBuilder title = new StringBuilder();
        // Every "次" in the text is stripped, so "10次" shows as "10" next to the separate unit
        // label. Text without that character is shown unchanged.
        if(item.getText().contains("次")){
            title.append(item.getText().replace("次",""));
        }else{
            title.append(item.getText());
        }

        mTitle.setText(title.toString());
        mPrice2.setText(item.getDiscount_price());

        // Each branch sets the background and all four text colours. A recycled tile therefore
        // never keeps the other state's look.
        if(item.isChoose()){
            mRootLayout.setBackgroundResource(R.drawable.bg_shape_order_sel);
            mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_1B58FF));
            mTitleUnit.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_1B58FF));
            mPrice2.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_1B58FF));
            mPrice2Unit.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_1B58FF));
        }else{
            mRootLayout.setBackgroundResource(R.drawable.bg_shape_change_account);
            mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_333));
            mTitleUnit.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_333));
            mPrice2.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_333));
            mPrice2Unit.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_333));
        }
    }
}
