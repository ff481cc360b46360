/*
 * Holds one language choice for a user: an id, a display name and a list of phone language flags.
 * The id "0" marks the follow-system entry, which both isFollowingSystem forms test for;
 * newFollowingSystem builds that entry with a null flag list.
 */
package com.drarebex.user.resources.model;

import java.util.List;

public class SUserLanguage {
    private String id; // 0 是 跟随系统
    private String name;
    private List<String> phoneLanguageFlag;

    /**
     * Calls equals on the argument, so a null id throws NullPointerException instead of returning
     * false.
     */
    public static boolean isFollowingSystem(String id) {
        return id.equals("0");
    }

    public boolean isFollowingSystem() {
        // Same test on this object's own id; a null id set through the constructor or setId throws
        // here.
        return id.equals("0");
    }

    public SUserLanguage(String id, String name, List<String> phoneLanguageFlag) {
        this.id = id;
        this.name = name;
        this.phoneLanguageFlag = phoneLanguageFlag;
    }

    public static SUserLanguage newFollowingSystem() {
        // The flag list is null for this entry, so callers of getPhoneLanguageFlag must handle
        // null.
        return new SUserLanguage("0", "跟随系统", null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneLanguageFlag() {
        return phoneLanguageFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneLanguageFlag(List<String> phoneLanguageFlag) {
        this.phoneLanguageFlag = phoneLanguageFlag;
    }

    @Override
    public String toString() {
        return "SUserLanguage{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneLanguageFlag=" + phoneLanguageFlag +
                '}';
    }
}
