/*
 * Records the packing tool version, the resource package version the app currently uses, and the
 * selected screen number. toolVersion is preset so it has a value even when no one sets it.
 */
package com.drarebex.resources.unpack.model;

public class SResourceConfig {

    /**
     * Stays "v1.0.0" unless a setter or a deserializer assigns the field.
     */
    public String toolVersion = "v1.0.0";//打包工具当前版本
    public String packageVersion;//APP当前使用的资源版本
    public String name;//所选串口屏号


    public String getName() {
        return name;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public String getToolVersion() {
        return toolVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public void setToolVersion(String toolVersion) {
        this.toolVersion = toolVersion;
    }

    @Override
    public String toString() {
        return "SResourceConfig{" +
                "toolVersion='" + toolVersion + '\'' +
                ", packageVersion='" + packageVersion + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
