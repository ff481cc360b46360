package com.drarebex.senssuncloudv3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The meals the user planned, as the cloud lists them: {data: [meal]}.
 */
public class MealUserData {
    public List<DataBean> data = new ArrayList<>();

    /** One planned meal item: the food, its class, amount and nutrients, and the day. */
    public static class DataBean {
        public String _id;
        public String mealsId;
        public String name;
        public String classifyId;
        public String classifyName;
        public String weight;
        public String calorie;
        public String carbon;
        public String fat;
        public String protein;
        public String recordDate;
        public long createTime;
    }
}
