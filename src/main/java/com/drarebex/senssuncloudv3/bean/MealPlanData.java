package com.drarebex.senssuncloudv3.bean;

import com.drarebex.movinglife.compatible.db.model.MealsSportBeanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the food catalogue: {data: [food]}; a food has the fields of a stored catalogue item.
 */
public class MealPlanData {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MealsSportBeanInfo {
    }
}
