package com.briretra.quickidphoto.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the gallery pages: initView once the view exists, lazyInit the first time the page is
 * shown, then onVisible / onInVisible as it comes to the front and leaves (a pager resumes only
 * its current page).
 */
public abstract class BaseGalleryFragment extends Fragment {
    private boolean lazyInitDone;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInitDone) {
            lazyInitDone = true;
            lazyInit();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    protected void initView() {
    }

    protected void lazyInit() {
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }
}
