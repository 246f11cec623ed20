package kr.co.beltaro.os;

import android.os.Handler;
import android.os.Looper;

/**
 * 핸들러를 메인 루퍼 위에서 작동하게끔 생성하는 핸들러.
 */
public class MainLooperHandler extends Handler {
    /**
     * Messages and posted runnables always run on the main thread.
     */
    public MainLooperHandler() {
        super(Looper.getMainLooper());
    }
}
