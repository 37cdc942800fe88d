package com.briretra.baseproject.widgets.photoview;

import android.widget.ImageView;

/**
 * Tap on the photo of a PhotoView; x and y are fractions (0..1) of the shown image.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
