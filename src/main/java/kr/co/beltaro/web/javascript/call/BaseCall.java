/*
 * Base for web-bridge calls. Callers inject the activity, event bus, view, WebView and JavaScript
 * callback name through the setters, and subclasses get two steps. callback() builds the data with
 * onCreateCallbackData, turns it into a script string with onCreateCallback, and loads that string
 * into the WebView. finish() posts a CallCompleteEvent carrying this call on the bus. The setters
 * must run before either step, since both use the injected fields directly.
 */
package kr.co.beltaro.web.javascript.call;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.squareup.otto.Bus;

import kr.co.beltaro.contract.WebContract;
import kr.co.beltaro.model.event.CallCompleteEvent;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.web.javascript.ICall;

public abstract class BaseCall<CallbackData> implements ICall {
    private static final String TAG = "BaseCall";

    /**
     * Transient, so Java serialization and reflective JSON adapters such as Moshi's skip these
     * runtime references; only subclass argument fields are read or written.
     */
    private transient Activity activity;
    private transient Bus bus;
    private transient WebContract.View view;
    private transient String callbackName;
    private transient WebView webView;

    /**
     * 자바스크립트 콜백함수를 호출한다.
     *
     * @throws Exception
     */
    protected void callback() throws Exception {
        // With no callback name there is nothing to address, so no data or script is built and the
        // WebView is left untouched.
        if (StringUtils.isEmpty(getCallbackName())) {
            Log.w(TAG, "callback: callback function name is empty. callback will be not called.");
            return;
        }

        // The data is built first because onCreateCallback takes it as input; Void subclasses
        // return null here.
        CallbackData callbackData = onCreateCallbackData();
        String callback = onCreateCallback(callbackData);
        Log.d(TAG, "callback: " + callback);

        webView.loadUrl(callback);
    }

    /**
     * 콜(ICall) 작업이 마무리되었을때 호출한다.
     */
    protected void finish() {
        postEvent(new CallCompleteEvent(this));
    }

    /**
     * 자바스크립트 콜백함수를 만든다.
     *
     * @param data Data
     * @return 자바스크립트 함수 문자열
     * @throws Exception
     */
    protected abstract String onCreateCallback(CallbackData data) throws Exception;

    /**
     * 자바스크립트 콜백함수에 전달할 파라미터를 만든다.
     *
     * @return Callback Data
     * @throws Exception
     */
    protected abstract CallbackData onCreateCallbackData() throws Exception;

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getCallbackName() {
        return callbackName;
    }

    @Override
    public WebContract.View getWebContractView() {
        return view;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void postEvent(Object event) {
        // bus is used unchecked, so setBus must run before finish() or any other post, or this
        // throws NullPointerException.
        bus.post(event);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setBus(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    @Override
    public void setWebContractView(WebContract.View view) {
        this.view = view;
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
