package app.transcode;

import android.content.res.Resources;

import c3.c0_2;

import p3.j_2;

import s2.i_2;

import v2.v_2;

/**
 * Hands the resource, together with the stored Resources, to c0_2.d and returns its result.
 */
public class ResourcesTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        this.resources = (Resources) j_2.d(resources);
    }


    @Override
    public v_2 transcode(v_2 toTranscode, i_2 options) {
        return c0_2.d(resources,
                toTranscode);
    }
}
