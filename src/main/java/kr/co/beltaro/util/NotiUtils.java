/*
 * Builds notifications and manages notification channels, one channel per AlarmType, with the
 * type's lowercased string as its id. createNotificationChannel registers a type's channel,
 * createNotification targets a channel id, and createPendingIntent supplies a tap action that
 * opens SplashActivity. On Android O and later a notification is shown only if its channel exists.
 */
package kr.co.beltaro.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.model.call.AlarmType;

public class NotiUtils {
    private static final String TAG = "NotiUtils";

    /**
     * Builds without a channel id, so on Android O and later the posted notification is not shown;
     * the overload that takes a channel id replaces it.
     */
    @Deprecated
    public static Notification createNotification(Context context, String title, String desc, PendingIntent pendingIntent) {
        // An empty title falls back to the app name; a null desc becomes "" as content text, while
        // the expanded BigTextStyle gets desc as passed.
        return new NotificationCompat.Builder(context)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(StringUtils.emptyIfNull(desc))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .build();
    }

    /**
     * Same content as the deprecated overload, but on API 26 and later binds the notification to
     * channelID so the system can show it.
     */
    public static Notification createNotification(Context context, String title, String desc, PendingIntent pendingIntent, NotificationManager notificationManager, String channelID) {
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, channelID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }

        notificationBuilder
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(StringUtils.emptyIfNull(desc))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        return notificationBuilder.build();
    }

    /**
     * Needs API 26 or later, since NotificationChannel and the channel lookup are used here
     * without a version check.
     */
    public static void createNotificationChannel(Context context, AlarmType alarmType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        // The id is the lowercased toString of the type, so a type whose toString is BUY_LOTTO
        // uses channel "buy_lotto"; notifications for that type must pass the same id.
        String channelId = alarmType.toString().toLowerCase();
        Log.d(TAG, "createNotificationChannel() channelID: "+channelId);

        //既にチャンネルがあったらリターンする
        if (notificationManager.getNotificationChannel(channelId) != null) {
            // An existing channel is left as it is, so changed name or description strings are not
            // applied to it.
            Log.w(TAG, "createNotificationChannel() exist channel!");
            return;
        }

        //新しいチャンネルを作成する
        String channelName  = "";
        String channelDescription = "";

        // Each known type gets its own localized name and description; any other type keeps both
        // blank.
        if (alarmType == AlarmType.BUY_LOTTO) {
            channelName = context.getString(R.string.noti_channel_name_buy_lotto);
            channelDescription = context.getString(R.string.noti_description_buy_lotto);
        } else if (alarmType == AlarmType.BUY_PENSION) {
            channelName = context.getString(R.string.noti_channel_name_buy_pension);
            channelDescription = context.getString(R.string.noti_description_buy_pension);
        } else if (alarmType == AlarmType.LOT_LOTTO) {
            channelName = context.getString(R.string.noti_channel_name_lot_lotto);
            channelDescription = context.getString(R.string.noti_description_lot_lotto);
        } else if (alarmType == AlarmType.LOT_PENSION) {
            channelName = context.getString(R.string.noti_channel_name_lot_pension);
            channelDescription = context.getString(R.string.noti_description_lot_pension);
        } else if(alarmType == AlarmType.NOTI_MY_LOTTERY_WINNING) {
            channelName = context.getString(R.string.noti_channel_name_noti_my_lottery_winning);
            channelDescription = context.getString(R.string.noti_description_noti_my_lottery_winning);
        } else if (alarmType == AlarmType.NOTI_REGULAR_LOTTERY_STORE) {
            channelName = context.getString(R.string.noti_channel_name_regular_lottery_store);
            channelDescription = context.getString(R.string.noti_description_regular_lottery_store);
        }

        // Default importance plays a sound but does not pop up; once the channel exists, only the
        // user can change it.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

        notificationChannel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Each call builds the same PendingIntent identity (request code 0, same component, action and
     * category), so FLAG_UPDATE_CURRENT refreshes that one intent and every notification shares
     * it. FLAG_IMMUTABLE meets the mutability-flag rule for apps targeting Android 12 and later.
     */
    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * API 26 and later; deleting a channel also drops its user settings until a channel with the
     * same id is created again, which restores them.
     */
    public static void deleteNotificationChannel(Context context, String channelID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.deleteNotificationChannel(channelID);
    }

    public static List<AlarmType> getAlarms() {
        return AlarmType.toValues();
    }

    /**
     * API 26 and later; true when a channel with that id is registered, even one the user has
     * turned off.
     */
    public static boolean isExistNotificationChannel(Context context, String channelID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager.getNotificationChannel(channelID) != null;
    }
}
