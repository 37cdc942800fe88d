/*
 * Stateless transcoder shared through a single instance that returns its input unchanged.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder implements ResourceTranscoder {
    private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    /**
     * Every caller gets the same instance, which is safe to share because it holds no state.
     */
    public static ResourceTranscoder getInstance() {
        return INSTANCE;
    }

    // 原样返回资源，不做转换
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return toTranscode;
    }
}
