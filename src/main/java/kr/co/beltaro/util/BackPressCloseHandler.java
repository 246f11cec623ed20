package kr.co.beltaro.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Closes the activity on a second back press within {@link #CLOSE_INTERVAL_MILLIS}; the first
 * press only shows a toast.
 */
public class BackPressCloseHandler {

    private static final long CLOSE_INTERVAL_MILLIS = 2000;

    private final Activity activity;
    private long backPressedTime = 0;
    private Toast toast;

    public BackPressCloseHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now > backPressedTime + CLOSE_INTERVAL_MILLIS) {
            backPressedTime = now;
            toast = Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        toast.cancel();
        activity.finish();
    }

    /**
     * Forgets the last press, so the next press shows the toast again.
     */
    public void resetBackPressedTime() {
        backPressedTime = 0;
    }
}
