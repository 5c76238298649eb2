/*
 * Mutable holder with a getter and setter per field, so a reader of the reply can fill appid,
 * prepay_id and nonce_str one at a time.
 */
package com.belvavan.owner.entity;

/**
 * A WeChat Pay prepay order, as its unified-order reply (XML) gives it.
 */
public class Beauty {
    private String appid;
    /**
     * prepay_id and nonce_str keep underscores, unlike the camel-case names elsewhere.
     */
    private String prepay_id;
    private String nonce_str;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}
