/*
 * Opens the phone dialer for a number the page sends under the JSON key tel. call() builds a tel:
 * URI and starts an ACTION_DIAL intent, which shows the number in the dialer without placing the
 * call. Failures are only logged, and finish() in finally posts the completion event in every
 * case. The number is the only parceled field.
 */
package kr.co.beltaro.web.javascript.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallDialUp extends BaseCall<Void> {
    private static final String TAG = "CallDialUp";

    @Json(name = "tel")
    private String phoneNumber;

    /**
     * Reads phoneNumber back, matching writeToParcel.
     */
    protected CallDialUp(Parcel in) {
        phoneNumber = in.readString();
    }

    @Override
    public void call(ICaller caller) throws Exception {
        try {
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // startActivity throws ActivityNotFoundException when no app handles the dial intent.
            // Being a RuntimeException, it falls through to the generic Exception catch below.
            getActivity().startActivity(intent);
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
    protected String onCreateCallback(Void aVoid) throws Exception {
        return new CallbackBuilder<>(getCallbackName())
                .result(true)
                .build();
    }

    @Override
    protected Void onCreateCallbackData() throws Exception {
        return null;
    }

    @Override
    public void validate() throws InvalidModelException {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the parcel constructor, which reads this single string back in
        // the same position.
        dest.writeString(phoneNumber);
    }

    public static final Parcelable.Creator<CallDialUp> CREATOR = new Parcelable.Creator<CallDialUp>() {
        @Override
        public CallDialUp createFromParcel(Parcel in) {
            return new CallDialUp(in);
        }

        @Override
        public CallDialUp[] newArray(int size) {
            return new CallDialUp[size];
        }
    };
}
