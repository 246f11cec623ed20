/*
 * Called when Firebase refreshes the instance token. It only logs whether a token exists, never
 * its value, and sends nothing to the server.
 */
package kr.co.beltaro.app.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDSer";

    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "onTokenRefresh: token present? " + (FirebaseInstanceId.getInstance().getToken() != null));
    }

}
