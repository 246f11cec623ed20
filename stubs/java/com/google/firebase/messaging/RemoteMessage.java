// Stand-in for Firebase's RemoteMessage: the real messages come from Google's servers through the
// Google Play services app, neither of which is here. This one is built from a Bundle (the extras
// of the Intent that starts a FirebaseMessagingService of this stand-in): "from" is the sender,
// "notification.title" and "notification.body" make the optional notification, and every other
// string extra goes into the data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String KEY_FROM = "from";
    private static final String KEY_NOTIFICATION_TITLE = "notification.title";
    private static final String KEY_NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.from = bundle.getString(KEY_FROM);
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            if (key.equals(KEY_FROM) || key.startsWith("notification.")) {
                continue;
            }
            String value = bundle.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        this.data = Collections.unmodifiableMap(data);
        String title = bundle.getString(KEY_NOTIFICATION_TITLE);
        String body = bundle.getString(KEY_NOTIFICATION_BODY);
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
