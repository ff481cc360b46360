/*
 * Adds an uploaded head image's URL and file name to the fields of SNetBaseResponse. The members
 * are plain getters, setters and a toString.
 */
package com.drarebex.user.settting.model;

import com.drarebex.net.SNetBaseResponse;

public class SUserHeadFileRSO extends SNetBaseResponse {

    /**
     * 图片URL
     */
    private String imageUrl;
    /**
     * 文件名
     */
    private String filename;

    public String getFilename() {
        return filename;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "SUserHeadFileRSO{" +
                "imageUrl='" + imageUrl + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }
}
