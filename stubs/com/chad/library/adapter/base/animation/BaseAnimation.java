// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.github.CymChad) item load animation type.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
