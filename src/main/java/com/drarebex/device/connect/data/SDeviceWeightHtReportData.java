/*
 * A mutable holder for one body-composition report, built from a flat set of primitive fields with
 * matching getters and setters and a toString for logging. There are 39 fields: weight and unit
 * data, six body-impedance integers, and twenty frequency-specific values. Those twenty cover five
 * body sites, two frequencies (20K and 100K) and two forms: EnCode is held as long, DeCode as
 * float. Gson's @SerializedName links the digit-led JSON keys to legal Java names. No method
 * derives one field from another, and there is no equals or hashCode, so two instances holding the
 * same values are still unequal under equals.
 */
package com.drarebex.device.connect.data;

import com.google.gson.annotations.SerializedName;

public class SDeviceWeightHtReportData {
    /**
     * With Gson and no annotation, the JSON key is the field name itself, so this field maps to
     * "BMR" in upper case; renaming the field changes the key, but renaming the getter or setter
     * does not, because Gson reads and writes fields directly.
     */
    private int BMR;
    /**
     * The six impedance values are separate ints rather than an array, so code that loops over
     * them must name each field; toString prints them in the order bodyImpedance, then 1 through
     * 5.
     */
    private int bodyImpedance;
    private int bodyImpedance1;
    private int bodyImpedance2;
    private int bodyImpedance3;
    private int bodyImpedance4;
    private int bodyImpedance5;
    private int bone;
    /**
     * Stored as whatever long it is given; nothing here converts or checks the unit of the time
     * value.
     */
    private long dateTime;
    private int division;
    private int fat;
    private int heartRate;
    /**
     * The annotation is needed because a JSON key such as "100KhzLeftArmDeCode" begins with a
     * digit and cannot be a Java identifier. Gson uses the annotated string both when parsing and
     * when writing, so the Java field may be renamed freely as long as the annotation stays, while
     * changing the string changes the key on the wire.
     */
    @SerializedName("100KhzLeftArmDeCode")
    private float hzLeftArmDeCode100K;
    @SerializedName("20KhzLeftArmDeCode")
    private float hzLeftArmDeCode20K;
    @SerializedName("100KhzLeftArmEnCode")
    private long hzLeftArmEnCode100K;
    @SerializedName("20KhzLeftArmEnCode")
    private long hzLeftArmEnCode20K;
    @SerializedName("100KhzLeftLegDeCode")
    private float hzLeftLegDeCode100K;
    @SerializedName("20KhzLeftLegDeCode")
    private float hzLeftLegDeCode20K;
    @SerializedName("100KhzLeftLegEnCode")
    private long hzLeftLegEnCode100K;
    @SerializedName("20KhzLeftLegEnCode")
    private long hzLeftLegEnCode20K;
    @SerializedName("100KhzRightArmDeCode")
    private float hzRightArmDeCode100K;
    @SerializedName("20KhzRightArmDeCode")
    private float hzRightArmDeCode20K;
    @SerializedName("100KhzRightArmEnCode")
    private long hzRightArmEnCode100K;
    @SerializedName("20KhzRightArmEnCode")
    private long hzRightArmEnCode20K;
    @SerializedName("100KhzRightLegDeCode")
    private float hzRightLegDeCode100K;
    @SerializedName("20KhzRightLegDeCode")
    private float hzRightLegDeCode20K;
    @SerializedName("100KhzRightLegEnCode")
    private long hzRightLegEnCode100K;
    @SerializedName("20KhzRightLegEnCode")
    private long hzRightLegEnCode20K;
    /**
     * The trunk is the fifth site after left arm, left leg, right arm and right leg, completing 5
     * sites × 2 frequencies × 2 forms = 20 annotated fields.
     */
    @SerializedName("100KhzTrunkDeCode")
    private float hzTrunkDeCode100K;
    @SerializedName("20KhzTrunkDeCode")
    private float hzTrunkDeCode20K;
    @SerializedName("100KhzTrunkEnCode")
    private long hzTrunkEnCode100K;
    @SerializedName("20KhzTrunkEnCode")
    private long hzTrunkEnCode20K;
    /**
     * Held as an int here, while the other report and real-time classes hold ifStable as a
     * boolean, so moving a value between them needs an explicit conversion.
     */
    private int ifStable;
    /**
     * Independent of weight: no setter updates one from the other, so both must be set if both are
     * used.
     */
    private int lbWeight;
    private int moisture;
    private int muscles;
    /**
     * Held as an int in this class but as a String in the other report classes.
     */
    private int pin;
    /**
     * Both unit and division are ints here, whereas the real-time class keeps them as Strings.
     */
    private int unit;
    private int weight;

