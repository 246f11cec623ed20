/*
 * Answers a JavaScript request for the device's position. call first checks that the GPS provider
 * is on, then creates or reuses a LocationPresenter, registers this object as its view and asks it
 * for a location. The presenter then drives the call through the LocationContract.View methods
 * here: progress, permission requests and rationale, Play services errors or resolutions, and
 * finally a location or a failure. Those last two store the coordinates and a success flag in
 * fields, then run callback() and finish(). onCreateCallbackData and onCreateCallback turn those
 * fields into the reply.
 */
package kr.co.beltaro.web.javascript.call;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.moshi.Json;

import kr.co.beltaro.R;
import kr.co.beltaro.contract.LocationContract;
import kr.co.beltaro.contract.impl.LocationPresenter;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

import lombok.AllArgsConstructor;
import lombok.Data;

public class CallGetDeviceLocation extends BaseCall<CallGetDeviceLocation.Result> implements LocationContract.View
{
  /**
   * Coordinates sent as the callback argument, serialized by Moshi under the keys latitude and
   * longitude.
   */
  @Data
  @AllArgsConstructor
  static class Result
  {
    @Json(name = "latitude")
    double latitude;

    @Json(name = "longitude")
    double longitude;
  }

  private static final String TAG = "CallGetDeviceLocation";

  /**
   * Tags the permission request so that onRequestPermissionsResult can ignore results that carry
   * any other code.
   */
  private static final int REQUEST_CODE = 40961;

  private transient ProgressDialog progressDialog;

  private transient LocationContract.Presenter presenter;

  /**
   * Decides whether onCreateCallback attaches coordinates; it is set just before each callback()
   * run.
   */
  private transient boolean success;

  private transient double latitude;

  private transient double longitude;

