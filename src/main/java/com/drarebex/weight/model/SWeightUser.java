/*
 * Holds one user's profile: name, primary-user id and creation time, token, userId, two flags,
 * height, age, birthday, sex, activity and weight. It moves between Android components as a
 * Parcelable. Identity rests on userId alone, so hash-based collections treat two records with the
 * same userId as one user. writeToParcel and the Parcel constructor share a fixed order: five
 * strings, two flag bytes, height, age, birthday, a third flag byte, activity, weight. clone gives
 * a shallow copy whose fields can be reassigned without affecting the source.
 */
package com.drarebex.weight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Cloneable is what lets Object.clone in clone() copy the fields instead of throwing
 * CloneNotSupportedException.
 */
public class SWeightUser implements Cloneable, Parcelable {

    /**
     * Android finds this field by the name CREATOR when unmarshalling; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<SWeightUser> CREATOR = new Creator<SWeightUser>() {
        @Override
        public SWeightUser createFromParcel(Parcel in) {
            return new SWeightUser(in);
        }

        @Override
        public SWeightUser[] newArray(int size) {
            return new SWeightUser[size];
        }
    };

    private String name;
    private String primaryUserCreateTime;
    private String primaryUserId;
    private String token;
    private String userId;
    private boolean primaryUser;
    private boolean aloneLogin;
    private float height;
    private int age;
    private long birthday;
    private boolean male;
    /**
     * Starts at -1 rather than 0, and that value survives a parcel round trip because activity is
     * always written and read as an int.
     */
    private int activity = -1;
    private float weight;
    // not written to or read from the parcel
    private String imageName;
    public SWeightUser() {
    }

    /**
     * Reads in the order writeToParcel writes. Each boolean comes back from a single byte, and any
     * nonzero byte reads as true. imageName is not read, so a user rebuilt here has imageName null
     * even if the sender had set one.
     */
    protected SWeightUser(Parcel in) {
        name = in.readString();
        primaryUserCreateTime = in.readString();
        primaryUserId = in.readString();
        token = in.readString();
        userId = in.readString();
        primaryUser = in.readByte() != 0;
        aloneLogin = in.readByte() != 0;
        height = in.readFloat();
        age = in.readInt();
        birthday = in.readLong();
        male = in.readByte() != 0;
        activity = in.readInt();
        weight = in.readFloat();
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * Object.clone copies each field, so the clone shares the same String references. Strings are
     * immutable, and setters on the copy only replace references, leaving the original untouched.
     * The catch is not reached for this Cloneable class; if it were, the method would return null.
     */
    public SWeightUser clone() {
        SWeightUser swu = null;

        try {
            swu = (SWeightUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return swu;
    }

    public int getActivity() {
        return activity;
    }

    public int getAge() {
        return age;
    }

    public long getBirthday() {
        return birthday;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryUserCreateTime() {
        return primaryUserCreateTime;
    }

    public String getPrimaryUserId() {
        return primaryUserId;
    }

    public float getWeight() {
        return weight;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAloneLogin() {
        return aloneLogin;
    }

    public boolean isMale() {
        return male;
    }

    public void setActivity(int paramInt) {
        activity = paramInt;
    }

    public boolean isPrimaryUser() {
        return primaryUser;
    }

    public void setAge(int paramInt) {
        age = paramInt;
    }

    public void setMale(boolean paramBoolean) {
        male = paramBoolean;
    }

    public void setBirthday(long paramLong) {
        birthday = paramLong;
    }

    public void setAloneLogin(boolean paramBoolean) {
        aloneLogin = paramBoolean;
    }

    public void setHeight(float paramFloat) {
        height = paramFloat;
    }

    public void setImageName(String paramString) {
        imageName = paramString;
    }

    public void setPrimaryUser(boolean paramBoolean) {
        primaryUser = paramBoolean;
    }

    public void setName(String paramString) {
        name = paramString;
    }

    public void setPrimaryUserCreateTime(String paramString) {
        primaryUserCreateTime = paramString;
    }

    public void setToken(String paramString) {
        token = paramString;
    }

    public void setPrimaryUserId(String paramString) {
        primaryUserId = paramString;
    }

    public void setUserId(String paramString) {
        userId = paramString;
    }

    public void setWeight(float paramFloat) {
        weight = paramFloat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two users are equal only when their userId strings match, and every other field is
        // ignored. Two null userIds are equal, and a null userId never equals a non-null one.
        if (o instanceof SWeightUser) {
            SWeightUser item = (SWeightUser) o;
            return userId == null ? item.userId == null : userId.equals(item.userId);
        }
        return false;
    }

    /**
     * Hashes only userId, using 0 for null, so any two users that equals treats as equal share a
     * hash code.
     */
    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    /**
     * Prints every field, including imageName. A non-null token is replaced by three asterisks,
     * and a null token prints as null, so output shows whether a token is present without
     * revealing it.
     */
    public String toString() {
        return "SWeightUser{name='" + name + '\'' + ", primaryUserCreateTime='" + primaryUserCreateTime + '\'' + ", primaryUserId='" + primaryUserId + '\'' + ", token='" + (token == null ? null : "***") + '\'' + ", userId='" + userId + '\'' + ", primaryUser=" + primaryUser + ", aloneLogin=" + aloneLogin + ", height=" + height + ", age=" + age + ", birthday=" + birthday + ", male=" + male + ", activity=" + activity + ", weight=" + weight + ", imageName='" + imageName + '\'' + '}';
    }

    /**
     * This field order is the layout the Parcel constructor reads back. Each boolean is written as
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(primaryUserCreateTime);
        dest.writeString(primaryUserId);
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeByte((byte) (primaryUser ? 1 : 0));
        dest.writeByte((byte) (aloneLogin ? 1 : 0));
        dest.writeFloat(height);
        dest.writeInt(age);
        dest.writeLong(birthday);
        dest.writeByte((byte) (male ? 1 : 0));
        dest.writeInt(activity);
        dest.writeFloat(weight);
    }
}
