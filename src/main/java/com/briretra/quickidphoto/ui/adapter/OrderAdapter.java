/*
 * Binds one row per order. The row shows the first photo's thumbnail, the spec name, the status
 * text and the order number. A status of "2" changes the pay button's label and shows the
 * send-email view. Five child views get click listeners, so the host screen can tell a delete,
 * row, send-email or pay tap apart by view id. The datas field holds the list given to the base
 * adapter, and its size decides which row shows the trailing spacer.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.order.OrderListItem;
import com.briretra.baseproject.bean.order.OrderPhotoDetail;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;
import java.util.Objects;

public final class OrderAdapter extends BaseQuickAdapter<OrderListItem, BaseViewHolder> {

    /**
     * Read only for its size in convert, so the last-row spacer check is correct only while this
     * is the list the adapter is showing.
     */
    private List datas;

     public OrderAdapter(List datas){
            super(R.layout.item_list_order,datas);
            this.datas=datas;
      }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItem item) {
        if (helper == null || item == null) return;
        ConstraintLayout mLayout = helper.getView(R.id.mOrderItemLayout);
        TextView mPayTag = helper.getView(R.id.mItemPayTag);
        TextView mPay = helper.getView(R.id.mItemPay);
        TextView mSendEmail = helper.getView(R.id.mItemSendEmail);

        TextView mTitle = helper.getView(R.id.mItemTitle);
        TextView mOrderNum = helper.getView(R.id.mItemOrderNum);
        TextView mDelTv = helper.getView(R.id.mItemDelTv);
        ImageView mDelView = helper.getView(R.id.mItemDelView);
        ImageView mImage = helper.getView(R.id.mItemImage);
        View mItemSpace = helper.getView(R.id.mItemSpace);
        List list = item.getPhoto_detail();
        // Only the first photo detail is shown. An order with no photos skips the image load.
        if(!list.isEmpty()){
            MyImageLoader.loadImageNormal(((OrderPhotoDetail)list.get(0)).getSd_photo(),mImage);
        }
        mTitle.setText(item.getSpec_name());
        mPayTag.setText(item.getStatusTxt());
        mOrderNum.setText("订单编号："+item.getOrder_no());
        // Objects.equals also covers a null status, which takes the else branch and shows the
        // unpaid state.
        if(Objects.equals(item.getStatus(),"2")){
            mPay.setText("保存到本地");
            mSendEmail.setVisibility(View.VISIBLE);
        }else{
            mPay.setText("去支付");
            mSendEmail.setVisibility(View.GONE);
        }
        // The ids registered here are the ones the host's child-click listener receives. A view
        // left out of this chain does not report taps.
        helper.addOnClickListener(R.id.mItemDelTv).addOnClickListener(R.id.mOrderItemLayout)
                .addOnClickListener(R.id.mItemDelView).addOnClickListener(R.id.mItemSendEmail)
                .addOnClickListener(R.id.mItemPay);


        // For example, with 5 orders only position 4 makes the spacer visible. Every other row
        // hides it again, because recycled rows may have shown it before.
        if(helper.getAdapterPosition()==datas.size()-1){
            mItemSpace.setVisibility(View.VISIBLE);
        }else{
            mItemSpace.setVisibility(View.GONE);
        }
    }
}
