/*
 * Receives each validated ICall from JavaScriptBridge, or its validation error.
 */
package kr.co.beltaro.web.javascript;

public interface ICaller {

    void onPostCall(ICall call) throws Exception;

    void onErrorPostCall(Throwable throwable);
}
