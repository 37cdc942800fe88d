/*
 * Binds pay-service rows: the title, the original price and the pay price from each PayService.
 * The original price is drawn struck through.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.pay.PayService;

import java.util.List;

public final class PayServiceAdapter extends BaseQuickAdapter<PayService, BaseViewHolder> {

    private List datas;

     public PayServiceAdapter(List datas){
            super(R.layout.item_pay_service,datas);
            this.datas=datas;
      }

    @Override
    protected void convert(BaseViewHolder helper, PayService item) {
        if(helper==null||item==null)return;
        ImageView mIcon = helper.getView(R.id.pay_icon);
        TextView mName= helper.getView(R.id.pay_name);
        TextView mOrgPrice= helper.getView(R.id.pay_orc_price);
        TextView mPayPrice= helper.getView(R.id.pay_price);
        mName.setText(item.getTitle());
        mOrgPrice.setText(item.getOrcPrice());
        mPayPrice.setText(item.getPayPrice());
        // setFlags replaces the whole flag set with the strike-through flag, which clears
        // anti-aliasing. The next line turns it back on, so swapping these two lines would leave
        // the text without anti-aliasing.
        mOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOrgPrice.getPaint().setAntiAlias(true);
    }
}
