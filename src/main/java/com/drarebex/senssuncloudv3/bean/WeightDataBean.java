package com.drarebex.senssuncloudv3.bean;

/**
 * One weighing as the screens show it: weight in kg and the body values, each as decimal text
 * (null when the record holds none).
 */
public class WeightDataBean {
    private String weightKG;
    private String fat;
    private String hydration;
    private String bmi;
    private String muscle;
    private String bone;
    private String bmr;
    private String amr;

    public WeightDataBean(String weightKG, String fat, String hydration, String bmi, String muscle,
                          String bone, String bmr, String amr) {
        this.weightKG = weightKG;
        this.fat = fat;
        this.hydration = hydration;
        this.bmi = bmi;
        this.muscle = muscle;
        this.bone = bone;
        this.bmr = bmr;
        this.amr = amr;
    }

    public String getWeightKG() {
        return weightKG;
    }

    /** The weight in kg, as shown on the plan card. */
    public String getWeight() {
        return weightKG;
    }

    public String getFat() {
        return fat;
    }

    public String getHydration() {
        return hydration;
    }

    public void setHydration(String hydration) {
        this.hydration = hydration;
    }

    public String getBmi() {
        return bmi;
    }

    public String getMuscle() {
        return muscle;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    public String getBone() {
        return bone;
    }

    public void setBone(String bone) {
        this.bone = bone;
    }

    public String getBmr() {
        return bmr;
    }

    public String getAmr() {
        return amr;
    }
}
