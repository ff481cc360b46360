/*
 * Carries the fields of one feedback record with getters only. There are no setters and only the
 * implicit default constructor, so the fields can be filled only by code that writes them
 * directly. A field left unset stays null, or 0 for feedbackTime, typeId and handlerStatus.
 */
package com.drarebex.user.feedback.model;

import java.util.List;

/**
 * One feedback entry or reply of the feedback list (v1/feedBack/pageFindById).
 */
public class SUserFeedbackListRSO {
    private String feedbackId;
    private String accountId;
    private String commitMan;
    private String content;
    private String deviceId;
    private long feedbackTime;
    private List<String> imageList;
    private int typeId;
    private String typeName;
    private String userEmail;
    private String userPhone;
    private String version;
    private int handlerStatus;

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCommitMan() {
        return commitMan;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getFeedbackTime() {
        return feedbackTime;
    }

    /**
     * Returns the list field itself, which may be null because nothing here initialises it.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getVersion() {
        return version;
    }

    public int getHandlerStatus() {
        return handlerStatus;
    }
}
