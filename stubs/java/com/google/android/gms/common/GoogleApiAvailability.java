// Stand-in for Google Play services' GoogleApiAvailability (the Google Play services app is not
// here): the error dialog for a ConnectionResult error code of this stand-in.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog telling the user why location cannot be found. requestCode is unused: this dialog
     * starts nothing that returns a result.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        String message = errorCode == ConnectionResult.SERVICE_MISSING
                ? "Location services are not available on this device."
                : "Location services failed (error " + errorCode + ").";
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
