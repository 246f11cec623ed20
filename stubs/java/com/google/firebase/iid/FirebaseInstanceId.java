// Stand-in for Firebase's FirebaseInstanceId: a real token needs Google's servers and the Google
// Play services app, which are not here. This one creates a random id once, keeps it in the app's
// private SharedPreferences, and announces a new id by starting the app's services that handle
// "com.google.firebase.INSTANCE_ID_EVENT" (FirebaseInstanceIdService.onTokenRefresh).
// Like the real getInstance(), it takes no Context: it uses the process's Application.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFERENCES = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Its state lives in the preferences, so each call may take the Application running now.
     */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(currentApplication());
    }

    /**
     * The instance id: created once and kept, like the token.
     */
    public String getId() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
                preferences.edit().putString(KEY_ID, id).commit();
            }
            return id;
        }
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String token = preferences.getString(KEY_TOKEN, null);
            if (token != null) {
                return token;
            }
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).commit();

            Intent refresh = new Intent(ACTION_TOKEN_REFRESH).setPackage(context.getPackageName());
            for (ResolveInfo service : context.getPackageManager().queryIntentServices(refresh, 0)) {
                context.startService(new Intent(ACTION_TOKEN_REFRESH)
                        .setClassName(service.serviceInfo.packageName, service.serviceInfo.name));
            }
            return token;
        }
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("No Application is running in this process.");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the process's Application.", e);
        }
    }
}
