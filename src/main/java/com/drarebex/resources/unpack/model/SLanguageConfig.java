/*
 * Models a language configuration as a list of entries, each giving an id, a name, a JSON file
 * name and a phone language flag. Fields are public and also have accessors, so a JSON mapper or
 * direct code can fill them. toString prints the whole list through each entry's own toString.
 */
package com.drarebex.resources.unpack.model;

import java.util.List;

public class SLanguageConfig {

    /**
     * Null after the no-argument constructor until setData or deserialization fills it; the
     * constructor and setData keep the caller's list itself rather than a copy.
     */
    public List<SLanguageConfigData> data;

    public SLanguageConfig() {
    }

    public SLanguageConfig(List<SLanguageConfigData> data) {
        this.data = data;
    }

    public List<SLanguageConfigData> getData() {
        return data;
    }

    public void setData(List<SLanguageConfigData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SLanguageConfig{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested, so entries can be created and held independently of any SLanguageConfig
     * instance.
     */
    public static class SLanguageConfigData {

        public String id;
        public String name;
        public String jsonName;
        public String phoneLanguageFlag;

        public String getId() {
            return id;
        }

        public String getJsonName() {
            return jsonName;
        }

        public String getName() {
            return name;
        }

        public String getPhoneLanguageFlag() {
            return phoneLanguageFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneLanguageFlag(String phoneLanguageFlag) {
            this.phoneLanguageFlag = phoneLanguageFlag;
        }

        @Override
        public String toString() {
            return "SLanguageConfigData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", jsonName='" + jsonName + '\'' +
                    ", phoneLanguageFlag='" + phoneLanguageFlag + '\'' +
                    '}';
        }
    }
}
