/*
 * Checks that VaccineManager scans a single APK path whose package is not installed. Robolectric's
 * package manager is given archive info for that path, the manager is initialized with a default
 * config, and every listener call is recorded as text. The test idles the main looper while it
 * waits, so callbacks posted there can run.
 */
package com.eltenor.appiron.vaccine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.eltenor.appiron.vaccine.listener.ScannerListener;
import com.eltenor.appiron.vaccine.model.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VaccineManager's scan of one APK file (the splash scans the installed apps instead). */
@RunWith(RobolectricTestRunner.class)
public class FileScanTest {
    // issue 20: a downloaded APK whose package is not installed still goes through the pattern scan
    @Test
    public void apkOfAPackageNotInstalledIsScanned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = new File(app.getCacheDir(), "download.apk").getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.download";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Archive info is registered for the path only. The package is never installed, and this
        // test creates no file at that path.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, info);
        VaccineManager.initialize(app, new VaccineManagerConfig.Builder().build());

        List<String> calls = new ArrayList<>();
        VaccineManager.getInstance().startScan(path, new ScannerListener() {
            @Override
            public void onScanning(String scanned, int progress) {
                calls.add(scanned + " " + progress);
            }

            @Override
            public void onScanComplete(Result result) {
                calls.add("complete");
            }
        });
        // At most 200 rounds of 50 ms each, about 10 seconds, before the assertion runs.
        for (int i = 0; i < 200 && !calls.contains("complete"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Order and count both matter: exactly one progress entry, at 100 for this path, then
        // "complete". Any other progress value or any extra call fails.
        assertEquals(Arrays.asList(path + " 100", "complete"), calls);
    }
}
