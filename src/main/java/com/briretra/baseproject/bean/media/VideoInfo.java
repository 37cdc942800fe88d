/*
 * Describes one local video for a picker list: display name, file path and duration, plus a
 * clicked flag holding the row's selection state. All four fields are plain values read and
 * written through getters and setters.
 */
package com.briretra.baseproject.bean.media;

/**
 * A local video of the picker.
 */
public class VideoInfo {
    private String name;
    private String path;
    private long duration;
    private boolean clicked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
