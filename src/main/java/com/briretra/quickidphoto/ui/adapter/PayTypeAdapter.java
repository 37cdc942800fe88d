/*
 * Lists payment methods with a name, a logo and a selection circle. An empty icon string falls
 * back to a bundled drawable. Otherwise the icon URL is loaded through loadHomeImage. The clicked
 * flag on each PayRechargeWay picks the selected or normal circle, so the host changes selection
 * by updating the flags and notifying the adapter.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayRechargeWay, BaseViewHolder> {

    public PayTypeAdapter(List data) {
        super(R.layout.item_pay_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRechargeWay item) {

        ImageView mSelCircle = helper.getView(R.id.item_pay_click);

        helper.setText(R.id.item_pay_name, item.getPay_name());

        // getIcon must not return null here, since isEmpty would then throw. Only an empty string
        // takes the fallback logo.
        if(item.getIcon().isEmpty()){
        MyImageLoader.loadImageNormal(R.drawable.icon_pay_weixin, (ImageView) helper.getView(R.id.item_pay_logo));

        }else{
            MyImageLoader.loadHomeImage(item.getIcon(),(ImageView) helper.getView(R.id.item_pay_logo));
        }
        // Both branches set the circle image, so a recycled row never keeps a previous row's
        // selection.
        if(item.isClicked()){
            mSelCircle.setImageResource(R.drawable.icon_import_size_sel);
        }else{
            mSelCircle.setImageResource(R.drawable.icon_import_size_nor);
        }
    }
}
