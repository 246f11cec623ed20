/*
 * Broadcast target for the BUY_LOTTO alarm: it lets the base class enqueue rescheduling, then
 * posts the matching stored alarm as a notification.
 */
package kr.co.beltaro.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 로또 구매 알림 전송 역할 수행.
 */

public class AlarmBuyLottoReceiver extends AlarmReceiver {

    private static final String TAG = "AlarmBuyLottoReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Every exception is caught and logged here, so onReceive returns normally even when
        // posting the notification fails.
        try {
            notifyAlarm(context, intent);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        }
    }

}
