/*
 * Wraps a list of setting keys used to request user settings. Each entry holds only a key string.
 */
package com.drarebex.user.settting.model;

import java.util.List;

/**
 * 获取用户配置对象
 */
public class SUserGetSettingDTO {

    /**
     * Starts as null; callers must set a list before reading it.
     */
    private List<SUserGetSettingData> data;

    public List<SUserGetSettingData> getData() {
        return data;
    }

    public void setData(List<SUserGetSettingData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SUserGetSettingDTO{" +
                "data=" + data +
                '}';
    }

    /**
     * A static nested class holding one key, so entries can be made without an outer object.
     */
    public static class SUserGetSettingData{

        /**
         * 配置KEY
         */
        private String settingKey;

        /**
         * This is the only constructor, so Java generates no no-argument one and each entry needs
         * a key when it is built.
         */
        public SUserGetSettingData(String settingKey) {
            this.settingKey = settingKey;
        }

        public String getSettingKey() {
            return settingKey;
        }

        public void setSettingKey(String settingKey) {
            this.settingKey = settingKey;
        }

        @Override
        public String toString() {
            return "SUserGetSettingData{" +
                    "settingKey='" + settingKey + '\'' +
                    '}';
        }
    }

}
