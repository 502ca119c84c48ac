/* Stand-in for the channel SDK's init setting. */
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain {
        RELEASE
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public enum SDKMode {
        ONLINE, WEAK_LINE
    }

    private int appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;
    private SDKMode mode = SDKMode.ONLINE;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public SDKMode getMode() {
        return mode;
    }
}
