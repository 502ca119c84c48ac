/*
 * Immutable settings object: the constructor sets all five fields and the getters only read them
 * back.
 */
package com.baidu.platform;

/**
 * Settings the game builds and hands to SdkFacade.init.
 */
public class SdkConfig {
    private String appId;
    private String appKey;
    private RunMode runMode;
    private int domain;
    private boolean adsEnabled;

    public SdkConfig(String appId, String appKey, RunMode runMode, int domain, boolean adsEnabled) {
        this.appId = appId;
        this.appKey = appKey;
        this.runMode = runMode;
        this.domain = domain;
        this.adsEnabled = adsEnabled;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public RunMode getRunMode() {
        return runMode;
    }

    public int getDomain() {
        return domain;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public enum RunMode {
        /**
         * getValue returns the stored int, 0 for ONLINE and 1 for WEAK_LINE; the init test expects
         * WEAK_LINE to be saved as 1.
         */
        ONLINE(0), WEAK_LINE(1);

        private int value;

        RunMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
