/*
 * Closes the hosting page by finishing the injected activity, then posts the completion event. No
 * arguments travel with it, so the parcel constructor and writeToParcel are both empty and
 * consistent.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallClosePage extends BaseCall<Void> {

    protected CallClosePage(Parcel in) {

    }

    @Override
    public void call(ICaller caller) throws Exception {
        // getActivity() must have been set before call(). Activity.finish() returns normally, so
        // finish() still runs next and posts CallCompleteEvent.
        getActivity().finish();
        finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String onCreateCallback(Void data) throws Exception {
        // The reply is a bare success flag; Void data means no argument is attached.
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

    }

    public static final Parcelable.Creator<CallClosePage> CREATOR = new Parcelable.Creator<CallClosePage>() {
        @Override
        public CallClosePage createFromParcel(Parcel in) {
            return new CallClosePage(in);
        }

        @Override
        public CallClosePage[] newArray(int size) {
            return new CallClosePage[size];
        }
    };
}
