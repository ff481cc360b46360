/*
 * Holds one user's profile for circumference features: name, ids, login token, flags for primary
 * and single offline login, and body data such as height, age, birthday, sex, weight and activity
 * level. The class is a Parcelable with a fixed field order that the Parcel constructor and
 * writeToParcel must share, and that order differs from the order the fields are declared in.
 * clone gives a field-by-field copy, and toString hides the token's value.
 */
package com.drarebex.circumference.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SCircumferenceUser implements Cloneable, Parcelable {

    /**
     * Android uses this to rebuild users from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SCircumferenceUser> CREATOR = new Parcelable.Creator<SCircumferenceUser>() {
        public SCircumferenceUser createFromParcel(Parcel in) {
            return new SCircumferenceUser(in);
        }

        public SCircumferenceUser[] newArray(int size) {
            return new SCircumferenceUser[size];
        }
    };
    /**
     * 用户名
     */
    private String name;
    /**
     * 主用户创建时间
     */
    private String primaryUserCreateTime;
    /**
     * 主用户id
     */
    private String primaryUserId;
    /**
     * 用户token
     */
    private String token;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 是否是主用户
     */
    private boolean primaryUser;


    /**
     * 是否是单点离线登陆用户
     */
    private boolean aloneLogin;


    /**
     * 活动级别
     */
    private int activity = -1;
    /**
     * 身高
     */
    private float height;
    /**
     * The age.
     */
    private int age;


    /**
     * activity starts at -1 while the other numbers start at 0, so a user built here and never set
     * has activity -1.
     */
    public SCircumferenceUser() {
    }

    /**
     * Follows writeToParcel's order, not declaration order: birthday, male and activity come after
     * age, and weight comes last. Both sides must change together or later fields will read the
     * wrong bytes.
     */
    protected SCircumferenceUser(Parcel in) {
        name = in.readString();
        primaryUserCreateTime = in.readString();
        primaryUserId = in.readString();
        token = in.readString();
        userId = in.readString();
        // Booleans are read as bytes, and any nonzero byte is true.
        primaryUser = in.readByte() != 0;
        aloneLogin = in.readByte() != 0;
        height = in.readFloat();
        age = in.readInt();
        birthday = in.readLong();
        male = in.readByte() != 0;
        activity = in.readInt();
        weight = in.readFloat();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints "***" for a token that is present and null when it is absent, so logged output
        // never shows the token's value.
        return "SCircumferenceUser{" +
                "name='" + name + '\'' +
                ", primaryUserCreateTime='" + primaryUserCreateTime + '\'' +
                ", primaryUserId='" + primaryUserId + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", userId='" + userId + '\'' +
                ", primaryUser=" + primaryUser +
                ", aloneLogin=" + aloneLogin +
                ", height=" + height +
                ", age=" + age +
                ", birthday=" + birthday +
                ", male=" + male +
                ", activity=" + activity +
                ", weight=" + weight +
                '}';
    }

    /**
     * 生日
     */
    private long birthday;
    /**
     * 性别 true为男,false为女
     */
    private boolean male;

    // 体重
    private float weight;

    public String getName() {
        return name;
    }

    @Override
    public SCircumferenceUser clone() {
        // Object.clone copies every field; they are all primitives or Strings, so a setter call on
        // the copy does not change the original. The catch branch, which would return null, cannot
        // run because the class implements Cloneable.
        SCircumferenceUser circumferenceUser = null;
        try {
            circumferenceUser = (SCircumferenceUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return circumferenceUser;
    }

    public int getActivity() {
        return activity;
    }

    /**
     * age is stored independently of birthday; nothing here derives one from the other, so callers
     * must keep them consistent.
     */
    public int getAge() {
        return age;
    }

    public long getBirthday() {
        return birthday;
    }

    public float getHeight() {
        return height;
    }

    public String getPrimaryUserId() {
        return primaryUserId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored weight, which is 0 until setWeight or parcel reading sets it.
     */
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

    public boolean isPrimaryUser() {
        return primaryUser;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setAloneLogin(boolean aloneLogin) {
        this.aloneLogin = aloneLogin;
    }

    public void setPrimaryUser(boolean primaryUser) {
        this.primaryUser = primaryUser;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryUserId(String primaryUserId) {
        this.primaryUserId = primaryUserId;
    }

    public void setPrimaryUserCreateTime(String primaryUserCreateTime) {
        this.primaryUserCreateTime = primaryUserCreateTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
