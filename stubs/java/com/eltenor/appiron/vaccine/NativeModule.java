/*
 * Stand-in for the AppIron vaccine's native engine (the "native_module" library VaccineManager
 * loads): pattern scanning of APKs, the rooting check and file MD5s. The engine and its pattern
 * data cannot be had, so nothing is verified here: the pattern DB never loads, every pattern scan
 * fails (VaccineManager records "fail") and the rooting check reports that it did not run.
 * Only the file MD5 is computed for real.
 */
package com.eltenor.appiron.vaccine;

import com.eltenor.appiron.vaccine.model.RootResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class NativeModule {
    // No status the engine reports for a rooted device (VaccineManager counts 100, 200 and 300).
    static final int ROOTING_NOT_CHECKED = -1;

    private NativeModule() {
    }

    // No engine to load the pattern DB into.
    static int initPatternScan(String patternDbPath) {
        return -1;
    }

    // No scan was made: null is the engine's failure answer.
    static String doPatternScan(String path) {
        return null;
    }

    static void endPatternScan() {
    }

    static RootResult doRootingScan() {
        return new RootResult(ROOTING_NOT_CHECKED);
    }

    // Lower-case hex MD5 of the file, or null when it cannot be read.
    static String getMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int read;
            while ((read = in.read(buf)) != -1) {
                md.update(buf, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
