/*
 * Lists the photo specifications of one category and opens the next screen for the row tapped.
 * Companion.launch passes a title and a category id as extras. initDatas reads them, builds the
 * title bar and a RecyclerView over the shared items list, then asks the view model to load specs.
 * Loaded specs are appended to items and the adapter is told to redraw; a failure switches the
 * loading layout to its no-data view. A tap opens the custom-size screen or the configuration
 * screen and closes this list.
 */
package com.briretra.quickidphoto.ui.activity;

import app.order.PhotoTypeViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoTypeListBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.PhotoTypeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PhotoTypeListActivity extends ViewBindingBaseActivity<PhotoTypeListBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The keys "act_title" and "act_type" are the ones setupTitleBar and initDatas read back.
         */
        public final void launch(Context context, String title, String type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(type, "type");
            Intent intent = new Intent(context, PhotoTypeListActivity.class);
            intent.putExtra("act_title", title);
            intent.putExtra("act_type", type);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final void launch(Context context, String title, String type) {
        Companion.launch(context, title, type);
    }

    /**
     * Spec id "5" opens the custom-size screen, and any other id is passed to the configuration
     * screen. Either way this list finishes, so back from the next screen skips it.
     */
    private static final void onItemClick(
            PhotoTypeListActivity activity,
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PhotoTypeBean item = activity.items.get(position);
        if (Intrinsics.areEqual(item.getSpec_id(), "5")) {
            CustomSizeActivity.launch(activity);
        } else {
            PhotoConfigActivity.Companion.launch(activity, item.getSpec_id());
        }
        activity.finish();
    }

    /**
     * Built on the first getViewModel call through ViewModelProvider, so it is scoped to this
     * activity.
     */
    private final Lazy<PhotoTypeViewModel> viewModel;
    private PhotoTypeAdapter adapter;
    private String typeId = "1";
    /**
     * The adapter holds this same list. loadPhotoTypes adds into it and then notifies the adapter,
     * so the field must never be reassigned.
     */
    private final List<PhotoTypeBean> items = new ArrayList<>();
    public PhotoTypeListActivity() {
        this.viewModel = LazyKt.lazy(
                new Function0<PhotoTypeViewModel>() {
                    @Override
                    public final PhotoTypeViewModel invoke() {
                        return new ViewModelProvider(PhotoTypeListActivity.this)
                                .get(PhotoTypeViewModel.class);
                    }
                }
        );
    }
    private PhotoTypeViewModel getViewModel() {
        return this.viewModel.getValue();
    }
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().typeList.setLayoutManager(layoutManager);
        // This must run before loadPhotoTypes so the adapter exists when results arrive; initDatas
        // keeps that order.
        adapter = new PhotoTypeAdapter(items);
        getBinding().typeList.setAdapter(adapter);
        PhotoTypeAdapter itemAdapter = adapter;
        if (itemAdapter != null) {
            itemAdapter.setOnItemClickListener(
                    (adapter, view, position) -> onItemClick(this, adapter, view, position)
            );
        }
    }

    private void setupTitleBar() {
        String title = this.getIntent().getStringExtra("act_title");
        this.getBinding().typeTopBar.topTitle.setText(title);
        this.getBinding().typeTopBar.backView.setVisibility(View.VISIBLE);
        this.getBinding().typeTopBar.rightView.setVisibility(View.GONE);
        this.getBinding().typeTopBar.backView.setOnClickListener(this);
    }

    /**
     * The request carries the category id, a fixed target key and the app version. The first
     * callback gets an error message and shows the no-data text; the second gets the loaded list.
     */
    private void loadPhotoTypes() {
        HashMap params = new HashMap<>();
        params.put("type_id", this.typeId);
        params.put("target", "a_kpzjz");
        params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
        this.getBinding().typeLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW);
        this.getViewModel().loadPhotoTypes(params, new Function1() {
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String ex) {
                PhotoTypeListActivity.this.getBinding().typeLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW);
                PhotoTypeListActivity.this.getBinding().typeLoadingLayout.setNoDataToast("很抱歉，没有相关数据");
            }
        }, new Function1() {
            public Object invoke(Object value) {
                this.onLoaded((List) value);
                return Unit.INSTANCE;
            }

            public final void onLoaded(List photoType) {
                // A null list leaves the loading view on screen. Results are appended rather than
                // replacing items, so a second load would add to the rows already shown.
                if (photoType != null) {
                    PhotoTypeListActivity.this.items.addAll(photoType);
                    RecyclerView.Adapter recyclerAdapter = PhotoTypeListActivity.this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    PhotoTypeListActivity.this.getBinding().typeLoadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public PhotoTypeListBinding getViewBinding() {
        PhotoTypeListBinding viewBinding = PhotoTypeListBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return viewBinding;
    }

    @Override
    public void initDatas() {
        this.setOpenBar(false);
        // String.valueOf turns a missing extra into the text "null", not a null reference.
        this.typeId = String.valueOf(this.getIntent().getStringExtra("act_type"));
        this.setupTitleBar();
        this.setupRecyclerView();
        this.setStatusBar(R.color.color_app_root_bg);
        this.loadPhotoTypes();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // When AntiShake.check returns true, the click is dropped before the view id is examined.
        if (AntiShake.check(view.getId())) {
            return;
        }

        // The back view wired in setupTitleBar is matched through R.id.mBackView.
        if (view.getId() == R.id.mBackView) {
            this.finish();
        }
    }
}
