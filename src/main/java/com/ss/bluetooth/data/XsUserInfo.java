/*
 * Carries one user's profile (id, sex, age, height, weight, activity level, unit, country code,
 * algVersion, nickname and a guest marker) as a mutable holder. Its overloaded constructors differ
 * only in which fields they fill. Anything left out keeps the Java default: 0 for numbers, 0.0f
 * for floats and null for strings.
 */
package com.ss.bluetooth.data;

public class XsUserInfo {
    private int userId;
    private int sex;
    private int age;
    private float height;
    private int activityLevel;
    private int unit;
    private float weight;
    private String algVersion;
    private int countryCode;
    private String nickName;
    /**
     * guest starts at 0 and no constructor sets it; only setGuest changes it.
     */
    private int guest = 0;

    /**
     * Leaves every field at its default so the object can be filled through setters.
     */
    public XsUserInfo() {
    }

    /**
     * nickName stays null with this form.
     */
    public XsUserInfo(int userId, int sex, int age, float height, int activityLevel, int unit, float weight, String algVersion, int countryCode) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.activityLevel = activityLevel;
        this.unit = unit;
        this.weight = weight;
        this.algVersion = algVersion;
        this.countryCode = countryCode;
    }

    public XsUserInfo(int userId, int sex, int age, float height, int activityLevel, int unit, float weight, String algVersion, int countryCode, String nickName) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.activityLevel = activityLevel;
        this.unit = unit;
        this.weight = weight;
        this.algVersion = algVersion;
        this.countryCode = countryCode;
        this.nickName = nickName;
    }

    /**
     * algVersion and nickName stay null with this form.
     */
    public XsUserInfo(int userId, int sex, int age, float height, int activityLevel, int unit, float weight, int countryCode) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.activityLevel = activityLevel;
        this.unit = unit;
        this.weight = weight;
        this.countryCode = countryCode;
    }

    /**
     * Takes height and weight as int and widens them to float, so 170 becomes 170.0f; algVersion,
     * countryCode and nickName keep their defaults. Because ints also widen to float, an
     * eight-argument call made of ints resolves to the previous constructor instead.
     */
    public XsUserInfo(int userId, int sex, int age, int height, int activityLevel, int unit, int weight) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.activityLevel = activityLevel;
        this.unit = unit;
        this.weight = weight;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public int getAge() {
        return age;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public int getGuest() {
        return guest;
    }

    public float getHeight() {
        return height;
    }

    /**
     * The accessor pair getNickname and setNickname names the property with a lowercase n, while
     * the field is nickName.
     */
    public String getNickname() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getUnit() {
        return unit;
    }

    public int getUserId() {
        return userId;
    }

    public float getWeight() {
        return weight;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Leaves out algVersion, countryCode and guest, so log lines built from this do not show
        // them.
        return "XsUserInfo{" +
                "userId=" + userId +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", activityLevel=" + activityLevel +
                ", unit=" + unit +
                ", weight=" + weight +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
