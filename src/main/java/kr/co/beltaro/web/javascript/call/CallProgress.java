/*
 * Shows or hides the web view's progress indicator, as chosen by the visibility field sent from
 * the page. No callback is sent: call goes from the switch straight to finish, and
 * onCreateCallback returns null.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.call.Visibility;
import kr.co.beltaro.network.moshi.VisibilityQualifier;
import kr.co.beltaro.web.javascript.ICaller;

public class CallProgress extends BaseCall<Void> implements Parcelable {
  private static final String TAG = "CallDialog";

  // region Creator Implementation
  public static final Parcelable.Creator<CallProgress> CREATOR = new Parcelable.Creator<CallProgress>() {
    @Override
    public CallProgress createFromParcel(Parcel source) {
      return new CallProgress(source);
    }

    @Override
    public CallProgress[] newArray(int size) {
      return new CallProgress[size];
    }
  };
  // endregion

  // region fields.
  @Json(name = "visibility")
  @VisibilityQualifier
  Visibility visibility;
  // endregion

  // region Constructors.
  protected CallProgress(Parcel in) {
    // Restores visibility from the ordinal that writeToParcel writes, so reordering Visibility's
    // constants changes what parceled data means.
    visibility = Visibility.values()[in.readInt()];
  }

  // endregion

  // region public methods.
  @Override
  public void call(ICaller bridge) throws Exception {
    Log.d(TAG, "call: " + visibility);
    switch (visibility) {
      case SHOW:
        getWebContractView().showWebProgress();
        break;
      case HIDE:
        getWebContractView().hideWebProgress();
        break;
    }
    finish();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  protected String onCreateCallback(Void result) throws Exception {
    return null;
  }

  @Override
  protected Void onCreateCallbackData() throws Exception {
    return null;
  }

  @Override
  public void validate() throws InvalidModelException {
    // Rejects null, which would otherwise throw in call's switch and in writeToParcel's ordinal().
    if (visibility == null) throw new InvalidModelException("visibility is null.");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.visibility.ordinal());
  }
  // endregion
}
