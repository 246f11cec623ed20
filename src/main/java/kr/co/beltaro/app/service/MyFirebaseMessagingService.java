/*
 * Turns each incoming Firebase message into a system notification. The data payload's title and
 * message, and the notification payload's title and body, each become their own notification. The
 * title's prefix chooses a notification channel, and an unmatched title falls back to the overload
 * without a channel.
 */
package kr.co.beltaro.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.beltaro.model.call.AlarmType;
import kr.co.beltaro.util.NotiUtils;

/**
 * 푸쉬 메시지를 수신하여 알림으로 표시하는 서비스 클래스.
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "CloudMessagingIntentSer";

    /**
     * The first id issued is 2. Each notification gets a new id, so pushes stack instead of
     * replacing each other, and the count restarts when the process does.
     */
    private static final AtomicInteger ID_ISSUER = new AtomicInteger(1);

    private void notifyNotification(final String title, final String body) {
        PendingIntent pendingIntent = NotiUtils.createPendingIntent(getApplicationContext());
        String notificationType = null;
        // The empty check also covers a null title, such as a data payload without a title key;
        // those messages get no channel type.
        if (!TextUtils.isEmpty(title) && title.startsWith("내복권 당첨결과")) {
            notificationType = AlarmType.NOTI_MY_LOTTERY_WINNING.toString().toLowerCase();
        } else if (!TextUtils.isEmpty(title) && title.startsWith("단골판매점")) {
            notificationType = AlarmType.NOTI_REGULAR_LOTTERY_STORE.toString().toLowerCase();
        }
        Log.d(TAG, "channelId: " + notificationType);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With no type, the shorter overload is used, which takes no NotificationManager or
        // channel id.
        Notification notification = null == notificationType
                ? NotiUtils.createNotification(getApplicationContext(), title, body, pendingIntent)
                : NotiUtils.createNotification(getApplicationContext(), title, body, pendingIntent, notificationManager, notificationType);
        notificationManager.notify(ID_ISSUER.incrementAndGet(), notification);
    }

    private void notifyPush(final RemoteMessage.Notification notification) {
        notifyNotification(notification.getTitle(), notification.getBody());
    }

    private void notifyPush(final Map<String, String> data) {
        notifyNotification(data.get("title"), data.get("message"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: " + remoteMessage);
        Log.d(TAG, "onMessageReceived: From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived: Message data payload: " + remoteMessage.getData());
            notifyPush(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "onMessageReceived: Message Notification Body: " + remoteMessage.getNotification().getBody());
            notifyPush(remoteMessage.getNotification());
        }
    }

}
