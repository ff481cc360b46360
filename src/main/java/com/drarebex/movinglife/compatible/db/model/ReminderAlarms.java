/*
 * Holds one alarm entry with record ids (alarmId, clockId, id, userId, createTime) and the alarm's
 * settings (deviceId, hour, minute, serial, sound, week, status). equals and hashCode look only at
 * the seven settings fields. Two instances with different ids but the same settings therefore
 * count as one alarm in sets and maps. The shorter constructor builds exactly such an entry
 * without ids, and the rest is plain getters and setters.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class ReminderAlarms implements Serializable {
    /**
     * Changing this value makes previously serialized alarms fail to deserialize.
     */
    static final long serialVersionUID = 42L;

    /**
     * Fills all twelve fields in parameter order; hour, minute and week stay Strings exactly as
     * given.
     */
    public ReminderAlarms(Long alarmId, String clockId, String createTime, String deviceId, String hour,
                          String minute, String id, String serial, String sound,
                          String userId, String week, Integer status) {
        this.alarmId = alarmId;
        this.clockId = clockId;
        this.createTime = createTime;
        this.deviceId = deviceId;
        this.hour = hour;
        this.minute = minute;
        this.id = id;
        this.serial = serial;
        this.sound = sound;
        this.userId = userId;
        this.week = week;
        this.status = status;
    }

    public ReminderAlarms() {
    }

    /**
     * Uses instanceof, so a subclass instance can equal a ReminderAlarms; each settings field is
     * compared null-safely, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReminderAlarms)) return false;

        ReminderAlarms that = (ReminderAlarms) o;

        // Statuses compare by value; a null status equals only another null status.
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (hour != null ? !hour.equals(that.hour) : that.hour != null) return false;
        if (minute != null ? !minute.equals(that.minute) : that.minute != null) return false;
        if (serial != null ? !serial.equals(that.serial) : that.serial != null) return false;
        if (sound != null ? !sound.equals(that.sound) : that.sound != null) return false;
        // week is compared last and its result is returned directly.
        return week != null ? week.equals(that.week) : that.week == null;

    }

    /**
     * Combines the same seven fields as equals, in the same order, so equal alarms hash alike, and
     * a null field adds 0. With status 1 and all other fields null the result is 1 * 31^6 =
     * 887503681; with all seven null it is 0.
     */
    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (hour != null ? hour.hashCode() : 0);
        result = 31 * result + (minute != null ? minute.hashCode() : 0);
        result = 31 * result + (serial != null ? serial.hashCode() : 0);
        result = 31 * result + (sound != null ? sound.hashCode() : 0);
        result = 31 * result + (week != null ? week.hashCode() : 0);
        return result;
    }


    /**
     * alarmId, clockId, createTime, id and userId take no part in equals or hashCode.
     */
    private Long alarmId;
    private String clockId;
    private String createTime;
    private String deviceId;
    private String hour;
    private String minute;
    private String id;
    private String serial;
    private String sound;
    private String userId;
    private String week;
    private Integer status;

    /**
     * Builds an entry without ids, so alarmId, clockId, createTime, id and userId stay null. sound
     * takes clockSoundClazz, and the primitive status is boxed, so this path never leaves status
     * null.
     */
    public ReminderAlarms(String DeviceId, String hour, String minute, String clockSoundClazz, String week, String serial, int status) {
        this.deviceId = DeviceId;
        this.hour = hour;
        this.minute = minute;
        this.sound = clockSoundClazz;
        this.week = week;
        this.serial = serial;
        this.status = status;

    }



    public Long getAlarmId() {
        return alarmId;
    }

    public String getClockId() {
        return clockId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHour() {
        return hour;
    }

    public String getId() {
        return id;
    }

    public String getMinute() {
        return minute;
    }

    public String getSerial() {
        return serial;
    }

    public String getSound() {
        return sound;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeek() {
        return week;
    }

    public void setAlarmId(Long alarmId) {
        this.alarmId = alarmId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * Changing status, or any other field used by equals, alters hashCode; an instance already
     * stored in a HashSet or as a HashMap key would then no longer be found.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeek(String week) {
        this.week = week;
    }


}
