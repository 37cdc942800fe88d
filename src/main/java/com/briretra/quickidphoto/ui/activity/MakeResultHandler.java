/*
 * Routes the result of a successful image-making request back out of PhotoImportActivity. It is a
 * one-argument Kotlin function: invoke casts its argument to MakeImageInfo and passes it to
 * handleResult, which opens the next screen and then closes the import screen. The constructor
 * captures the colour list, the activity and the image path, so the callback needs no other state.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;

import com.briretra.baseproject.bean.photo.MakeImageInfo;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.bean.photo.PhotoConfig;
import com.briretra.quickidphoto.AppSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MakeResultHandler extends Lambda implements Function1 {
    final List<PhotoColor> colors;
    final PhotoImportActivity activity;
    final String imagePath;

    public final void handleResult(MakeImageInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty check_fail_msg means the photo passed. The colour list then becomes the saved
        // template list, and the preview screen opens with the result and the config's size_mm.
        // checkNotNull throws if the config or its size is null.
        if (data.getCheck_fail_msg().length() == 0) {
            AppSettings.getInstance().setTemplateList(this.colors);
            PhotoPreviewActivity.Companion companion = PhotoPreviewActivity.Companion;
            Context context = this.activity;
            PhotoConfig photoConfig = PhotoImportActivity.getConfig(this.activity);
            String sizeMm;
            if (photoConfig != null) {
                sizeMm = photoConfig.getSize_mm();
            } else {
                sizeMm = null;
            }
            Intrinsics.checkNotNull(sizeMm);
            companion.start(context, data, sizeMm);
        } else {
            // A non-empty message opens the unqualified screen with the config, that message and
            // the original image path, so the user can see why the photo failed.
            UnqualifiedActivity.Companion unqualifiedLauncher = UnqualifiedActivity.Companion;
            Context context = this.activity;
            PhotoConfig photoConfig = PhotoImportActivity.getConfig(this.activity);
            Intrinsics.checkNotNull(photoConfig);
            unqualifiedLauncher.start(context, photoConfig, data.getCheck_fail_msg(), this.imagePath);
        }

        // Both branches end here: the import screen closes and the progress dialog shown by
        // makeCertificate is dismissed.
        this.activity.finish();
        this.activity.dismissDialog();
    }

    @Override
    public Object invoke(Object o) {
        handleResult((MakeImageInfo) o);
        return Unit.INSTANCE;
    }

    MakeResultHandler(List<PhotoColor> colors,  PhotoImportActivity activity, String imagePath) {
        // super(1) gives the Kotlin Lambda base the arity of a Function1.
        super(1);
        this.colors = colors;
        this.activity = activity;
        this.imagePath =  imagePath;
    }
}
