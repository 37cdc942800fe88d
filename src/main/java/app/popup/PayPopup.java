/*
 * A bottom payment popup that shows a title, a price after a yuan sign, an optional row of
 * background colors and a list of payment ways taken from AppSettings. PayPopupBuilder sets price,
 * title and colorMode before build, because getContentViewCus reads them while it builds the view.
 * Tapping a payment way marks only that entry as clicked and stores its pay_type. The pay button
 * then hands the stored payType to the PayListener. The color toggle only flips a flag and swaps
 * its icon.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.R;
import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.ui.adapter.BgColorSmallAdapter;
import com.briretra.quickidphoto.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PayPopup extends BasePopWindow implements View.OnClickListener {
    private String title = "";
    /**
     * Reset to "1" each time the payment list is built; only onPayTypeClicked changes it
     * afterwards.
     */
    private String payType = "1";
    /**
     * Shown as text after the yuan sign, so "9.9" appears as "￥9.9".
     */
    private String price = "1";
    private int colorMode = 0;
    /**
     * Flipped by each tap on the color toggle; in this class it is read only to pick the toggle
     * icon.
     */
    private boolean colorSelected;
    private View contentView;
    private ImageView colorToggle;
    private PayListener listener;

    /**
     * The marker is ignored and the call delegates to the private constructor, so the builder
     * passes null.
     */
    public PayPopup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    private PayPopup() {
    }

    @Override
    public int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public float getShowAlphaCus() {
        return 0.5f;
    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View inflate = mContext.getLayoutInflater().inflate(com.briretra.quickidphoto.R.layout.popu_export_pay_layout, null);
        this.contentView = inflate;
        TextView tv_title = (TextView) inflate.findViewById(com.briretra.quickidphoto.R.id.mTitleTv);
        ImageView iv_close = (ImageView) contentView.findViewById(com.briretra.quickidphoto.R.id.mCloseIv);
        RecyclerView rv_bg_color = (RecyclerView) contentView.findViewById(com.briretra.quickidphoto.R.id.mOrderColorList);
        RecyclerView rv_pay_type = (RecyclerView) contentView.findViewById(com.briretra.quickidphoto.R.id.mOrderPayWayList);
        TextView tv_pay = (TextView) contentView.findViewById(com.briretra.quickidphoto.R.id.mPay);
        TextView tv_price = (TextView) contentView.findViewById(com.briretra.quickidphoto.R.id.mPayPrice);
        colorToggle = (ImageView) contentView.findViewById(com.briretra.quickidphoto.R.id.mOrderColorClickIv);
        ConstraintLayout orderContentLayout = (ConstraintLayout) contentView.findViewById(com.briretra.quickidphoto.R.id.mOrderContentLayout);
        ConstraintLayout orderColorLayout = (ConstraintLayout) contentView.findViewById(com.briretra.quickidphoto.R.id.mOrderColorLayout);
        tv_title.setText(title);
        tv_price.setText("￥" + price);
        iv_close.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        // The toggle view is null-checked here and again in onClick; the other views are used
        // without a check.
        if (colorToggle != null) {
            colorToggle.setOnClickListener(this);
        }
        // colorMode 0 shows both order sections and fills the color row; any other value hides
        // them and never builds that list.
        if (colorMode == 0) {
            orderContentLayout.setVisibility(View.VISIBLE);
            orderColorLayout.setVisibility(View.VISIBLE);
            initColorList(rv_bg_color);
        } else {
            orderContentLayout.setVisibility(View.GONE);
            orderColorLayout.setVisibility(View.GONE);
        }
        // The payment list is built in both color modes.
        initPayTypeList(rv_pay_type);
        return contentView;
    }

    public final void setPayListener(PayListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Each setter writes straight into the popup being built; build hands the activity to
     * initPopWindow and returns that popup.
     */
    public static final class PayPopupBuilder {

        private final PayPopup popup;
        private final Activity activity;

        public PayPopupBuilder(Activity mContext) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            this.activity = mContext;
            this.popup = new PayPopup(null);
        }

        public PayPopupBuilder price(String price) {
            Intrinsics.checkNotNullParameter(price, "price");
            popup.setPrice(popup, price);
            return this;
        }

        public PayPopupBuilder title(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            popup.setTitle(popup, title);
            return this;
        }

        public PayPopupBuilder colorMode(int colorMode) {
            popup.setColorMode(popup, colorMode);
            return this;
        }

        public PayPopup build() {
            popup.initPopWindow(activity);
            return popup;
        }
    }

    public interface PayListener {
        void onPaySelected(String payType);
    }

    /**
     * Six fixed PhotoColor entries, with only the first built with true as its last argument,
     * shown in a horizontal row.
     */
    private void initColorList(RecyclerView rv_color) {
        List<PhotoColor> photoColors = new ArrayList<>();
        photoColors.add(new PhotoColor("1", "0", "#FFFFFF", "", true));
        photoColors.add(new PhotoColor("2", "0", "#02A7F0", "", false));
        photoColors.add(new PhotoColor("3", "0", "#6D000E", "", false));
        photoColors.add(new PhotoColor("4", "3", "#FFFFFF", "#000080", false));
        photoColors.add(new PhotoColor("5", "3", "#FFFFFF", "#6D000E", false));
        photoColors.add(new PhotoColor("5", "1", "#6D000E", "#02A7F0", false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_color.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter = new BgColorSmallAdapter(photoColors);
        rv_color.setAdapter(adapter);
    }

    private void initPayTypeList(RecyclerView recyclerView) {
        // Clearing back to the default keeps a choice from an earlier list out of this one.
        payType = "1";
        List<PayRechargeWay> list = AppSettings.getInstance().getPayWays();
        // The adapter and the click handler both index into this same new list, so a click
        // position maps to the entry that was drawn there.
        List<PayRechargeWay> payWayList = new ArrayList<>();
        payWayList.addAll(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter adapter = new PayTypeAdapter(payWayList);
        recyclerView.setAdapter(adapter);

        // The lambda captures the list and this popup, so the static handler can write the chosen
        // type back into the popup.
        adapter.setOnItemClickListener((clickedAdapter, view, i) -> onPayTypeClicked(payWayList,this, clickedAdapter, view, i));
    }

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (AntiShake.check(view.getId())) {
            return;
        }
        // AntiShake drops repeated clicks before the switch; ids not handled below fall through to
        // the default and do nothing.
        switch (view.getId()) {
            case com.briretra.quickidphoto.R.id.mCloseIv:
                dismiss();
                return;
            case com.briretra.quickidphoto.R.id.mOrderColorClickIv:
                // Each tap flips the flag: off, then on, then off, with the selected or normal
                // icon to match.
                colorSelected = !colorSelected;
                if (colorToggle != null) {
                    colorToggle.setImageResource(colorSelected ? com.briretra.quickidphoto.R.drawable.icon_import_size_sel : com.briretra.quickidphoto.R.drawable.icon_import_size_nor);
                    return;
                }
                return;
            case com.briretra.quickidphoto.R.id.mPay:
                // Without a listener, pay does nothing. With one, the popup stays open after the
                // call.
                if (listener != null) {
                    listener.onPaySelected(payType);
                    return;
                }
                return;
            default:
                return;
        }

    }

    /**
     * Static setters the builder uses to fill fields before the view is built.
     */
    public static final void setTitle(PayPopup popup, String title) {
        popup.title = title;
    }
    public static final void setPrice(PayPopup popup, String price) {
        popup.price = price;
    }
    public static final void setColorMode(PayPopup popup, int colorMode) {
        popup.colorMode = colorMode;
    }

    /**
     * Clears the clicked flag on every entry, sets it on the tapped one, redraws the whole list
     * and stores that entry's pay_type. Tapping position 2 of three ways leaves only entry 2
     * clicked, with payType set to its pay_type. A null pay_type throws at the check, after the
     * flags have changed but before payType is written.
     */
    private static final void onPayTypeClicked(List pays, PayPopup popup,BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PayRechargeWay rechargeWay = (PayRechargeWay) pays.get(i);
        Iterator<PayRechargeWay> it = pays.iterator();
        while (it.hasNext()) {
            it.next().setClicked(false);
        }
        rechargeWay.setClicked(true);
        baseQuickAdapter.notifyDataSetChanged();
        String pay_type = rechargeWay.getPay_type();
        Intrinsics.checkNotNullExpressionValue(pay_type, "getPay_type(...)");
        popup.payType = pay_type;
    }



}
