/*
 * Shows the user's orders by placing one OrderListFragment in mMyOrderContainer and passes order
 * events on to it. initDatas registers for EventBus, sets up the title bar and adds the fragment;
 * onDestroy unregisters. An event of type 37 reaches the fragment's markOrderPaid with the event's
 * order id.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.fragment.OrderListFragment;

import app.binding.MyOrderListBinding;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.ThreadMode;

public final class MyOrderListActivity extends ViewBindingBaseActivity<MyOrderListBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    private final List orderList;
    private OrderListFragment orderListFragment;

    public MyOrderListActivity() {
        this.orderList = new ArrayList();
    }

    private final void showOrderFragment() {
        // The fragment is kept in a field so that onMessageEvent can call into it. replace drops
        // any fragment already in the container.
        this.orderListFragment = OrderListFragment.Companion.newInstance(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mMyOrderContainer, this.orderListFragment).commit();
    }

    private final void setupTitleBar() {
        getBinding().topBar.topTitle.setText("我的订单");
        getBinding().topBar.backView.setVisibility(View.VISIBLE);
        getBinding().topBar.container.setBackgroundColor(Color.WHITE);
        getBinding().topBar.backView.setOnClickListener(this);
    }

    /**
     * Static entry point that delegates to Companion.start.
     */
    public static final void launch(Context context) {
        Companion.start(context);
    }

    @Override
    public MyOrderListBinding getViewBinding() {
        return MyOrderListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        registerEventBus(this);
        setupTitleBar();
        showOrderFragment();
    }

    @Override
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click. Only the back view is handled after
        // that.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.mBackView) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    // Event 37 carries the id of an order that the list has to update.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage event) {
        if (event.getEventType() == 37) {
            // The null check skips events that arrive before showOrderFragment has assigned the
            // field.
            OrderListFragment orderListFragment = this.orderListFragment;
            if (orderListFragment != null) {
                String orderId = event.getOrderId();
                orderListFragment.markOrderPaid(orderId);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // Starts this activity through an explicit intent from the caller's context.
            context.startActivity(new Intent(context, MyOrderListActivity.class));
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
