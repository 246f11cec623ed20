/*
 * Shows one WebFragment that loads the URL passed in the EXTRA_URL extra; static helpers build
 * that intent and start the activity, optionally with an enter animation. onCreate counts the
 * instance in a process-wide counter, reads the URL, and adds the fragment only on a fresh start.
 * onSaveInstanceState always stores true under EXTRA_FORCE_APP_TERMINATED. Any instance recreated
 * from saved state therefore reads true and restarts the app from onStart. Back presses and
 * permission results go to the fragment.
 */
package kr.co.beltaro.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseActivity;
import kr.co.beltaro.app.fragment.WebFragment;
import kr.co.beltaro.util.AppUtils;

public class WebActivity extends BaseActivity
{
    private static final String TAG = "WebActivity";
	public static final String EXTRA_FORCE_APP_TERMINATED = "extra_force_app_terminated";
	public static final String EXTRA_URL = "extra_url";

    /**
     * Shared by every instance in the process. It rises on each onCreate, is never lowered here,
     * and getCallCount reports it.
     */
    private static int callCount;
    /**
     * Becomes true only when onCreate runs with saved state. onStart clears it before restarting
     * the app.
     */
    private boolean isAppTerminated = false;

    @Inject
    WebFragment fragment;

    String url;

    private static final int PERMISSION_REQUEST_CODE = 100;

    private void extractUrl()
    {
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras, getString is called on null and throws. onCreate catches
        // that and shows failed_extract_url.
        url = extras.getString(EXTRA_URL);
    }

    public static int getCallCount()
    {
        return callCount;
    }

    /**
     * WebActivity 를 여는 Intent 생성
     */
    public static Intent newIntent(Activity activity, String url)
    {
        // The URL goes into a bundle under EXTRA_URL, the key extractUrl reads back.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);

        Intent intent = new Intent(activity.getApplicationContext(), WebActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    // 권한 요청 다이얼로그 보여주는 메서드
    private void showPermissionDialog() {
        // Requests POST_NOTIFICATIONS with code 100. The result arrives in
        // onRequestPermissionsResult, which passes it to the fragment.
        new AlertDialog.Builder(this)
                .setMessage("알림 권한을 활성화 해주세요.")
                .setPositiveButton("설정", (dialog, which) -> {
                    // 권한 요청 다이얼로그로 이동
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            PERMISSION_REQUEST_CODE);
                })
                .setNegativeButton("취소", (dialog, which) -> {
                })
                .setCancelable(false)
                .create()
                .show();
    }


    public static void startWebActivity(Activity activity, String url)
    {
        // A null activity is ignored, and nothing is started.
        if (null == activity)
            return;

        activity.startActivity(newIntent(activity, url));
    }

    @TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static void startWebActivityWithAnimation(Activity activity, String url)
    {
        if (null == activity)
            return;

        activity.startActivity(newIntent(activity, url));

        // From API 34 on, overrideActivityTransition sets the open animation. Older versions use
        // overridePendingTransition. An exit animation of 0 means the outgoing screen has none.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN
                , R.anim.enter_web_activity
                , 0);
        } else {
            activity.overridePendingTransition(R.anim.enter_web_activity
                , 0);
        }
    }

    @Override
    public void onBackPressed()
    {
        // With no fragment, back is ignored and the activity stays open.
        if (null == fragment)
            return;

        // True from the fragment means it used the back press itself, so the activity is not
        // closed.
        if (fragment.onBackPressed())
            return;

        super.onBackPressed();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
        Log.w("devlog","WebActivity-> onCreate() savedInstanceState: "+savedInstanceState);

        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Counted before the URL is read, so starts that fail extraction are counted too.
        callCount ++;

        try
        {
            extractUrl();
        }
        catch (Exception e)
        {
            showDialogAlert(R.string.failed_extract_url, false, true);
            // Returning here skips setContentView and the fragment, leaving only the alert shown.
            return;
        }

        setContentView(R.layout.activity_single_fragment);
        // On a fresh start the fragment gets its URL arguments and is placed. After recreation the
        // restored fragment is kept.
        if (null == savedInstanceState) {
            fragment.setArguments(WebFragment.newArguments(url));

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment, fragment)
                    .commit();
        } else {
            // Since onSaveInstanceState writes true every time, any restored instance sets this
            // flag.
            isAppTerminated = savedInstanceState.getBoolean(EXTRA_FORCE_APP_TERMINATED);
        }
    }

    @Override
    protected void onStart() {

        // super.onStart runs in both branches. The flag is cleared before the restart, so a later
        // onStart of the same instance does not restart again.
        if (isAppTerminated) {
            super.onStart();
            isAppTerminated = false;
            AppUtils.restartApp(getApplicationContext()); // restart app
        } else {
            super.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written unconditionally, so every recreation from this state triggers the restart path
        // in onStart.
        outState.putBoolean(EXTRA_FORCE_APP_TERMINATED, true);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 멀티윈도우 모드가 변경되었을 때 호출되는 콜백 메소드
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("devlog","WebActivity-> onDestroy() Your app is force closed! ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the fragment receives it, including code
        // 100 from showPermissionDialog.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
