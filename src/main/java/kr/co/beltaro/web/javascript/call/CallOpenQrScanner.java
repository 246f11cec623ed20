/*
 * Lets the web page open the QR capture screen. call starts CaptureActivity and sends a success
 * callback right away, without waiting for any scan result, then finishes. Errors from the
 * callback are logged and swallowed.
 */
package kr.co.beltaro.web.javascript.call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import kr.co.beltaro.app.activity.CaptureActivity;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallOpenQrScanner extends BaseCall<Void> {
  private static final String TAG = "CallDialog";

  // region Creator Implementation
  public static final Parcelable.Creator<CallOpenQrScanner> CREATOR = new Parcelable.Creator<CallOpenQrScanner>() {
    @Override
    public CallOpenQrScanner createFromParcel(Parcel source) {
      return new CallOpenQrScanner(source);
    }

    @Override
    public CallOpenQrScanner[] newArray(int size) {
      return new CallOpenQrScanner[size];
    }
  };
  // endregion

  // region Constructors.
  protected CallOpenQrScanner(Parcel in) {
  }

  // endregion

  // region public methods.
  @SuppressLint("LongLogTag")
  @Override
  public void call(ICaller bridge) throws Exception {
    // Started outside the try, so an exception here leaves call before callback and finish.
    getActivity().startActivity(new Intent(getActivity(), CaptureActivity.class));

    try {
      callback();
    } catch (IllegalArgumentException e) {
      Log.e(TAG, "Invalid argument: " + e.getMessage());
    } catch (NullPointerException e) {
      Log.e(TAG, "Null value encountered: " + e.getMessage());
    } catch (Exception e) {
      Log.e(TAG, "Unexpected error: " + e.getMessage());
    } finally {
      // Runs whether or not callback throws.
      finish();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  protected String onCreateCallback(Void aVoid) throws Exception {
    // Success-only callback with no argument.
    return new CallbackBuilder<Void>(getCallbackName()).result(true).build();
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
  // endregion
}
