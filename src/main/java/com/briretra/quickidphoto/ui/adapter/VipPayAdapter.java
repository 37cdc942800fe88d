/*
 * Binds VIP purchase options to item_pay_vip cards, showing either a plain price or a discounted
 * price with the original struck through and a discount badge. The badge image is loaded from
 * imageUrl, which setImageUrl must set before rows bind for the load to use it. The badge text is
 * the option's activity title when present, otherwise a figure derived from the discount factor.
 * isClicked picks the card background and the colour of the price and its symbol.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.vip.VipOptionMemu;
import com.briretra.baseproject.utils.Arith;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.quickidphoto.R;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class VipPayAdapter extends BaseQuickAdapter<VipOptionMemu,BaseViewHolder> {

    /**
     * One URL is shared by all rows and read each time a discounted row without key 13 binds.
     */
    private String imageUrl;

    public VipPayAdapter(List<VipOptionMemu> list) {
        super(R.layout.item_pay_vip, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, VipOptionMemu memu) {
        TextView payPrice = holder.getView(R.id.item_price);
        TextView payOriginal = holder.getView(R.id.item_luybing_count);
        TextView itemPriceOriginal = holder.getView(R.id.item_price_original);
        TextView itemFuhao = holder.getView(R.id.item_fuhao);
        RelativeLayout itemPayLayout = holder.getView(R.id.item_pay_layout);
        ImageView itemPayBotTag = holder.getView(R.id.item_pay_bot_tag);
        TextView payDiscount = holder.getView(R.id.item_pay_discount);
        ImageView payDiscountView = holder.getView(R.id.item_pay_discount_view);
        FrameLayout payDiscountLayout = holder.getView(R.id.item_pay_discount_layout);

        payOriginal.setText(memu.getText());
        float discount = memu.getDiscount();
        // A discount of exactly 1 shows only the original price. The original-price view is made
        // INVISIBLE so it keeps its space, while the badge layout is removed with GONE.
        if (discount == 1){
            payPrice.setText(TextUtil.changePrice(memu.getOriginal_price()));
            itemPriceOriginal.setVisibility(View.INVISIBLE);
            payDiscountLayout.setVisibility(View.GONE);
        }else {
            // Key 13 shows the discounted price on its own, with no struck original price and no
            // badge.
            if (memu.getKey() == 13) {
                itemPriceOriginal.setVisibility(View.INVISIBLE);
                payDiscountLayout.setVisibility(View.GONE);
                payPrice.setText(TextUtil.changePrice(memu.getDiscount_price()));
            }else {
                itemPriceOriginal.setVisibility(View.VISIBLE);
                payDiscountLayout.setVisibility(View.VISIBLE);
                payPrice.setText(TextUtil.changePrice(memu.getDiscount_price()));
                itemPriceOriginal.setText(mContext.getString(R.string.other_vip_original,TextUtil.changePrice(memu.getOriginal_price())));
                // setFlags replaces all of the paint's flags with strike-through only, which is
                // why anti-aliasing is switched back on right after.
                itemPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                itemPriceOriginal.getPaint().setAntiAlias(true);
                String discountTxt ;
                if (TextUtil.isEmpty(memu.getActivityTitle())) {
                    // The factor is scaled by 10 through Arith.mulFloat, so 0.8 becomes 8.0. That
                    // value is then formatted by TextUtil.changeDiscount into the
                    // vip_info_discount string.
                    discountTxt = TextUtil.changeDiscount((float) Arith.mulFloat(discount, 10));
                    payDiscount.setText(mContext.getString(R.string.vip_info_discount, discountTxt));
                } else {
                    discountTxt = memu.getActivityTitle();
                    payDiscount.setText(discountTxt);
                }
                // The load completes asynchronously, and the target writes the bitmap into this
                // row's badge view once it is ready.
                MyImageLoader.downloadImage(imageUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object res, Transition transition) {
                        showBitmap((Bitmap )res,transition);
                    }

                    protected void showBitmap(Bitmap bitmap, Transition transition) {
                        payDiscountView.setImageBitmap(bitmap);
                    }
                });
            }
        }
        // Background and colours are set in both branches so a recycled card never keeps the
        // previous option's selection styling.
        if (memu.isClicked()){
            itemPayLayout.setBackgroundResource(R.drawable.bg_shape_pay_sel);
            payPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_F3973C));
            itemFuhao.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_F3973C));
        }else {
            itemPayLayout.setBackgroundResource(R.drawable.bg_shape_pay_nor);
            payPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_2D3432));
            itemFuhao.setTextColor(ContextCompat.getColor(mContext,R.color.color_font_2D3432));
        }
    }

    /**
     * Only rows bound after this call use the new URL; rows already on screen keep their badge
     * until they are bound again.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
