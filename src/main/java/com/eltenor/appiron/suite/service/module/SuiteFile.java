/*
 * Keeps the files kept under the app's internal "appiron_suite_files" directory current. It copies
 * them out of the installed APK, or writes them from a supplied stream whose digest must match an
 * expected hex value. Each file is stored as "<name>.<version>", with a symbolic link at "<name>"
 * pointed at it, and its version is recorded in shared preferences under its SuiteFileType key.
 * getInstance(Context) builds a process-wide instance with no file type; its initSuiteModules and
 * writeNewFile create per-type instances that do the extraction or installation, under that
 * instance's lock. Native methods do the final directory check and the reload, and any nonzero
 * result becomes a SuiteServiceException.
 */
package com.eltenor.appiron.suite.service.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.ai.suite.update.StringDecoder;
import com.ai.suite.update.SuiteConstants;
import com.eltenor.appiron.suite.service.constant.SuiteFileType;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Handles the operations of a single file needed by the modules of the SUITE service.
 * This class implements the singleton pattern.
 * */
public class SuiteFile {

    static {
        // Loads the native library once, when the class is initialised, so it is in place before
        // any native method of this class is called.
        System.loadLibrary(SuiteServiceException.decodeString(""));
    }
    /**
     * Set by getInstance(Context); getInstance() returns null until that has run once.
     */
    private static SuiteFile instance;
    /**
     * Lookup table indexed by a 4-bit value in toHex, so it must hold at least 16 ASCII bytes.
     */
    private static final byte[] hexDigits =
            StringDecoder.xorDecode("").getBytes(StandardCharsets.US_ASCII);
    private final String tag = "SuiteFile";
    private Context context;
    private SuiteFileType fileType;
    /**
     * Version recorded in preferences for fileType: empty when none is stored, and null on the
     * instance built without a file type.
     */
    private String version;
    private String directory;
    private String apkPath;
    private SharedPreferences preferences;
    /**
     * Only the lock of the instance that initSuiteModules or writeNewFile is called on is taken,
     * so those two calls never run at the same time on that instance.
     */
    private final ReentrantLock lock;
    /**
     * Becomes true only after the native check in initSuiteModules succeeds, and it is read before
     * the lock so later calls return at once.
     */
    private boolean initialized = false;


    /**
     * Returns the absolute path of the directory where SUITE functions are saved.
     * @param context     The context of the application using the service;
     *                    it allows SUITE to get the path to the internal storage.
     * @return            The path to the directory where SUITE's modules are saved.
     */
    public static String getSuiteDirectory(Context context) {
        // Builds the same path the constructors store in the directory field.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append(File.separator);
        builder.append("appiron_suite_files");
        return builder.toString();
    }

    /**
     * Converts a byte array to a string with a hexadecimal representation.
     * @param digest The byte array to convert to hexadecimal characters.
     * @return       The string of hexadecimal characters.
     */
    public static String toHex(final byte[] digest) {
        // Each byte becomes two characters, high nibble first. For 0xAB, (0xAB & 0xFF) >>> 4 = 10
        // and 0xAB & 0x0F = 11. The 0xFF mask keeps a negative byte from sign-extending into a
        // huge index. An empty array gives an empty string.
        byte[] full = new byte[digest.length*2];
        int out=0;
        for(int in=0; in<digest.length; in++) {
            full[out++] = hexDigits[(digest[in] & 0xFF) >>> 4];
            full[out++] = hexDigits[digest[in] & 0x0F];
        }

        return new String(full, StandardCharsets.UTF_8);
    }

