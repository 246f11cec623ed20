/*
 * Splash screen that shows the injected SplashFragment in a single container and ignores the back
 * key. The fragment is added only on a fresh start, so a recreated activity keeps the restored
 * one.
 */
package kr.co.beltaro.app.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseActivity;
import kr.co.beltaro.app.fragment.SplashFragment;

public class SplashActivity extends BaseActivity
{
    private static final String TAG = "SplashActivity";

    @Inject SplashFragment splashFragment;

    /**
     * Overridden without calling super, so pressing back never closes the splash.
     */
    @Override
    public void onBackPressed()
    {
        // 스플래시 화면에서는 뒤로 가기를 무시
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        // Skipped after recreation, since the fragment manager restores the fragment itself.
        if (null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment, splashFragment)
                    .commit();
        }

        // The background thread only waits three seconds and logs if interrupted. It touches no
        // field, view or navigation.
        new Thread(){
            @Override
            public void run() {		// 쓰레드에서 실행 할 내용들
                try{
                    Thread.sleep(3000);		// 3초간 잠시 멈춤
                }catch(InterruptedException e) {	// 예외처리
                    Log.d(TAG,"##### SplashActivity finish... 예외발생");
                }
            }
        }.start();

    } // onCreate Close

} // SplashActivity Close
