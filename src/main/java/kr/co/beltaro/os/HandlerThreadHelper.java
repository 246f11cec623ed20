/*
 * Runs a background HandlerThread and passes each Message its Handler receives to a replaceable
 * MessageHandler callback. The callback can be set before or after start: start builds the thread
 * and a Handler on its looper, and stop quits the looper, waits for the thread and drops both.
 * getHandler returns null and post cannot run outside the start–stop window, because handler is
 * only set in between.
 */
package kr.co.beltaro.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class HandlerThreadHelper {
    /**
     * Shared by all instances and advanced only for unnamed helpers, so the first two unnamed
     * helpers are named "#0" and "#1".
     */
    private static final AtomicInteger INSTANCE_COUNT = new AtomicInteger();

    private MessageHandler messageHandler;
    private HandlerThread handlerThread;
    private MyHandler handler;

    private boolean running;
    private String name;

    public HandlerThreadHelper() {
        this(null);
    }

    public HandlerThreadHelper(String name) {
        this.name = name;
        if (TextUtils.isEmpty(name)) {
            this.name = "HandlerThreadHelper #" + INSTANCE_COUNT.getAndIncrement();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isRunning() {
        return running;
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
        // Before start there is no handler yet, so the callback is only stored and is passed in by
        // start.
        if (handler != null) {
            handler.setMessageHandler(messageHandler);
        }
    }

    public void start() {
        running = true;

        handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new MyHandler(handlerThread, messageHandler);
    }

    public void stop() {
        if (!running) {
            return;
        }

        running = false;
        handlerThread.quit();

        try {
            // join blocks until the looper thread has ended, so nothing is still being handled
            // when the callback is cleared below.
            handlerThread.join();
            handlerThread = null;
            handler.setMessageHandler(null);
            handler = null;
        } catch (InterruptedException e) {
            Log.e("err", "예외발생:stop...");
        }
    }

    /**
     * A static nested class, so it holds no reference to the helper; handleMessage runs on the
     * HandlerThread, not the caller's thread.
     */
    private static class MyHandler extends Handler {
        MessageHandler messageHandler;

        MyHandler(HandlerThread handlerThread, MessageHandler messageHandler) {
            super(handlerThread.getLooper());
            this.messageHandler = messageHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (messageHandler != null) {
                messageHandler.handleMessage(msg);
            }
        }

        public void setMessageHandler(MessageHandler messageHandler) {
            this.messageHandler = messageHandler;
        }
    }
}
