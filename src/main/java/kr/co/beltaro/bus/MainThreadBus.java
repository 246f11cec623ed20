/*
 * Otto bus whose post always delivers on the main thread: posts made on the main thread go
 * straight through, and posts from other threads are queued to the main looper's handler.
 */
package kr.co.beltaro.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    private final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object object) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(object);
        } else {
            HANDLER.post(() -> super.post(object));
        }
    }

}
