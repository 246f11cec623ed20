package kr.co.beltaro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import kr.co.beltaro.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stand-in backend (stubs/server) for tests, and the app driven as Android would drive it under
 * Robolectric's paused main looper. The build gives the test JVM a free port (standin.port) and points
 * BuildConfig's hosts at it; the server runs on a copy of stubs/server/data. Its state lives in System
 * properties and files, so every Robolectric sandbox of the JVM shares one server.
 */
public final class StandIn {
    private static final String SERVER = "standin.server";
    private static final String DATA = "standin.data";
    private static int startId;

    private StandIn() {
    }

    /** Starts the server if it is down, with the committed data files and no registrations. */
    public static void server() throws IOException {
        if (System.getProperty("standin.port") == null) {
            // run outside Maven: a free port now (works while BuildConfig is not loaded yet)
            try (ServerSocket socket = new ServerSocket(0)) {
                String port = String.valueOf(socket.getLocalPort());
                System.setProperty("standin.port", port);
                System.setProperty("app.host", "http://127.0.0.1:" + port);
                System.setProperty("app.mHost", "http://127.0.0.1:" + port);
                System.setProperty("app.authority", "127.0.0.1:" + port);
                System.setProperty("app.mAuthority", "127.0.0.1:" + port);
            }
        }
        Path data = dataDir();
        Files.deleteIfExists(data.resolve("registrations.txt"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("basedir", "."), "stubs/server/data"))) {
            for (Path file : files) {
                Files.copy(file, data.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (System.getProperties().get(SERVER) == null) {
            StandInServer server = new StandInServer(data);
            server.start(Integer.getInteger("standin.port"));
            System.getProperties().put(SERVER, server);
        }
    }

    /** Stops the server: the backend is unreachable until the next server(). */
    public static void stop() throws Exception {
        Object server = System.getProperties().remove(SERVER);
        if (server != null) {
            ((AutoCloseable) server).close();
        }
    }

    public static synchronized Path dataDir() throws IOException {
        if (System.getProperty(DATA) == null) {
            System.setProperty(DATA, Files.createTempDirectory("standin-data").toString());
        }
        return Paths.get(System.getProperty(DATA));
    }

    /** Sets one key of a .properties data file, e.g. set("maintenance.properties", "fupdate", "true"); null leaves it out. */
    public static void set(String file, String key, String value) throws IOException {
        Path path = dataDir().resolve(file);
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(path)) {
            properties.load(reader);
        }
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        try (Writer writer = Files.newBufferedWriter(path)) {
            properties.store(writer, null);
        }
    }

    /** How many times the server registered this token (api/token). */
    public static int registrations(String token) throws IOException {
        Path file = dataDir().resolve("registrations.txt");
        return Files.exists(file) ? (int) Files.readAllLines(file).stream().filter(token::equals).count() : 0;
    }

    /** Starts the app as the home screen does: the manifest's launcher intent, its activity set up. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * One turn: runs what is due on the main looper within the next 100 ms of app time, then the
     * services the app started (as Android would start them). Returns the started services' names.
     */
    public static List<String> step() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
            started.add(type.getSimpleName());
        }
        return started;
    }

    /** Steps until the condition holds (true) or the time (real milliseconds) is up (false). */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The texts (title, message, buttons) of the dialog on screen, joined by " | "; null when none. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    /** The URL the activity's web view loaded last; null when it has none. */
    public static String webUrl(Activity activity) {
        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
