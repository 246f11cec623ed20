// Stand-in for Google Play services' LocationListener (the Google Play services app is not here):
// the older listener type the app still implements (MyLocationManager.MyLocationListener).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