  /**
   * Shows the Google Play services error dialog for the code stored under the "error" argument.
   */
  public static class ErrorDialog extends DialogFragment
  {
    public ErrorDialog()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
      // Needs arguments set before showing, as onShowError does; without them getArguments returns
      // null.
      int error = getArguments().getInt("error");
      return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), error, 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
  }

  /* 1. 객체 생성 필수 구현 */
  public static final Parcelable.Creator<CallGetDeviceLocation> CREATOR = new Parcelable.Creator<CallGetDeviceLocation>()
  {
    @Override
    public CallGetDeviceLocation createFromParcel(Parcel in)
    {
      return new CallGetDeviceLocation(in);
    }

    @Override
    public CallGetDeviceLocation[] newArray(int size)
    {
      return new CallGetDeviceLocation[size];
    }
  };

  /* 2. 복구: 객체 생성, Parcel to Calls */
  protected CallGetDeviceLocation(Parcel in)
  {

  }

  private void goToSettingGPS()
  {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    getActivity().startActivity(intent);
  }

  private void hideProgressDialog()
  {
    if (progressDialog != null)
    {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private boolean isGPSProviderEnabled()
  {
    LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

    // Only the GPS provider is checked, so network-based location alone does not count as enabled.
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  private void showDialogTurnOnGPS()
  {
    new AlertDialog.Builder(getActivity())
        .setMessage("위치 찾기 기능을 이용하시려면 GPS 를 활성화 해주세요.")
        .setPositiveButton(R.string.set, (dialog, which) -> {
          goToSettingGPS();
        })
        .setNegativeButton(R.string.cancel, null)
        .setCancelable(false)
        .create()
        .show();
  }

  private void showProgressDialog()
  {
    // Dismisses any earlier dialog first, so a repeated showProgress never leaves an unreferenced
    // spinner on screen.
    hideProgressDialog();

    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage("내 주변 위치 조회중...");
    // The user cannot close the spinner; it stays until hideProgress runs.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override
  public void call(ICaller caller) throws Exception
  {
    // With GPS off, the call ends without a callback; the user is offered the location settings.
    if (!isGPSProviderEnabled())
    {
      showDialogTurnOnGPS();
      // finish runs right after the dialog is shown, without waiting for the user's choice.
      finish();
      return;
    }

    // A presenter kept from an earlier run on this instance is reused, but the view is still
    // registered again below.
    if (presenter == null)
    {
      this.presenter = new LocationPresenter(getActivity());
    }

    presenter.setView(this);
    presenter.requestLocation();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void hideProgress()
  {
    hideProgressDialog();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected String onCreateCallback(Result data) throws Exception
  {
    CallbackBuilder<Result> builder = new CallbackBuilder<>(getCallbackName());

    // The result flag is always set, but coordinates are attached only on success, so a failure
    // reply carries no 0.0/0.0 pair.
    builder.result(success);

    if (success)
    {
      builder.argument(data, Result.class);
    }

    return builder.build();
  }

  @Override
  protected Result onCreateCallbackData() throws Exception
  {
    // Reads the fields as they stand: after onLocationFailed they are still 0.0, giving
    // Result(0.0, 0.0), which onCreateCallback then leaves out.
    return new Result(latitude, longitude);
  }

  @Override
  public void onDeniedByUser()
  {
    // A denied permission ends the call only when OK is pressed, and it sends no callback, unlike
    // onLocationFailed.
    new AlertDialog.Builder(getActivity())
        .setMessage("사용자에 의해 권한 요청이 취소되었습니다.")
        .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
        .create()
        .show();
  }

  @Override
  public void onLocationFailed()
  {
    this.success = false;

    // The finally block ends the call even if building or sending the callback throws; the
    // exception is only logged.
    try
    {
      callback();
    }
    catch (Exception e)
    {
      Log.e(TAG, "Exception : " + e.getMessage());
    }
    finally
    {
      finish();
    }
  }

  @Override
  public void onLocationUpdated(Location location)
  {
    // The coordinates must be stored before callback(), because onCreateCallbackData reads these
    // fields.
    this.latitude = location.getLatitude();
    this.longitude = location.getLongitude();

    this.success = true;

    try
    {
      callback();
    }
    catch (Exception e)
    {
      Log.e(TAG, "Exception : " + e.getMessage());
    }
    finally
    {
      finish();
    }
  }

  @Override
  public void onPermissionRationaleDialog(String[] permissions)
  {
    new AlertDialog.Builder(getActivity())
        .setMessage("사용자 위치 정보를 사용하기 위해 권한이 필요합니다.")
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            // presenter is non-null here because call sets it before requestLocation.
            presenter.confirmRationale();
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            presenter.cancelRationale();
          }
        })
        .create()
        .show();
  }

  @Override
  public void onRequestPermission(String[] permissions)
  {
    ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only results for REQUEST_CODE go on to the presenter; any other code returns right after
    // super.
    switch (requestCode)
    {
      case REQUEST_CODE:
        break;
      default:
        return;
    }

    if (presenter != null)
    {
      presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onShowError(int errorCode)
  {
    // Showing a DialogFragment needs a support fragment manager; for any other activity nothing is
    // shown and the call is not finished here.
    if (!(getActivity() instanceof FragmentActivity))
    {
      return;
    }

    ErrorDialog errorDialog = new ErrorDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("error", errorCode);
    errorDialog.setArguments(bundle);
    errorDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "error_dialog");
  }

  @Override
  public void onShowResolution(ConnectionResult connectionResult)
  {
    try
    {
      // If the resolution cannot be started, this is treated as a location failure: a failure
      // callback is sent and the call finishes.
      connectionResult.startResolutionForResult(getActivity(), 1);
    }
    catch (IntentSender.SendIntentException e)
    {
      Log.e(TAG, "SendIntentException : " + e.getMessage());
      onLocationFailed();
    }
  }

  @Override
  public void showProgress()
  {
    showProgressDialog();
  }

  @Override
  public void validate() throws InvalidModelException
  {

  }

  /**
   * Nothing is written, and the Parcel constructor reads nothing, so a restored instance starts
   * with zero coordinates, success false and no presenter; call creates a presenter again.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {

  }
}
