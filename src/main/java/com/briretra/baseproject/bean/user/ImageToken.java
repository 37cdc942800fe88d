/*
 * Bundles a token with a name, a source key and an id, read back through getters that return ""
 * for null fields.
 */
package com.briretra.baseproject.bean.user;

public class ImageToken {
    private String token;
    private String name;
    private String src_key;
    private String pm_id;

    @Override
    public String toString() {
        // Prints the raw fields, so an unset one shows as null here but as "" through its getter.
        return "ImageToken{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", src_key='" + src_key + '\'' +
                ", pm_id='" + pm_id + '\'' +
                '}';
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPm_id() {
        return pm_id == null ? "" : pm_id;
    }

    public String getSrc_key() {
        return src_key == null ? "" : src_key;
    }

    /**
     * Never returns null, so a caller sees an empty string when no token was set.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public void setSrc_key(String src_key) {
        this.src_key = src_key;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
