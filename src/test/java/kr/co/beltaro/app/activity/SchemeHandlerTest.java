package kr.co.beltaro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links: the manifest routes a site link to SchemeHandlerActivity, which opens its url parameter. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens a link as a browser would: a VIEW intent resolved through the manifest (hosts: the committed
     * BuildConfig.AUTHORITY/M_AUTHORITY; nothing connects to them), then runs until it finishes or shows a dialog.
     */
    private Activity open(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        Activity activity = StandIn.start(intent);
        StandIn.runUntil(() -> activity.isFinishing() || StandIn.dialogText() != null, 10000);
        return activity;
    }

    @Test
    public void linkWithUrlOpensThatPage() throws Exception {
        String page = BuildConfig.M_HOST + "/event/view?no=7";
        Activity handler = open("https://www.lotto-service.example/app?url=" + Uri.encode(page));

        assertTrue(handler.isFinishing());
        WebActivity web = (WebActivity) StandIn.start(shadowOf(app).getNextStartedActivity());
        assertEquals(page, StandIn.webUrl(web));
    }

    @Test
    public void linkWithAnotherSitesUrlShowsTheMessage() throws Exception {
        Activity handler = open("https://www.lotto-service.example/app?url=" + Uri.encode("https://example.com/news"));

        assertTrue(StandIn.dialogText().startsWith("처리할 수 없는 주소입니다."));
        assertFalse(handler.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // A site link without ?url= is not refused: the code opens WebActivity on a null address. The
    // message comes when handleScheme fails, e.g. a VIEW intent sent to the exported activity with no address.
    @Test
    public void viewIntentWithoutAddressShowsTheMessage() throws Exception {
        Activity handler = StandIn.start(new Intent(Intent.ACTION_VIEW).setClass(app, SchemeHandlerActivity.class));
        assertTrue(StandIn.runUntil(() -> StandIn.dialogText() != null, 10000));

        assertTrue(StandIn.dialogText().startsWith("처리할 수 없는 주소입니다."));
        assertFalse(handler.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
