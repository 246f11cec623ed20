/*
 * Static helpers that write debug, info and error messages to logcat under one fixed tag.
 */
package com.eltenor.appiron.vaccine;

import android.util.Log;

/**
 * Logcat output of the vaccine, under one tag.
 */
final class VaccineLogger {
    private static final String TAG = "VaccineManager";

    private VaccineLogger() {
    }

    static void debug(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
