/*
 * Carries the fields a client fills in to create a feedback entry: text, contact email, image
 * URLs, a type id and name, version and an error-log id. It has no logic beyond plain getters,
 * setters and a toString for logging.
 */
package com.drarebex.user.settting.model;

import java.util.List;

/**
 * 创建一个反馈所需要的参数对象
 */

public class FeedbackDto {

    /*反馈内容*/
    private String content;
    //用户的邮箱
    private String email;
    /*反馈图片的URL*/
    private List<String> imageList;
    /*反馈类型*/
    private Integer typeId;
    /*反馈类型名称*/
    private String typeName;
    /*软件版本*/
    private String version;

    /**
     * Has no comment, unlike the other fields; it is still set, read and printed like them.
     */
    private String errorLogId;




    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorLogId() {
        return errorLogId;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this object.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorLogId(String errorLogId) {
        this.errorLogId = errorLogId;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints every field; a null list prints as "null". The output includes the email and content,
     * so it shows user-entered text wherever it is logged.
     */
    @Override
    public String toString() {
        return "FeedbackDto{" +
                "content='" + content + '\'' +
                ", email='" + email + '\'' +
                ", imageList=" + imageList +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", version='" + version + '\'' +
                ", errorLogId='" + errorLogId + '\'' +
                '}';
    }
}
