/*
 * Plain mutable holder for six values, each exposed by a getter and setter pair with no checks or
 * conversion, and filled either all at once by the full constructor or one by one after the empty
 * one.
 */
package com.drarebex.movinglife.compatible.db.model;

public class TMallBean {
    /**
     * Parameters run id, createTime, deviceSecret, productId, productMac, tmallGenieDataId; the
     * five Strings can be swapped without a compile error.
     */
    public TMallBean(String id, long createTime, String deviceSecret, String productId, String productMac, String tmallGenieDataId) {
        this.id = id;
        this.createTime = createTime;
        this.deviceSecret = deviceSecret;
        this.productId = productId;
        this.productMac = productMac;
        this.tmallGenieDataId = tmallGenieDataId;
    }

    /**
     * Leaves the String fields null and createTime at 0.
     */
    public TMallBean() {
    }

    /**
     * Primitive long, so it can never be null and an unset time reads as 0.
     */
    private long createTime;
    private String deviceSecret;
    private String id;
    private String productId;
    private String productMac;
    private String tmallGenieDataId;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDeviceSecret() {
        return this.deviceSecret;
    }

    public String getId() {
        return this.id;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductMac() {
        return this.productMac;
    }

    public String getTmallGenieDataId() {
        return this.tmallGenieDataId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMac(String productMac) {
        this.productMac = productMac;
    }

    public void setTmallGenieDataId(String tmallGenieDataId) {
        this.tmallGenieDataId = tmallGenieDataId;
    }
}
