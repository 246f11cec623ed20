/*
 * Hosts the QR capture screen: the history fragment is placed on first creation, and the capture
 * fragment is added only once camera permission is granted. PermissionRequester runs the
 * camera-permission flow. onResume and onRequestPermissionsResult forward to it, and this activity
 * is its listener for onGranted, onDenied and onGrantedResume. The injected action-bar presenter
 * is bound to the layout through data binding. It drives onManageMode and onViewMode, which stop
 * and resume scanning on the same captureFragment instance. The HistoryContract.View callbacks
 * have empty bodies here.
 */
package kr.co.beltaro.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseActivity;
import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.contract.CaptureActionBarContract;
import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.databinding.ActivityCaptureBinding;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.util.permission.PermissionRequester;
import kr.co.beltaro.util.permission.PermissionRequesterBuilder;
import kr.co.beltaro.util.permission.PermissionRequesterListener;

public class CaptureActivity extends BaseActivity
        implements HistoryContract.View,
                   CaptureActionBarContract.View,
                   PermissionRequesterListener
{
    private static final String TAG = "CaptureActivity";

    PermissionRequester permissionRequester;
    ActivityCaptureBinding binding;

    @Inject CaptureActionBarContract.Presenter presenter;
    @Inject CaptureFragment captureFragment;
    @Inject HistoryFragment historyFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter and both fragments are set before
        // base-class setup runs and before presenter.setView below uses them.
        AndroidInjection.inject(this);
        // 항상 켜진 상태 유지
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag is set before the base onCreate runs, so it applies from the
        // first frame for the whole time this window is shown.
        super.onCreate(savedInstanceState);

        // The view is attached before the binding exposes the presenter to the layout, so any
        // handler the layout fires already has a view to call back.
        presenter.setView(this);
        // 데이타 바인딩 설정
        binding = DataBindingUtil.setContentView(this, R.layout.activity_capture);
        binding.setPresenter(presenter);

        // The requester is built once per onCreate and asks only for CAMERA. Its callbacks land on
        // this activity.
        permissionRequester = new PermissionRequesterBuilder()
                .permissions(android.Manifest.permission.CAMERA)
                .activity(this)
                .listener(this)
                .build();

        // Runs only on a fresh start. After recreation the fragment manager restores the history
        // fragment itself, and the newly injected instance is not put in its place.
        if(null==savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment_history, historyFragment)
                    .commit();
        }
    }


    @Override
    public void onDenied()
    {
        // 설정 버튼이 아니면 화면 종료
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // Any button other than the positive one closes the screen. The positive button opens
            // the app's permission settings and keeps the activity alive, so onResume can check
            // again on return.
            if(which != DialogInterface.BUTTON_POSITIVE ) {
                finish();
            } else {
                // 설정 화면으로 이동
                startActivity(PermissionRequester.createIntentPermissionSetting(getApplicationContext()));
            }
        };

        // 카메라 권한 안내 다이얼로그
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("QR 코드를 스캔하려면 카메라 권한이 필요합니다.")
                .setPositiveButton(R.string.set, listener)
                .setNegativeButton(R.string.cancel, listener)
                .setOnCancelListener(dialog -> finish())
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 카메라 권한 체크
        permissionRequester.onResume();
    }

    @Override
    public void onGrantedResume() {

    }

    @Override
    public void onGranted() {
        // The capture fragment enters only through this callback, so no scanning view exists until
        // camera access is confirmed.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment_capture, captureFragment)
                .commit();
    }

    @Override
    public void onManageMode() {
        // 카메라 스캔 중지
        captureFragment.stopParsing();
    }

    @Override
    public void onViewMode() {
        // 카메라 스캔 재개
        captureFragment.resumeParsing();
    }

    @Override
    public void displayHelpPage() {
        WebActivity.startWebActivityWithAnimation(this, "file:///android_asset/www/html/scan_qr2.html");
    }

    @Override
    public void refreshVisibleStateHistorySection() {
    }

    @Override
    public void terminate() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first, then the requester turns it into onGranted or
        // onDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 카메라 권한 체크
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void displayLottery(Lottery lottery) {

    }

    @Override
    public void displayEmptyResult() {

    }

    @Override
    public void displayHistoryResult(List<HistorySection<HistoryDate, Lottery>> sections) {

    }
}
