/*
 * Carries the profile, body measurements, leaderboard choices and login flags of one account, with
 * a getter and setter for each field. Height, stride, run stride and weight are strings, each
 * paired with its own symbol string, and no unit conversion happens here. The record crosses
 * Android component boundaries as a Parcelable: writeToParcel writes the fields in one fixed
 * order, and readFromParcel and the Parcel constructor both read them back in that same order, so
 * all three must change together. updateTime is kept as text and converted to and from epoch
 * milliseconds by getUpdateTimeUtc and setUpdateTimeUtc, while clone gives a field-by-field copy.
 */
package com.drarebex.user.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SUserInfo implements Cloneable, Parcelable {
    /**
     * Boxed so it can be null; the parcel code uses writeValue and readValue for it, which carry
     * that null across the parcel.
     */
    private Long indexId;
    private String id;
    private String token;   //登录验证用证书
    private String userId;  //系统登录验证号
    private String loginName;  //登录名
    private String password;  //登录密码
    private String name;    //姓名
    private String anotherName;    //别名
    private String country; //国家
    private String city;    //城市
    private String postcode;    //邮政编码
    private String aboutMe; //个人描述
    private String hobby;   //爱好
    private int sex;        //性别，男：1
    private String birthday;    //生日
    private String email;   //邮箱
    private String phone;       //电话
    private String address;     //地址
    private String height;      //身高
    private String heightSymbol; //身高符号
    private String stride;      //步长
    private String strideSymbol;         // stride字段的符号
    private String runStride;      //运动步长
    private String runStrideSymbol;      //运动步长的符号
    private String weight;       //体重
    private String weightSymbol;         //体重符号
    private String imageName;    //图片名称
    private String watchRole;       //身份标识
    private boolean showFriedsLeaderboard;      //是否显示在好友排行榜中
    private boolean showTotalLeaderboard;       //是否显示在总排行榜
    /**
     * Boxed like indexId, so a null activity also survives parcelling through writeValue and
     * readValue.
     */
    private Integer activity;
    private String unitSystem;          //单位系统
    private String createTime;        //创建时间
    private String updateTime;        //更新时间
    private String updateBy;        //最后操作的用户身份
    private boolean activated;
    private boolean valid;         //账号是否有效，true表示为有效状态
    private boolean primaryUser;  //是否为客户端默认的主登录用户
    private boolean aloneLogin;
    private boolean login;     //帐号登录标识
    /**
     * Parcelled with the other flags but left out of toString, as indexId is.
     */
    private boolean foreign;

    /**
     * Leaves every object field null, every boolean false and sex 0, so isMale returns false;
     * newEmptyUserInfo starts from here.
     */
    public SUserInfo() {
    }

    /**
     * Assigns every field straight from its parameter with no checks, so nulls and any sex value
     * are stored as given.
     */
    public SUserInfo(Long indexId, String id, String token, String userId, String loginName, String password, String name, String anotherName, String country, String city, String postcode, String aboutMe, String hobby, int sex, String birthday, String email, String phone, String address, String height, String heightSymbol, String stride, String strideSymbol, String runStride, String runStrideSymbol, String weight, String weightSymbol, String imageName, String watchRole, boolean showFriedsLeaderboard, boolean showTotalLeaderboard, Integer activity, String unitSystem, String createTime, String updateTime, String updateBy, boolean activated, boolean valid, boolean primaryUser, boolean aloneLogin, boolean login, boolean foreign) {
        this.indexId = indexId;
        this.id = id;
        this.token = token;
        this.userId = userId;
        this.loginName = loginName;
        this.password = password;
        this.name = name;
        this.anotherName = anotherName;
        this.country = country;
        this.city = city;
        this.postcode = postcode;
        this.aboutMe = aboutMe;
        this.hobby = hobby;
        this.sex = sex;
        this.birthday = birthday;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.height = height;
        this.heightSymbol = heightSymbol;
        this.stride = stride;
        this.strideSymbol = strideSymbol;
        this.runStride = runStride;
        this.runStrideSymbol = runStrideSymbol;
        this.weight = weight;
        this.weightSymbol = weightSymbol;
        this.imageName = imageName;
        this.watchRole = watchRole;
        this.showFriedsLeaderboard = showFriedsLeaderboard;
        this.showTotalLeaderboard = showTotalLeaderboard;
        this.activity = activity;
        this.unitSystem = unitSystem;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.updateBy = updateBy;
        this.activated = activated;
        this.valid = valid;
        this.primaryUser = primaryUser;
        this.aloneLogin = aloneLogin;
        this.login = login;
        this.foreign = foreign;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public boolean getActivated() {
        return activated;
    }

    public Integer getActivity() {
        return activity;
    }

    public String getAddress() {
        return address;
    }

    public boolean getAloneLogin() {
        return aloneLogin;
    }

    public String getAnotherName() {
        return anotherName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public boolean getForeign() {
        return foreign;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightSymbol() {
        return heightSymbol;
    }

    public String getHobby() {
        return hobby;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public Long getIndexId() {
        return indexId;
    }

    public boolean getLogin() {
        return login;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public boolean getPrimaryUser() {
        return primaryUser;
    }

    public String getRunStride() {
        return runStride;
    }

    public String getRunStrideSymbol() {
        return runStrideSymbol;
    }

    public int getSex() {
        return sex;
    }

    public boolean getShowFriedsLeaderboard() {
        return showFriedsLeaderboard;
    }

    public boolean getShowTotalLeaderboard() {
        return showTotalLeaderboard;
    }

    public String getStride() {
        return stride;
    }

    public String getStrideSymbol() {
        return strideSymbol;
    }

    public String getToken() {
        return this.token;
    }

    public String getUnitSystem() {
        return unitSystem;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // updateTime is stored as "yyyy-MM-dd HH:mm:ss" in GMT+8
    public long getUpdateTimeUtc() {
        // Starts at 0, which is what callers get both for a null or empty updateTime and for text
        // that fails to parse.
        long updateTimeUtc = 0;
        // TextUtils.isEmpty treats null and the empty string alike, so neither reaches the
        // formatter.
        if (!TextUtils.isEmpty(updateTime)) {
            // A new formatter is made on every call, so no SimpleDateFormat instance is shared
            // between threads calling this method.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Reading the text as GMT+8 moves the result back by eight hours. A clock time of
            // 08:00:00 maps to 00:00:00 UTC of the same day, 28,800,000 ms less than if the same
            // text were read as UTC.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            try {
                // parse(String) reads from the start of the text and ignores anything after the
                // seconds, so trailing characters still give a value. A malformed start throws
                // ParseException instead.
                updateTimeUtc = simpleDateFormat.parse(updateTime).getTime();
            } catch (ParseException e) {
                // The error is only printed and the method still returns 0, so callers cannot tell
                // bad text from a missing time.
                e.printStackTrace();
            }
        }
        return updateTimeUtc;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean getValid() {
        return valid;
    }

    public String getWatchRole() {
        return watchRole;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightSymbol() {
        return weightSymbol;
    }

    public boolean isMale() {
        // Only a sex of 1 counts as male; 0, 2 or any other value gives false.
        return getSex() == 1;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAloneLogin(boolean aloneLogin) {
        this.aloneLogin = aloneLogin;
    }

    public void setAnotherName(String anotherName) {
        this.anotherName = anotherName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightSymbol(String heightSymbol) {
        this.heightSymbol = heightSymbol;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIndexId(Long indexId) {
        this.indexId = indexId;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPrimaryUser(boolean primaryUser) {
        this.primaryUser = primaryUser;
    }

    public void setRunStride(String runStride) {
        this.runStride = runStride;
    }

    public void setRunStrideSymbol(String runStrideSymbol) {
        this.runStrideSymbol = runStrideSymbol;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowFriedsLeaderboard(boolean showFriedsLeaderboard) {
        this.showFriedsLeaderboard = showFriedsLeaderboard;
    }

    public void setShowTotalLeaderboard(boolean showTotalLeaderboard) {
        this.showTotalLeaderboard = showTotalLeaderboard;
    }

    public void setStride(String stride) {
        this.stride = stride;
    }

    public void setStrideSymbol(String strideSymbol) {
        this.strideSymbol = strideSymbol;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Inverse of getUpdateTimeUtc, writing updateTime in the same pattern and zone. The pattern
     * stops at seconds, so milliseconds are lost: storing 1,500 and reading back through
     * getUpdateTimeUtc gives 1,000.
     */
    public void setUpdateTimeUtc(long updateTimeUtc) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Formatting in GMT+8 writes the wall-clock time eight hours ahead of UTC, so an input of
        // 0 gives text whose clock part is 08:00:00.
        updateTime = simpleDateFormat.format(new Date(updateTimeUtc));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWatchRole(String watchRole) {
        this.watchRole = watchRole;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightSymbol(String weightSymbol) {
        this.weightSymbol = weightSymbol;
    }

    @Override
    public String toString() {
        // token and password print as *** when set and as null when unset, so neither value
        // appears in the output; indexId and foreign are not printed at all.
        return "SUserInfo{" +
                "id='" + id + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", userId='" + userId + '\'' +
                ", loginName='" + loginName + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", name='" + name + '\'' +
                ", anotherName='" + anotherName + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", postcode='" + postcode + '\'' +
                ", aboutMe='" + aboutMe + '\'' +
                ", hobby='" + hobby + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", height='" + height + '\'' +
                ", heightSymbol='" + heightSymbol + '\'' +
                ", stride='" + stride + '\'' +
                ", strideSymbol='" + strideSymbol + '\'' +
                ", runStride='" + runStride + '\'' +
                ", runStrideSymbol='" + runStrideSymbol + '\'' +
                ", weight='" + weight + '\'' +
                ", weightSymbol='" + weightSymbol + '\'' +
                ", imageName='" + imageName + '\'' +
                ", watchRole='" + watchRole + '\'' +
                ", showFriedsLeaderboard=" + showFriedsLeaderboard +
                ", showTotalLeaderboard=" + showTotalLeaderboard +
                ", activity=" + activity +
                ", unitSystem='" + unitSystem + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", activated=" + activated +
                ", valid=" + valid +
                ", primaryUser=" + primaryUser +
                ", aloneLogin=" + aloneLogin +
                ", login=" + login +
                '}';
    }

    @Override
    public Object clone() {
        // o stays null only if super.clone throws, in which case the method returns null rather
        // than an exception.
        Object o = null;
        try {
            // Object.clone copies each field. Every field is a primitive or an immutable String,
            // Long or Integer, so setters called on the copy do not affect the original, or the
            // other way round.
            o = (SUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order from here on is the parcel layout. readFromParcel and the Parcel
        // constructor read in exactly this sequence, so inserting, removing or reordering a write
        // shifts every later read unless both readers change too.
        dest.writeValue(indexId);
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(loginName);
        dest.writeString(password);
        dest.writeString(name);
        dest.writeString(anotherName);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(aboutMe);
        dest.writeString(hobby);
        // sex goes as a plain int, so both readers use readInt at the same position.
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(height);
        dest.writeString(heightSymbol);
        dest.writeString(stride);
        dest.writeString(strideSymbol);
        dest.writeString(runStride);
        dest.writeString(runStrideSymbol);
        dest.writeString(weight);
        dest.writeString(weightSymbol);
        dest.writeString(imageName);
        dest.writeString(watchRole);
        // Each boolean takes one byte, 1 for true and 0 for false; the readers turn any nonzero
        // byte back into true.
        dest.writeByte(showFriedsLeaderboard ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(showTotalLeaderboard ? (byte) 0x01 : (byte) 0x00);
        // activity may be null, so writeValue is used here rather than writeInt.
        dest.writeValue(activity);
        dest.writeString(unitSystem);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(updateBy);
        dest.writeByte(activated ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(valid ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(primaryUser ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(aloneLogin ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(login ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(foreign ? (byte) 0x01 : (byte) 0x00);
    }

    /**
     * Overwrites every field of an existing object from the parcel. It must read exactly what
     * writeToParcel wrote, in the same order, or later fields take the wrong values.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns Object, so this cast depends on writeToParcel having written a Long or
        // null at this position.
        this.indexId = (Long) source.readValue(Long.class.getClassLoader());
        this.id = source.readString();
        this.token = source.readString();
        this.userId = source.readString();
        this.loginName = source.readString();
        this.password = source.readString();
        this.name = source.readString();
        this.anotherName = source.readString();
        this.country = source.readString();
        this.city = source.readString();
        this.postcode = source.readString();
        this.aboutMe = source.readString();
        this.hobby = source.readString();
        this.sex = source.readInt();
        this.birthday = source.readString();
        this.email = source.readString();
        this.phone = source.readString();
        this.address = source.readString();
        this.height = source.readString();
        this.heightSymbol = source.readString();
        this.stride = source.readString();
        this.strideSymbol = source.readString();
        this.runStride = source.readString();
        this.runStrideSymbol = source.readString();
        this.weight = source.readString();
        this.weightSymbol = source.readString();
        this.imageName = source.readString();
        this.watchRole = source.readString();
        this.showFriedsLeaderboard = source.readByte() != 0;
        this.showTotalLeaderboard = source.readByte() != 0;
        // Same cast pattern as indexId, depending on writeToParcel having written an Integer or
        // null here.
        this.activity = (Integer) source.readValue(Integer.class.getClassLoader());
        this.unitSystem = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.updateBy = source.readString();
        this.activated = source.readByte() != 0;
        this.valid = source.readByte() != 0;
        this.primaryUser = source.readByte() != 0;
        this.aloneLogin = source.readByte() != 0;
        this.login = source.readByte() != 0;
        this.foreign = source.readByte() != 0;
    }

    /**
     * Called by CREATOR. Its reads repeat readFromParcel line for line, so a field change must be
     * made in writeToParcel, readFromParcel and here.
     */
    public SUserInfo(Parcel in) {
        this.indexId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readString();
        this.token = in.readString();
        this.userId = in.readString();
        this.loginName = in.readString();
        this.password = in.readString();
        this.name = in.readString();
        this.anotherName = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.postcode = in.readString();
        this.aboutMe = in.readString();
        this.hobby = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.height = in.readString();
        this.heightSymbol = in.readString();
        this.stride = in.readString();
        this.strideSymbol = in.readString();
        this.runStride = in.readString();
        this.runStrideSymbol = in.readString();
        this.weight = in.readString();
        this.weightSymbol = in.readString();
        this.imageName = in.readString();
        this.watchRole = in.readString();
        this.showFriedsLeaderboard = in.readByte() != 0;
        this.showTotalLeaderboard = in.readByte() != 0;
        this.activity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unitSystem = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.updateBy = in.readString();
        this.activated = in.readByte() != 0;
        this.valid = in.readByte() != 0;
        this.primaryUser = in.readByte() != 0;
        this.aloneLogin = in.readByte() != 0;
        this.login = in.readByte() != 0;
        this.foreign = in.readByte() != 0;
    }

    /**
     * Builds a blank record from the no-arg constructor with only the two login flags set; all
     * other fields keep their defaults.
     */
    public static SUserInfo newEmptyUserInfo(boolean isAloneLogin, boolean isPrimaryUser) {
        SUserInfo sUserInfo = new SUserInfo();
        sUserInfo.setAloneLogin(isAloneLogin);
        sUserInfo.setPrimaryUser(isPrimaryUser);
        return sUserInfo;
    }

    /**
     * Android rebuilds SUserInfo objects from a parcel through this static field: createFromParcel
     * uses the Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<SUserInfo> CREATOR = new Parcelable.Creator<SUserInfo>() {
        @Override
        public SUserInfo createFromParcel(Parcel source) {
            return new SUserInfo(source);
        }

        @Override
        public SUserInfo[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new SUserInfo[size];
        }
    };
}
