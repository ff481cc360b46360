/*
 * Carries the result of a resource version check: a file name, a version string, and a local flag
 * telling whether the current resources are already the newest.
 */
package com.drarebex.resources.net.model;

import com.google.gson.annotations.Expose;

public class SResourcesCheckVersionRSO {
    public String fileName;
    public String sresVersion;
    @Expose( deserialize = false)
    public boolean currentNewest = false;

    public String getFileName() {
        return fileName;
    }

    public String getSresVersion() {
        return sresVersion;
    }

    public boolean isCurrentNewest() {
        return currentNewest;
    }

    public void setCurrentNewest(boolean currentNewest) {
        this.currentNewest = currentNewest;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSresVersion(String sresVersion) {
        this.sresVersion = sresVersion;
    }

    @Override
    public String toString() {
        return "SResourcesCheckVersionRSO{" +
                "fileName='" + fileName + '\'' +
                ", sresVersion='" + sresVersion + '\'' +
                ", currentNewest=" + currentNewest +
                '}';
    }
}
