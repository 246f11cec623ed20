// Stand-in for Google Play services' FusedLocationProviderApi: the real one asks the Google Play
// services app, which is not here; this one answers from Android's LocationManager, from the GPS
// and network providers: the last known location, or the next locations they report.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    FusedLocationProviderApi() {
    }

    /**
     * The newest of the providers' last known locations, or null when there is none.
     */
    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        LocationManager manager = client.getLocationManager();
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Listens to every enabled provider at the request's interval and passes each location to the
     * callback as a LocationResult, until the request's number of updates is reached or the client
     * disconnects. With no provider enabled the callback hears that location is unavailable, else
     * first that it is available, as from Play services.
     * Callbacks run on looper, or on the calling thread's Looper when it is null.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationCallback callback,
                                       Looper looper) {
        checkConnected(client);
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("Location updates need a Looper thread.");
        }
        LocationManager manager = client.getLocationManager();
        List<String> enabled = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        if (enabled.isEmpty()) {
            new Handler(target).post(() -> callback.onLocationAvailability(new LocationAvailability(false)));
            return;
        }
        new Handler(target).post(() -> callback.onLocationAvailability(new LocationAvailability(true)));

        android.location.LocationListener listener = new android.location.LocationListener() {
            private int remaining = request.getNumUpdates();

            @Override
            public void onLocationChanged(Location location) {
                if (remaining <= 0) {
                    return;
                }
                remaining--;
                if (remaining == 0) {
                    manager.removeUpdates(this);
                    client.removeLocationListener(this);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        client.addLocationListener(listener);
        for (String provider : enabled) {
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
