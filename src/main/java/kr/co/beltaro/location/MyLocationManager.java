/*
 * Fetches one location fix through Google Play services' fused location API, asking for location
 * permission first. requestLocationUpdate records the listener and marks a request pending;
 * checkPermissions then requests updates at once, shows a rationale dialog, or asks the system,
 * whose answer the host must pass to onRequestPermissionsResult. requestLocationUpdates connects
 * the client when needed and onConnected resumes the pending request, after which
 * MyLocationCallback reports a fix or failure. Every listener report except one from a suspended
 * connection is followed by reset, which clears the pending flag and listener and disconnects.
 * Connection-failure resolutions return through onActivityResult, which the host must also
 * forward.
 */
package kr.co.beltaro.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 현재 위치를 조회하는 클래스
 */
public class MyLocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Permission request code; onRequestPermissionsResult acts only when the host passes back this
     * value.
     */
    public static final int REQUEST_CODE = 160;
    private static final String TAG = "MyLocationManager";
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * Code for the resolution activity and the Play services error dialog; onActivityResult reacts
     * to this code alone.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    private Activity mActivity;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True once the error dialog is shown, making onConnectionFailed return early;
     * onDialogDismissed or onActivityResult clears it.
     */
    private boolean mResolvingError = false;
    private Location mCurrentLocation;
    /**
     * Allows one request at a time: set in requestLocationUpdate, cleared in reset, and checked by
     * onConnected and onConnectionSuspended before they act.
     */
    private boolean mRequestPending;
    /**
     * Listener of the current request; null after reset, so late callbacks must check it.
     */
    private KBLocationListener mKBLocationListener;
    /**
     * Local time, as formatted text, of the last fix delivered by either callback class.
     */
    private String mLastUpdateTime;

    /**
     * Only builds the client; it is not connected until requestLocationUpdates needs it.
     */
    public MyLocationManager(final Activity activity) {
        mActivity = activity;
        mGoogleApiClient  = new GoogleApiClient.Builder(mActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void connect() {
        mGoogleApiClient.connect();
    }

    private void disconnect() {
        mGoogleApiClient.disconnect();
    }

    /**
     * 아직 허용되지 않은 위치 권한을 가져옵니다.
     */
    private String[] getNeededPermissions() {
        // Collects only the location permissions still denied, fine before coarse; an empty result
        // means both are granted.
        ArrayList<String> permissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return permissionList.toArray(new String[0]);
    }

    /**
     * Rationale을 표시해야 하는 조건입니다.
     */
    private boolean isNeededShowRationale() {
        // True if the system advises a rationale for either permission.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Lets a later connection failure be handled again after the error dialog closes.
     */
    private void onDialogDismissed() {
        mResolvingError = false;
    }

    /**
     * 권한을 요청합니다.
     */
    private void requestPermissions(final String[] permissions) {
        // The answer reaches onRequestPermissionsResult only if the host forwards it with
        // REQUEST_CODE.
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
    }

    /**
     * 권한 요청 전에 Rationale을 보여줍니다.
     */
    private void showDialogRationale(final String[] permissions) {
        // Agreeing goes on to the system permission prompt; cancelling ends the pending request.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("사용자 위치 정보를 사용하기 위해 권한이 필요합니다.");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permissions);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener was stored by requestLocationUpdate before this dialog could
                // appear.
                mKBLocationListener.onUserDidNotAllowPermission();
                reset();
            }
        });
        builder.create().show();
    }

    private void showErrorDialog(final int errorCode) {
        // The manager reference is set on the field directly, while the error code goes into
        // arguments so the dialog can rebuild it later.
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.manager = this;
        Bundle args = new Bundle();
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(mActivity.getFragmentManager(), "errordialog");
    }

    /**
     * Three cases: nothing missing starts updates, a rationale case explains first, otherwise the
     * system prompt opens. Example: only fine location denied gives the array
     * [ACCESS_FINE_LOCATION], then a rationale dialog or a prompt.
     */
    public void checkPermissions() {
        Log.d(TAG, "checkPermissions: ");
        String[] permissions = getNeededPermissions();
        if (permissions.length == 0) {
            requestLocationUpdates();
        } else if (isNeededShowRationale()) {
            showDialogRationale(permissions);
        } else {
            requestPermissions(permissions);
        }
    }

    /**
     * setNumUpdates(1) makes the request end after a single fix, so each call to
     * requestLocationUpdates yields at most one result; the 10 s interval, 2 s fastest interval
     * and 5 s maximum wait are in milliseconds.
     */
    protected LocationRequest createLocationRequest() {
        Log.d(TAG, "createLocationRequest: ");
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setMaxWaitTime(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval( 2 * 1000); // 최소 2초 간격으로 업데이트를 받습니다.
        locationRequest.setNumUpdates(1);
        return locationRequest;
    }

    /**
     * Only stores the fused provider's last known location; no listener is told and the pending
     * request is unaffected.
     */
    public void getLastLocation() {
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    /**
     * Ignores every code but REQUEST_RESOLVE_ERROR; after a successful resolution it reconnects
     * unless a connection is already open or under way, and onConnected then resumes any pending
     * request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            mResolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected: ");
        if (mRequestPending) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed: ");
        if (mResolvingError) {
            // 이미 해결 중
            return;
        } else if (result.hasResolution()) {
            try {
                //PendingIntent 시작
                result.startResolutionForResult(mActivity, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "예외발생:onConnectionFailed...");
                // If the resolution intent cannot be sent, a fresh connection attempt is made.
                connect();
            }
        } else {
            showErrorDialog(result.getErrorCode());
            // Set after showing so repeated failures do not open more dialogs until this one is
            // dismissed.
            mResolvingError = true;
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: ");
        if (mRequestPending) {
            mKBLocationListener.onFailedFound();
        }
    }

    /**
     * 권한 요청 결과를 처리합니다. Activity/Fragment 의 onRequestPermissionsResult 에서 호출합니다.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Codes other than REQUEST_CODE fall through untouched.
        switch (requestCode) {
            case REQUEST_CODE: {
                for (int i = 0; i < grantResults.length; i++) {
                    Log.d(TAG, "grantResult[" + i + "] -> " + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
                }
                // 요청이 취소되면 result array가 비어져있습니다.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission이 허용
                    requestLocationUpdates();
                } else {
                    // permission이 거부되었으므로, 앱 기능은 제대로 동작하지 않습니다.
                    mKBLocationListener.onUserDidNotAllowPermission();
                    // Ends the request so requestLocationUpdate accepts a new one.
                    reset();
                }
            }
        }
    }

    /**
     * Entry point for a caller. A second call while one is pending is logged and dropped, and its
     * listener is never called.
     */
    public void requestLocationUpdate(KBLocationListener kbLocationListener) {
        if (mRequestPending)  {
            Log.d(TAG, "requestLocationUpdate: Already requested. Please wait for previous request over.");
            return;
        }
        mRequestPending = true;
        mKBLocationListener = kbLocationListener;
        checkPermissions();
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates() {
        Log.d(TAG, "requestLocationUpdates: ");
        if (!mGoogleApiClient.isConnected()) {
            connect();
        } else {
            LocationRequest locationRequest = createLocationRequest();
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, new MyLocationCallback(), null);
        }
    }

    /**
     * Ends the current request: after this a new requestLocationUpdate is accepted and must
     * reconnect the client.
     */
    protected void reset() {
        Log.d(TAG, "reset: ");
        mRequestPending = false;
        mKBLocationListener = null;
        disconnect();
    }

    /**
     * 레거시 업데이트 방식
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(final Location location) {
            Log.d(TAG, "onLocationChanged: ");
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            mCurrentLocation = location;
            mKBLocationListener.onLocationFound(location);
            reset();
        }
    }

    /**
     * 새로운 업데이트 방식
     */
    class MyLocationCallback extends LocationCallback {
        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
            Log.d(TAG, "onLocationAvailability: " + availability);
            // Only a report that no location is available ends the request; otherwise the result
            // follows in onLocationResult.
            if (!availability.isLocationAvailable()) {
                if (mKBLocationListener != null) mKBLocationListener.onFailedFound();
                reset();
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Log.d(TAG, "onLocationResult: " + locationResult);
            // Only the first location in the result is used.
            Location location = locationResult.getLocations().get(0);
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            mCurrentLocation = location;
            // The listener may already be null if an unavailable report reset the request first.
            if (mKBLocationListener != null) mKBLocationListener.onLocationFound(location);
            reset();
        }
    }

    /**
     * A public static class, so the system can recreate it with the activity; a recreated one has
     * no manager to tell of its dismissal.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        /**
         * Set by showErrorDialog right after construction.
         */
        private MyLocationManager manager;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The code is read from the arguments, so it survives the fragment being recreated.
            int errorCode = this.getArguments().getInt(DIALOG_ERROR);
            // The dialog starts its resolution with REQUEST_RESOLVE_ERROR, so the outcome returns
            // through the host to onActivityResult.
            return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (manager != null) manager.onDialogDismissed();
        }
    }

    /**
     * Outcomes of one request; each is followed by reset, except onFailedFound sent for a
     * suspended connection.
     */
    public interface KBLocationListener {
        void onLocationFound(final Location location);
        void onFailedFound();
        void onUserDidNotAllowPermission();
    }
}
