// Stand-in for Google Play services' LocationCallback (the Google Play services app is not here):
// what FusedLocationProviderApi of this stand-in calls; subclasses override what they need.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
