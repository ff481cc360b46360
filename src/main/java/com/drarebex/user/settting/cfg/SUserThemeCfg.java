package com.drarebex.user.settting.cfg;

/**
 * The chosen theme of the device (stored under user id ""): a theme id of the resource pack.
 */
public class SUserThemeCfg {
    private String themeId;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
