/*
 * Shared base for the four alarm receivers. Each broadcast first restarts AlarmSettingService so
 * all stored alarms are scheduled again. Subclasses then call notifyAlarm, which finds the Alarm
 * row whose alarmType equals the intent extra and posts its message on a channel named after its
 * type.
 */
package kr.co.beltaro.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicInteger;

import kr.co.beltaro.app.service.AlarmSettingService;
import kr.co.beltaro.model.Alarm;
import kr.co.beltaro.util.NotiUtils;
import kr.co.beltaro.util.StringUtils;

/**
 * 지정한 알림 시간이 되었을 때 푸쉬메시지를 띄워줘야 하는 역할을 수행.
 */

public abstract class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = AlarmReceiver.class.getSimpleName();

    /**
     * Source of notification ids. incrementAndGet makes the first id 65307, then 65308, so
     * successive alarm notifications stack rather than replace one another; the count restarts
     * with the process.
     */
    private static final AtomicInteger ISSUER = new AtomicInteger(65306);

    protected void notifyAlarm(final Context context, final Intent intent) {
        final String extra = intent.getStringExtra("alarmType");
        Log.d(TAG, "notifyAlarm: " + extra);
        if (StringUtils.isEmpty(extra)) {
            Log.d(TAG, "notifyAlarm: extra is empty.");
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        Alarm alarm = realm.where(Alarm.class)
                .equalTo("alarmType", extra)
                .findFirst();
        if (alarm == null) {
            Log.d(TAG, "notifyAlarm: alarm is null.");
            realm.close();
            return;
        }
        Log.d(TAG, "notifyAlarm: alarm -> " + alarm);
        PendingIntent pendingIntent = NotiUtils.createPendingIntent(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the lower-cased type text; for example, a type printing BUY_LOTTO
        // becomes buy_lotto.
        final String notificationType = alarm.getAlarmTypeEnum().toString().toLowerCase();
        Log.v(TAG, "notifyAlarm() channelId: " + notificationType);
        Notification notification = NotiUtils.createNotification(context, null, alarm.getMessage(),
                pendingIntent, notificationManager, notificationType);
        notificationManager.notify(ISSUER.incrementAndGet(), notification);
        // Closed only after the alarm's message has been read, since managed Realm objects can't
        // be read once their Realm is closed.
        realm.close();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: ");
        AlarmSettingService.start(context);
    }

}
