/*
 * Carries the location a downloaded resource package was written to; filePath is null until set,
 * and toString quotes it for logs.
 */
package com.drarebex.resources.net.model;

/**
 * A downloaded resource package: where it was saved.
 */
public class SResourcesDownloadRSO {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "SResourcesDownloadRSO{filePath='" + filePath + "'}";
    }
}
