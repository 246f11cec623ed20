/*
 * Drives a single location lookup for a view: requestLocation checks location permissions, has the
 * view request missing ones or show a rationale, connects the Google API client if needed and asks
 * the fused provider for one fix. Permission answers return through onRequestPermissionsResult,
 * connection events through the client callbacks, and the fix or its absence through
 * MyLocationCallback. The updating flag is shared by all these paths; it marks a pending lookup
 * and tells onConnected whether to resume one. After a fix or a failure, reset clears the flag and
 * disconnects the client, so the next lookup opens a new connection.
 */
package kr.co.beltaro.contract.impl;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.contract.LocationContract;

public class LocationPresenter implements LocationContract.Presenter,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = LocationPresenter.class.getSimpleName();
    Activity activity;
    /**
     * Read by nearly every callback without a null check, so setView must be called before
     * requestLocation.
     */
    LocationContract.View view;

    /**
     * Once an unresolvable failure sets this, later connection failures only hide the progress and
     * return without telling the view more.
     */
    private boolean mResolvingError;

    /**
     * Set while a lookup has been asked for and not yet sent or abandoned; requestLocation drops
     * calls while it is set, and onConnected resumes a lookup only when it is set.
     */
    private boolean updating;
    private GoogleApiClient mGoogleApiClient;

    public LocationPresenter(Activity activity) {
        this.activity = activity;
        // The client is only built here; connect() runs lazily from updateLocation, and this
        // presenter receives both connection and failure callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void checkPermission() {
        Log.i(TAG, "checkPermission() updating? " + updating);

        String[] neededPermissions = getNeededPermissions();
        // An empty array means both fine and coarse location are granted, so the lookup goes
        // straight on.
        if (neededPermissions.length == 0) {
            updateLocation();
        } else {
            // The lookup pauses until the permission answer arrives; onRequestPermissionsResult
            // sets the flag again on a grant.
            updating = false;
            // The rationale is shown when the platform asks for it on either permission; the view
            // answers through confirmRationale or cancelRationale.
            if (isNeededShowRationale()) {
                view.onPermissionRationaleDialog(neededPermissions);
            } else {
                view.onRequestPermission(neededPermissions);
            }
        }
    }

    private void connect() {
        mGoogleApiClient.connect();
    }

    private void disconnect() {
        mGoogleApiClient.disconnect();
    }

    /**
     * Returns only the missing ones of fine and coarse location, fine first; e.g. with only coarse
     * granted it returns [ACCESS_FINE_LOCATION], with both granted an empty array.
     */
    private String[] getNeededPermissions() {
        List<String> neededPermission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            neededPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            neededPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        return neededPermission.toArray(new String[0]);
    }

    private boolean isNeededShowRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void updateLocation() {
        Log.d(TAG, "updateLocation: ");
        // Without a connection the request is deferred: connect() leads to onConnected, which
        // calls back here only if updating is still set.
        if (!mGoogleApiClient.isConnected()) {
            Log.w(TAG, "updateLocation: GoogleApiClient Not Connected!!!");
            connect();
        } else {
            view.showProgress();
            Log.v(TAG, "updateLocation() updating? " + updating);
            if (updating)
                updating = false;
            LocationRequest request = createLocationRequest();
            // A new callback is made per request; a null looper makes the provider deliver
            // callbacks on the calling thread's looper.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, new MyLocationCallback(), null);
        }
    }

    @Override
    public void cancelRationale() {
        view.onDeniedByUser();
    }

    @Override
    public void confirmRationale() {
        // Recomputes the missing permissions, so one granted while the rationale was open is not
        // asked again.
        view.onRequestPermission(getNeededPermissions());
    }

    /**
     * Asks for exactly one fix at balanced power accuracy; times are milliseconds: 10000 normal
     * interval, 2000 fastest, at most 5000 batching delay. Subclasses may override it.
     */
    protected LocationRequest createLocationRequest() {
        Log.d(TAG, "createLocationRequest: ");
        LocationRequest request = LocationRequest.create();
        request.setMaxWaitTime(5000);
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setInterval(10000);
        request.setFastestInterval(2000);
        request.setNumUpdates(1);
        return request;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected() updating? " + updating);
        // A connection made while no lookup is pending does nothing here.
        if (updating) {
            updateLocation();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed: ");
        view.hideProgress();
        // The lookup is abandoned, so a later requestLocation() can start again.
        updating = false;

        if (mResolvingError)
            return;

        // A resolvable failure is handed to the view to resolve, and mResolvingError stays false
        // so a later failure is still reported.
        if (result.hasResolution()) {
            view.onShowResolution(result);
        } else {
            mResolvingError = true;
            view.onShowError(result.getErrorCode());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection ends the lookup as a failure.
        updating = false;
        view.onLocationFailed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult() requestCode: " + requestCode + " permissions: " + permissions);

        for (int i = 0; i < grantResults.length; i++) {
            Log.d(TAG, "grantResult[" + i + "] -> " + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }

        // Only the first result is checked, which is fine location when both were asked; e.g.
        // [GRANTED, DENIED] goes on, and an empty array, as an interrupted request gives, counts
        // as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "onRequestPermissionsResult() updating? " + updating);
            if (!updating)
                updating = true;
            updateLocation();
        } else {
            view.onDeniedByUser();
            reset();
        }
    }

    @Override
    public void requestLocation() {
        // Calls made while updating is set are dropped.
        if (updating)
            return;

        updating = true;
        checkPermission();
    }

    /**
     * Ends a lookup: clears the flag and disconnects, so the next updateLocation goes through
     * connect and onConnected.
     */
    protected void reset() {
        Log.d(TAG, "reset: ");
        updating = false;
        disconnect();
    }

    @Override
    public void setView(LocationContract.View view) {
        this.view = view;
    }

    /**
     * Inner class reaching the presenter's client and view; both of its reporting branches end the
     * lookup with reset and hide the progress shown in updateLocation.
     */
    class MyLocationCallback extends LocationCallback {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Log.d(TAG, "onLocationAvailability: " + locationAvailability);
            if (locationAvailability.isLocationAvailable()) {
                // When location is available this only logs the last known fix; the result itself
                // arrives through onLocationResult.
                Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                Log.d(TAG, "onLocationAvailability: " + location);
            } else {
                view.onLocationFailed();
                reset();
                view.hideProgress();
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Log.d(TAG, "onLocationResult: " + locationResult);
            // Only the first location of the result is passed to the view.
            Location location = locationResult.getLocations().get(0);
            view.onLocationUpdated(location);
            reset();
            view.hideProgress();
        }
    }
}
