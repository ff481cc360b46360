/*
 * Holds one weight reading tied to a user id and a time. A nested holder carries the same three
 * values as plain ints, with a numeric pin in place of the user id. The outer class exposes
 * getters and setters, and the nested one exposes public fields.
 */
package com.drarebex.device.model;

public class SDeviceSyncUserWeight {
    private String userId;
    private long time;
    private float weight;
    public SDeviceSyncUserWeight(String userId,long time,float weight){
        this.userId=userId;
        this.time=time;
        this.weight=weight;
    }

    public long getTime() {
        return time;
    }

    public float getWeight() {
        return weight;
    }

    public String getUserId() {
        return userId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The int argument widens into the float field, so a fractional weight can be stored only
     * through the constructor.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "SDeviceSyncUserWeight{" +
                "userId='" + userId + '\'' +
                ", time=" + time +
                ", weight=" + weight +
                '}';
    }

    /**
     * Has no accessors or toString, and its time is an int, unlike the outer class's long time.
     */
    public static class SyncUserWeight {
        public int pin;
        public int time;
        public int weight;

        public SyncUserWeight(int pin, int time, int weight) {
            this.pin = pin;
            this.time = time;
            this.weight = weight;
        }
    }
}
