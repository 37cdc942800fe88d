package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes an intermediate resource to some final transcoded resource type.
 */
public interface ResourceTranscoder {

    /**
     * None of the shown implementations inspects options; one only forwards it.
     */
    Resource transcode(Resource toTranscode, Options options);
}
