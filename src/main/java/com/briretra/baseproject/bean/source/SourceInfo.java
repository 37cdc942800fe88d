package com.briretra.baseproject.bean.source;

import android.graphics.Typeface;

/**
 * A downloadable material (template, puzzle, typeface): name, icon url or local resource id, and
 * the caption (download url). typeface is set once the font file is on the device.
 */
public class SourceInfo {
    private String name;
    private String icon;
    private String caption;
    private int resId;
    private boolean click;
    private transient Typeface typeface;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCaption() {
        return caption == null ? "" : caption;
    }

    public int getResId() {
        return resId;
    }

    public boolean isClick() {
        return click;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
