/*
 * Models a theme configuration as a list of entries, each holding an id, a color string and a JSON
 * file name. Both classes offer an empty constructor and a filling one, plus public fields with
 * accessors. toString prints the list through each entry's toString.
 */
package com.drarebex.resources.unpack.model;

import java.util.List;

public class SThemeConfig {

    /**
     * Null after the no-argument constructor; the other constructor and setData keep the caller's
     * list itself, so later changes to that list show here.
     */
    public List<SThemeConfigData> data;

    public SThemeConfig() {
    }

    public SThemeConfig(List<SThemeConfigData> data) {
        this.data = data;
    }

    public List<SThemeConfigData> getData() {
        return data;
    }

    public void setData(List<SThemeConfigData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SThemeConfig{" +
                "data=" + data +
                '}';
    }

    public static class SThemeConfigData {
        public String id;
        public String color;
        public String jsonName;

        public SThemeConfigData() {
        }

        /**
         * Assigns all three fields at once; a null argument leaves that field null, just as the
         * empty constructor does.
         */
        public SThemeConfigData(String id, String color, String jsonName) {
            this.id = id;
            this.color = color;
            this.jsonName = jsonName;
        }

        public String getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        public String getJsonName() {
            return jsonName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJsonName(String jsonName) {
            this.jsonName = jsonName;
        }

        @Override
        public String toString() {
            return "SThemeConfigData{" +
                    "id='" + id + '\'' +
                    ", color='" + color + '\'' +
                    ", jsonName='" + jsonName + '\'' +
                    '}';
        }
    }
}
