package com.thesis.mentor.home.bean;

/**
 * The latest app version; the field names match the reply's keys. forceUpdate "1" means the update
 * is forced.
 */
public class VersionBean {

    private double latestVersion;
    private String forceUpdate;

    public double getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(double latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
