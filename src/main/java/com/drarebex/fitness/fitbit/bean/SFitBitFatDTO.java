/*
 * Carries one body fat reading with its date and time. All three values are plain strings, with no
 * parsing or validation here, and toString prints each of them quoted.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitFatDTO {

    /**
     * Kept as a string, so a value such as 21.5 is stored as the text "21.5" and is never checked
     * as a number.
     */
    private String fat;
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public String getFat() {
        return fat;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SFitBitFatDTO{" +
                "fat='" + fat + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
