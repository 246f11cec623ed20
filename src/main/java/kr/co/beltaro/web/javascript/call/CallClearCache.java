/*
 * Clears the app's web caches through WebUtils using the injected activity, then posts the
 * completion event through finish(). It carries no arguments: the parcel constructor reads nothing
 * and writeToParcel writes nothing, so the two stay in step.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.WebUtils;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallClearCache extends BaseCall<Void> {

    protected CallClearCache(Parcel in) {

    }

    @Override
    public void call(ICaller caller) throws Exception {
        WebUtils.removeAllCaches(getActivity());
        finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String onCreateCallback(Void data) throws Exception {
        // The reply carries only a success flag, because the callback data type is Void and there
        // is no argument to attach.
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

    /**
     * Rebuilds the call from a parcel; since nothing is written, any parcel yields an equivalent
     * empty call.
     */
    public static final Parcelable.Creator<CallClearCache> CREATOR = new Parcelable.Creator<CallClearCache>() {
        @Override
        public CallClearCache createFromParcel(Parcel in) {
            return new CallClearCache(in);
        }

        @Override
        public CallClearCache[] newArray(int size) {
            return new CallClearCache[size];
        }
    };
}
