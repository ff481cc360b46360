/*
 * Holds a user profile synced with the scale, whose identity is decided by PIN alone. equals and
 * hashCode both use PIN, so records with the same PIN collapse in hash sets and maps even when
 * other fields differ. writeToParcel and CREATOR move the seven fields in one shared order.
 */
package drarebex.blelib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SysUserInfo implements Parcelable {
    public String getPin() {
        return PIN;
    }

    public void setPin(String PIN) {
        this.PIN = PIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Another SysUserInfo compares by PIN alone; any other object falls back to the identity
        // comparison of Object.equals.
        if (obj instanceof SysUserInfo) {
            SysUserInfo userInfo = (SysUserInfo) obj;
            return this.getPin().equals(userInfo.getPin());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null PIN hashes to 0, which keeps equal PINs giving equal hashes.
        return PIN == null ? 0 : PIN.hashCode();
    }

    @Override
    public String toString() {
        return "SysUserInfo{" +
                "serialNum=" + serialNum +
                ", PIN='" + PIN + '\'' +
                ", Sex=" + sex +
                ", height=" + height +
                ", age=" + age +
                ", activity=" + activity +
                ", weight=" + weight +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serialNum);
        dest.writeString(PIN);
        dest.writeInt(sex);
        dest.writeInt(height);
        dest.writeInt(age);
        dest.writeInt(activity);
        dest.writeInt(weight);
    }

    public static final Creator<SysUserInfo> CREATOR = new Creator<SysUserInfo>() {
        @Override
        public SysUserInfo createFromParcel(Parcel in) {
            // Fields are read back in the exact order writeToParcel wrote them: serialNum, PIN,
            // sex, height, age, activity, weight.
            SysUserInfo sysUserInfo = new SysUserInfo();
            sysUserInfo.serialNum = in.readInt();
            sysUserInfo.PIN = (in.readString());
            sysUserInfo.sex = (in.readInt());
            sysUserInfo.height = (in.readInt());
            sysUserInfo.age = (in.readInt());
            sysUserInfo.activity = (in.readInt());
            sysUserInfo.weight = (in.readInt());
            return sysUserInfo;
        }

        @Override
        public SysUserInfo[] newArray(int size) {
            return new SysUserInfo[size];
        }
    };

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Stays -1 until setSerialNum is called, and a -1 written to a parcel comes back as -1.
     */
    private int serialNum = -1; //设备控制表序列号

    private String PIN;

    private int sex;

    private int height;

    private int age;

    private int activity;//运动水平

    private int weight;//同步用户，初始体重
}
