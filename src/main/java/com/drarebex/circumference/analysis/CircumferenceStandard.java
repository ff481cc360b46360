/*
 * Holds the reference circumference values for eight body parts, each as a minimum, a standard and
 * a maximum float. CircumferenceAnalyzer.computeStandards fills all of them from one
 * CircumferenceAlg result. Left and right arms, thighs and calves each share a single range here.
 * Every field starts at 0 until its setter is called, and toString prints all twenty-four values.
 */
package com.drarebex.circumference.analysis;

/**
 * A plain mutable holder whose setters and getters carry no logic beyond storing and returning one
 * field each.
 */
public class CircumferenceStandard {
    /**
     * Standard values, one per part, in the same part order as SCircumferenceMeasurePosition.
     */
    private float neckStandard;
    private float shoulderStandard;
    private float armStandard;
    private float chestStandard;
    private float hipStandard;
    private float thighStandard;
    private float calfStandard;
    private float waistStandard;


    /**
     * Lower limits for each part, copied from the bh...CircumferenceMin fields of the calculation
     * result.
     */
    private float neckMin;
    private float shoulderMin;
    private float armMin;
    private float chestMin;
    private float hipMin;
    private float thighMin;
    private float calfMin;
    private float waistMin;
    /**
     * Upper limits for each part, copied from the bh...CircumferenceMax fields of the calculation
     * result.
     */
    private float neckMax;
    private float shoulderMax;
    private float armMax;
    private float chestMax;
    private float hipMax;
    private float thighMax;
    private float calfMax;
    private float waistMax;

    /**
     * Getters follow in no set order; each returns only its same-named field.
     */
    public float getChestStandard() {
        return chestStandard;
    }

    /**
     * The arm values form one range from the bhArmCircumference fields, with no split into left
     * and right.
     */
    public float getArmMax() {
        return armMax;
    }

    public float getArmMin() {
        return armMin;
    }

    public float getArmStandard() {
        return armStandard;
    }

    /**
     * Calf values likewise form one range for both legs, as do the thigh values further down.
     */
    public float getCalfMax() {
        return calfMax;
    }

    public float getCalfStandard() {
        return calfStandard;
    }

    public float getCalfMin() {
        return calfMin;
    }

    public float getChestMax() {
        return chestMax;
    }

    public float getChestMin() {
        return chestMin;
    }

    public float getHipMax() {
        return hipMax;
    }

    public float getHipMin() {
        return hipMin;
    }

    public float getHipStandard() {
        return hipStandard;
    }

    public float getNeckMin() {
        return neckMin;
    }

    public float getNeckMax() {
        return neckMax;
    }

    public float getNeckStandard() {
        return neckStandard;
    }

    public float getShoulderMax() {
        return shoulderMax;
    }

    public float getShoulderStandard() {
        return shoulderStandard;
    }

    public float getShoulderMin() {
        return shoulderMin;
    }

    public float getThighMax() {
        return thighMax;
    }

    public float getWaistStandard() {
        return waistStandard;
    }

    public float getThighStandard() {
        return thighStandard;
    }

    public float getThighMin() {
        return thighMin;
    }

    public float getWaistMax() {
        return waistMax;
    }

    public float getWaistMin() {
        return waistMin;
    }

    /**
     * Setters store each value exactly as given, with no check that min, standard and max are in
     * order.
     */
    public void setArmMin(float armMin) {
        this.armMin = armMin;
    }

    public void setArmMax(float armMax) {
        this.armMax = armMax;
    }

    public void setArmStandard(float armStandard) {
        this.armStandard = armStandard;
    }

    public void setCalfMin(float calfMin) {
        this.calfMin = calfMin;
    }

    public void setCalfMax(float calfMax) {
        this.calfMax = calfMax;
    }

    public void setCalfStandard(float calfStandard) {
        this.calfStandard = calfStandard;
    }

    /**
     * The chest, shoulder and hip setters are interleaved here, but each still writes only the
     * field in its name.
     */
    public void setChestMax(float chestMax) {
        this.chestMax = chestMax;
    }

    public void setShoulderStandard(float shoulderStandard) {
        this.shoulderStandard = shoulderStandard;
    }

    public void setHipMin(float hipMin) {
        this.hipMin = hipMin;
    }

    public void setChestMin(float chestMin) {
        this.chestMin = chestMin;
    }

    public void setChestStandard(float chestStandard) {
        this.chestStandard = chestStandard;
    }

    public void setHipMax(float hipMax) {
        this.hipMax = hipMax;
    }

    public void setHipStandard(float hipStandard) {
        this.hipStandard = hipStandard;
    }

    public void setNeckMax(float neckMax) {
        this.neckMax = neckMax;
    }

    public void setNeckStandard(float neckStandard) {
        this.neckStandard = neckStandard;
    }

    public void setNeckMin(float neckMin) {
        this.neckMin = neckMin;
    }

    public void setShoulderMax(float shoulderMax) {
        this.shoulderMax = shoulderMax;
    }

    public void setShoulderMin(float shoulderMin) {
        this.shoulderMin = shoulderMin;
    }

    /**
     * The waist and thigh setters finish the list, matching the last parts set by
     * computeStandards.
     */
    public void setWaistMax(float waistMax) {
        this.waistMax = waistMax;
    }

    public void setThighMin(float thighMin) {
        this.thighMin = thighMin;
    }

    public void setThighMax(float thighMax) {
        this.thighMax = thighMax;
    }

    public void setThighStandard(float thighStandard) {
        this.thighStandard = thighStandard;
    }

    public void setWaistMin(float waistMin) {
        this.waistMin = waistMin;
    }

    public void setWaistStandard(float waistStandard) {
        this.waistStandard = waistStandard;
    }

    /**
     * Lists the standards first, then the minimums, then the maximums, each group in field order,
     * under the label SCircumferenceStandard.
     */
    @Override
    public String toString() {
        return "SCircumferenceStandard{" +
                "neckStandard=" + neckStandard +
                ", shoulderStandard=" + shoulderStandard +
                ", armStandard=" + armStandard +
                ", chestStandard=" + chestStandard +
                ", hipStandard=" + hipStandard +
                ", thighStandard=" + thighStandard +
                ", calfStandard=" + calfStandard +
                ", waistStandard=" + waistStandard +
                ", neckMin=" + neckMin +
                ", shoulderMin=" + shoulderMin +
                ", armMin=" + armMin +
                ", chestMin=" + chestMin +
                ", hipMin=" + hipMin +
                ", thighMin=" + thighMin +
                ", calfMin=" + calfMin +
                ", waistMin=" + waistMin +
                ", neckMax=" + neckMax +
                ", shoulderMax=" + shoulderMax +
                ", armMax=" + armMax +
                ", chestMax=" + chestMax +
                ", hipMax=" + hipMax +
                ", thighMax=" + thighMax +
                ", calfMax=" + calfMax +
                ", waistMax=" + waistMax +
                '}';
    }
}
