/*
 * Shows a bottom popup where the user picks an order option from a four-column grid and a pay way
 * from a vertical list, then reports both through OrderConfirmListener. The Builder stores the
 * CountOrderData, and build hands the activity to initPopWindow. getContentViewCus inflates the
 * layout and wires both lists, whose click handlers keep selectedKey, selectedText and
 * selectedPayType current. The confirm button passes those three fields to the listener set with
 * setListener, and the close button dismisses the popup.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.R;
import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.bean.order.CountOrderData;
import com.briretra.baseproject.bean.order.CountOrderItem;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.ui.adapter.OrderPriceAdapter;
import com.briretra.quickidphoto.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OrderNumberPopup extends BasePopWindow implements View.OnClickListener {
    private OrderConfirmListener listener;
    private CountOrderData orderData;
    /**
     * These defaults hold only when the option menu is empty; otherwise setupOrderList replaces
     * them with the first option before any tap.
     */
    private String selectedKey = "10";
    private String selectedText = "10次";
    /**
     * The pay-way list preselects nothing, so this default is what confirm reports until the user
     * taps a pay way.
     */
    private String selectedPayType = "1";

    /**
     * Private so that instances come only from Builder, whose build also runs initPopWindow.
     */
    private OrderNumberPopup() {
    }

    public interface OrderConfirmListener {
        void onConfirm(String key, String payType, String text);
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public View getContentViewCus(Activity mContext) {
        View bindView = mContext.getLayoutInflater().inflate(com.briretra.quickidphoto.R.layout.dialog_order_number, null);
        RecyclerView orderList = (RecyclerView) bindView.findViewById(com.briretra.quickidphoto.R.id.dialog_order_list);
        ImageView closeView = (ImageView) bindView.findViewById(com.briretra.quickidphoto.R.id.dialog_order_close);
        TextView confirmView = (TextView) bindView.findViewById(com.briretra.quickidphoto.R.id.dialog_order_pay);
        RecyclerView payWayList = (RecyclerView) bindView.findViewById(com.briretra.quickidphoto.R.id.dialog_pay_way_list);
        setupOrderList(orderList);
        setupPayWayList(payWayList);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        return bindView;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public float getShowAlphaCus() {
        return 0.5f;
    }

    public static final class Builder {
        private final Activity activity;
        private final OrderNumberPopup popup;

        public Builder(Activity mContext) {
            this.activity = mContext;
            this.popup = new OrderNumberPopup();
        }

        /**
         * setupOrderList reads this field when getContentViewCus runs, so the data has to be in
         * place by then; with null data the popup dismisses instead of filling the grid.
         */
        public final Builder setOrderData(CountOrderData data) {
            this.popup.orderData = data;
            return this;
        }

        public final OrderNumberPopup build() {
            this.popup.initPopWindow(this.activity);
            return this.popup;
        }
    }

    public final void setListener(OrderConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the first option chosen and copies its key and text, so the grid and the fields agree
     * before any tap. A tap clears every option's flag, sets the tapped one and refreshes the
     * whole adapter, so only the tapped option stays chosen. Example: tapping index 2 of four
     * options leaves item 2 as the only chosen one and stores its key and text.
     */
    private final void setupOrderList(RecyclerView orderList) {
        if (this.orderData == null) {
            dismiss();
            return;
        }
        List<CountOrderItem> list = this.orderData.getOptionMenu();
        if (!list.isEmpty()) {
            CountOrderItem countOrderItem = list.get(0);
            countOrderItem.setChoose(true);
            this.selectedKey = countOrderItem.getKey();
            this.selectedText = countOrderItem.getText();
        }
        orderList.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        OrderPriceAdapter adapter = new OrderPriceAdapter(list);
        orderList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CountOrderItem item = list.get(i);
            for (CountOrderItem option : list) {
                option.setChoose(false);
            }
            item.setChoose(true);
            adapter.notifyDataSetChanged();
            this.selectedKey = item.getKey();
            this.selectedText = item.getText();
        });
    }

    private final void setupPayWayList(RecyclerView payWayList) {
        // The adapter gets its own list, so changes to that list never touch the list getPayWays
        // returned; the items are the same objects, so setClicked changes them as well.
        List<PayRechargeWay> payTypes = AppSettings.getInstance().getPayWays();
        List<PayRechargeWay> pays = new ArrayList<>();
        pays.addAll(payTypes);
        payWayList.setLayoutManager(new LinearLayoutManager(this.mContext));
        PayTypeAdapter payWayAdapter = new PayTypeAdapter(pays);
        payWayList.setAdapter(payWayAdapter);
        // Same single-choice pattern as the order grid: clear all flags, mark the tapped item,
        // redraw, then remember its pay type.
        payWayAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PayRechargeWay item = pays.get(i);
            for (PayRechargeWay payRechargeWay : pays) {
                payRechargeWay.setClicked(false);
            }
            item.setClicked(true);
            payWayAdapter.notifyDataSetChanged();
            this.selectedPayType = item.getPay_type();
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Taps are acted on only when AntiShake.check returns false for the view id.
        if (!AntiShake.check(view.getId())) {
            switch (view.getId()) {
                case com.briretra.quickidphoto.R.id.dialog_order_close:
                    dismiss();
                    return;
                case com.briretra.quickidphoto.R.id.dialog_order_pay:
                    // Confirm does not dismiss the popup itself, and with no listener set the tap
                    // does nothing.
                    OrderConfirmListener orderConfirmListener = this.listener;
                    if (orderConfirmListener != null) {
                        orderConfirmListener.onConfirm(this.selectedKey, this.selectedPayType, this.selectedText);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
