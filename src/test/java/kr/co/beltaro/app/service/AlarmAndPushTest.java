/*
 * Robolectric tests that drive the lottery-purchase alarm through the web page's JavaScript bridge
 * and check MyFirebaseMessagingService's push notifications. Each alarm call sends code 402
 * through the bridge, idles the main looper so the call is handled, checks that
 * AlarmSettingService was enqueued, then cancels the job and runs the service's work directly. The
 * tests then read the alarm back from the AlarmManager shadow, fire it, and inspect what the
 * NotificationManager shadow recorded. Before every test, the static enqueuer map in
 * JobIntentService is emptied so that enqueues reach this test's JobScheduler.
 */
package kr.co.beltaro.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndPushTest {

    /**
     * All four fields are built for each test instance from the Robolectric application, so they
     * read the same system services that the code under test uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler jobs = app.getSystemService(JobScheduler.class);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    /** JobIntentService keeps each class's JobScheduler in a static map, which outlives the test's app. */
    @Before
    public void forgetEnqueuersOfEarlierTests() throws Exception {
        // Reading this private static field needs reflection. After it is cleared, the next
        // enqueue creates a fresh enqueuer for the current app, so jobs.getPendingJob can see the
        // job.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * Opens WebActivity on the main page and returns the object the page sees under the name
     * "bridge". The looper is idled first so that setup work posted during launch has run before
     * the interface is looked up.
     */
    private JavaScriptBridge openBridge() {
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, "file:///android_asset/www/html/main.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webView);
        return (JavaScriptBridge) shadowOf(webView).getJavascriptInterface("bridge");
    }

    /** The page's call 402; the service it enqueues then runs its work. */
    private void setAlarm(JavaScriptBridge bridge, String active) {
        // Clearing the scheduler first means the pending-job assertion in runEnqueuedWork can only
        // pass because of the job this call enqueues.
        jobs.cancelAll();
        // The alarm is set for Wednesday at 9:30 with the message "Buy now", which the first test
        // checks against both the trigger time and the notification.
        bridge.call("{\"code\":402,\"callback\":\"onAlarm\",\"data\":{\"type\":\"BUY_LOTTO\",\"active\":\""
                + active + "\",\"dayOfWeek\":\"WED\",\"hour\":9,\"minute\":30,\"message\":\"Buy now\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        runEnqueuedWork();
    }

    /**
     * Proves the service was enqueued, then cancels the job so it cannot also run through the
     * scheduler, and runs the work synchronously on the test thread with an empty Intent.
     */
    private void runEnqueuedWork() {
        assertNotNull(jobs.getPendingJob(AlarmSettingService.JOB_ID));
        jobs.cancelAll();
        Robolectric.setupService(AlarmSettingService.class).onHandleWork(new Intent());
    }

    @Test
    public void setAlarmSchedulesNextWednesdayAndItsReceiverPostsTheMessage() throws Exception {
        setAlarm(openBridge(), "true");

        // The expected trigger is today at 09:30:00.000, moved forward a day at a time until it is
        // a Wednesday that is not before now. On a Wednesday at 10:00, today's 9:30 has passed, so
        // it lands seven days later; on a Wednesday at 08:00, it stays today.
        Calendar expected = Calendar.getInstance();
        Calendar now = (Calendar) expected.clone();
        expected.set(Calendar.HOUR_OF_DAY, 9);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        while (expected.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY || expected.before(now)) {
            expected.add(Calendar.DAY_OF_YEAR, 1);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(expected.getTimeInMillis(), alarm.triggerAtTime);

        // Sending the alarm's PendingIntent does what the system would do at the trigger time;
        // idling then lets the receiver run and post.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The notification must use the "buy_lotto" channel, and that channel must also have been
        // created.
        assertEquals("buy_lotto", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("buy_lotto"));
        assertEquals("Buy now", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The receiver enqueues the service again to arm the next week.
        runEnqueuedWork();
        // The first alarm was only peeked, not removed, so a count of one shows that re-arming did
        // not add a second alarm next to it.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void inactiveAlarmIsCancelled() {
        JavaScriptBridge bridge = openBridge();
        setAlarm(bridge, "true");
        assertEquals(1, alarms.getScheduledAlarms().size());

        // The same call with active "false" must leave no alarm scheduled.
        setAlarm(bridge, "false");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void pushPostsDataAndNotificationOnTheChannelItsTitleSelects() {
        // A push carries a data title and message plus notification title and body. startCommand
        // hands this Intent to the service.
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("title", "내복권 당첨결과 안내")
                .putExtra("message", "1등 당첨")
                .putExtra("notification.title", "단골판매점 소식")
                .putExtra("notification.body", "1등 배출");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        List<Notification> posted = notifications.getAllNotifications();
        // Each title selects its own channel. The data part is posted first and shows its message
        // as text; the notification part is posted second and shows its title.
        assertEquals(2, posted.size());
        assertEquals("noti_my_lottery_winning", posted.get(0).getChannelId());
        assertEquals("1등 당첨", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("noti_regular_lottery_store", posted.get(1).getChannelId());
        assertEquals("단골판매점 소식", posted.get(1).extras.getString(Notification.EXTRA_TITLE));
    }
}
