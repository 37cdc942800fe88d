/*
 * Wraps a resource in a bitmap-drawable resource that is tied to the app's Resources.
 */
package app.transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Hands the resource, together with the stored Resources, to LazyBitmapDrawableResource.obtain and returns its result.
 */
public class ResourcesTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        // Null is rejected here, so a missing Resources fails at construction time rather than on
        // the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }


    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // The raw Resource type means that a resource not holding a Bitmap is not caught when
        // compiling.
        return LazyBitmapDrawableResource.obtain(resources,
                toTranscode);
    }
}
