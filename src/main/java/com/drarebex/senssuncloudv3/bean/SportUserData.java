package com.drarebex.senssuncloudv3.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports the user planned, as the cloud lists them: {data: [sport]}.
 */
public class SportUserData {
    public List<DataBean> data = new ArrayList<>();

    /** One planned sport item: the sport, its class, minutes and calories burnt, and the day. */
    public static class DataBean {
        public String _id;
        public String sportId;
        public String name;
        public String classifyId;
        public String classifyName;
        public String duration;
        public String calorie;
        public String recordDate;
        public long createTime;
    }
}
