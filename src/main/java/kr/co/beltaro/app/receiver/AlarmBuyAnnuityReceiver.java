/*
 * Broadcast target for the BUY_PENSION alarm: the base class first enqueues rescheduling, and then
 * the stored alarm's notification is posted.
 */
package kr.co.beltaro.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 연금복권 구매 알림 전송 역할 수행.
 */

public class AlarmBuyAnnuityReceiver extends AlarmReceiver {

    private static final String TAG = "AlarmBuyAnnuityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Failures are only logged, so an error in the notification never escapes onReceive, and
        // rescheduling was already requested above.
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
