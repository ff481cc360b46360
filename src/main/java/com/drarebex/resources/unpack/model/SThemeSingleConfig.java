/*
 * Holds one theme's data as two string-to-string maps, one for colors and one for images; both
 * stay null until set.
 */
package com.drarebex.resources.unpack.model;

import java.util.Map;

public class SThemeSingleConfig {

    public Map<String, String> color;
    public Map<String, String> img;

    public SThemeSingleConfig() {

    }

    /**
     * Both maps are kept by reference, so later edits by the caller appear in this object and in
     * its toString.
     */
    public SThemeSingleConfig(Map<String, String> color, Map<String, String> img) {
        this.color = color;
        this.img = img;
    }

    public Map<String, String> getColor() {
        return color;
    }

    public Map<String, String> getImg() {
        return img;
    }

    public void setColor(Map<String, String> color) {
        this.color = color;
    }

    public void setImg(Map<String, String> img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "SThemeSingleConfig{" +
                "color=" + color +
                ", img=" + img +
                '}';
    }
}
