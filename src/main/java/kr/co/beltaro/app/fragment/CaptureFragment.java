/*
 * Scanning screen: once the view exists the fragment binds it, creates a CameraControllerApi1 on
 * the texture view and listens for scanned URLs, which go to presenter.onNewScanned. The presenter
 * drives the camera back through the View callbacks and reports through displayResult or
 * displayFailedScan; a result opens WebActivity on a page built from the lottery and the stored
 * access token. Injection happens in onAttach, the presenter receives this view in onCreate, is
 * started in onResume and stopped in onPause.
 */
package kr.co.beltaro.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseFragment;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.camera.CameraControllerApi1;
import kr.co.beltaro.camera.OnScannedListener;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.CaptureContract;
import kr.co.beltaro.databinding.FragmentCaptureBinding;
import kr.co.beltaro.model.LotteryType;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.util.StringUtils;

public class CaptureFragment extends BaseFragment implements CaptureContract.View,
    OnScannedListener {

  private static final String TAG = "CaptureFragment";

  private boolean granted;

  @Inject
  SharedPreferenceManager sharedPreferenceManager;

  @Inject
  CaptureContract.Presenter presenter;

  /**
   * Null until onViewCreated; resumeParsing, resumePreview and stopParsing check for that, while
   * startCapturing, stopCapturing and pausePreview need the view to have been created.
   */
  CameraControllerApi1 cameraController;

  private FragmentCaptureBinding binding;

  public CaptureFragment() {
  }

  private void showErrorDialog() {
    // The OK button finishes the host activity, so a camera failure ends the whole screen rather
    // than only closing the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
        .setMessage(
            "카메라 오류가 발생하여 화면을 종료합니다.\n화면 종료 후 다시 실행해주세요.")
        .setPositiveButton(R.string.ok, (dialog, which) -> {
          getActivity().finish();
        });

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  @Override
  public void displayFailedScan() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(
        R.string.failed_scan).setPositiveButton(R.string.ok, (dialog, which) -> {
      // The preview restarts only from this OK handler, after the user acknowledges the failed
      // scan.
      resumePreview();
    });

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  @Override
  public void displayResult(ScanResult result) {
    Log.d(TAG, "displayResult: " + result);
    String token = sharedPreferenceManager.getAccessToken();

    String resultPage;
    // SPEETTO results use getScanResultPageForSpeetto. Every other lottery type shares
    // getScanResultPage.
    if (result.getLotteryType() == LotteryType.SPEETTO) {
      resultPage = result.getLottery().getScanResultPageForSpeetto(token);
    } else {
      resultPage = result.getLottery().getScanResultPage(token);
    }

    // An empty page shows the unknown-URL message through BaseFragment's showDialog and stays on
    // this screen instead of opening WebActivity.
    if (StringUtils.isEmpty(resultPage)) {
      showDialog(getString(R.string.unknown_url_system));
      return;
    }

    WebActivity.startWebActivityWithAnimation(getActivity(), resultPage);
  }

  @Override
  public void onAttach(Context context) {
    // Injecting before super.onAttach makes presenter and sharedPreferenceManager available by the
    // time onCreate calls presenter.setView.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.setView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_capture, container, false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // presenter.stop is posted to the texture view's message queue, so it runs after onPause has
    // returned rather than inside it.
    binding.textureView.post(new Runnable() {
      @Override
      public void run() {
        presenter.stop();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.start();
  }

  @Override
  public void onScanned(String url) {
    presenter.onNewScanned(url);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = DataBindingUtil.bind(view);

    // A new controller is built for each created view, using the application context, and wired to
    // this fragment and the freshly bound texture view.
    cameraController = new CameraControllerApi1(getApplicationContext());
    cameraController.setOnScannedListener(this);
    cameraController.setTextureView(binding.textureView);
  }

  @Override
  public void pausePreview() {
    Log.d(TAG, "pausePreview: ");
    cameraController.stopPreview();
  }

  @Override
  public void resumeParsing() {
    if (cameraController != null) {
      cameraController.resumeParsing();
    }
  }

  @Override
  public void resumePreview() {
    Log.d(TAG, "resumePreview: ");
    if (cameraController != null) {
      cameraController.startPreview();
    }
  }

  @Override
  public void startCapturing() {
    Log.d(TAG, "startCapturing: ");

    try {
      // Any RuntimeException from starting the preview turns into the error dialog that closes the
      // activity.
      cameraController.startPreview();
    } catch (RuntimeException e) {
      showErrorDialog();
    }
  }

  @Override
  public void stopCapturing() {
    Log.d(TAG, "stopCapturing: ");
    cameraController.stopPreview();
  }

  @Override
  public void stopParsing() {
    if (cameraController != null) {
      cameraController.stopParsing();
    }
  }
}