    /**
     * Used only for the singleton. fileType and version stay null, so the path methods, isUpToDate
     * and extractFromApk need a per-type instance instead.
     */
    private SuiteFile(Context context) {
        this.context = context;
        this.directory = context.getFilesDir().getAbsolutePath() +
                File.separator + "appiron_suite_files";
        this.apkPath = context.getApplicationInfo().sourceDir;
        this.preferences = context.getSharedPreferences(SuiteConstants.PREF_NAME, Context.MODE_PRIVATE);
        this.fileType = null;
        this.version = null;
        File dir = new File(this.directory);
        if (!dir.exists()) {
            // Creates the directory on first use so that later file writes have an existing
            // parent.
            dir.mkdirs();
        }

        this.lock = new ReentrantLock();
    }
    private SuiteFile(Context context, SuiteFileType fileType) {
        this.context = context;
        this.directory = context.getFilesDir().getAbsolutePath() +
                File.separator + "appiron_suite_files";
        this.apkPath = context.getApplicationInfo().sourceDir;
        this.fileType = fileType;
        this.preferences = context.getSharedPreferences(SuiteConstants.PREF_NAME, Context.MODE_PRIVATE);
        // Reads the version stored for this type, or "" if the preferences hold none.
        this.version = this.preferences.getString(fileType.getPreferenceKey(), "");
        File dir = new File(this.directory);

        if(!dir.exists()) {
            dir.mkdirs();
        }

        this.lock = new ReentrantLock();
    }
    /**
     * Rebinds this instance to another type and reloads that type's stored version, so the path
     * methods then point at the new type's files.
     */
    private void setFileType(SuiteFileType s) {
        this.fileType = s;
        this.version = this.preferences.getString(fileType.getPreferenceKey(), "");
    }
    private native int n2643d(String key, String path) throws SuiteServiceException;

    /**
     * Passes the key and path to the native check. Any nonzero code becomes an exception whose
     * message is a decoded prefix followed by the number.
     */
    private void verifyFile(String key, String path) throws SuiteServiceException {
        int ret = this.n2643d(key, path);
        if(ret!=0) {
            String errorCode = StringDecoder.xorDecode("")+ret;
            throw new SuiteServiceException(errorCode);
        }
    }
    private native String n2643a() throws SuiteServiceException;
    private native int n2643e(String key, byte location) throws SuiteServiceException;

    /**
     * Copies the stream into "<name>.<version>" while the digest is computed over the same bytes,
     * then compares the result. On a mismatch the new file is deleted and the method returns
     * without any exception, leaving the link and the stored version as they were.
     */
    private void installFromStream(String version, String hashValue, InputStream is) {
        int readBytes = 0;
        byte[] buffer = new byte[8192];
        File baseFile = new File(this.getFileBasePath());
        File versionedFile = new File(this.getFilePathWithExtension(version));

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SuiteServiceException.decodeString(""));
            DigestInputStream dis = new DigestInputStream(is, messageDigest);
            OutputStream os = new FileOutputStream(versionedFile);
            while((readBytes=dis.read(buffer)) != -1) {
                os.write(buffer, 0, readBytes);
            }
            os.close();
            byte[] digest = messageDigest.digest();
            String digestHex = toHex(digest);

