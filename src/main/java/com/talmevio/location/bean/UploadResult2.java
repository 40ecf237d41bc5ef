/*
 * Pairs two strings, fullpath and fileName, with getters and setters; both stay null until set.
 */
package com.talmevio.location.bean;

public class UploadResult2 {

    private String fullpath;
    private String fileName;

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
