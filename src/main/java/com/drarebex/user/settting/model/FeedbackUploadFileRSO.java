/*
 * Holds one uploaded feedback file's URL and file name as plain get/set fields.
 */
package com.drarebex.user.settting.model;

public class FeedbackUploadFileRSO {

    /*反馈图片的URL*/
    private String imageUrl;

    /*文件名*/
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

    /**
     * Prints filename before imageUrl, which is the reverse of the field order.
     */
    @Override
    public String toString() {
        return "FeedbackUploadFileRSO{" +
                "filename='" + filename + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
