/*
 * Groups static file helpers into nested classes for name parsing, copying, text and byte I/O,
 * asset reading and directory handling, all built on Okio sources and sinks. Most overloads turn a
 * File, path, InputStream or OutputStream into an Okio Source or Sink and hand it to one core
 * method that buffers, transfers and closes it. clearData and clearCache both go through
 * Directory.delete, whose static lock makes deletions run one at a time across threads.
 */
package kr.co.beltaro.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class FileUtils {
    /**
     * Charset used by writeText; readText decodes UTF-8 through Okio on its own, without this
     * field.
     */
    public static final Charset UTF_8 = Charset.forName("utf-8");
    private static final String TAG = "FileUtils";

    public static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * Empties the app's external files directory, deleting its contents recursively but keeping
     * the directory itself. If external storage is unavailable the path is null and nothing
     * happens.
     */
    public static void clearData (Context context){
        Directory.delete(context.getExternalFilesDir(null), true);
    }

    /**
     * Same as clearData, for the external cache directory.
     */
    public static void clearCache (Context context){
        Directory.delete (context.getExternalCacheDir(), true);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // extension
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Extension {
        public static String getExtensionPart(final File file) {
            final String name = file.getName();
            return getExtensionPart(name);
        }

        /**
         * Returns the text after the last dot: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia",
         * a name ending in a dot gives "", and a name with no dot gives null. The whole string is
         * searched, so a dot in a parent folder of a path also counts.
         */
        public static String getExtensionPart(final String name) {
            final int lastDotPosition = name.lastIndexOf('.');
            return (lastDotPosition != -1) ?
                    name.substring(lastDotPosition + 1, name.length()) : null;
        }

        public static String getNamePart(final File file) {
            final String name = file.getName();
            return getNamePart(name);
        }

        /**
         * Returns everything before the last dot, so "a.tar.gz" gives "a.tar" and ".nomedia" gives
         * ""; a name with no dot comes back unchanged.
         */
        public static String getNamePart(final String name) {
            final int lastDotPosition = name.lastIndexOf('.');
            return (lastDotPosition != -1) ? name.substring(0, lastDotPosition) : name;
        }

        public static boolean hasFileExtension(final File file) {
            return hasFileExtension(file.getName());
        }

        /**
         * True for any dot in the name, leading or trailing ones included.
         */
        public static boolean hasFileExtension(final String name) {
            return name.lastIndexOf('.') != -1;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // copy
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Copy {
        /**
         * The caller's InputStream is closed by the core copy once the transfer ends or fails.
         */
        public static void copy(final InputStream in, final File to) throws IOException {
            copy(Okio.buffer(Okio.source(in)), FileSystem.SYSTEM.sink(to));
        }

        /**
         * Both of the caller's streams are closed afterwards.
         */
        public static void copy(final InputStream in, final OutputStream out) throws IOException {
            copy(Okio.buffer(Okio.source(in)), Okio.sink(out));
        }

        public static void copy(final File from, final File to) throws IOException {
            copy(FileSystem.SYSTEM.source(from), FileSystem.SYSTEM.sink(to));
        }

        /**
         * Core transfer: writeAll reads the source until it is exhausted, and try-with-resources
         * closes both ends even on failure. Each copy overload above ends here, so each one closes
         * the stream or file it was given.
         */
        public static void copy(Source from, Sink to) throws IOException {
            try (BufferedSource bufferedSource = Okio.buffer(from);
                 BufferedSink bufferedSink = Okio.buffer(to)) {
                bufferedSink.writeAll(bufferedSource);
                bufferedSink.flush();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // asset
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Assets {
        /**
         * Reads a bundled asset as UTF-8 text; a missing name makes AssetManager.open throw
         * IOException, and Text.readText closes the asset stream.
         */
        public static String readText(final Context context, final String name) throws IOException {
            AssetManager assets = context.getAssets();
            InputStream in = assets.open(name);
            return Text.readText(in);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // text
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Text {
        public static String readText(File file) throws IOException {
            return readText(FileSystem.SYSTEM.source(file));
        }

        public static String readText(InputStream in) throws IOException {
            return readText(Okio.source(in));
        }

        /**
         * Always decodes the content as UTF-8 and holds it all in memory. Closes the source, so the
         * wrapping overloads also close the file, asset or caller's InputStream.
         */
        public static String readText(Source source) throws IOException {
            try (BufferedSource bufferedSource = Okio.buffer(source)) {
                return bufferedSource.readByteString().utf8();
            }
        }

        /**
         * Writes the whole string as UTF-8 through the Sink overload.
         */
        public static void writeText(final File file, final String text) throws IOException {
            writeText(FileSystem.SYSTEM.sink(file), text);
        }

        /**
         * Buffers, writes, flushes and closes the sink; a file- or OutputStream-backed sink cannot
         * be reused afterwards.
         */
        public static void writeText(Sink sink, String text) throws IOException {
            BufferedSink bufferedSink = Okio.buffer(sink);
            bufferedSink.writeString(text, UTF_8);
            bufferedSink.flush();
            bufferedSink.close();
        }

        /**
         * Counts lines by reading one at a time with readUtf8Line, which returns null only at end
         * of input. "a\nb" and "a\nb\n" both give 2, and an empty source gives 0. The source is
         * consumed but not closed, and the elapsed time from a Stopwatch is logged.
         */
        public static long computeLineCount(BufferedSource source) throws IOException {
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            long cnt = 0;
            do {
                String line = source.readUtf8Line();
                if (line == null) {
                    break;
                }
                cnt++;
            } while (true);
            stopwatch.stop();
            Log.d(TAG, "computeLineCount: spent time is " + stopwatch.getSpentTime() + "ms");
            return cnt;
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    // bytes
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Bytes {

        public static byte[] readBytes(File file) throws IOException {
            return readBytes(FileSystem.SYSTEM.source(file));
        }

        public static byte[] readBytes(String path) throws IOException {
            return readBytes(new File(path));
        }

        /**
         * Reads everything that remains into memory, then closes the source; the File and path
         * overloads therefore release their file handle.
         */
        public static byte[] readBytes(Source source) throws IOException {
            BufferedSource bufferedSource = Okio.buffer(source);
            byte[] bytes = bufferedSource.readByteArray();
            bufferedSource.close();
            return bytes;
        }

        /**
         * Goes through the Sink overload, which closes the file handle after writing.
         */
        public static void writeBytes(final File file, final byte[] bytes) throws IOException {
            writeBytes(FileSystem.SYSTEM.sink(file), bytes);
        }

        /**
         * The caller's OutputStream is closed afterwards as well.
         */
        public static void writeBytes(OutputStream out, final byte[] bytes) throws IOException {
            writeBytes(Okio.sink(out), bytes);
        }

        public static void writeBytes(Sink sink, final byte[] bytes) throws IOException {
            // Wraps the array in an in-memory stream so Okio can copy it with writeAll like any
            // other source.
            BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(bytes)));
            BufferedSink bufferedSink = Okio.buffer(sink);
            bufferedSink.writeAll(source);
            bufferedSink.flush();
            bufferedSink.close();
            source.close();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // directory
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class Directory {
        /**
         * Shared monitor that makes deletions from different threads run one at a time; the
         * recursive call re-enters it on the same thread, which Java monitors allow.
         */
        private static final Object fileLock = new Object();

        /**
         * Deletes the contents of directory, never the directory itself. With recursive false, a
         * subdirectory is removed only if it is already empty, since File.delete fails on a
         * non-empty directory, and failed deletions are ignored. A null, missing or unlistable
         * directory does nothing.
         */
        public static void delete(final File directory, boolean recursive) {
            synchronized (Directory.fileLock) {
                if (directory == null || !directory.exists()) {
                    return;
                }

                File[] files = directory.listFiles();
                if (files == null) {
                    return;
                }

                for (File f : files) {
                    if (f.isDirectory()) {
                        if (recursive) {
                            // Empties the child first so the delete below can remove it.
                            delete(f, recursive);
                        }

                        // delete
                        f.delete();
                    } else if (f.isFile()) {
                        f.delete();
                    }
                }
            }
        }

        /**
         * Returns a folder named model under the external cache directory, creating only that last
         * level when it is absent; a null model is treated as an empty name. The File is returned
         * whether or not mkdir succeeded.
         */
        public static File getExternalPrivateCacheDir(final Context context, final String model) {
            File file = new File(context.getExternalCacheDir(), StringUtils.emptyIfNull(model));
            if (!file.exists() || !file.isDirectory()) {
                file.setExecutable(false, true);
                file.setReadable(true);
                file.setWritable(false, true);
                try {
                    file.mkdir();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            return file;
        }

        /**
         * Same as getExternalPrivateCacheDir, but under the external files directory.
         */
        public static File getExternalPrivateDataDir(final Context context, final String model) {
            File file = new File(context.getExternalFilesDir(null), StringUtils.emptyIfNull(model));
            if (!file.exists() || !file.isDirectory()) {
                file.setExecutable(false, true);
                file.setReadable(true);
                file.setWritable(false, true);
                try {
                    file.mkdir();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            return file;
        }
    }
}
