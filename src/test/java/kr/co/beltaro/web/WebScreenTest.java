/*
 * Exercises the web screen: each test opens WebActivity on a page, then acts through the bridge,
 * the WebViewClient or the activity, and runs the main looper before checking. call() builds the
 * request JSON from single-quoted text, passes it to the registered bridge and returns the
 * WebView's last loaded URL, which reply() lets the tests predict exactly. nextStarted(),
 * dialogMessage() and click() read the intents, dialogs and buttons the screen produces; click()
 * handles both platform and androidx AlertDialogs. open() must run first, since the other helpers
 * use the activity and webView fields it sets.
 */
package kr.co.beltaro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.CaptureActivity;
import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.LocationContract;
import kr.co.beltaro.contract.impl.LocationPresenter;
import kr.co.beltaro.location.MyLocationManager;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web screen and its JavaScript bridge: a page's call is JavaScriptBridge.call(json) on the bridge the
 * fragment registered, its reply the javascript: URL the WebView loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private static final String MAIN = "file:///android_asset/www/html/main.html";

    private WebActivity activity;
    private WebView webView;

    private static Intent intent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, url);
    }

    private void open(String url) {
        activity = Robolectric.buildActivity(WebActivity.class, intent(url)).setup().get();
        // Runs what setup posted to the main looper before the WebView is looked up and the bridge
        // used.
        idle();
        webView = activity.findViewById(R.id.webView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String last() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The page calls bridge.call(json) (' for " in data); returns what the WebView loaded last. */
    private String call(int code, String callback, String data) {
        JavaScriptBridge bridge = (JavaScriptBridge) shadowOf(webView).getJavascriptInterface("bridge");
        // Every ' becomes ", also inside values, e.g. {'key':'k'} is sent as {"key":"k"}.
        bridge.call(("{'code':" + code + ",'callback':'" + callback + "','data':" + data + "}").replace('\'', '"'));
        idle();
        return last();
    }

    /** The javascript: URL answering callback with json (' for "). */
    private static String reply(String callback, String json) {
        // E.g. reply("put", "{'result':'success'}") gives
        // javascript:put('{\"result\":\"success\"}'); with each ' written as \" inside the
        // single-quoted argument.
        return "javascript:" + callback + "('" + json.replace("'", "\\\"") + "');";
    }

    private Intent nextStarted() {
        // Consumes the recorded intent and gives null when none is left, which the assertNull
        // checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog must have been shown earlier in the test; a dismissed one gives null.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private static void click(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is fetched from whichever AlertDialog class the screen used; the idle after
        // the click lets the posted reply load.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    @Test
    public void putValueThenGetValueRepliesStoredValue() {
        open(MAIN);
        assertEquals(reply("put", "{'result':'success'}"), call(100, "put", "{'key':'k','value':'v'}"));
        assertEquals(reply("get", "{'data':{'value':'v'},'result':'success'}"), call(101, "get", "{'key':'k'}"));
    }

    @Test
    public void callFailingItsCheckIsNotRunAndShowsWhy() {
        open(MAIN);
        call(100, "put", "{'key':'k','value':'v'}");
        String before = last();
        // A call failing its check loads nothing, so the last URL stays what the put left.
        assertEquals(before, call(100, "bad", "{'key':'k'}"));
        assertEquals("value is empty.", ShadowToast.getTextOfLatestToast());
        // The stored value is still v, so the refused call changed nothing.
        assertEquals(reply("get", "{'data':{'value':'v'},'result':'success'}"), call(101, "get", "{'key':'k'}"));
    }

    @Test
    public void progressShowsAndHidesOverlay() {
        open(MAIN);
        call(200, "", "{'visibility':'SHOW'}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dim).getVisibility());
        call(200, "", "{'visibility':'HIDE'}");
        // SHOW makes the dim overlay visible; HIDE hides the progress bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void dialogRepliesClickedButton() {
        open(MAIN);
        call(201, "d", "{'type':'ALERT','title':'t','message':'hello'}");
        assertEquals("hello", dialogMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button answers OK and the negative one answers CANCEL.
        assertEquals(reply("d", "{'data':{'clicked':'OK'},'result':'success'}"), last());

        call(201, "c", "{'type':'CONFIRM','message':'sure?'}");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(reply("c", "{'data':{'clicked':'CANCEL'},'result':'success'}"), last());

        call(201, "n", "{'type':'NETWORK_ERROR','message':'offline'}");
        // The network-error dialog cannot be cancelled, so only a button dismisses it and sends
        // the reply.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(reply("n", "{'data':{'clicked':'CANCEL'},'result':'success'}"), last());
    }

    @Test
    public void openPageInternalExternalAndPopup() {
        open(MAIN);
        call(300, "", "{'type':'INTERNAL','url':'/html/list.html'}");
        assertEquals("file:///android_asset/www/html/list.html", last());

        // EXTERNAL replies success and opens the URL with ACTION_VIEW outside the app; POPUP
        // instead starts another WebActivity on the given URL.
        assertEquals(reply("o", "{'result':'success'}"), call(300, "o", "{'type':'EXTERNAL','url':'https://example.com/a'}"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        call(300, "", "{'type':'POPUP','url':'" + MAIN + "'}");
        Intent popup = nextStarted();
        assertEquals(WebActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(MAIN, popup.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void closePageFinishesScreen() {
        open(MAIN);
        call(301, "", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        open(MAIN);
        // Creates a file in the cache directory; after call 302 it is gone.
        File cached = new File(activity.getCacheDir(), "page.cache");
        assertTrue(cached.createNewFile());
        call(302, "", "{}");
        assertFalse(cached.exists());
    }

    @Test
    public void deviceInfoRepliesDeviceAndApp() throws Exception {
        open(MAIN);
        new SharedPreferenceManager(activity).putToken("device-push-token");
        String url = call(400, "info", "{}");
        // Strips javascript:info(' and the trailing '); then unescapes the quotes, as reply()
        // escaped them.
        JSONObject json = new JSONObject(url.substring("javascript:info('".length(), url.length() - 3).replace("\\\"", "\""));
        assertEquals("success", json.getString("result"));
        assertEquals("ANDROID", json.getJSONObject("data").getJSONObject("device").getString("osName"));
        assertEquals("device-push-token", json.getJSONObject("data").getJSONObject("app").getString("token"));

        // The number passed here does not end up in the WebView's user agent string.
        WebViewInitializer.appendUserAgentExtraInfos(webView, "350000000000001");
        assertFalse(webView.getSettings().getUserAgentString().contains("350000000000001"));
    }

    @Test
    public void qrScannerDialAndSettingsStartTheirScreens() {
        open(MAIN);
        // Code 401 starts CaptureActivity, 403 dials the given number and 404 opens this package's
        // app details settings.
        assertEquals(reply("qr", "{'result':'success'}"), call(401, "qr", "{}"));
        assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());

        call(403, "", "{'tel':'0212345678'}");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());

        call(404, "", "{}");
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void setAlarmReplies() {
        // What the alarm does next: AlarmAndPushTest.
        open(MAIN);
        String data = "{'type':'BUY_LOTTO','active':'true','dayOfWeek':'SAT','hour':20,'minute':0,'message':'m'}";
        // Only the bridge reply to code 402 is checked here.
        assertEquals(reply("alarm", "{'result':'success'}"), call(402, "alarm", data));
    }

    @Test
    public void deviceLocationRepliesFixOrOffersSettingsOrReportsDenial() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        open(MAIN);

        // GPS off: offers the location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, code 500 shows a dialog whose positive button opens the location source
        // settings.
        call(500, "loc", "{}");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // Permission asked and denied: the denial alert.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        call(500, "loc", "{}");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Answers the activity's last permission request with two denials, giving the denial alert
        // checked next.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("사용자에 의해 권한 요청이 취소되었습니다.", dialogMessage());
        click(DialogInterface.BUTTON_POSITIVE);

        // Granted: the fix from the location provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With both permissions granted the call waits for a fix; the simulated one at 37.5, 127.0
        // is sent back as the reply.
        call(500, "loc", "{}");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(37.5);
        location.setLongitude(127.0);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        idle();
        assertEquals(reply("loc", "{'data':{'latitude':37.5,'longitude':127.0},'result':'success'}"),
                last());
    }

    @Test
    public void myLocationManagerPassesTheFixOnAndShowsConnectionErrors() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open(MAIN);
        // MyLocationManager is driven directly: one simulated fix reaches the listener exactly
        // once.
        MyLocationManager locations = new MyLocationManager(activity);
        List<Location> found = new ArrayList<>();
        locations.requestLocationUpdate(new MyLocationManager.KBLocationListener() {
            @Override public void onLocationFound(Location location) { found.add(location); }
            @Override public void onFailedFound() { }
            @Override public void onUserDidNotAllowPermission() { }
        });
        idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        idle();
        assertEquals(1, found.size());

        // The device has no location service: its error dialog.
        locations.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
        idle();
        assertEquals("Location services are not available on this device.", dialogMessage());
    }

    @Test
    public void locationLookupRunsAgainAfterAFailedConnection() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open(MAIN);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
        List<String> calls = new ArrayList<>();
        LocationPresenter presenter = new LocationPresenter(activity);
        // The proxy records the name of every View method called and returns null, so the
        // presenter may call any of them.
        presenter.setView((LocationContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocationContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        presenter.requestLocation();
        idle();
        presenter.requestLocation();
        idle();
        // Each lookup tries to connect, and each failed connection hides the progress.
        assertEquals(2, Collections.frequency(calls, "hideProgress"));
    }

    @Test
    public void urlRoutingKeepsOwnPagesAndSendsOthersOut() {
        open(MAIN);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A tel: link starts ACTION_DIAL rather than loading in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0212345678"));
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        // Pages on M_HOST and asset pages under www load in the WebView itself.
        String join = BuildConfig.M_HOST + "/mappJoin?step=1";
        assertTrue(client.shouldOverrideUrlLoading(webView, join));
        assertEquals(join, last());
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///android_asset/www/html/b.html"));
        assertEquals("file:///android_asset/www/html/b.html", last());
        // Paths leaving www, through .. or elsewhere on the file system, are taken over but
        // neither loaded nor started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///android_asset/../data/x"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///data/data/x"));
        assertEquals("file:///android_asset/www/html/b.html", last());
        assertNull(nextStarted());

        // Other web hosts open outside the app with the URL as intent data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/news"));
        assertEquals("https://example.com/news", nextStarted().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("zxing://scan", nextStarted().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent:#Intent;package=com.example.scanner;end"));
        assertEquals("market://details?id=com.example.scanner", nextStarted().getDataString());
    }

    @Test
    public void backGoesThroughHistoryAndClosesOnMainAfterSecondPress() {
        // Without a URL extra no page is loaded, so back closes the screen at once.
        open(null);
        activity.onBackPressed();   // no page yet: the activity closes
        assertTrue(activity.isFinishing());

        open(MAIN);
        // Two history entries: the first back returns to MAIN, the second only shows the
        // press-again toast, and the third finishes.
        shadowOf(webView).pushEntryToHistory(MAIN);
        shadowOf(webView).pushEntryToHistory("file:///android_asset/www/html/list.html");
        activity.onBackPressed();
        assertEquals(MAIN, webView.getUrl());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorOffersRetryAndSslErrorIsRefused() {
        open(MAIN);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A load error on MAIN#top blanks the page and shows a dialog; its negative button reloads
        // MAIN without the #top fragment.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "down", MAIN + "#top");
        assertEquals("about:blank", last());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MAIN, last());

        String[] answer = {null};
        // Records which handler method the screen calls.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        }, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, MAIN));
        assertTrue(dialogMessage().startsWith("이 사이트의 보안 인증서가 만료되었습니다."));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button is hidden, so the expired-certificate dialog only offers cancel,
        // which calls cancel().
        assertEquals(View.GONE, ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void malformedCallIsLoggedAndAnswersNothing() {
        open(MAIN);
        String before = last();
        ((JavaScriptBridge) shadowOf(webView).getJavascriptInterface("bridge")).call("{not json");
        call(999, "x", "{}");
        assertEquals(2, ShadowLog.getLogsForTag("JavaScriptBridge").stream().filter(l -> l.type == Log.ERROR).count());
        assertEquals(before, last());
        assertNull(nextStarted());
    }

    @Test
    public void missingUrlShowsAlertAndRestoreAfterKillRestartsApp() {
        Application app = RuntimeEnvironment.getApplication();
        // An intent without EXTRA_URL shows the failed_extract_url alert.
        Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        assertEquals(app.getString(R.string.failed_extract_url), dialogMessage());

        Bundle saved = new Bundle();
        saved.putBoolean(WebActivity.EXTRA_FORCE_APP_TERMINATED, true);
        // Saved state with EXTRA_FORCE_APP_TERMINATED true makes the screen start SplashActivity.
        Robolectric.buildActivity(WebActivity.class, intent(MAIN)).setup(saved);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
