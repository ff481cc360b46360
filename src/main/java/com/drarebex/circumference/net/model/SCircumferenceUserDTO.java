/*
 * Holds the user profile in the compact JSON form exchanged with the server, mapping sex, age,
 * height, activity and weight to the one-letter keys g, a, h, s and w. Height is an int while
 * weight is a float. toString uses the Java names, not the JSON keys.
 */
package com.drarebex.circumference.net.model;

import com.google.gson.annotations.SerializedName;

public class SCircumferenceUserDTO {
    /**
     * 性别
     */
    @SerializedName(value = "g")
    private int sex;

    /**
     * 年龄
     */
    @SerializedName(value = "a")
    private int age;

    /**
     * 身高
     */
    @SerializedName(value = "h")
    private int height;

    /**
     * 日常活动量
     */
    @SerializedName(value = "s")
    private int activity;

    /**
     * 体重
     */
    @SerializedName(value = "w")
    private float weight;

    public int getActivity() {
        return activity;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Only a sex value of 1 counts as male; 0 or any other code returns false, matching the 1/0
     * that CircumferenceMapper writes.
     */
    public boolean isMale() {
        return this.sex == 1;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "SCircumferenceUserDTO{" +
                "sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", activity=" + activity +
                ", weight=" + weight +
                '}';
    }
}
