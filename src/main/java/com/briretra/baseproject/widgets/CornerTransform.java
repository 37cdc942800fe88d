/*
 * Glide bitmap transformation that centre-crops the image to the target size and draws it into a
 * pooled bitmap as a rounded rectangle. setNeedCorner chooses which corners stay round; transform
 * paints square patches of the same image over the others. The radius and the four corner flags
 * are packed by keyBytes, which feeds the disk cache key, equals and hashCode. Two instances with
 * equal settings therefore share cached results.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the view size and rounds the chosen corners
 * with the given radius (px); corners not chosen in setNeedCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.briretra.baseproject.widgets.CornerTransform";

    private final float radius;
    /**
     * All four corners are round until setNeedCorner is called. The flags are read by keyBytes, so
     * changing them also changes the cache key.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 设置需要圆角的角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha, so the areas cut off by the rounding stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling, the shader paints the source itself at matching pixel positions
        // inside any shape drawn with this paint. The square patches below therefore show the
        // right part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的角补成直角
        if (!leftTop) {
            // Covers the rounded top-left corner with a radius-sized square of image; with radius
            // 20 it fills 0..20 on both axes.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result bitmap before the bitmap is returned.
        canvas.setBitmap(null);
        return result;
    }

    private byte[] keyBytes() {
        // Each corner sets one bit: left-top 1, right-top 2, left-bottom 4, right-bottom 8. Only
        // the two bottom corners round gives 4 | 8 = 12.
        int flags = (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
        // Eight bytes: the float radius in the first four, the flag int in the last four.
        return ByteBuffer.allocate(8).putFloat(radius).putInt(flags).array();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(keyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return java.util.Arrays.equals(keyBytes(), other.keyBytes());
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + java.util.Arrays.hashCode(keyBytes());
    }
}
