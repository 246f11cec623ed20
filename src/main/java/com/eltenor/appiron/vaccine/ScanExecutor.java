package com.eltenor.appiron.vaccine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the scanner listener's callbacks on the main thread, in the order they were handed in.
 */
class ScanExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
