package com.drarebex.fitness.fitbit.bean;

/**
 * One weight entry for /1/user/-/body/log/weight.json. Like SFitBitFatDTO, the values are strings
 * that the caller formats.
 */
public class SFitBitWeightDTO {

    private String weight;
    private String date;
    private String time;

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SFitBitWeightDTO{" +
                "weight='" + weight + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
