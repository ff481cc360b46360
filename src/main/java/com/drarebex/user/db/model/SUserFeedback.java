/*
 * Holds one feedback entry as a plain mutable bean, filled either through the full constructor or
 * through the no-arg constructor followed by setters. Attached images are kept as one JSON text in
 * imageList, and fastjson turns that text into a list only when getImages is called. The type id
 * and handler status are plain ints, read against the constants declared here, and isSystemReply
 * is the one derived flag.
 */
package com.drarebex.user.db.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class SUserFeedback {
    private String feedbackId;
    private String accountId;
    private String commitMan;
    private String content;
    private String deviceId;
    private long feedbackTime;
    /**
     * Raw JSON text; getImages builds a new list from it on each call, so editing that list leaves
     * this string unchanged until setImageList is called.
     */
    private String imageList;
    private int typeId;
    private String typeName;
    private String userEmail;
    private String userPhone;
    private String version;
    /**
     * Compared with STATUS_READ and STATUS_UNREAD. Since STATUS_READ is 0, an object made with the
     * no-arg constructor counts as read until a status is set.
     */
    private int handlerStatus;

    public static final int STATUS_READ = 0;
    public static final int STATUS_UNREAD = 1;
    /**
     * A typeId equal to this value makes isSystemReply true; the default typeId of 0 does not.
     */
    public static final int TYPE_ID_SYSTEM = 99;

    public SUserFeedback(String feedbackId, String accountId,
                         String commitMan, String content,
                         String deviceId, long feedbackTime,
                         String imageList, int typeId,
                         String typeName, String userEmail,
                         String userPhone, String version,
                         int handlerStatus) {
        this.feedbackId = feedbackId;
        this.accountId = accountId;
        this.commitMan = commitMan;
        this.content = content;
        this.deviceId = deviceId;
        this.feedbackTime = feedbackTime;
        this.imageList = imageList;
        this.typeId = typeId;
        this.typeName = typeName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.version = version;
        this.handlerStatus = handlerStatus;
    }

    /**
     * Leaves every String null, feedbackTime 0, typeId 0 and handlerStatus 0, so the entry starts
     * as read and not a system reply.
     */
    public SUserFeedback() {
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getCommitMan() {
        return this.commitMan;
    }

    public String getContent() {
        return this.content;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getFeedbackId() {
        return this.feedbackId;
    }

    public long getFeedbackTime() {
        return this.feedbackTime;
    }

    public int getHandlerStatus() {
        return this.handlerStatus;
    }

    public String getImageList() {
        return this.imageList;
    }

    // imageList holds a JSON array of image strings
    public List<String> getImages() {
        // Parsing runs again on every call, so a caller that reads the images many times can keep
        // the returned list instead of calling again.
        return JSON.parseArray(this.imageList, String.class);
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isSystemReply() {
        // Only the exact value 99 matches; any other type id, including 0, gives false.
        return this.typeId == TYPE_ID_SYSTEM;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCommitMan(String commitMan) {
        this.commitMan = commitMan;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFeedbackTime(long feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setHandlerStatus(int handlerStatus) {
        this.handlerStatus = handlerStatus;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
