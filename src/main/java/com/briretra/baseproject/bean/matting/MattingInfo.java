package com.briretra.baseproject.bean.matting;

/**
 * Result of Image_Ocr/ImageSeg: foreground is the cut-out as base64.
 */
public class MattingInfo {
    private String foreground;

    public String getForeground() {
        return foreground;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }
}
