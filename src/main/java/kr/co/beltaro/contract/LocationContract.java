/*
 * Declares the location pair. The presenter requests a location, receives Android permission
 * results as request code, permission and grant arrays, and answers the rationale prompt. The view
 * asks for permissions, shows rationale and denial, and shows Play services errors by status code
 * or resolvable ConnectionResult. It also shows progress and reports location success or failure.
 */
package kr.co.beltaro.contract;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

public interface LocationContract {
    interface Presenter {
        void setView(View view);

        void requestLocation();
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void confirmRationale();
        void cancelRationale();
    }

    interface View {
        void onRequestPermission(String[] permissions);
        void onPermissionRationaleDialog(String[] permissions);
        void onDeniedByUser();

        void onShowError(int statusCode);
        void onShowResolution(ConnectionResult connectionResult);

        void showProgress();
        void hideProgress();
        void onLocationUpdated(Location location);
        void onLocationFailed();
    }
}
