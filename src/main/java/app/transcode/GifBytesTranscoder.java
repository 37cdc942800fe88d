package app.transcode;

import java.nio.ByteBuffer;

import s2.i_2;

import v2.v_2;

public class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public v_2 transcode(v_2 toTranscode, i_2 options) {
        // The result holds the bytes p3.a_2.d produces from the drawable's buffer.
        g3.c_2 drawable = (g3.c_2) toTranscode.get();
        ByteBuffer byteBuffer = drawable.c();
        return new d3.b_2(p3.a_2.d(byteBuffer));
    }
}
