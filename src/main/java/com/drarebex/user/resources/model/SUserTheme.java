package com.drarebex.user.resources.model;

/**
 * A theme of the resource pack as the theme screen lists it: its id and its main colour (an ARGB int).
 */
public class SUserTheme {
    private String id;
    private int color;

    public SUserTheme(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "SUserTheme{id='" + id + "', color='" + color + "'}";
    }
}
