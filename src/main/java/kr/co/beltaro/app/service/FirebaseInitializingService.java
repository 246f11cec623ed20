/*
 * Runs device registration on the IntentService worker thread. It reads and stores the Firebase
 * instance id, then compares the token saved in preferences with the current one, and sends the
 * pair to the server only when they differ. The new token is saved only after the server accepts
 * it, and then a FirebaseInitializedEvent is posted on the bus named firebase. Fields are injected
 * in onCreate, and the token fields are shared by helpers that must run in the order
 * onHandleIntent calls them.
 */
package kr.co.beltaro.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Bus;

import dagger.android.AndroidInjection;

import javax.inject.Inject;
import javax.inject.Named;

import kr.co.beltaro.R;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.model.event.FirebaseInitializedEvent;
import kr.co.beltaro.model.response.ResponsePutToken;
import kr.co.beltaro.network.retrofit.RemoteService;

import retrofit2.Response;

/**
 * 파이어베이스 초기화를 위한 토큰들을 수집하고
 * 토큰값이 변경된 경우, RemoteService 를 통해
 * 서버로 전송한다.
 */

public class FirebaseInitializingService extends IntentService {

    private static final String NAME = "FirebaseInitializingService";
    private static final String TAG = "FirebaseInitializingSer";

    public static final String AUTHORIZED_ENTITY = "YOUR_AUTHORIZED_ENTITY";
    public static final String SCOPE = "GCM";

    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject Context context;
    @Inject @Named("firebase") Bus bus;
    @Inject RemoteService remoteService;

    /**
     * Step 1 of the splash chain: SplashPresenter starts this and waits for FirebaseInitializedEvent.
     */
    public static void start(final Context context) {
        context.startService(new Intent(context, FirebaseInitializingService.class));
    }

    private String iid;
    private String oldToken;
    private String newToken;
    private boolean tokenChanged;
    private boolean tokenSent;

    public FirebaseInitializingService() {
        super(NAME);
    }

    /**
     * Must run after getToken, which fills both token fields.
     */
    private void compareToken() {
        tokenChanged = !oldToken.equals(newToken);
    }

    private void getInstanceID(Context context) {
        iid = FirebaseInstanceId.getInstance().getId();
        Log.d(TAG, "getInstanceID: " + iid);
    }

    private void getToken() {
        Log.d(TAG, "getToken: called.");
        oldToken = sharedPreferenceManager.getDeviceToken();
        newToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "getToken: token present? " + (newToken != null));
    }

    private void postInitializedEvent(final boolean success) {
        Log.d(TAG, "postInitializedEvent: success? " + success);
        Log.d(TAG, "postInitializedEvent: iid -> " + iid);
        Log.d(TAG, "postInitializedEvent: oldToken present? " + (oldToken != null));
        Log.d(TAG, "postInitializedEvent: newToken present? " + (newToken != null));
        // A success event carries no message, while a failure carries the localized
        // failed_to_register_device text for display.
        FirebaseInitializedEvent event = success ? new FirebaseInitializedEvent(success, null)
                : new FirebaseInitializedEvent(success, context.getString(R.string.failed_to_register_device));
        bus.post(event);
    }

    private void saveDeviceToken() {
        sharedPreferenceManager.putToken(newToken);
    }

    private void saveInstanceID() {
        sharedPreferenceManager.putIID(iid);
    }

    private void sendTokenToServer() throws Exception {
        if (!tokenChanged) {
            return;
        }
        // execute() blocks, which is acceptable because onHandleIntent runs off the main thread;
        // the server receives the old token alongside the new one.
        Response<ResponsePutToken> response = remoteService.putToken(oldToken, newToken).execute();
        // An HTTP error and a body that reports a non-OK result both become an exception, so the
        // caller posts a failure event.
        if (!response.isSuccessful() || !response.body().isResultOK()) {
            throw new IllegalStateException("failed to register token to server.");
        }
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so the fields are set before any intent is
        // handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        Log.d(TAG, "onHandleIntent: ");
        getInstanceID(context);
        saveInstanceID();
        getToken();
        compareToken();

        try {
            sendTokenToServer();
            // Saved only after sendTokenToServer returns. If the server rejects the token, the
            // preference keeps the old value, so the next run sees the change again and retries.
            saveDeviceToken();
            postInitializedEvent(true);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
            postInitializedEvent(false);
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
            postInitializedEvent(false);
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
            postInitializedEvent(false);
        }
    }

}
