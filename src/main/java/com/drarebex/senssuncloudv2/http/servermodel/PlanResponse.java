package com.drarebex.senssuncloudv2.http.servermodel;

/**
 * Answer of creating or reading a weight-loss plan: {data: plan}.
 */
public class PlanResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A plan as the cloud stores it (times in ms, weights in kg). */
    public static class DataBean {
        private String _id;
        private String planId;
        private String userId;
        private String title;
        private long startTime;
        private long endTime;
        private long createTime;
        private float weight;
        private float finalWeight;
        private float targetWeight;

        public String get_id() { return _id; }
        public String getPlanId() { return planId; }
        public String getUserId() { return userId; }
        public String getTitle() { return title; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public long getCreateTime() { return createTime; }
        public float getWeight() { return weight; }
        public float getFinalWeight() { return finalWeight; }
        public float getTargetWeight() { return targetWeight; }
    }
}
