/*
 * Scans one file path on its own thread and reports the outcome through the manager's executor. It
 * first lets the manager prepare the pattern DB, then reads the archive's package name and checks
 * whether that package is installed as a system app, then runs the manager's pattern scan. Any
 * scan result other than "normal" becomes a single "black" ScanData entry in the Result and is
 * written to the scan log. The listener then receives a progress call and, last, the Result.
 */
package com.eltenor.appiron.vaccine;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eltenor.appiron.vaccine.listener.ScannerListener;
import com.eltenor.appiron.vaccine.model.Result;
import com.eltenor.appiron.vaccine.model.ScanData;

import java.util.ArrayList;

class FileScanThread extends Thread {
    /**
     * Package-private because ProgressNotifier and ResultNotifier read manager, path and listener
     * directly.
     */
    final VaccineManager manager;
    final String path;
    final ScannerListener listener;

    FileScanThread(final VaccineManager manager, final String path, final ScannerListener listener) {
        this.manager = manager;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        // In sync-scan mode this can block until a running pattern DB update releases scanLock,
        // and it restores the bundled DB if the file is missing.
        manager.prepareScan();

        Result result = new Result();

        try {
            String packageName;

            PackageManager pm = VaccineManager.appContext.getPackageManager();
            // Returns null for a file the package manager cannot parse as an archive, so
            // packageName stays "" and isSystemApp stays false.
            PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
            ApplicationInfo ai = null;

            if (pi != null)
                ai = pi.applicationInfo;

            packageName = "";

            boolean isSystemApp = false;

            if (ai != null) {
                packageName = ai.packageName;

                try {
                    // The flags come from the installed copy of the package, not from the archive,
                    // so only an installed system package counts as a system app.
                    ApplicationInfo an = VaccineManager.appContext.getPackageManager().getApplicationInfo(packageName, 0);
                    isSystemApp = (an.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed, as with a downloaded file: no system app
                }
            }

            String ptResult = manager.patternScan(path);

            if (ptResult != null) {
                if (!ptResult.equals("normal")) {
                    ScanData data = new ScanData();
                    data.setPath(path);
                    data.setPackageName(packageName);
                    data.setSystemApp(isSystemApp);

                    final String cls = "black";

                    data.setPatternResult(cls);

                    data.setScanResult(cls);

                    manager.writeScanLog(data.toString());

                    VaccineLogger.error(data.getPath() + " detected[" + data.getScanResult() + "]");

                    ArrayList<ScanData> infected = new ArrayList<>();
                    infected.add(data);

                    result.setMalwares(infected);
                }
            }

            // Only reached without an exception, so a failed scan sends no progress call.
            manager.executor.execute(new ProgressNotifier(this));
        } catch (Exception e) {
            VaccineLogger.error("S, " + e.getMessage());
        }

        // Posted in every case, so the listener always gets a Result, which may hold no malwares.
        manager.executor.execute(new ResultNotifier(this, result));
    }
}
