/*
 * Stores a key and value from the web page through SharedPreferenceManager, then sends a success
 * callback with no argument. The write happens before the try, so an exception from it leaves call
 * with no callback and no finish. Callback errors are logged and swallowed, and finish always
 * follows the callback attempt.
 */
package kr.co.beltaro.web.javascript.call;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallPutValue extends BaseCall<Void> {
  private static final String TAG = "CallDialog";

  // region Creator Implementation
  public static final Parcelable.Creator<CallPutValue> CREATOR =
      new Parcelable.Creator<CallPutValue>() {
        @Override
        public CallPutValue createFromParcel(Parcel source) {
          return new CallPutValue(source);
        }

        @Override
        public CallPutValue[] newArray(int size) {
          return new CallPutValue[size];
        }
      };
  // endregion

  // region fields.
  @Json(name = "key")
  String key;

  @Json(name = "value")
  String value;
  // endregion

  // region Constructors.
  protected CallPutValue(Parcel in) {
    // Read in the same key-then-value order that writeToParcel writes.
    key = in.readString();
    value = in.readString();
  }

  // endregion

  // region public methods.
  @SuppressLint("LongLogTag")
  @Override
  public void call(ICaller bridge) throws Exception {
    Log.d(TAG, "call: " + key);
    Log.d(TAG, "call: " + value);
    new SharedPreferenceManager(getActivity()).putValue(key, value);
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
  protected String onCreateCallback(Void result) throws Exception {
    return new CallbackBuilder<Void>(getCallbackName()).result(true).build();
  }

  @Override
  protected Void onCreateCallbackData() throws Exception {
    return null;
  }

  @Override
  public void validate() throws InvalidModelException {
    if (StringUtils.isEmpty(key)) throw new InvalidModelException("key is empty.");
    // Both fields must be non-empty, so an empty string is never stored through this call.
    if (StringUtils.isEmpty(value)) throw new InvalidModelException("value is empty.");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the reads in the Parcel constructor.
    dest.writeString(key);
    dest.writeString(value);
  }

  // endregion
}
