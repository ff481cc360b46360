/*
 * Carries one record of 27 mutable values: String ids, names and a description, float and double
 * amounts with matching _v and _limit fields, float sort and state codes, a long creation time, a
 * sport id and a duration. It holds no logic. Values go in either all at once through the
 * positional constructor or one at a time through the setters, and each field has exactly one
 * getter that returns it unchanged. There is no equals or hashCode, so two instances holding
 * identical values are still unequal.
 */
package com.drarebex.movinglife.compatible.db.model;

public class MealsSportBeanInfo {

    /**
     * _id is a plain String; nothing here creates it or checks it for null or uniqueness.
     */
    private String _id;
    private String mealsId;
    private String classifyId;
    private String classifyName;
    private String name;
    /**
     * calorie and weight are float while the nutrient amounts below are double, so a double headed
     * for these setters or constructor slots needs an explicit cast.
     */
    private float calorie;
    private float weight;

    private double carbon;

    private double fat;
    private double protein;
    private double other;
    private double carbon_v;
    private double fat_v;
    private double protein_v;
    private double other_v;

    private float calorie_limit;

    private float weight_limit;

    private double carbon_limit_v;
    /**
     * Unlike the other _limit_v fields this one is a float, so its constructor argument and setter
     * take float and a double value must be narrowed with a cast first.
     */
    private float fat_limit_v;
    private double protein_limit_v;
    private double other_limit_v;
    /**
     * sort and state are floats, which hold whole numbers exactly only up to 16,777,216.
     */
    private float sort;
    private float state;
    private String desc;
    /**
     * createTime is a long whose unit is not fixed by this class.
     */
    private long createTime;

    private String sportId;
    /**
     * duration is filled only by the constructor's last argument, named value, or by setDuration.
     */
    private float duration;

    /**
     * Copies the arguments into fields strictly by position with no checks, so swapping two
     * neighbouring numbers of the same type compiles and stores wrong values. A float argument
     * fits any double slot by widening, but a double in a float slot (calorie, weight, the two
     * plain limits, fat_limit_v, sort, state or value) fails to compile without a cast.
     */
    public MealsSportBeanInfo(String _id, String mealsId, String classifyId, String classifyName, String name, float calorie, float weight, double carbon

            , double fat, double protein, double other, double carbon_v, double fat_v, double protein_v, double other_v, float calorie_limit, float weight_limit

            , double carbon_limit_v, float fat_limit_v, double protein_limit_v, double other_limit_v, float sort, float state, String desc, long createTime, String sportId, float value) {
        this._id = _id;
        this.mealsId = mealsId;
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.name = name;

        this.calorie = calorie;
        this.weight = weight;
        this.carbon = carbon;
        this.fat = fat;
        this.protein = protein;
        this.other = other;
        this.carbon_v = carbon_v;
        this.fat_v = fat_v;
        this.protein_v = protein_v;
        this.other_v = other_v;

        this.calorie_limit = calorie_limit;
        this.weight_limit = weight_limit;
        this.carbon_limit_v = carbon_limit_v;
        this.fat_limit_v = fat_limit_v;
        this.protein_limit_v = protein_limit_v;

        this.other_limit_v = other_limit_v;
        this.sort = sort;

        this.state = state;
        this.desc = desc;
        this.createTime = createTime;

        this.sportId = sportId;
        // The last argument, value, is the one that lands in duration.
        this.duration = value;
    }

    /**
     * Leaves every number at 0 and every String at null until setters run.
     */
    public MealsSportBeanInfo() {

    }

    public float getCalorie() {
        return calorie;
    }

    public float getCalorie_limit() {
        return calorie_limit;
    }

    public double getCarbon() {
        return carbon;
    }

    public double getCarbon_limit_v() {
        return carbon_limit_v;
    }

    public double getCarbon_v() {
        return carbon_v;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public float getDuration() {
        return duration;
    }

    public double getFat() {
        return fat;
    }

    /**
     * Returns float, unlike the double getters of the other _limit_v fields.
     */
    public float getFat_limit_v() {
        return fat_limit_v;
    }

    public double getFat_v() {
        return fat_v;
    }

    public String getMealsId() {
        return mealsId;
    }

    public String getName() {
        return name;
    }

    public double getOther() {
        return other;
    }

    public double getOther_limit_v() {
        return other_limit_v;
    }

    public double getOther_v() {
        return other_v;
    }

    public double getProtein() {
        return protein;
    }

    public double getProtein_limit_v() {
        return protein_limit_v;
    }

    public double getProtein_v() {
        return protein_v;
    }

    public float getSort() {
        return sort;
    }

    public String getSportId() {
        return sportId;
    }

    public float getState() {
        return state;
    }

    public float getWeight() {
        return weight;
    }

    public float getWeight_limit() {
        return weight_limit;
    }

    public String get_id() {
        return _id;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setCalorie_limit(float calorie_limit) {
        this.calorie_limit = calorie_limit;
    }

    public void setCarbon(double carbon) {
        this.carbon = carbon;
    }

    public void setCarbon_limit_v(double carbon_limit_v) {
        this.carbon_limit_v = carbon_limit_v;
    }

    public void setCarbon_v(double carbon_v) {
        this.carbon_v = carbon_v;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores its parameter value in duration; it is the only setter here whose parameter name
     * differs from its field.
     */
    public void setDuration(float value) {
        this.duration = value;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setFat_limit_v(float fat_limit_v) {
        this.fat_limit_v = fat_limit_v;
    }

    public void setFat_v(double fat_v) {
        this.fat_v = fat_v;
    }

    public void setMealsId(String mealsId) {
        this.mealsId = mealsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther(double other) {
        this.other = other;
    }

    public void setOther_limit_v(double other_limit_v) {
        this.other_limit_v = other_limit_v;
    }

    public void setOther_v(double other_v) {
        this.other_v = other_v;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public void setProtein_limit_v(double protein_limit_v) {
        this.protein_limit_v = protein_limit_v;
    }

    public void setProtein_v(double protein_v) {
        this.protein_v = protein_v;
    }

    public void setSort(float sort) {
        this.sort = sort;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setState(float state) {
        this.state = state;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeight_limit(float weight_limit) {
        this.weight_limit = weight_limit;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
