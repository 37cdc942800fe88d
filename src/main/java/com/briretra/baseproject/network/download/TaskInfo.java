package com.briretra.baseproject.network.download;

/**
 * One download: the file name and folder it is saved to, its url, and the bytes known and done.
 */
public class TaskInfo {
    private final String name;
    private final String path;
    private final String url;
    private volatile long contentLen;
    private volatile long completedLen;

    public TaskInfo(String name, String path, String url) {
        this.name = name;
        this.path = path;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getContentLen() {
        return contentLen;
    }

    public void setContentLen(long contentLen) {
        this.contentLen = contentLen;
    }

    public long getCompletedLen() {
        return completedLen;
    }

    public void setCompletedLen(long completedLen) {
        this.completedLen = completedLen;
    }
}
