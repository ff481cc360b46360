package com.drarebex.senssuncloudv3.customview.pop;

import android.graphics.drawable.Drawable;

/**
 * An app that takes shared images: its icon, label, package and activity.
 */
public class AppInfo {
    private Drawable logo;
    private String name;
    private String pkName;
    private String aName;

    public Drawable getLogo() {
        return logo;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkName() {
        return pkName;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }

    /** The activity that receives the share. */
    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }
}
