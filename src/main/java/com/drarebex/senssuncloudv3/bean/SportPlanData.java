package com.drarebex.senssuncloudv3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the sport catalogue of a class: {data: [sport]}; a sport burns calorie kcal in
 * duration minutes.
 */
public class SportPlanData {
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String _id;
        public String name;
        public String duration;
        public String calorie;
    }
}
