/*
 * Callback that receives each Message handled by HandlerThreadHelper's handler.
 */
package kr.co.beltaro.os;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message msg);
}
