/*
 * Holds one update-check entry with plain getters and setters for its update flag, change log,
 * download url and version text. No field has a default, so a value that is never set stays null.
 */
package com.briretra.baseproject.bean;

/**
 * One entry of the update check (updateVersion): update_flag "N" none, "A" forced, other optional.
 */
public class Version {
    /**
     * Kept as a String rather than an enum, so whatever value arrives is stored unchanged.
     */
    private String update_flag;
    private String change_log;
    private String url;
    private String version_str;

    public String getUpdate_flag() {
        return update_flag;
    }

    public void setUpdate_flag(String update_flag) {
        this.update_flag = update_flag;
    }

    public String getChange_log() {
        return change_log;
    }

    public void setChange_log(String change_log) {
        this.change_log = change_log;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion_str() {
        return version_str;
    }

    public void setVersion_str(String version_str) {
        this.version_str = version_str;
    }
}
