/*
 * Describes a product record with nullable boxed flags, a bind limit and two time values, string
 * identifiers and text, and an untyped list of data points. It is a plain mutable holder with
 * getters, setters and a toString that lists every field. It shares its field set with
 * SDeviceFindInfo except for imageNames and the element type of dataPoints.
 */
package com.drarebex.device.model;

import java.util.List;

public class SDeviceProduct {

    /**
     * Boxed Boolean flags have three states: true, false, or null when never set. Unboxing a null
     * one throws NullPointerException.
     */
    private Boolean activeBySN;
    private Boolean allowPush;
    private Long createTime;
    /**
     * A List of Object keeps elements as whatever type the producer supplied. No conversion to
     * SDeviceFindInfo.DataPointsBean happens here, and the list reference is stored and returned
     * without copying.
     */
    private List<Object> dataPoints;
    private String description;
    private String id;
    private String keywords;
    /**
     * Nullable Integer; assigning getMaxBind to an int while it is unset throws
     * NullPointerException.
     */
    private Integer maxBind;
    private String name;
    private String productId;
    private String productType;
    /**
     * createTime and updateTime are nullable Long values, and this class fixes no unit or time
     * zone for them.
     */
    private Long updateTime;
    private String uuid;

    public Boolean getActiveBySN() {
        return activeBySN;
    }

    public Boolean getAllowPush() {
        return allowPush;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public List<Object> getDataPoints() {
        return dataPoints;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getMaxBind() {
        return maxBind;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setActiveBySN(Boolean activeBySN) {
        this.activeBySN = activeBySN;
    }

    public void setAllowPush(Boolean allowPush) {
        this.allowPush = allowPush;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDataPoints(List<Object> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMaxBind(Integer maxBind) {
        this.maxBind = maxBind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // dataPoints prints through the list's toString, so each element's text depends on its own
        // runtime type. A null list prints as null, and quoted string fields show an unset value
        // as 'null'.
        return "SDeviceProduct{" +
                "activeBySN=" + this.activeBySN +
                ", allowPush=" + this.allowPush +
                ", createTime=" + this.createTime +
                ", dataPoints=" + this.dataPoints +
                ", description='" + this.description + '\'' +
                ", id='" + this.id + '\'' +
                ", keywords='" + this.keywords + '\'' +
                ", maxBind=" + this.maxBind +
                ", name='" + this.name + '\'' +
                ", productId='" + this.productId + '\'' +
                ", productType='" + this.productType + '\'' +
                ", updateTime=" + this.updateTime +
                ", uuid='" + this.uuid + '\'' +
                '}';
    }
}
