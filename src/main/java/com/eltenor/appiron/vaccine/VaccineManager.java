/*
 * Singleton that keeps an on-device pattern database and scans either every installed non-system
 * app or one file against it. initialize must run before getInstance, because the constructor
 * reads appContext. Each startScan also starts a background update that checks the license
 * profile, compares the server's DB version, downloads a newer DB, verifies its MD5 and swaps it
 * in. Scans and the update share dbLock around the DB file and the native engine, and scanLock
 * lets a sync-scan config wait for an update in progress. Listener callbacks run through executor,
 * and stopScan interrupts a whole-device scan by the id startScan returned.
 */
package com.eltenor.appiron.vaccine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.eltenor.appiron.vaccine.listener.ScannerListener;
import com.eltenor.appiron.vaccine.model.Result;
import com.eltenor.appiron.vaccine.model.RootResult;
import com.eltenor.appiron.vaccine.model.ScanData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VaccineManager {

    static {
        // Runs once, when the class is first initialized; a failed load is only logged, so class
        // initialization still succeeds.
        try {
            System.loadLibrary("native_module");
        } catch (UnsatisfiedLinkError e) {
            // Without the native library NativeModule's engine is missing and nothing gets verified.
            VaccineLogger.error(e.getMessage());
        }
    }

    /**
     * Used both as the asset name of the bundled DB and as the DB file name under dataDir.
     */
    private static final String DB_NAME = "arowana.db";
    /**
     * Download target under dataDir; it is renamed onto patternDbPath only after its MD5 matches
     * the server's.
     */
    private static final String UPDATED_DB_NAME = "arowana_updated";

    /**
     * Guards the DB file on disk, patternDbLoaded and the native pattern engine, so a DB swap
     * cannot happen while a scan call is inside the engine.
     */
    private static final Object dbLock = new Object();
    /**
     * Held by the update thread for its whole run; prepareScan enters and leaves it at once to
     * wait for that run to finish.
     */
    private static final Object scanLock = new Object();
    /**
     * Static and reset to false whenever the DB file is replaced, so the next patternScan
     * initializes the native engine with the new file.
     */
    private static boolean patternDbLoaded = false;
    final ScanExecutor executor;
    private final String dataDir;
    private final String patternDbPath;
    private final String profileFileName;
    /**
     * Maps a whole-device scan's id to its thread for stopScan; the entry is removed by stopScan
     * or by the completion callback.
     */
    private final ConcurrentHashMap<Long, Thread> runningScans;
    /**
     * These three profile values stay null until the update thread reads a profile file.
     */
    static String serviceName;
    static String licenseStartDate;
    static String licenseEndDate;

    /**
     * Set by initialize to the application context; the constructor, scans and updates all read
     * it.
     */
    static Context appContext;
    static VaccineManagerConfig config;

    /**
     * Version date recorded for the bundled DB; a downloaded DB replaces it only when the server's
     * date is later.
     */
    private static final String DEFAULT_DB_DATE = "2024-10-30";

    /**
     * Runs once, on the first getInstance call, and fails if initialize has not yet set
     * appContext. If no DB file exists yet, it copies the bundled one from assets.
     */
    private VaccineManager() {
        dataDir = appContext.getApplicationInfo().dataDir;
        patternDbPath = dataDir + File.separator + DB_NAME;
        executor = new ScanExecutor();
        runningScans = new ConcurrentHashMap<>();
        profileFileName = appContext.getPackageName() + ".profile";

        synchronized (dbLock) {
            if (!patternDbExists()) {
                installBundledPatternDb();
            }
        }
    }

    /**
     * The holder idiom creates the instance lazily on the first call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static VaccineManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final VaccineManager INSTANCE = new VaccineManager();
    }

    /**
     * Every caller holds dbLock. Any existing DB file is deleted, the asset is copied in its
     * place, and on success the engine is reset and the bundled DB's MD5 and default date become
     * the current version. Returns false when the copy fails or an exception is thrown.
     */
    private boolean installBundledPatternDb() {
        boolean copied;

        try {
            File file = new File(patternDbPath);
            if (file.exists()) {
                file.delete();
            }
            copied = copyAssetDb(appContext, patternDbPath);
            if (copied) {
                // Ends the engine's use of the old file; the next patternScan initializes it again
                // because the flag is cleared.
                NativeModule.endPatternScan();
                patternDbLoaded = false;

                PatternDbVersion pdv = new PatternDbVersion();
                pdv.setMd5(NativeModule.getMD5(file.getPath()));
                pdv.setDate(DEFAULT_DB_DATE);

                VersionStore.getInstance().setVersion(pdv);
            }
        } catch (Exception e) {
            VaccineLogger.error(e.getMessage());
            return false;
        }

        return copied;
    }

    /**
     * Must be called before getInstance. It stores the application context, which lives as long as
     * the process, together with the scan configuration.
     */
    public static void initialize(Context context, VaccineManagerConfig conf) {
        VaccineLogger.info("VaccineManager Version : 3.1.2");

        appContext = context.getApplicationContext();
        config = conf;
    }

    private boolean patternDbExists() {
        File dbFile = new File(patternDbPath);
        return dbFile.exists();
    }

    /**
     * Returns null for a null path and otherwise the native engine's result string: callers treat
     * "normal" as clean, null as a failure and any other value as a detection. When initialization
     * returns -1, the flag stays false and initialization is retried on the next call, but the
     * scan is still attempted.
     */
    final String patternScan(String path) {
        if (path == null)
            return null;

        String ret;

        synchronized (dbLock) {
            if (!patternDbLoaded && NativeModule.initPatternScan(patternDbPath) != -1) {
                patternDbLoaded = true;
            }
            ret = NativeModule.doPatternScan(path);
        }

        VaccineLogger.debug(path + "- pattern scan result: " + ret);

        return ret;
    }

    /**
     * Called at the start of every scan thread, before any patternScan call. It restores the
     * bundled DB if the file was deleted and logs the current version.
     */
    final void prepareScan() {
        if (config.isSyncScan()) {
            // waits until a running pattern DB update has finished
            synchronized (scanLock) {
            }
        }

        synchronized (dbLock) {
            if (!patternDbExists()) {
                installBundledPatternDb();
            }
        }

        VaccineLogger.info("Current " + VersionStore.getInstance().getVersion().toString());
    }

    /**
     * Blocks on the network call and saves the body as UPDATED_DB_NAME; it returns false on an
     * unsuccessful response or an exception. The caller checks the MD5.
     */
    private boolean downloadPatternDb() {
        Call<ResponseBody> reqPatternDbFile = ApiClient.getService().requestPatternDb();

        try {
            Response<ResponseBody> response = reqPatternDbFile.execute();
            if (response.isSuccessful()) {
                return writeResponseBodyToFile(response.body(), UPDATED_DB_NAME);
            }
        } catch (Exception e) {
            VaccineLogger.error("downloadPatternDb, " + e.getMessage());
        }

        return false;
    }

    /**
     * Fetches the profile for this app's "<package>.profile" name and saves it under that name in
     * dataDir; false on an unsuccessful response or an exception.
     */
    private boolean downloadProfile() {
        Call<ResponseBody> reqProfileResponse = ApiClient.getService().requestProfile(profileFileName);

        try {
            Response<ResponseBody> response = reqProfileResponse.execute();
            if (response.isSuccessful()) {
                return writeResponseBodyToFile(response.body(), profileFileName);
            }
        } catch (Exception e) {
            VaccineLogger.error("downloadProfile, " + e.getMessage());
        }

        return false;
    }

    /**
     * Copies the asset to filePath in 4096-byte chunks. It returns true only when the stream
     * reports bytes available before copying; otherwise it returns false, as it does on any
     * exception. All four streams are closed in finally.
     */
    private boolean copyAssetDb(Context context, String filePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedInputStream bis = null;
        FileOutputStream fout = null;

        try {
            inputStream = context.getAssets().open(DB_NAME);

            fout = new FileOutputStream(filePath);
            bis = new BufferedInputStream(inputStream);
            outputStream = new BufferedOutputStream(fout);

            byte[] buf = new byte[4096];

            int read;
            if (bis.available() > 0) {
                while ((read = bis.read(buf)) != -1) {
                    outputStream.write(buf, 0, read);
                }
                outputStream.flush();
                return true;
            }
        } catch (Exception e) {
            VaccineLogger.error("loadAssetFile, " + e.getMessage());
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();

                if (bis != null)
                    bis.close();

                if (fout != null)
                    fout.close();

                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                VaccineLogger.error("loadAssetFile, " + e.getMessage());
            }
        }

        return false;
    }

    /**
     * Streams the body into dataDir/fileName in 4096-byte chunks and returns true once everything
     * is flushed; any exception gives false. The body is closed in finally on every path.
     */
    private boolean writeResponseBodyToFile(ResponseBody body, String fileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fout = null;

        try {
            File file = new File(dataDir + File.separator + fileName);

            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }

            byte[] fileReader = new byte[4096];

            fout = new FileOutputStream(file);
            outputStream = fout;
            bis = new BufferedInputStream(body.byteStream());
            inputStream = bis;

            bos = new BufferedOutputStream(outputStream);
            while (true) {
                int read = bis.read(fileReader);
                if (read == -1) {
                    break;
                }
                bos.write(fileReader, 0, read);
            }
            bos.flush();
            return true;
        } catch (Exception e) {
            VaccineLogger.error("writeResponseBodyToDisk, " + e.getMessage());
        } finally {
            try {
                if (body != null)
                    body.close();

                if (outputStream != null)
                    outputStream.close();

                if (inputStream != null)
                    inputStream.close();

                if (bos != null)
                    bos.close();
            } catch (Exception e) {
                VaccineLogger.error("writeResponseBodyToDisk, " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns null when the response is unsuccessful, the body is null or any exception is thrown;
     * otherwise it returns a version whose date is set only when the date token is well formed.
     */
    private PatternDbVersion fetchLatestPatternDbVersion() {
        PatternDbVersion version = null;
        ResponseBody body = null;
        BufferedInputStream bis = null;

        Call<ResponseBody> reqPatternDbVersion = ApiClient.getService().requestPatternDbVersion();

        try {
            byte[] fileReader = new byte[1024];

            Response<ResponseBody> versionResponse = reqPatternDbVersion.execute();
            if (!versionResponse.isSuccessful()) {
                return null;
            }

            body = versionResponse.body();
            if (body == null) {
                return null;
            }

            bis = new BufferedInputStream(body.byteStream());

            int total = 0;
            int read;
            // The third argument shrinks as total grows, so at most 1024 bytes are read. When the
            // buffer is full, read is asked for 0 bytes, returns 0, and the loop ends.
            while ((read = bis.read(fileReader, total, fileReader.length - total)) > 0) {
                total += read;
            }

            // the response has the form "<md5>|<yyyy-MM-dd>"
            String descr = new String(fileReader);
            // The whole 1024-byte buffer is decoded, so unread bytes become NUL characters at the
            // end. trim below strips them, because it removes every character up to and including
            // the space.
            String[] tokens = descr.split("\\|");

            version = new PatternDbVersion();
            version.setMd5(tokens[0].trim());
            // Accepts a four-digit year, a month from 01 to 12 and a day from 01 to 31. With both
            // anchors, the whole trimmed token must match: a month of 13 fails, and the date stays
            // unset.
            Pattern p = Pattern.compile("^\\d{4}\\-(0[1-9]|1[012])\\-(0[1-9]|[12][0-9]|3[01])$");
            Matcher m = p.matcher(tokens[1].trim());
            if (m.find()) {
                version.setDate(m.group());
            }
            VaccineLogger.info("Latest " + version.toString());
        } catch (Exception e) {
            VaccineLogger.error("getLatestPatternDbVersion, " + e.getMessage());
            version = null;
        } finally {
            try {
                if (body != null)
                    body.close();

                if (bis != null)
                    bis.close();
            } catch (Exception e) {
                VaccineLogger.error("getLatestPatternDbVersion, " + e.getMessage());
            }
        }

        return version;
    }

    /**
     * Reads SERVICE and LICENSE_START_DATE/LICENSE_END_DATE from the properties file in dataDir;
     * getProperty gives null for a missing key. Returns null when the file is missing or cannot be
     * read.
     */
    private ProfileData readProfile() {
        FileInputStream fin = null;
        BufferedInputStream bis = null;

        try {
            String path = dataDir + File.separator + profileFileName;
            Properties properties = new Properties();

            fin = new FileInputStream(path);
            bis = new BufferedInputStream(fin);
            properties.load(bis);

            ProfileData profileData = new ProfileData(properties.getProperty("SERVICE"),
                                                        properties.getProperty("LICENSE_START_DATE"),
                                                        properties.getProperty("LICENSE_END_DATE"));
            return profileData;
        } catch (Exception e) {
            VaccineLogger.error("getProfileData, " + e.getMessage());
        } finally {
            try {
                if (fin != null)
                    fin.close();

                if (bis != null)
                    bis.close();
            } catch (IOException e) {
                VaccineLogger.error("getProfileData, " + e.getMessage());
            }
        }

        return null;
    }

    /**
     * synchronized covers only starting the thread. Each call appends one line on its own new
     * thread, so lines from calls made close together can land in either order.
     */
    final synchronized void writeScanLog(String msg) {
        new Thread() {
            @Override
            public void run() {
                FileWriter fw = null;
                BufferedWriter bw = null;
                try {
                    // true opens the file in append mode, so scan_result.log keeps growing across
                    // scans.
                    fw = new FileWriter(dataDir + File.separator + "scan_result.log", true);
                    bw = new BufferedWriter(fw);
                    // Each line is an English medium date-time, then a space, a tab and a space,
                    // then msg.
                    bw.write(String.format("%s %s %s", DateFormat.getDateTimeInstance(
                            DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH).format(new Date()), "\t", msg));
                    bw.newLine();
                    bw.flush();
                } catch (Exception e) {
                    VaccineLogger.error("writeScanLog, " + e.getMessage());
                } finally {
                    try {
                        if (fw != null)
                            fw.close();

                        if (bw != null)
                            bw.close();
                    } catch (IOException e) {
                        VaccineLogger.error("writeScanLog, " + e.getMessage());
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on a new thread that holds scanLock from start to end. Any early return ends the update
     * and leaves the installed DB and its version unchanged.
     */
    private void updatePatternDbAsync() {
        new Thread() {
            @Override
            public void run() {
                synchronized (scanLock) {
                    ProfileData profileData;
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    profileData = readProfile();

                    if (profileData != null) {
                        serviceName = profileData.getService();
                        licenseStartDate = profileData.getLicenseStartDate();
                        licenseEndDate = profileData.getLicenseEndDate();
                    }

                    try {
                        // Formatting and then parsing drops the time of day, so the license check
                        // compares dates only. On the license end date itself today is not after
                        // it, so the license still counts as valid that day.
                        Date today = df.parse(df.format(Calendar.getInstance().getTime()));

                        // A profile is downloaded only when none is stored or the stored license
                        // has expired; the new profile's values replace the static fields.
                        if (profileData == null
                                || (today != null && today.after(df.parse(profileData.getLicenseEndDate())))) {
                            if (downloadProfile()) {
                                profileData = readProfile();

                                if (profileData != null) {
                                    serviceName = profileData.getService();
                                    licenseStartDate = profileData.getLicenseStartDate();
                                    licenseEndDate = profileData.getLicenseEndDate();
                                }
                            }
                        }

                        // Updates continue only when the profile's service names this app's
                        // package.
                        if (profileData == null || !profileData.getService().equals(appContext.getPackageName())) {
                            return;
                        }

                        // Checked again after a refresh: a downloaded profile that has also
                        // expired stops the update.
                        if (today == null || today.after(df.parse(profileData.getLicenseEndDate()))) {
                            return;
                        }
                    } catch (Exception e) {
                        VaccineLogger.error("updatePatternDb(Profile), " + e.getMessage());
                        return;
                    }

                    PatternDbVersion latestPdv = fetchLatestPatternDbVersion();
                    if (latestPdv == null) {
                        return;
                    }

                    PatternDbVersion currentPdv = VersionStore.getInstance().getVersion();
                    // Uses PatternDbVersion.equals to skip an update the device already has.
                    if (latestPdv.equals(currentPdv)) {
                        return;
                    }

                    try {
                        Date latDate = df.parse(latestPdv.getDate());
                        Date curDate = df.parse(currentPdv.getDate());

                        // The server's DB must be strictly newer: a date equal to the current one
                        // is not after it, so nothing is installed.
                        if (latDate == null || !latDate.after(curDate)) {
                            return;
                        }
                    } catch (Exception e) {
                        VaccineLogger.error("updatePatternDb(Parse), " + e.getMessage());
                    }

                    if (!downloadPatternDb()) {
                        return;
                    }

                    File dbFile = new File(dataDir + File.separator + UPDATED_DB_NAME);

                    if (dbFile.exists()) {
                        // The download is accepted only when its MD5 equals the one from the
                        // version response; on a mismatch it is deleted.
                        String md5 = NativeModule.getMD5(dbFile.getPath());
                        boolean equals = latestPdv.getMd5().equals(md5);

                        if (!equals) {
                            dbFile.delete();
                            return;
                        }

                        File currDbFile = new File(patternDbPath);
                        boolean installed;

                        // The swap runs under dbLock so no scan enters the engine while the file
                        // changes. On a successful rename the engine is reset and the new version
                        // is recorded. If the rename fails, the bundled DB is reinstalled, because
                        // the old file was already deleted.
                        synchronized (dbLock) {
                            if (currDbFile.exists()) {
                                currDbFile.delete();
                            }

                            installed = dbFile.renameTo(currDbFile);

                            if (installed) {
                                NativeModule.endPatternScan();
                                patternDbLoaded = false;

                                VersionStore.getInstance().setVersion(latestPdv);
                            } else {
                                installBundledPatternDb();
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Appends the current DB version's date in parentheses.
     */
    public String getApiVersion() {
        return "3.1.2 (" + VersionStore.getInstance().getVersion().getDate() + ")";
    }

    /**
     * The returned id is the start time in milliseconds and is the key for stopScan. The root
     * check runs first: a status of 100, 200 or 300 puts the root result into the Result and skips
     * the app scan.
     */
    public long startScan(ScannerListener listener) {
        updatePatternDbAsync();

        long id = System.currentTimeMillis();

        Thread mainThread = new Thread() {
            @Override
            public void run() {
                prepareScan();

                Result result = new Result();

                try {
                    RootResult rootResult = NativeModule.doRootingScan();
                    if (rootResult.getStatus() == 100 || rootResult.getStatus() == 200 || rootResult.getStatus() == 300) {
                        result.setRootResult(rootResult);
                        writeScanLog(rootResult.toString());
                    } else {
                        ArrayList<ScanData> infected = new ArrayList<>();

                        // Only non-system apps are scanned, by their publicSourceDir, but every
                        // app still advances the progress count.
                        List<ApplicationInfo> pkgs = appContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                        int total = pkgs.size();

                        for (int i = 0; i < total; i++) {
                            ApplicationInfo pkg = pkgs.get(i);
                            String path = pkg.publicSourceDir;
                            String pkgName = pkg.packageName;
                            boolean isSystemApp = (pkg.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

                            if (!isSystemApp) {
                                ScanData data = new ScanData();
                                data.setPath(path);
                                data.setPackageName(pkgName);
                                data.setSystemApp(isSystemApp);

                                final String ptResult = patternScan(path);

                                // A null result maps to "fail", "normal" stays "normal", and any
                                // other value maps to "black" and is added to infected.
                                if (ptResult == null) {
                                    data.setPatternResult("fail");
                                    data.setScanResult("fail");
                                } else if (ptResult.equals("normal")) {
                                    data.setPatternResult("normal");
                                    data.setScanResult("normal");
                                } else {
                                    final String cls = "black";
                                    data.setPatternResult(cls);
                                    data.setScanResult(cls);
                                    infected.add(data);

                                    VaccineLogger.error(data.getPath() + " detected[" + data.getScanResult() + "]");

                                    // With detect-only-one set, the loop stops at the first
                                    // detection, before progress for that app is sent.
                                    if (config.isDetectOnlyOne()) {
                                        break;
                                    }
                                }
                            }

                            // Progress is i/total rounded up, as a percent. With total 4, i = 0
                            // gives 0 and i = 3 gives 75, so the loop never itself reports 100.
                            // The float cast keeps i/total from truncating to 0.
                            final int progress = (int) Math.ceil(((float) i / total) * 100);

                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onScanning(path, progress);
                                }
                            });

                            // Gives stopScan's interrupt a point to end the loop: an interrupted
                            // thread throws InterruptedException here, which is caught below.
                            sleep(0);
                        }

                        // malwares is set only when something was detected, so a clean scan leaves
                        // it unset.
                        if (infected.size() != 0) {
                            result.setMalwares(infected);
                            writeScanLog(infected.toString());
                        }
                    }
                } catch (InterruptedException e) {
                    VaccineLogger.info("SA " + id + ", interrupted");
                } catch (Exception e) {
                    VaccineLogger.error("SA " + id + ", " + e.getMessage());
                }

                // Posted after success, interruption or error alike, so the listener always gets
                // onScanComplete and the id leaves runningScans.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        VaccineLogger.debug("Scan complete(" + id + ")");
                        listener.onScanComplete(result);
                        runningScans.remove(id);
                    }
                });
            }
        };

        mainThread.setPriority(Thread.MIN_PRIORITY);
        // The thread is registered before it starts, so stopScan can find it at once and the
        // completion's remove cannot run before the put.
        runningScans.put(id, mainThread);
        mainThread.start();

        return id;
    }

    /**
     * The single-file scan is not put in runningScans and returns no id, so stopScan cannot cancel
     * it.
     */
    public void startScan(String path, ScannerListener listener) {
        updatePatternDbAsync();

        FileScanThread fileScanThread = new FileScanThread(this, path, listener);
        fileScanThread.setPriority(Thread.MIN_PRIORITY);
        fileScanThread.start();
    }

    /**
     * Unknown or finished ids are ignored. The scan loop notices the interrupt at its sleep(0),
     * and the completion callback still fires.
     */
    public void stopScan(long id) {
        Thread mainThread = runningScans.get(id);
        if (mainThread != null) {
            mainThread.interrupt();
            runningScans.remove(id);
        }
    }
}
