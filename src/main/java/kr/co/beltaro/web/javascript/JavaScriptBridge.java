/*
 * Entry point that page script calls with a JSON message. Each call is posted to the main-looper
 * handler, turned into an ICall by CallMaker, validated, and then passed to the ICaller.
 * Validation failures go to onErrorPostCall, while every other exception is only logged and the
 * page gets no reply.
 */
package kr.co.beltaro.web.javascript;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.os.MainLooperHandler;

import org.bson.json.JsonParseException;

public class JavaScriptBridge {

    private static final String TAG = "JavaScriptBridge";

    CallMaker callMaker;
    Handler handler;
    /**
     * setCaller must run before the first message. Until then, each message ends in the
     * NullPointerException handler.
     */
    ICaller caller;

    public JavaScriptBridge(CallMaker callMaker, MainLooperHandler handler) {
        this.callMaker = callMaker;
        this.handler = handler;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the work is posted to the
     * main looper.
     */
    @JavascriptInterface
    public void call(String json) {
        Log.d(TAG, "call: is callMaker null? " + (callMaker == null));
        Log.d(TAG, "call: " + json);
        handler.post(() -> {
            try {
                ICall call = callMaker.make(json);
                try {
                    call.validate();
                } catch (InvalidModelException e) {
                    // The return keeps an invalid call from reaching onPostCall.
                    caller.onErrorPostCall(e);
                    return;
                }
                // Exceptions thrown by onPostCall land in the same handlers below, so they are
                // logged too.
                caller.onPostCall(call);
            } catch (JsonParseException e) {
                Log.e(TAG, "JSON parsing error: " + e.getMessage() + ", Input: " + json);
            } catch (NullPointerException e) {
                Log.e(TAG, "NullPointerException: Ensure callMaker and caller are initialized", e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "IllegalArgumentException: " + e.getMessage(), e);
            } catch (Exception e) {
                Log.e(TAG, "Unexpected error in call method", e);
            }
        });
    }

    public void setCaller(ICaller caller) {
        this.caller = caller;
    }
}
