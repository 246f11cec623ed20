package com.eltenor.appiron.suite.service.constant;

import java.util.Locale;

/**
 * The files the suite keeps in its files folder. A module is built per ABI (its asset and download
 * paths carry the ABI); COMMON is the one shared file. NUMERIC_ENTRY's checksum in the update
 * config is a number.
 */
public enum SuiteFileType {
    COMMON(false),
    NUMERIC_ENTRY(true);

    private final boolean module;

    SuiteFileType(boolean module) {
        this.module = module;
    }

    public static SuiteFileType[] getFileTypes() {
        return values();
    }

    public boolean isModule() {
        return module;
    }

    // Name of the installed file in the suite folder (the versioned copy adds ".<version>").
    public String getFileName() {
        return name().toLowerCase(Locale.ROOT);
    }

    // Name of the bundled copy inside the APK.
    public String getAssetName() {
        return getFileName();
    }

    // Shared-preferences key holding the installed version.
    public String getPreferenceKey() {
        return getFileName() + "_version";
    }

    // Key of this file's entry in the update config JSON.
    public String getVersionName() {
        return getFileName();
    }
}
