package com.briretra.baseproject.bean.user;

/**
 * JSON the image host answers to an upload (key and hash of the stored file).
 */
public class ImageInfo {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
