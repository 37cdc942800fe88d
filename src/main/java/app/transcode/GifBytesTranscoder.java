/*
 * Turns a GifDrawable resource into a bytes resource built from the data in the drawable's buffer.
 */
package app.transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // The result holds the bytes ByteBufferUtil.toBytes produces from the drawable's buffer.
        GifDrawable drawable = (GifDrawable) toTranscode.get();
        // The cast above requires the incoming resource to hold a GifDrawable.
        ByteBuffer byteBuffer = drawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
