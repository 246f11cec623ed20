// Stand-in for Firebase's FirebaseMessagingService: real pushes need Google's servers and the
// Google Play services app, which are not here. This is an ordinary Android Service: each start
// command delivers one push, a RemoteMessage built from the Intent's extras (see RemoteMessage),
// to onMessageReceived on the main thread, then stops that start.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
