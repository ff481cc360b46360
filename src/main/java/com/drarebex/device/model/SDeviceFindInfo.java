/*
 * Describes a product record: nullable boxed flags, a bind limit and two time values, string
 * identifiers and text, image names, and a typed list of DataPointsBean entries. It is a plain
 * mutable holder. Setters store the given references and getters return the same ones, so lists
 * and arrays are shared with the caller. toString prints every field, turning the array into
 * readable elements and delegating list entries to DataPointsBean.toString.
 */
package com.drarebex.device.model;

import java.util.Arrays;
import java.util.List;

public class SDeviceFindInfo {

    /**
     * The Boolean, Long and Integer fields stay null until set, unlike primitives that would
     * default to false or 0. Callers unboxing them must check for null first, or unboxing throws
     * NullPointerException.
     */
    private Boolean activeBySN;
    private Boolean allowPush;
    private Long createTime;
    /**
     * setDataPoints keeps the caller's list reference and getDataPoints returns that same list.
     * Adding or removing entries through either side changes what this object holds.
     */
    private List<DataPointsBean> dataPoints;
    private String description;
    private String id;
    /**
     * The array is stored and returned without a copy, so writing to an element through the
     * getter's result changes this object's contents.
     */
    private String[] imageNames;
    private String keywords;
    private Integer maxBind;
    private String name;
    private String productId;
    private String productType;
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

    public List<DataPointsBean> getDataPoints() {
        return dataPoints;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String[] getImageNames() {
        return imageNames;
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

    public void setDataPoints(List<DataPointsBean> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageNames(String[] imageNames) {
        this.imageNames = imageNames;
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
        // imageNames goes through Arrays.toString, so its elements print instead of the array's
        // type and hash, and a null array prints as null. dataPoints relies on the list's own
        // toString, which for standard lists prints each DataPointsBean through its toString.
        return "SDeviceFindInfo{" +
                "activeBySN=" + this.activeBySN +
                ", allowPush=" + this.allowPush +
                ", createTime=" + this.createTime +
                ", dataPoints=" + this.dataPoints +
                ", description='" + this.description + '\'' +
                ", id='" + this.id + '\'' +
                ", imageNames=" + Arrays.toString(this.imageNames) +
                ", keywords='" + this.keywords + '\'' +
                ", maxBind=" + this.maxBind +
                ", name='" + this.name + '\'' +
                ", productId='" + this.productId + '\'' +
                ", productType='" + this.productType + '\'' +
                ", updateTime=" + this.updateTime +
                ", uuid='" + this.uuid + '\'' +
                '}';
    }

    /**
     * One data point of the product. All seven fields are strings, including both type fields, so
     * nothing here parses or checks their values.
     */
    public static class DataPointsBean {
        private String dataPointId;
        private String dataPointName;
        private String dataPointType;
        private String dataType;
        private String description;
        /**
         * Spelled keyWords with a capital W, while the outer class uses keywords. Code that
         * matches properties by name must keep each spelling as it is.
         */
        private String keyWords;
        private String symbol;

        public String getDataPointId() {
            return dataPointId;
        }

        public String getDataPointName() {
            return dataPointName;
        }

        public String getDataPointType() {
            return dataPointType;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDescription() {
            return description;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setDataPointId(String dataPointId) {
            this.dataPointId = dataPointId;
        }

        public void setDataPointName(String dataPointName) {
            this.dataPointName = dataPointName;
        }

        public void setDataPointType(String dataPointType) {
            this.dataPointType = dataPointType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public String toString() {
            // description is printed last although it is declared fifth. Every field is quoted, so
            // an unset one shows as 'null'.
            return "DataPointsBean{" +
                    "dataPointId='" + this.dataPointId + '\'' +
                    ", dataPointName='" + this.dataPointName + '\'' +
                    ", dataPointType='" + this.dataPointType + '\'' +
                    ", dataType='" + this.dataType + '\'' +
                    ", keyWords='" + this.keyWords + '\'' +
                    ", symbol='" + this.symbol + '\'' +
                    ", description='" + this.description + '\'' +
                    '}';
        }
    }
}
