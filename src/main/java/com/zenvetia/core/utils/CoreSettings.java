package com.zenvetia.core.utils;

import android.app.Application;

/**
 * Build-wide settings the Application hands to the core module at start-up.
 */
public class CoreSettings {
    private static final CoreSettings INSTANCE = new CoreSettings();

    private Application application;
    private String buildType;
    private int minSdkVersion;

    public static CoreSettings getInstance() {
        return INSTANCE;
    }

    public static CoreSettings get() {
        return INSTANCE;
    }

    /**
     * The test screen is open in debug and QA builds only.
     */
    public boolean isTestEnabled() {
        return "debug".equalsIgnoreCase(buildType) || "qa".equalsIgnoreCase(buildType);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }
}
