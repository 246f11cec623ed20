// Stand-in for Google Play services' GoogleApiClient: the real one connects to the Google Play
// services app, which is not here. This one "connects" to Android's LocationManager: connect()
// reports onConnected (or onConnectionFailed when the device has no location service) through
// the connecting thread's Looper, like the real asynchronous connection; disconnect() ends the
// location requests made through it (LocationServices.FusedLocationApi).
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to Android's LocationManager instead of the Play services app. connect() posts
 * finishConnect to the calling thread's Looper, or to the main Looper, so the result always
 * arrives asynchronously. finishConnect reports onConnectionFailed when the system has no location
 * service and onConnected otherwise. disconnect() removes the location listeners registered
 * through addLocationListener.
 */
public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private final List<Api> apis;
    private final List<android.location.LocationListener> locationListeners = new ArrayList<>();
    private Handler handler;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.connectionCallbacks = builder.connectionCallbacks;
        this.connectionFailedListeners = builder.connectionFailedListeners;
        this.apis = builder.apis;
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        // An empty API list is rejected only here, when connecting, whereas the library's
        // Builder.build() already refuses a client with no API.
        if (apis.isEmpty()) {
            throw new IllegalStateException("GoogleApiClient needs at least one API.");
        }
        connecting = true;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        handler.post(this::finishConnect);
    }

    private void finishConnect() {
        if (!connecting) {
            return;
        }
        connecting = false;
        if (getLocationManager() == null) {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING, null);
            for (OnConnectionFailedListener listener : new ArrayList<>(connectionFailedListeners)) {
                listener.onConnectionFailed(result);
            }
            return;
        }
        connected = true;
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connecting = false;
        connected = false;
        LocationManager manager = getLocationManager();
        for (android.location.LocationListener listener : locationListeners) {
            if (manager != null) {
                manager.removeUpdates(listener);
            }
        }
        locationListeners.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * For LocationServices.FusedLocationApi: the service it answers from.
     */
    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * For LocationServices.FusedLocationApi: a request that disconnect() has to end.
     */
    public void addLocationListener(android.location.LocationListener listener) {
        locationListeners.add(listener);
    }

    public void removeLocationListener(android.location.LocationListener listener) {
        locationListeners.remove(listener);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
