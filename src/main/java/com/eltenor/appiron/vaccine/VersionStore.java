package com.eltenor.appiron.vaccine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the version of the installed pattern DB in shared preferences, so it survives restarts
 * together with the DB file. Before any DB was installed the version has neither MD5 nor date.
 */
final class VersionStore {
    private static final String PREF_NAME = "vaccine_pattern_db";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_DATE = "date";

    private static final VersionStore INSTANCE = new VersionStore();

    private VersionStore() {
    }

    static VersionStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return VaccineManager.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    synchronized PatternDbVersion getVersion() {
        SharedPreferences prefs = preferences();
        PatternDbVersion version = new PatternDbVersion();
        version.setMd5(prefs.getString(KEY_MD5, null));
        version.setDate(prefs.getString(KEY_DATE, null));
        return version;
    }

    synchronized void setVersion(PatternDbVersion version) {
        preferences().edit()
                .putString(KEY_MD5, version.getMd5())
                .putString(KEY_DATE, version.getDate())
                .apply();
    }
}
