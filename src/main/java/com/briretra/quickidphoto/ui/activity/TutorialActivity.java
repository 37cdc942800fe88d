/*
 * Shows the ID photo guide layout under a fixed title on a white bar. Companion.launch starts it
 * with no extras, and initDatas only prepares the title bar. The back view's clicks reach onClick,
 * which filters them through AntiShake and then finishes the activity.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import app.binding.TutorialBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialActivity extends ViewBindingBaseActivity<TutorialBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * No extras are put on the intent; the guide content comes from the inflated layout alone.
         */
        public final void launch(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, TutorialActivity.class);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The title is fixed text on a white bar. Back is routed to onClick.
     */
    private void setupTitleBar() {
        this.getBinding().tutorialTopBar.backView.setVisibility(View.VISIBLE);
        this.getBinding().tutorialTopBar.topTitle.setText("证件照攻略");
        this.getBinding().tutorialTopBar.container.setBackgroundColor(Color.WHITE);
        this.getBinding().tutorialTopBar.backView.setOnClickListener(this);
    }

    public static final void launch(Context context) {
        Companion.launch(context);
    }

    @Override
    public TutorialBinding getViewBinding() {
        TutorialBinding viewBinding = TutorialBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return viewBinding;
    }

    @Override
    public void initDatas() {
        this.setupTitleBar();
    }

    /**
     * This listener is attached only to the back view by setupTitleBar, but the id is still
     * checked before finishing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A click for which AntiShake.check returns true is dropped before the id is compared.
        if (AntiShake.check(view.getId())) {
            return;
        }

        // The title bar's back view, matched by R.id.mBackView, closes the guide and returns to
        // the caller.
        if (view.getId() == R.id.mBackView) {
            this.finish();
        }
    }
}
