package com.briretra.baseproject.bean;

/**
 * Home banner item (GET Carousel/banner_list): type 0 opens an in-app tag, 1 a web page (gourl, name); url is the picture.
 */
public class BannerInfo {
    private int type;
    private String tag;
    private String gourl;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGourl() {
        return gourl;
    }

    public void setGourl(String gourl) {
        this.gourl = gourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
