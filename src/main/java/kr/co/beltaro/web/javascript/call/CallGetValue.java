/*
 * Answers a web page's request for one stored preference value by key. call sends the callback at
 * once: onCreateCallbackData reads the value through SharedPreferenceManager, and onCreateCallback
 * passes it as a Result argument. finish runs whether or not the callback succeeds.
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

import lombok.AllArgsConstructor;
import lombok.Data;

public class CallGetValue extends BaseCall<CallGetValue.Result> {
  private static final String TAG = "CallGetValue";

  // region Creator Implementation
  public static final Parcelable.Creator<CallGetValue> CREATOR =
      new Parcelable.Creator<CallGetValue>() {
        @Override
        public CallGetValue createFromParcel(Parcel source) {
          return new CallGetValue(source);
        }

        @Override
        public CallGetValue[] newArray(int size) {
          return new CallGetValue[size];
        }
      };
  // endregion

  // region fields.
  @Json(name = "key")
  String key;
  // endregion

  // region Constructors.
  protected CallGetValue(Parcel in) {
    // Reads key in the same order writeToParcel writes it.
    key = in.readString();
  }

  // endregion

  // region public methods.
  @SuppressLint("LongLogTag")
  @Override
  public void call(ICaller bridge) throws Exception {
    Log.d(TAG, "call: " + key);
    // Errors while building or sending the callback are logged by type and swallowed; the finally
    // block always calls finish.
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
    return new CallbackBuilder<Result>(getCallbackName()).result(true)
        .argument(result, Result.class)
        .build();
  }

  /**
   * The value is read when the callback is built, so it reflects any write made before this call
   * runs.
   */
  @Override
  protected Result onCreateCallbackData() throws Exception {
    SharedPreferenceManager preferenceManager = new SharedPreferenceManager(getActivity());
    String value = preferenceManager.getValue(key);
    return new Result(value);
  }

  @Override
  public void validate() throws InvalidModelException {
    // The key must be non-empty; nothing about the stored value is checked.
    if (StringUtils.isEmpty(key)) throw new InvalidModelException("key is empty.");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
  }

  // endregion

  // region classes.
  @Data
  @AllArgsConstructor
  static class Result {
    /**
     * Serialized as value in the callback argument.
     */
    @Json(name = "value")
    String value;
  }
  // endregion
}
