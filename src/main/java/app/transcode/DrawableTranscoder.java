/*
 * Transcodes a Drawable resource by its concrete type. The bitmap of a BitmapDrawable is wrapped
 * in a BitmapResource backed by the pool and handed to the bitmap transcoder. A GifDrawable
 * resource goes unchanged to the drawable transcoder. Any other drawable type yields null.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder,
                              ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    /**
     * Returns its argument as it is; the GIF branch uses it to pass the incoming resource on
     * unchanged.
     */
    private static Resource passThrough(Resource toReturn) {
        return toReturn;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap is carried over, so the result no longer holds the BitmapDrawable
            // itself.
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            return drawableTranscoder.transcode(passThrough(toTranscode), options);
        }
        // Reached for drawables that are neither BitmapDrawable nor GifDrawable, for example a
        // ColorDrawable.
        return null;
    }
}
