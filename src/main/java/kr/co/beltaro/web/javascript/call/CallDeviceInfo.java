/*
 * Answers a JavaScript request for device and app details. call() runs the inherited callback(),
 * which builds a Result holding a new Device and an App made from the application context. It
 * serializes that Result as the callback argument and loads the script into the WebView. Any
 * exception is logged, not rethrown, and finish() runs in finally, so the completion event is
 * posted whether or not the reply was delivered.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.call.App;
import kr.co.beltaro.model.call.Device;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;
import lombok.Data;

public class CallDeviceInfo extends BaseCall<CallDeviceInfo.Result> {
    private static final String TAG = "CallDeviceInfo";

    /**
     * No fields are parceled, matching the empty writeToParcel.
     */
    private CallDeviceInfo(Parcel in) {

    }

    @Override
    public void call(ICaller caller) throws Exception {
        try {
            callback();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        } finally {
            finish();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String onCreateCallback(Result result) throws Exception {
        // Result's toString comes from Lombok's @Data, so this log shows both the device and app
        // values.
        Log.d(TAG, "result: " + result);

        return new CallbackBuilder<Result>(getCallbackName())
                .result(true)
                .argument(result, Result.class)
                .build();
    }

    @Override
    protected Result onCreateCallbackData() throws Exception {
        return new Result(new Device(), new App(getActivity().getApplicationContext()));
    }

    @Override
    public void validate() throws InvalidModelException {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CallDeviceInfo> CREATOR = new Parcelable.Creator<CallDeviceInfo>() {
        @Override
        public CallDeviceInfo createFromParcel(Parcel in) {
            return new CallDeviceInfo(in);
        }

        @Override
        public CallDeviceInfo[] newArray(int size) {
            return new CallDeviceInfo[size];
        }
    };

    @Data
    static class Result {
        @Json(name = "device")
        Device device;
        @Json(name = "app")
        App app;

        public Result(Device device, App application) {
            this.device = device;
            this.app = application;
        }
    }
}
