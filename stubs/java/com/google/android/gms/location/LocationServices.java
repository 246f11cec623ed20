// Stand-in for Google Play services' LocationServices (the Google Play services app is not here):
// the API a GoogleApiClient is built with and the fused location entry point, which answers from
// Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
