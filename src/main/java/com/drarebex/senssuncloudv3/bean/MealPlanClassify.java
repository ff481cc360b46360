package com.drarebex.senssuncloudv3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The meal classes of the plan (breakfast, lunch, ...): {data: [{classifyId, name}]}.
 */
public class MealPlanClassify {
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String classifyId;
        public String name;
    }
}
