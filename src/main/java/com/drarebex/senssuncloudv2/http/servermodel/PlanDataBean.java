package com.drarebex.senssuncloudv2.http.servermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's weight-loss plans: {data: [plan]}.
 */
public class PlanDataBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends PlanResponse.DataBean {
    }
}
