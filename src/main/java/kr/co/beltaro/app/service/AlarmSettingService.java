/*
 * Reads every Alarm row from Realm and brings AlarmManager in line with it. Active alarms get an
 * exact wake-up at their next weekday and time, and inactive ones have their pending broadcast
 * cancelled. Work arrives through start, and onCreate obtains the AlarmManager before any work is
 * handled. Each alarm type is routed to its own receiver class, which restarts this service when
 * it fires, so every firing schedules the following week.
 */
package kr.co.beltaro.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.beltaro.app.receiver.AlarmBuyAnnuityReceiver;
import kr.co.beltaro.app.receiver.AlarmBuyLottoReceiver;
import kr.co.beltaro.app.receiver.AlarmLotAnnuityReceiver;
import kr.co.beltaro.app.receiver.AlarmLotLottoReceiver;
import kr.co.beltaro.model.Alarm;

/**
 * DB에 저장된 알림 설정을 읽어와 Alarm 설정한다.
 */

public class AlarmSettingService extends JobIntentService {

    private static final String TAG = AlarmSettingService.class.getSimpleName();

    /**
     * JobIntentService needs one fixed job id per service class, and every start call enqueues
     * under this one.
     */
    static final int JOB_ID = 1000;

    private AlarmManager manager;

    private void activeAlarm(final Alarm alarm) {
        Log.d(TAG, "activeAlarm: " + alarm);
        final long when = computeWhen(alarm);
        try {
            PendingIntent pendingIntent = createPendingIntentBy(alarm);
            // RTC_WAKEUP with the allow-while-idle variant fires at the wall-clock time even in
            // Doze. The alarm is one-shot, so repeating depends on the receiver calling start
            // again.
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        }
    }

    private long computeWhen(Alarm alarm) {
        return getNextAlarmTimeMillis(alarm);
    }

    private PendingIntent createPendingIntentBy(final Alarm alarm) {
        Intent intent = new Intent();
        switch (alarm.getAlarmTypeEnum()) {
            case BUY_LOTTO:
                intent.setClass(getApplicationContext(), AlarmBuyLottoReceiver.class);
                break;
            case BUY_PENSION:
                intent.setClass(getApplicationContext(), AlarmBuyAnnuityReceiver.class);
                break;
            case LOT_LOTTO:
                intent.setClass(getApplicationContext(), AlarmLotLottoReceiver.class);
                break;
            case LOT_PENSION:
                intent.setClass(getApplicationContext(), AlarmLotAnnuityReceiver.class);
                break;
        }
        intent.putExtra("alarmType", alarm.getAlarmType());
        // Request code 0 is shared by all types. The pending intents stay distinct because each
        // type targets a different receiver class, and extras take no part in matching. Rebuilding
        // an equal intent is what lets inactiveAlarm cancel the one set earlier, and
        // FLAG_UPDATE_CURRENT refreshes the extra.
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE);
    }

    private long getNextAlarmTimeMillis(Alarm alarm) {
        Calendar now = new GregorianCalendar();
        Calendar day = new GregorianCalendar();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Example: ordinal 3 on a
        // day where DAY_OF_WEEK is 5 gives diff -2 and newday 5, so the date moves 5 days ahead;
        // ordinal 5 with DAY_OF_WEEK 5 gives 0, which is today.
        int diff = alarm.getDayOfWeekEnum().ordinal() - now.get(Calendar.DAY_OF_WEEK);
        int newday = 7 + diff;
        day.add(Calendar.DAY_OF_YEAR, newday % 7);
        day.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        day.set(Calendar.MINUTE,alarm.getMinute());
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // When the target is today but its hour and minute have already passed, the alarm moves to
        // the same weekday next week.
        if(day.before(now)){
            day.add(Calendar.DAY_OF_YEAR, 7);
        }
        Log.d(TAG, "getNextAlarmTimeMillis: day set: " + day);
        return day.getTimeInMillis();
    }

    private void inactiveAlarm(Alarm alarm) {
        Log.d(TAG, "inactiveAlarm: " + alarm);
        try {
            manager.cancel(createPendingIntentBy(alarm));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AlarmSettingService.class);
        enqueueWork(context, AlarmSettingService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        Log.d(TAG, "onHandleWork: ");
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Alarm> alarms = realm.where(Alarm.class).findAll();
        for (Alarm alarm : alarms) {
            if (alarm.isActive()) {
                activeAlarm(alarm);
            } else {
                inactiveAlarm(alarm);
            }
        }
        realm.close();
    }
}