            // The comparison ignores case, so an expected hash in upper- or lower-case hex both
            // match.
            if(digestHex.compareToIgnoreCase(hashValue)!=0){
                String log = StringDecoder.xorDecode("");
                Log.e(log,
                        String.format(SuiteServiceException.decodeString(""), digestHex, hashValue));
                if(versionedFile.exists()) {
                    versionedFile.delete();
                }
                return;
            }
            // point the base path at the newly written versioned file
            baseFile.delete();
            // Os.symlink fails if the link path already exists, which is why the old link is
            // deleted just before. The link stores the absolute path of the target.
            Os.symlink(versionedFile.getAbsolutePath(), baseFile.getAbsolutePath());
            // commit() writes synchronously, and the version is stored only once the link points
            // at the new file.
            this.preferences.edit().putString(this.fileType.getPreferenceKey(), version).commit();
            // remove the previous version's file, unless it is the one just written
            File tempFile = new File(this.getFilePath());
            // getFilePath still uses the version read in the constructor, so with stored "3" and
            // new "4" this deletes "<name>.3"; when both are equal the just-written file is kept.
            if(tempFile.exists() && !version.equals(this.version)) {
                tempFile.delete();
            }

        } catch (NoSuchAlgorithmException e) {
            // Checked failures are rethrown unchecked; writeNewFile catches them, so they do not
            // reach its caller.
            throw new RuntimeException(e);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ErrnoException e) {
            throw new RuntimeException(e);
        }

    }

    public static SuiteFile getInstance() {
        return instance;
    }
    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static SuiteFile getInstance(Context context) {
        if(instance==null) {
            synchronized (SuiteFile.class) {
                instance = new SuiteFile(context);
                return instance;
            }
        }
        return instance;
    }
    /**
     * Joins directory, file name and the stored version. With version "" the result ends in a bare
     * dot.
     */
    public String getFilePath() {
        StringBuilder fullPath = new StringBuilder();
        fullPath.append(this.directory);
        fullPath.append(File.separator);
        fullPath.append(this.fileType.getFileName());
        fullPath.append('.');
        fullPath.append(this.version);
        return fullPath.toString();
    }
    public String getFilePathWithExtension(String extension) {
        StringBuilder fullPath = new StringBuilder();
        fullPath.append(this.directory);
        fullPath.append(File.separator);
        fullPath.append(this.fileType.getFileName());
        fullPath.append('.');
        fullPath.append(extension);
        return fullPath.toString();
    }
    /**
     * Module assets sit under a subdirectory named after the device's first supported ABI. Other
     * assets sit directly under the suite folder.
     */
    public void extractFromApk() throws SuiteServiceException {
        String zipPath = this.fileType.isModule() ?
                (SuiteServiceException.decodeString("") + File.separator +
                        "appiron_suite_files" + File.separator + Build.SUPPORTED_ABIS[0] +
                        File.separator + this.fileType.getAssetName())
                :
                (StringDecoder.xorDecode("") + File.separator +
                        "appiron_suite_files" + File.separator + this.fileType.getAssetName());

        String log = StringDecoder.xorDecode("");
        Log.d(this.tag, log + this.fileType.getFileName() + SuiteServiceException.decodeString(""));
        ZipFile zipped = null;
        BufferedInputStream bis = null;
        try {

            zipped = new ZipFile(this.apkPath);

            Enumeration<? extends ZipEntry> en = zipped.entries();
            while (en.hasMoreElements()) {
                ZipEntry zipEntry = en.nextElement();
                // The first entry whose name starts with the asset path is used. An exact match
                // means the entry has no version suffix.
                if (zipEntry.getName().startsWith(zipPath)) {
                    bis = new BufferedInputStream(zipped.getInputStream(zipEntry));
                    if(zipEntry.getName().compareTo(zipPath)==0) {
                        this.version = "debug";
                    } else {
                        if(!this.fileType.isModule()) {
                            int index = zipEntry.getName().lastIndexOf(StringDecoder.xorDecode(""));
                            // For non-module files the version is whatever follows five characters
                            // past the last occurrence of the decoded marker.
                            this.version = zipEntry.getName().substring(index + 5);
                            Log.d(this.tag, zipEntry.getName()+SuiteServiceException.decodeString("")+this.version);
                        } else {
                            String libName = this.fileType.getPreferenceKey();
                            libName += StringDecoder.xorDecode("")+Build.SUPPORTED_ABIS[0].replace(SuiteServiceException.decodeString(""), StringDecoder.xorDecode(""));
                            int index = zipEntry.getName().indexOf('.');
                            // For modules the version is everything after the first dot of the
                            // whole entry name. For "a/b/mod.7" the index is 7 and the version is
                            // "7".
                            this.version = zipEntry.getName().substring(index+1);
                            Log.d(this.tag, zipEntry.getName()+SuiteServiceException.decodeString("")+this.version);
                        }
                    }
                    break;
                }
            }

            // No entry matched the asset path, so nothing can be extracted and the call fails.
            if(bis==null) {
                Log.e(this.tag, StringDecoder.xorDecode("") + this.fileType.getFileName());
                throw new SuiteServiceException(SuiteServiceException.decodeString("") + this.fileType.getFileName());
            }
            File outputBase = new File(this.directory+File.separator+this.fileType.getFileName());
            // The versioned output is the base path, a decoded separator and the version found
            // above.
            File outputFile = new File("" + outputBase + StringDecoder.xorDecode("") + this.version);

            File outputPath = new File(this.directory);
            if(!outputPath.exists()) {
                outputPath.mkdirs();
            }

            // Any earlier copy of this version is removed so the file is written afresh from the
            // APK.
            if(outputFile.exists()) {
                outputFile.delete();
            }

            // the base is a link: exists() follows it and is false once its target is gone
            outputBase.delete();

            FileOutputStream fos = new FileOutputStream(outputFile);

            BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);

            byte[] data = new byte[4096];

            int read = 0;
            try {
                // Copies in 4096-byte chunks. A read or write error is printed and rethrown
                // unchecked, and the finally block still flushes and closes the output.
                while ((read = bis.read(data, 0, 4096)) != -1) {
                    bos.write(data, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            // the base path links to the versioned file
            try {
                Os.symlink(outputFile.getAbsolutePath(), outputBase.getAbsolutePath());
            } catch(ErrnoException e) {
                throw new RuntimeException(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        } finally {
            try {
                // Closes the APK on every path, including after a failure in extraction.
                zipped.close();

            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when extraction and linking succeed, so a failed extraction leaves the
        // stored version unchanged and isUpToDate reports the same result on the next call.
        this.preferences.edit().putString(this.fileType.getPreferenceKey(), this.version).commit();
    }
    /**
     * Checks the versioned path for the stored version, not the base link.
     */
    public boolean isFileInstalled() {
        return new File(this.getFilePath()).exists();
    }
    public Context getApplicationContext() {
        return this.context;
    }
    /**
     * Returns the native method's result unchanged.
     */
    public String getSuiteModuleVersion() throws SuiteServiceException {
        return this.n2643a();
    }
    public String getFileBasePath() {
        StringBuilder fullPath = new StringBuilder();
        fullPath.append(this.directory);
        fullPath.append(File.separator);
        fullPath.append(this.fileType.getFileName());

        return fullPath.toString();
    }
    /**
     * Uses the same prefix match as extractFromApk. It returns true at the first matching entry
     * and scans every entry before returning false.
     */
    public boolean hasEntryInApk() {
        String zipPath = this.fileType.isModule() ?
                (StringDecoder.xorDecode("") + File.separator +
                        "appiron_suite_files" + File.separator + Build.SUPPORTED_ABIS[0] +
                        File.separator + this.fileType.getAssetName())
                :
                (SuiteServiceException.decodeString("") + File.separator +
                        "appiron_suite_files" + File.separator + this.fileType.getAssetName());

        ZipFile zipped = null;
        try {
            zipped = new ZipFile(this.apkPath);

            Enumeration<? extends ZipEntry> en = zipped.entries();

            while (en.hasMoreElements()) {
                ZipEntry zipEntry = en.nextElement();
                if (zipEntry.getName().startsWith(zipPath)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                zipped.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * A module is current only if a version is stored and the base path exists; exists() follows
     * the link, so a link whose target is gone counts as missing. Any other type is stale only
     * when no version is stored and the APK has an entry for it.
     */
    public boolean isUpToDate() {
        if(this.fileType.isModule()) {
            if(this.version.isEmpty()) {
                return false;
            }
            File filePath = new File(this.getFileBasePath());
            return filePath.exists();

        } else {
            if(this.version.isEmpty()) {
                if(this.hasEntryInApk()) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Each stale type is extracted before the native check runs over the whole directory. If any
     * step throws, initialized stays false and a later call runs the whole sequence again.
     */
    public void initSuiteModules(String hash) throws SuiteServiceException {
        if(this.initialized) {
            return;
        }
        this.lock.lock();
        // Checked again under the lock so a thread that waited does not repeat work another thread
        // has just completed.
        if(this.initialized) {
            this.lock.unlock();
            return;
        }
        try {
            for (SuiteFileType fileType : SuiteFileType.getFileTypes()) {
                // A fresh per-type instance reads that type's stored version, which isUpToDate and
                // extractFromApk rely on.
                SuiteFile suiteFile = new SuiteFile(this.context, fileType);
                if(!suiteFile.isUpToDate()) {
                    suiteFile.extractFromApk();
                }
            }
            this.verifyFile(hash, getSuiteDirectory(this.context));
            this.initialized = true;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Serialised on this object's monitor, which is separate from the lock used by
     * initSuiteModules. A nonzero native result becomes an exception carrying the code.
     */
    public synchronized void reloadSuiteModules(String version, byte location) throws SuiteServiceException {
        int ret = this.n2643e(version, location);
        if(ret!=0) {
            String errorCode = StringDecoder.xorDecode("")  + ret;
            throw new SuiteServiceException(errorCode);
        }
    }

    /**
     * Any exception from installation is printed and not rethrown, and a digest mismatch also
     * returns quietly, so the caller gets no sign of failure. Holding the shared lock keeps an
     * install from overlapping initSuiteModules on the same instance.
     */
    public void writeNewFile(SuiteFileType fileType, String version, String hashValue, InputStream is) {
        SuiteFile suiteFile = new SuiteFile(this.context, fileType);
        this.lock.lock();
        try {
            suiteFile.installFromStream(version, hashValue, is);

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }
    }
}
