package app.transcode;

import s2.i_2;

import v2.v_2;

/**
 * Transcodes an intermediate resource to some final transcoded resource type.
 */
public interface ResourceTranscoder {

    /**
     * None of the shown implementations inspects options; one only forwards it.
     */
    v_2 transcode(v_2 toTranscode, i_2 options);
}
