/*
 * Keeps a camera refocusing in a loop. start() calls Camera.autoFocus, and onAutoFocus forwards
 * the result to the wrapped callback and schedules an AutoFocusTask, which sleeps
 * AUTO_FOCUS_INTERVAL_MS on the AsyncTask thread pool and then calls start() again. stop() ends
 * the loop by setting stopped, cancelling the pending task and cancelling the camera's focus. The
 * entry points are synchronized on the manager, so the camera callback, the task thread and other
 * callers do not interleave. stopped is never cleared, so a stopped manager cannot be restarted.
 */
package kr.co.beltaro.camera;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

public class AutoFocusManager implements Camera.AutoFocusCallback {
    private static final String TAG = "AutoFocusManager";

    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;
    private static final Collection<String> FOCUS_MODES_CALLING_AF;

    static {
        FOCUS_MODES_CALLING_AF = new ArrayList<>(2);
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    /**
     * focusing is true from a successful autoFocus call until its callback arrives, so start()
     * does not issue a second request in the meantime.
     */
    private boolean stopped;
    private boolean focusing;
    private final boolean useAutoFocus;
    private final Camera camera;
    private AsyncTask<?, ?, ?> outstandingTask;
    private Camera.AutoFocusCallback callback;

    AutoFocusManager(Camera camera, Camera.AutoFocusCallback callback) {
        this.camera = camera;
        this.callback = callback;

        // Set to true unconditionally, so start() and stop() always take their focus branches.
        useAutoFocus = true;
    }

    private synchronized void autoFocusAgainLater() {
        // Only one task may be pending at a time. If the pool rejects the task, outstandingTask
        // stays null, so a later call can try again.
        if (!stopped && outstandingTask == null) {
            AutoFocusTask task = new AutoFocusTask();
            try{

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                outstandingTask = task;
            }catch (RejectedExecutionException ree){
                Log.w(TAG, "Could not request auto focus", ree);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private synchronized void cancelOutstandingTask() {
        if (outstandingTask != null) {

            if (outstandingTask.getStatus() != AsyncTask.Status.FINISHED) {
                // cancel(true) interrupts the task's sleep. The task still calls start(), which
                // waits for this lock, then sees stopped and does nothing.
                outstandingTask.cancel(true);
            }

            outstandingTask = null;
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        Log.d(TAG, "onAutoFocus: ");
        if (callback != null) {
            callback.onAutoFocus(success, camera);
        }

        focusing = false;
        autoFocusAgainLater();
    }

    synchronized void start() {
        if (useAutoFocus) {
            // Cleared because start() is reached from the finished task's thread; without this,
            // autoFocusAgainLater would never schedule another task.
            outstandingTask = null;
            if (!stopped && !focusing) {

                try {
                    Log.d(TAG, "start: auto focus");
                    camera.autoFocus(this);
                    focusing = true;

                } catch (RuntimeException re) {
                    Log.w(TAG, "Unexpected exception while focusing", re);
                    // Try again later to keep cycle going
                    autoFocusAgainLater();
                }

            }
        }
    }

    synchronized void stop() {
        stopped = true;
        if (useAutoFocus) {
            cancelOutstandingTask();
            // Doesn't hurt to call this even if not focusing
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                // Continue
                Log.w(TAG, "Unexpected exception while cancelling focusing", re);
            }
        }
    }

    private final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... voids) {

            try {
                Thread.sleep(AUTO_FOCUS_INTERVAL_MS);
            } catch (InterruptedException e) {
                Log.e(TAG, "예외발생:AutoFocusTask...");
            }
            // Runs on the pool thread after the delay, or at once if the sleep was interrupted.
            start();

            return null;
        }
    }
}