    /**
     * Getters only return the stored field. If Gson found no key for a field, it keeps its
     * default, so a missing number reads as 0, or 0.0 for the floats.
     */
    public int getBMR() {
        return this.BMR;
    }

    public int getBodyImpedance() {
        return this.bodyImpedance;
    }

    public int getBodyImpedance1() {
        return this.bodyImpedance1;
    }

    public int getBodyImpedance2() {
        return this.bodyImpedance2;
    }

    public int getBodyImpedance3() {
        return this.bodyImpedance3;
    }

    public int getBodyImpedance4() {
        return this.bodyImpedance4;
    }

    public int getBodyImpedance5() {
        return this.bodyImpedance5;
    }

    public int getBone() {
        return this.bone;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public int getDivision() {
        return this.division;
    }

    public int getFat() {
        return this.fat;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    /**
     * Returns the float exactly as stored; any rounding happened when the value was set or parsed.
     */
    public float getHzLeftArmDeCode100K() {
        return this.hzLeftArmDeCode100K;
    }

    public float getHzLeftArmDeCode20K() {
        return this.hzLeftArmDeCode20K;
    }

    public long getHzLeftArmEnCode100K() {
        return this.hzLeftArmEnCode100K;
    }

    public long getHzLeftArmEnCode20K() {
        return this.hzLeftArmEnCode20K;
    }

    public float getHzLeftLegDeCode100K() {
        return this.hzLeftLegDeCode100K;
    }

    public float getHzLeftLegDeCode20K() {
        return this.hzLeftLegDeCode20K;
    }

    public long getHzLeftLegEnCode100K() {
        return this.hzLeftLegEnCode100K;
    }

    public long getHzLeftLegEnCode20K() {
        return this.hzLeftLegEnCode20K;
    }

    public float getHzRightArmDeCode100K() {
        return this.hzRightArmDeCode100K;
    }

    public float getHzRightArmDeCode20K() {
        return this.hzRightArmDeCode20K;
    }

    public long getHzRightArmEnCode100K() {
        return this.hzRightArmEnCode100K;
    }

    public long getHzRightArmEnCode20K() {
        return this.hzRightArmEnCode20K;
    }

    public float getHzRightLegDeCode100K() {
        return this.hzRightLegDeCode100K;
    }

    public float getHzRightLegDeCode20K() {
        return this.hzRightLegDeCode20K;
    }

    public long getHzRightLegEnCode100K() {
        return this.hzRightLegEnCode100K;
    }

    public long getHzRightLegEnCode20K() {
        return this.hzRightLegEnCode20K;
    }

    public float getHzTrunkDeCode100K() {
        return this.hzTrunkDeCode100K;
    }

    public float getHzTrunkDeCode20K() {
        return this.hzTrunkDeCode20K;
    }

    public long getHzTrunkEnCode100K() {
        return this.hzTrunkEnCode100K;
    }

    public long getHzTrunkEnCode20K() {
        return this.hzTrunkEnCode20K;
    }

    public int getIfStable() {
        return this.ifStable;
    }

    public int getLbWeight() {
        return this.lbWeight;
    }

    public int getMoisture() {
        return this.moisture;
    }

    public int getMuscles() {
        return this.muscles;
    }

    public int getPin() {
        return this.pin;
    }

    public int getUnit() {
        return this.unit;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Setters store any value without a range or sign check. Gson assigns fields by reflection and
     * does not call these setters, so validation added here would not apply to parsed data.
     */
    public void setBMR(int bmr) {
        this.BMR = bmr;
    }

    public void setBodyImpedance(int bodyImpedance) {
        this.bodyImpedance = bodyImpedance;
    }

    public void setBodyImpedance1(int bodyImpedance1) {
        this.bodyImpedance1 = bodyImpedance1;
    }

    public void setBodyImpedance2(int bodyImpedance2) {
        this.bodyImpedance2 = bodyImpedance2;
    }

    public void setBodyImpedance3(int bodyImpedance3) {
        this.bodyImpedance3 = bodyImpedance3;
    }

    public void setBodyImpedance4(int bodyImpedance4) {
        this.bodyImpedance4 = bodyImpedance4;
    }

    public void setBodyImpedance5(int bodyImpedance5) {
        this.bodyImpedance5 = bodyImpedance5;
    }

    public void setBone(int bone) {
        this.bone = bone;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Accepts a float, so a caller passing a large int or long converts it implicitly, with the
     * precision limit noted on the field.
     */
    public void setHzLeftArmDeCode100K(float hzLeftArmDeCode100K) {
        this.hzLeftArmDeCode100K = hzLeftArmDeCode100K;
    }

    public void setHzLeftArmDeCode20K(float hzLeftArmDeCode20K) {
        this.hzLeftArmDeCode20K = hzLeftArmDeCode20K;
    }

    public void setHzLeftArmEnCode100K(long hzLeftArmEnCode100K) {
        this.hzLeftArmEnCode100K = hzLeftArmEnCode100K;
    }

    public void setHzLeftArmEnCode20K(long hzLeftArmEnCode20K) {
        this.hzLeftArmEnCode20K = hzLeftArmEnCode20K;
    }

    public void setHzLeftLegDeCode100K(float hzLeftLegDeCode100K) {
        this.hzLeftLegDeCode100K = hzLeftLegDeCode100K;
    }

    public void setHzLeftLegDeCode20K(float hzLeftLegDeCode20K) {
        this.hzLeftLegDeCode20K = hzLeftLegDeCode20K;
    }

    public void setHzLeftLegEnCode100K(long hzLeftLegEnCode100K) {
        this.hzLeftLegEnCode100K = hzLeftLegEnCode100K;
    }

    public void setHzLeftLegEnCode20K(long hzLeftLegEnCode20K) {
        this.hzLeftLegEnCode20K = hzLeftLegEnCode20K;
    }

    public void setHzRightArmDeCode100K(float hzRightArmDeCode100K) {
        this.hzRightArmDeCode100K = hzRightArmDeCode100K;
    }

    public void setHzRightArmDeCode20K(float hzRightArmDeCode20K) {
        this.hzRightArmDeCode20K = hzRightArmDeCode20K;
    }

    public void setHzRightArmEnCode100K(long hzRightArmEnCode100K) {
        this.hzRightArmEnCode100K = hzRightArmEnCode100K;
    }

    public void setHzRightArmEnCode20K(long hzRightArmEnCode20K) {
        this.hzRightArmEnCode20K = hzRightArmEnCode20K;
    }

    public void setHzRightLegDeCode100K(float hzRightLegDeCode100K) {
        this.hzRightLegDeCode100K = hzRightLegDeCode100K;
    }

    public void setHzRightLegDeCode20K(float hzRightLegDeCode20K) {
        this.hzRightLegDeCode20K = hzRightLegDeCode20K;
    }

    public void setHzRightLegEnCode100K(long hzRightLegEnCode100K) {
        this.hzRightLegEnCode100K = hzRightLegEnCode100K;
    }

    public void setHzRightLegEnCode20K(long hzRightLegEnCode20K) {
        this.hzRightLegEnCode20K = hzRightLegEnCode20K;
    }

    public void setHzTrunkDeCode100K(float hzTrunkDeCode100K) {
        this.hzTrunkDeCode100K = hzTrunkDeCode100K;
    }

    public void setHzTrunkDeCode20K(float hzTrunkDeCode20K) {
        this.hzTrunkDeCode20K = hzTrunkDeCode20K;
    }

    public void setHzTrunkEnCode100K(long hzTrunkEnCode100K) {
        this.hzTrunkEnCode100K = hzTrunkEnCode100K;
    }

    public void setHzTrunkEnCode20K(long hzTrunkEnCode20K) {
        this.hzTrunkEnCode20K = hzTrunkEnCode20K;
    }

    public void setIfStable(int ifStable) {
        this.ifStable = ifStable;
    }

    public void setLbWeight(int lbWeight) {
        this.lbWeight = lbWeight;
    }

    public void setMoisture(int moisture) {
        this.moisture = moisture;
    }

    public void setMuscles(int muscles) {
        this.muscles = muscles;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Changes only weight; lbWeight keeps its previous value.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SDeviceWeightHtReportData{dateTime=");
        // The long and int values are printed as plain decimals with no formatting.
        stringBuilder.append(this.dateTime);
        stringBuilder.append(", pin=");
        stringBuilder.append(this.pin);
        stringBuilder.append(", unit=");
        stringBuilder.append(this.unit);
        stringBuilder.append(", division=");
        stringBuilder.append(this.division);
        stringBuilder.append(", ifStable=");
        stringBuilder.append(this.ifStable);
        stringBuilder.append(", weight=");
        stringBuilder.append(this.weight);
        stringBuilder.append(", lbWeight=");
        stringBuilder.append(this.lbWeight);
        stringBuilder.append(", heartRate=");
        stringBuilder.append(this.heartRate);
        stringBuilder.append(", bodyImpedance=");
        stringBuilder.append(this.bodyImpedance);
        stringBuilder.append(", bodyImpedance1=");
        stringBuilder.append(this.bodyImpedance1);
        stringBuilder.append(", bodyImpedance2=");
        stringBuilder.append(this.bodyImpedance2);
        stringBuilder.append(", bodyImpedance3=");
        stringBuilder.append(this.bodyImpedance3);
        stringBuilder.append(", bodyImpedance4=");
        stringBuilder.append(this.bodyImpedance4);
        stringBuilder.append(", bodyImpedance5=");
        stringBuilder.append(this.bodyImpedance5);
        // The frequency block prints the EnCode values first, all 20K sites then all 100K sites,
        // then the DeCode values in the same pattern, each in the site order left arm, right arm,
        // left leg, right leg, trunk.
        stringBuilder.append(", hzLeftArmEnCode20K=");
        stringBuilder.append(this.hzLeftArmEnCode20K);
        stringBuilder.append(", hzRightArmEnCode20K=");
        stringBuilder.append(this.hzRightArmEnCode20K);
        stringBuilder.append(", hzLeftLegEnCode20K=");
        stringBuilder.append(this.hzLeftLegEnCode20K);
        stringBuilder.append(", hzRightLegEnCode20K=");
        stringBuilder.append(this.hzRightLegEnCode20K);
        stringBuilder.append(", hzTrunkEnCode20K=");
        stringBuilder.append(this.hzTrunkEnCode20K);
        stringBuilder.append(", hzLeftArmEnCode100K=");
        stringBuilder.append(this.hzLeftArmEnCode100K);
        stringBuilder.append(", hzRightArmEnCode100K=");
        stringBuilder.append(this.hzRightArmEnCode100K);
        stringBuilder.append(", hzLeftLegEnCode100K=");
        stringBuilder.append(this.hzLeftLegEnCode100K);
        stringBuilder.append(", hzRightLegEnCode100K=");
        stringBuilder.append(this.hzRightLegEnCode100K);
        stringBuilder.append(", hzTrunkEnCode100K=");
        stringBuilder.append(this.hzTrunkEnCode100K);
        stringBuilder.append(", hzLeftArmDeCode20K=");
        // Floats go through Float.toString, so 512f prints as "512.0" and 20000000f prints as
        // "2.0E7", since values of 10^7 and above switch to exponent form.
        stringBuilder.append(this.hzLeftArmDeCode20K);
        stringBuilder.append(", hzRightArmDeCode20K=");
        stringBuilder.append(this.hzRightArmDeCode20K);
        stringBuilder.append(", hzLeftLegDeCode20K=");
        stringBuilder.append(this.hzLeftLegDeCode20K);
        stringBuilder.append(", hzRightLegDeCode20K=");
        stringBuilder.append(this.hzRightLegDeCode20K);
        stringBuilder.append(", hzTrunkDeCode20K=");
        stringBuilder.append(this.hzTrunkDeCode20K);
        stringBuilder.append(", hzLeftArmDeCode100K=");
        stringBuilder.append(this.hzLeftArmDeCode100K);
        stringBuilder.append(", hzRightArmDeCode100K=");
        stringBuilder.append(this.hzRightArmDeCode100K);
        stringBuilder.append(", hzLeftLegDeCode100K=");
        stringBuilder.append(this.hzLeftLegDeCode100K);
        stringBuilder.append(", hzRightLegDeCode100K=");
        stringBuilder.append(this.hzRightLegDeCode100K);
        stringBuilder.append(", hzTrunkDeCode100K=");
        stringBuilder.append(this.hzTrunkDeCode100K);
        // The composition values close the string, ending with BMR, whose label keeps the field's
        // upper-case spelling.
        stringBuilder.append(", fat=");
        stringBuilder.append(this.fat);
        stringBuilder.append(", moisture=");
        stringBuilder.append(this.moisture);
        stringBuilder.append(", muscles=");
        stringBuilder.append(this.muscles);
        stringBuilder.append(", bone=");
        stringBuilder.append(this.bone);
        stringBuilder.append(", BMR=");
        stringBuilder.append(this.BMR);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
