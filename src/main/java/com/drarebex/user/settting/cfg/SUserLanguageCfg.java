package com.drarebex.user.settting.cfg;

/**
 * The chosen language of the device (stored under user id ""): a language id of the resource
 * pack, or the follow-system id.
 */
public class SUserLanguageCfg {
    private String languageId;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
