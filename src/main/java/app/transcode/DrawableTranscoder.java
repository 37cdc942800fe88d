package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import s2.i_2;

import v2.v_2;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final w2.d_2 bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(w2.d_2 bitmapPool, ResourceTranscoder bitmapTranscoder,
                              ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    private static v_2 passThrough(v_2 toReturn) {
        return toReturn;
    }

    @Override
    public v_2 transcode(v_2 toTranscode, i_2 options) {
        Drawable drawable = (Drawable) toTranscode.get();
        // A BitmapDrawable is unwrapped to its Bitmap and handed to bitmapTranscoder with the
        // pool.
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(c3.f_2.d(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof g3.c_2) {
            return drawableTranscoder.transcode(passThrough(toTranscode), options);
        }
        // Any other Drawable type gives null, so callers must be ready for a null result.
        return null;
    }
}
