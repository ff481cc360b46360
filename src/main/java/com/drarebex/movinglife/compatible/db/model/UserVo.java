/*
 * Carries one user's profile, mostly as strings, together with values derived from it. Age comes
 * from the birthday text, falling back to the stored age; height and weight fall back to 170 and
 * 60 when missing or not positive; body girth standards scale the height by sex-specific ratios;
 * and heart-rate zones scale 220 minus the age. Each derived getter recomputes from the current
 * fields on every call, so a setter takes effect at once and nothing is cached. clone gives a
 * shallow copy of all fields.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class UserVo implements Serializable, Cloneable {
    static final long serialVersionUID = 42;
    private Integer activity;
    private String address;
    private Integer age;
    private Boolean activated;
    private String anotherName;
    private String birthday;
    private String city;
    private String country;
    private String createTime;
    private String email;
    private String height;
    private String heightSymbol;
    private String hobby;
    private String id;
    private String imageName;
    private String localImage;
    private String loginName;
    private String mainUserId;
    private String name;
    private String password;
    private String phone;
    private String pin;
    private String postcode;
    private String runStride;
    private String runStrideSymbol;
    /**
     * Starts at -1 before any constructor body runs; only the value 2 counts as female in
     * isFemale, so -1, null and every other code take the male ratios.
     */
    private Integer sex = -1;
    private Boolean showFriedsLeaderboard;
    private Boolean showTotalLeaderboard;
    private String stride;
    private String strideSymbol;
    private String unitSystem;
    private String updateBy;
    private String updateTime;
    private String userId;
    private Boolean valid;
    private String watchRole;
    private String weight;
    private String weightSymbol;

    /**
     * Each argument is assigned by position to the field of the same name, so the many adjacent
     * Strings can be swapped without a compile error. Age is first set to 0 and then overwritten
     * by the argument, so a null age stays null, and sex likewise replaces the -1 default.
     */
    public UserVo(String userId, String id, String loginName, String password, String name, String anotherName, String country, String city, String postcode, String aboutMe, String hobby, Integer sex, String birthday, Integer age, String email, String phone, String address, String height, String heightSymbol, String stride, String strideSymbol, String runStride, String runStrideSymbol, String weight, String weightSymbol, String imageName, String watchRole, Boolean showFriedsLeaderboard, Boolean showTotalLeaderboard, Integer activity, String unitSystem, String createTime, String updateTime, String updateBy, Boolean activated, Boolean valid, String mainUserId, String pin, String localImage) {
        this.age = 0;
        this.userId = userId;
        this.id = id;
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
        this.age = age;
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
        this.mainUserId = mainUserId;
        this.pin = pin;
        this.localImage = localImage;
    }

    /**
     * Age and activity start at 0 and sex at -1; every other field is null until set.
     */
    public UserVo() {
        this.age = 0;
        this.activity = 0;
    }

    private String aboutMe;

    public String getAboutMe() {
        return this.aboutMe;
    }

    public Boolean getActivated() {
        return this.activated;
    }

    public Integer getActivity() {
        return this.activity;
    }

    public String getAddress() {
        return this.address;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getAnotherName() {
        return this.anotherName;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHeight() {
        return this.height;
    }

    public String getHeightSymbol() {
        return this.heightSymbol;
    }

    public String getHobby() {
        return this.hobby;
    }

    public String getId() {
        return this.id;
    }

    public String getImageName() {
        return this.imageName;
    }

    public String getLocalImage() {
        return this.localImage;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getMainUserId() {
        return this.mainUserId;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.password;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getPin() {
        return this.pin;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getRunStride() {
        return this.runStride;
    }

    public String getRunStrideSymbol() {
        return this.runStrideSymbol;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String getStride() {
        return this.stride;
    }

    public String getStrideSymbol() {
        return this.strideSymbol;
    }

    public String getUnitSystem() {
        return this.unitSystem;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public Boolean getValid() {
        return this.valid;
    }

    public String getWatchRole() {
        return this.watchRole;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getWeightSymbol() {
        return this.weightSymbol;
    }

    public Boolean getShowFriedsLeaderboard() {
        return this.showFriedsLeaderboard;
    }

    public Boolean getShowTotalLeaderboard() {
        return this.showTotalLeaderboard;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMainUserId(String mainUserId) {
        this.mainUserId = mainUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setRunStride(String runStride) {
        this.runStride = runStride;
    }

    public void setRunStrideSymbol(String runStrideSymbol) {
        this.runStrideSymbol = runStrideSymbol;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setShowFriedsLeaderboard(Boolean showFriedsLeaderboard) {
        this.showFriedsLeaderboard = showFriedsLeaderboard;
    }

    public void setShowTotalLeaderboard(Boolean showTotalLeaderboard) {
        this.showTotalLeaderboard = showTotalLeaderboard;
    }

    public void setStride(String stride) {
        this.stride = stride;
    }

    public void setStrideSymbol(String strideSymbol) {
        this.strideSymbol = strideSymbol;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(Boolean valid) {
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

    /** Full years from the birthday ("yyyy-MM-dd") to today; the stored age when there is none. */
    public int getDistanceAge() {
        // Needs at least 10 characters and reads only the first 10, so a date followed by a time
        // of day still parses; null or shorter text goes straight to the stored age.
        if (birthday != null && birthday.length() >= 10) {
            try {
                java.util.Calendar birth = java.util.Calendar.getInstance();
                // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls
                // over into a later date instead of throwing ParseException.
                birth.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(birthday.substring(0, 10)));
                java.util.Calendar now = java.util.Calendar.getInstance();
                // Starts from the difference of calendar years and takes one off below when this
                // year's birthday has not arrived yet, comparing month first and then day: with a
                // year difference of 34, a birthday on the 15th when today is the 14th of the same
                // month gives 33.
                int years = now.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR);
                if (now.get(java.util.Calendar.MONTH) < birth.get(java.util.Calendar.MONTH) || (now.get(java.util.Calendar.MONTH) == birth.get(java.util.Calendar.MONTH) && now.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH))) years--;
                // A birthday in the future would give a negative count, which is clamped to 0.
                return Math.max(years, 0);
            } catch (java.text.ParseException ignored) {
                // falls back to the stored age
            }
        }
        // Reached for a null, short or unparseable birthday; a null stored age gives 0, since the
        // full constructor can store null.
        return age == null ? 0 : age;
    }

    /** The height in whole centimetres as text, 170 when none is stored. */
    public String getHeightNoNull() {
        // The cast to int truncates, so "172.9" becomes "172"; a missing, non-positive or
        // non-numeric height gives "170".
        return String.valueOf((int) numberOr(height, 170));
    }

    /** The weight in kilograms as text, 60 when none is stored. */
    public String getWeightNoNull() {
        // String.valueOf on a float keeps a decimal point, so the fallback comes out as "60.0" and
        // a stored "72.5" stays "72.5".
        return String.valueOf(numberOr(weight, 60));
    }

    /**
     * Returns the parsed value only when it is greater than 0: null is treated as 0, and 0,
     * negatives, unparseable text and "NaN", which fails the greater-than test, all yield the
     * fallback.
     */
    private static float numberOr(String value, float fallback) {
        try {
            float number = value == null ? 0 : Float.parseFloat(value);
            return number > 0 ? number : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private boolean isFemale() {
        // The null check comes first so that unboxing sex for the comparison cannot throw
        // NullPointerException.
        return sex != null && sex == 2;
    }

    /** Standard girths (cm) in proportion to the height, by sex. */
    private float girth(float female, float male) {
        // Uses the parsed height rather than getHeightNoNull, so a fractional height such as 172.5
        // is kept.
        float h = numberOr(height, 170);
        // Rounds to one decimal place by scaling by 10, rounding and dividing by 10f: a male waist
        // at height 170 is 170 * 0.47 = 79.9, and a female hip at 160 is 160 * 0.565 = 90.4.
        // Dividing by the float 10f keeps the decimal, where an int divisor would drop it.
        return Math.round(h * (isFemale() ? female : male) * 10) / 10f;
    }

    /**
     * In each of these six getters the first ratio passed to girth is the female one and the
     * second the male one.
     */
    public float getWaistStandard() {
        return girth(0.365f, 0.47f);
    }

    public float getHipStandard() {
        return girth(0.565f, 0.51f);
    }

    public float getBustStandard() {
        return girth(0.535f, 0.48f);
    }

    public float getArmStandard() {
        return girth(0.15f, 0.17f);
    }

    public float getThighStandard() {
        return girth(0.29f, 0.3f);
    }

    public float getCalfStandard() {
        return girth(0.2f, 0.21f);
    }

    /** Heart-rate zones from the maximum rate 220 - age: fat burning from 60 %, aerobic from 70 %, limit from 80 %. */
    public int getBurnFatHeartRatePoint() {
        // Multiplies before dividing so integer division truncates only the final result: at age
        // 25 the maximum is 195, giving 117 here, 136 for aerobic (136.5 truncated) and 156 for
        // the limit. Each call parses the birthday again.
        return (220 - getDistanceAge()) * 60 / 100;
    }

    public int getAerobicHeartRatePoint() {
        return (220 - getDistanceAge()) * 70 / 100;
    }

    public int getLimitHeartRatePoint() {
        return (220 - getDistanceAge()) * 80 / 100;
    }

    /** A field-by-field copy (every field is immutable). */
    @Override
    public UserVo clone() throws CloneNotSupportedException {
        // Object.clone does the copying because the class implements Cloneable, so the declared
        // exception is not thrown for UserVo, though callers must still handle it; the cast holds
        // since super.clone returns an object of the same runtime class.
        return (UserVo) super.clone();
    }
}
