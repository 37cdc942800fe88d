package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Translates {@link Bitmap Bitmaps} into byte arrays using {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat,
 * int, java.io.OutputStream)}
 * and providing the output to a {@link java.io.ByteArrayOutputStream}.
 */
public class BitmapEncoder implements ResourceTranscoder {
    // 100 is the largest allowed value
    private static final int DEFAULT_COMPRESSION_QUALITY = 100;
    private final Bitmap.CompressFormat format;
    private final int quality;


    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG, DEFAULT_COMPRESSION_QUALITY);
    }

    /**
     * Quality goes straight to Bitmap.compress, which accepts 0 to 100 and ignores it for PNG.
     */
    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(final Resource toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTranscode.get();
        // Encodes the whole bitmap into os in memory before anything else happens to the resource.
        bitmap.compress(format, quality, os);
        // Keep this after compress, so the bitmap has been fully read before toTranscode.recycle() runs.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
