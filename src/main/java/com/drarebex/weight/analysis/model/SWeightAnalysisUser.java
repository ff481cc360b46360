/*
 * Holds one person's height, age, sex flag, activity value and weight for analysis, and passes
 * them between components as a Parcelable. Fields are set through setters after the no-argument
 * constructor, or restored from a Parcel via CREATOR. writeToParcel and the Parcel constructor
 * share one field order (height, age, male, activity, weight), and any field change must be made
 * in both.
 */
package com.drarebex.weight.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SWeightAnalysisUser implements Parcelable {

    /**
     * 身高
     */
    private float height;

    /**
     * 年龄
     */
    private int age;

    /**
     * true 男
     */
    private boolean male;

    /**
     * 活动
     */
    private int activity = -1;
    /**
     * 体重
     */
    private float weight;


    /**
     * Height, age and weight start at zero and male at false. Activity starts at -1 from its field
     * initializer, which lets callers tell an unset activity apart from a real value.
     */
    public SWeightAnalysisUser() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them. The -1 activity default is
     * replaced by whatever value was written.
     */
    public SWeightAnalysisUser(Parcel in) {
        height = in.readFloat();
        age = in.readInt();
        // The boolean travels as a byte; any nonzero byte reads back as true.
        male = in.readByte() != 0;
        activity = in.readInt();
        weight = in.readFloat();
    }

    public static final Creator<SWeightAnalysisUser> CREATOR = new Creator<SWeightAnalysisUser>() {
        @Override
        public SWeightAnalysisUser createFromParcel(Parcel in) {
            return new SWeightAnalysisUser(in);
        }

        @Override
        public SWeightAnalysisUser[] newArray(int size) {
            return new SWeightAnalysisUser[size];
        }
    };

    /**
     * 设置年龄
     */
    public void setAge(int age) {
        this.age = age;
    }

    public int getActivity() {
        return activity;
    }

    public int getAge() {
        return age;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isMale() {
        return male;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setHeight(float height) {
        this.height = height;
    }


    public void setMale(boolean male) {
        this.male = male;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SWeightAnalysisUser{" +
                "height=" + height +
                ", age=" + age +
                ", male=" + male +
                ", activity=" + activity +
                ", weight=" + weight +
                '}';
    }

    /**
     * The write order here must stay in step with the Parcel constructor. For example, a user with
     * height 170.0, age 30, male, activity -1 and weight 65.5 is written as float 170.0, int 30,
     * byte 1, int -1, float 65.5.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(height);
        dest.writeInt(age);
        // Writes the boolean as the byte 1 or 0, because this code sends it through the byte
        // methods.
        dest.writeByte((byte) (male ? 1 : 0));
        dest.writeInt(activity);
        dest.writeFloat(weight);
    }
}
