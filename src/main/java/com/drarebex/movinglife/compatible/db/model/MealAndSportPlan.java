/*
 * Holds one planned meal or exercise item for a user. It keeps energy and nutrient amounts and
 * percentages as Strings, an itemType taken from the static codes below, a timestamp and date, and
 * a plan window with a start weight and target. Fields are public and also have plain getters and
 * setters. copyData builds a new instance from another one's fields but leaves out id and infoId.
 */
package com.drarebex.movinglife.compatible.db.model;

public class MealAndSportPlan {
    static final long serialVersionUID = 42L;


    /**
     * Boxed, so it stays null until set; copyData does not copy it.
     */
    public Long id;
    public String userId;
    public String itemId;
    public String itemName;
    public String classifyName;
    /**
     * Energy and nutrient values are Strings, so a caller must parse them before arithmetic and
     * must handle null or text that is not a number.
     */
    public String kcal;
    public String carbohydratePercent;
    public String fatPercent;
    public String proteinPercent;
    public String carbohydrate;
    public String fat;
    public String protein;
    /**
     * Holds one of the codes 0 to 5 declared below, or -1 from the no-arg constructor.
     */
    public int itemType;
    public long timeStamp; //时间戳
    public String infoId;
    public String date;
    /**
     * Per its comment, this is the kilocalories at the current unit amount.
     */
    public String count;//当前单位密度下的千卡热量

    public String startWeight;
    public String startWeightTarget;
    /**
     * 0 marks an unset end or start time; both constructors assign these again.
     */
    public long endTime = 0; //结束时间
    public long startTime = 0;

    /**
     * The six item type codes run from 0 to 5 and are compared with itemType; as static fields
     * they belong to the class, not to an instance.
     */
    public static int BREAKFAST = 0; //早餐
    public static int LUNCH = 1; //午餐
    public static int DINNER = 2; //晚餐
    public static int OTHER = 3; //其他
    public static int SPORT = 4;//运动
    public static int MEALS = 5;//会餐

    /**
     * -1 matches none of the codes 0 to 5, so a fresh instance has no item type until one is set.
     */
    public MealAndSportPlan() {
        itemType = -1;
        endTime = 0;
        startTime = 0;
    }

    /**
     * Argument order differs from field order. itemType and timeStamp come before date and count,
     * startTime comes before endTime, and infoId comes last.
     */
    public MealAndSportPlan(Long id, String userId, String itemId, String itemName, String classifyName, int itemType, long timeStamp, String date, String count, String kcal, String carbohydratePercent, String fatPercent, String proteinPercent, String carbohydrate, String fat, String protein, long startTime, long endTime, String startWeight, String startWeightTarget, String infoId) {
        this.id = id;
        this.userId = userId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.classifyName = classifyName;
        this.itemType = itemType;
        this.timeStamp = timeStamp;
        this.date = date;
        this.count = count;
        this.kcal = kcal;
        this.carbohydratePercent = carbohydratePercent;
        this.fatPercent = fatPercent;
        this.proteinPercent = proteinPercent;
        this.carbohydrate = carbohydrate;
        this.fat = fat;
        this.protein = protein;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startWeight = startWeight;
        this.startWeightTarget = startWeightTarget;
        this.infoId = infoId;
    }

    /**
     * Copies fields one by one through the setters into a fresh instance. The copy keeps id and
     * infoId null. String fields are copied by reference, which needs no deep copy because String
     * is immutable. A null argument returns an empty instance with itemType -1 and both times 0
     * rather than null.
     */
    public static MealAndSportPlan copyData(MealAndSportPlan mealAndSportPlan) {
        MealAndSportPlan mealAndSportPlanTmp = new MealAndSportPlan();
        if (mealAndSportPlan != null) {
            mealAndSportPlanTmp.setProtein(mealAndSportPlan.protein);
            mealAndSportPlanTmp.setFat(mealAndSportPlan.fat);
            mealAndSportPlanTmp.setCarbohydrate(mealAndSportPlan.carbohydrate);
            mealAndSportPlanTmp.setStartWeight(mealAndSportPlan.startWeight);
            mealAndSportPlanTmp.setStartWeightTarget(mealAndSportPlan.startWeightTarget);
            mealAndSportPlanTmp.setEndTime(mealAndSportPlan.endTime);
            mealAndSportPlanTmp.setStartTime(mealAndSportPlan.startTime);
            mealAndSportPlanTmp.setKcal(mealAndSportPlan.kcal);
            mealAndSportPlanTmp.setProteinPercent(mealAndSportPlan.proteinPercent);
            mealAndSportPlanTmp.setFatPercent(mealAndSportPlan.fatPercent);
            mealAndSportPlanTmp.setCarbohydratePercent(mealAndSportPlan.carbohydratePercent);
            mealAndSportPlanTmp.setCount(mealAndSportPlan.count);
            mealAndSportPlanTmp.setDate(mealAndSportPlan.date);
            mealAndSportPlanTmp.setTimeStamp(mealAndSportPlan.timeStamp);
            mealAndSportPlanTmp.setItemName(mealAndSportPlan.itemName);
            mealAndSportPlanTmp.setItemId(mealAndSportPlan.itemId);
            mealAndSportPlanTmp.setItemType(mealAndSportPlan.itemType);
            mealAndSportPlanTmp.setUserId(mealAndSportPlan.userId);
            mealAndSportPlanTmp.setClassifyName(mealAndSportPlan.classifyName);
        }
        return mealAndSportPlanTmp;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getCarbohydratePercent() {
        return carbohydratePercent;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFat() {
        return fat;
    }

    public String getFatPercent() {
        return fatPercent;
    }

    public Long getId() {
        return id;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Returns -1 if the no-arg constructor was used and no type has been set since.
     */
    public int getItemType() {
        return itemType;
    }

    public String getKcal() {
        return kcal;
    }

    public String getProtein() {
        return protein;
    }

    public String getProteinPercent() {
        return proteinPercent;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartWeight() {
        return startWeight;
    }

    public String getStartWeightTarget() {
        return startWeightTarget;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCarbohydratePercent(String carbohydratePercent) {
        this.carbohydratePercent = carbohydratePercent;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFatPercent(String fatPercent) {
        this.fatPercent = fatPercent;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Accepts any int without checking it against the codes 0 to 5.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setProteinPercent(String proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartWeight(String startWeight) {
        this.startWeight = startWeight;
    }

    public void setStartWeightTarget(String startWeightTarget) {
        this.startWeightTarget = startWeightTarget;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
