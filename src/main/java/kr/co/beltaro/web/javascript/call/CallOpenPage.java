/*
 * Opens a URL sent by the web page in one of three ways chosen by type: in the current WebView, in
 * another app through an ACTION_VIEW intent, or in a WebActivity popup. call then sends a success
 * callback with no argument, logs any exception, and always calls finish.
 */
package kr.co.beltaro.web.javascript.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.call.UrlOpenType;
import kr.co.beltaro.network.moshi.UrlOpenTypeQualifier;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

public class CallOpenPage extends BaseCall<Void> {
  private static final String TAG = "CallOpenPage";

  // region Creator Implementation
  public static final Parcelable.Creator<CallOpenPage> CREATOR = new Parcelable.Creator<CallOpenPage>() {
    @Override
    public CallOpenPage createFromParcel(Parcel source) {
      return new CallOpenPage(source);
    }

    @Override
    public CallOpenPage[] newArray(int size) {
      return new CallOpenPage[size];
    }
  };
  // endregion

  // region fields.
  @Json(name = "type")
  @UrlOpenTypeQualifier
  private UrlOpenType type;

  @Json(name = "url")
  private String url;
  // endregion

  // region Constructors.
  protected CallOpenPage(Parcel in) {
  }
  // endregion

  // region private methods.
  private void openExternal() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    getActivity().startActivity(intent);
  }

  private void openInternal() {
    if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file"))
      getWebView().loadUrl(url);
    else
      getWebView().loadUrl("file:///android_asset/www" + url);
  }

  private void openPopup() {
    WebActivity.startWebActivityWithAnimation(getActivity(), url);
  }
  // endregion

  // region public methods.
  @Override
  public void call(ICaller bridge) throws Exception {
    try {
      // A null type makes this switch throw a NullPointerException, which falls to the last catch
      // and is logged before finish runs.
      switch (type) {
        case INTERNAL:
          openInternal();
          break;
        case EXTERNAL:
          openExternal();
          break;
        case POPUP:
          openPopup();
          break;
      }
      // Reached only when opening the page did not throw, so a callback means the open was issued.
      callback();
    } catch (IllegalArgumentException e) {
      Log.e("call", "Invalid argument: " + e.getMessage(), e);
    } catch (IllegalStateException e) {
      Log.e("call", "Illegal state encountered: " + e.getMessage(), e);
    } catch (Exception e) {
      Log.e("call", "Unexpected error occurred: " + e.getMessage(), e);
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
    // No argument is added, so the callback reports success only.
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
