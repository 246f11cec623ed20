/*
 * Handles a call from a web page's JavaScript: it starts the intent PermissionRequester builds for
 * this app's permission settings, answers the page with a callback whose result is true, and
 * always calls finish(). The Parcel constructor reads nothing and writeToParcel writes nothing, so
 * the two stay in step.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.permission.PermissionRequester;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

/**
 * Opens this app's page in the system settings (permissions etc.). There is no state to parcel.
 */
public class CallSettings extends BaseCall<Void> {
    private static final String TAG = "CallSettings";

    /**
     * Nothing is read from the Parcel, matching writeToParcel below.
     */
    protected CallSettings(Parcel in) {

    }

    @Override
    public void call(ICaller caller) throws Exception {
        try {
            // callback() runs only if startActivity returned without throwing. When it throws, the
            // error is only logged and the page gets no callback.
            getActivity().startActivity(PermissionRequester.createIntentPermissionSetting(getActivity()));
            callback();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        } finally {
            // Completion is posted even when opening the settings fails.
            finish();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String onCreateCallback(Void data) throws Exception {
        // The callback carries no data, only this call's callback name and result true.
        return new CallbackBuilder<Void>(getCallbackName())
                .result(true)
                .build();
    }

    @Override
    protected Void onCreateCallbackData() throws Exception {
        // Void data, so onCreateCallback receives null and does not read it.
        return null;
    }

    @Override
    public void validate() throws InvalidModelException {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Parcelable needs this Creator. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CallSettings> CREATOR = new Parcelable.Creator<CallSettings>() {
        @Override
        public CallSettings createFromParcel(Parcel in) {
            return new CallSettings(in);
        }

        @Override
        public CallSettings[] newArray(int size) {
            return new CallSettings[size];
        }
    };
}
