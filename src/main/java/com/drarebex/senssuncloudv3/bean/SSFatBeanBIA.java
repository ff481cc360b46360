/*
 * Holds one eight-electrode report as plain mutable fields, each read and written through its own
 * getter and setter with no range check or unit conversion.
 */
package com.drarebex.senssuncloudv3.bean;

/**
 * Body values of an eight-electrode report (percent unless named otherwise): fat, moisture,
 * muscle, bone, protein, skeletal muscle rate, subcutaneous fat, visceral fat level and score.
 */
public class SSFatBeanBIA {
    /**
     * Fields never set stay at 0f, so a value the report lacked cannot be told apart from a real
     * zero.
     */
    private float fat, moisture, muscles, bone, protein, skMuscleRate, subfat, vfval;
    /**
     * Unlike the other values, the score is kept as a whole number.
     */
    private int score;

    public float getFat() { return fat; }
    public void setFat(float fat) { this.fat = fat; }
    public float getMoisture() { return moisture; }
    public void setMoisture(float moisture) { this.moisture = moisture; }
    public float getMuscles() { return muscles; }
    public void setMuscles(float muscles) { this.muscles = muscles; }
    public float getBone() { return bone; }
    public void setBone(float bone) { this.bone = bone; }
    public float getProtein() { return protein; }
    public void setProtein(float protein) { this.protein = protein; }
    public float getSkMuscleRate() { return skMuscleRate; }
    public void setSkMuscleRate(float skMuscleRate) { this.skMuscleRate = skMuscleRate; }
    public float getSubfat() { return subfat; }
    public void setSubfat(float subfat) { this.subfat = subfat; }
    public float getVfval() { return vfval; }
    public void setVfval(float vfval) { this.vfval = vfval; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
}
