package app.transcode;

import s2.i_2;

import v2.v_2;

public class IdentityTranscoder implements ResourceTranscoder {
    /**
     * It has no state, so one shared instance serves every caller.
     */
    private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    // 原样返回资源，不做转换
    @Override
    public v_2 transcode(v_2 toTranscode, i_2 options) {
        return toTranscode;
    }
}
