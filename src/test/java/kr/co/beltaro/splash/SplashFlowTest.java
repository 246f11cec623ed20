/*
 * Tests the splash start chain using the StandIn helpers: they set server properties, launch the
 * app, and run it until a condition holds or a limit passes. Each test then checks either that the
 * next started activity is WebActivity or what the dialog says. Whether the device token is sent
 * depends on the token kept in SharedPreferenceManager, so some tests store the current token
 * before launching. StandIn.server() runs before every test, and some tests stop it to reach the
 * failure dialogs.
 */
package kr.co.beltaro.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash chain against the stand-in server: token, maintenance, AppIron, broadcast, home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * peekNextStartedActivity leaves the Intent in place, so a later getNextStartedActivity can
     * still take it and start it.
     */
    private boolean homePageOpened() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && WebActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Launches the app and runs it until a dialog shows; returns the dialog's text. */
    private String launchUntilDialog() throws Exception {
        StandIn.launch();
        assertTrue(StandIn.runUntil(() -> StandIn.dialogText() != null, 10000));
        assertFalse(homePageOpened());
        return StandIn.dialogText();
    }

    /**
     * Stores the device's current token as the kept one, so the splash sees no change and skips
     * registration.
     */
    private String keepDeviceToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        new SharedPreferenceManager(app).putToken(token);
        return token;
    }

    // also issue 8: with AppIron switched off the splash goes on to the home page
    @Test
    public void newTokenIsRegisteredOnceAndTheStartOpensTheHomePage() throws Exception {
        // With isAppironStop set to "true", the chain passes the AppIron step and opens the home
        // page.
        StandIn.set("maintenance.properties", "isAppironStop", "true");
        StandIn.launch();

        assertTrue(StandIn.runUntil(this::homePageOpened, 10000));
        // A token not yet kept is registered exactly once.
        assertEquals(1, StandIn.registrations(FirebaseInstanceId.getInstance().getToken()));
        // getNextStartedActivity consumes the Intent; StandIn.start brings up the WebActivity it
        // names, so its URL can be checked.
        WebActivity home = (WebActivity) StandIn.start(shadowOf(app).getNextStartedActivity());
        assertEquals("file:///android_asset/www/html/main.html", StandIn.webUrl(home));
    }

    @Test
    public void unchangedTokenIsNotSentAgain() throws Exception {
        String token = keepDeviceToken();
        StandIn.launch();

        assertTrue(StandIn.runUntil(this::homePageOpened, 10000));
        assertEquals(0, StandIn.registrations(token));
    }

    @Test
    public void maintenanceWindowShowsItsMessage() throws Exception {
        // The window runs from an hour ago to an hour from now in the stamp format yyyyMMddHHmmss,
        // so the current time falls inside it.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        StandIn.set("maintenance.properties", "start_date", format.format(new Date(System.currentTimeMillis() - 3_600_000)));
        StandIn.set("maintenance.properties", "end_date", format.format(new Date(System.currentTimeMillis() + 3_600_000)));
        StandIn.set("maintenance.properties", "message", "정기 점검 중입니다 (02:00~06:00)");

        assertTrue(launchUntilDialog().contains("정기 점검 중입니다 (02:00~06:00)"));
    }

    @Test
    public void maintenanceWithoutEndDateCountsAsMaintenance() throws Exception {
        // An empty end date alone is enough to show the maintenance message.
        StandIn.set("maintenance.properties", "end_date", null);
        StandIn.set("maintenance.properties", "message", "점검 종료 시각 미정");

        assertTrue(launchUntilDialog().contains("점검 종료 시각 미정"));
    }

    @Test
    public void newerVersionWithForcedUpdateShowsTheUpdatePopup() throws Exception {
        // An available version of 1.7.0 combined with a forced-update flag must show the update
        // popup.
        StandIn.set("maintenance.properties", "aver", "1.7.0");
        StandIn.set("maintenance.properties", "fupdate", "true");

        assertTrue(launchUntilDialog().contains("신규 앱으로 업데이트가 필요합니다"));
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        // With the token kept, no registration is attempted, so the first request to fail reports
        // the server as unreachable.
        keepDeviceToken();
        StandIn.stop();

        assertTrue(launchUntilDialog().contains(app.getString(R.string.unreachable_to_server)));
    }

    @Test
    public void tokenThatCannotBeRegisteredStopsTheStart() throws Exception {
        // With no token kept, registration is the first step and its failure gives the
        // registration message instead.
        StandIn.stop();

        assertTrue(launchUntilDialog().contains(app.getString(R.string.failed_to_register_device)));
    }

    // issue 8: the AppIron stand-in cannot be set up (no vendor engine), and SplashPresenter rethrows
    // that failure from the maintenance callback, so the start ends there.
    @Test
    public void appIronSwitchedOnNeverOpensTheHomePage() throws Exception {
        StandIn.set("maintenance.properties", "isAppironStop", "false");
        StandIn.launch();

        // runUntil is expected to rethrow the failure as a RuntimeException whose cause is the
        // SuiteServiceException.
        try {
            StandIn.runUntil(this::homePageOpened, 10000);
            fail("the AppIron set-up failure did not surface");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof SuiteServiceException);
        }
        // A condition that never holds makes the run use its whole 500 limit, which gives any
        // remaining work time to run. Afterwards there must still be no home page and no dialog.
        StandIn.runUntil(() -> false, 500);
        assertFalse(homePageOpened());
        assertNull(StandIn.dialogText());
    }
}
