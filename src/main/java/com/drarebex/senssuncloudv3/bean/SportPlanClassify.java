package com.drarebex.senssuncloudv3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport classes of the plan: {data: [{classifyId, name}]}.
 */
public class SportPlanClassify {
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public String classifyId;
        public String name;
    }
}
