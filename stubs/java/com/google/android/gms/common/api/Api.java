// Stand-in for Google Play services' Api (the Google Play services app is not here): names an API
// a GoogleApiClient of this stand-in is built for (only LocationServices.API exists).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
