// Stand-in for Firebase's FirebaseInstanceIdService: the real one hears of new tokens from the
// Google Play services app, which is not here. This is an ordinary Android Service: each start
// command (FirebaseInstanceId starts it, through its intent filter for
// "com.google.firebase.INSTANCE_ID_EVENT", when it creates a new id) calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
