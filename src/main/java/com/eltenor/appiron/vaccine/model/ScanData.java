/*
 * Mutable record of one scanned app, filled through setters and printed with all five fields by
 * toString.
 */
package com.eltenor.appiron.vaccine.model;

/**
 * One scanned app: its APK path, package name, whether it is a system app, and the scan outcome
 * ("normal", "black" or "fail").
 */
public class ScanData {
    private String path;
    private String packageName;
    /**
     * Defaults to false; like patternResult it has a setter but no getter, so toString is the only
     * place it is read.
     */
    private boolean systemApp;
    private String patternResult;
    private String scanResult;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public void setPatternResult(String patternResult) {
        this.patternResult = patternResult;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null and systemApp as true or false, so a
        // fresh record shows path=null and systemApp=false.
        return "ScanData{path=" + path + ", packageName=" + packageName + ", systemApp=" + systemApp
                + ", patternResult=" + patternResult + ", scanResult=" + scanResult + "}";
    }
}
