/*
 * Wires the JavaScript bridge for web views. CallMaker is built from the Moshi qualified as
 * call_maker, and JavaScriptBridge combines a CallMaker with a MainLooperHandler. Neither method
 * is scoped, so each request creates new objects.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import kr.co.beltaro.os.MainLooperHandler;
import kr.co.beltaro.web.javascript.CallMaker;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

@Module
public class WebViewModule {
    @Provides
    CallMaker provideCallMaker(@Named("call_maker") Moshi moshi) {
        return new CallMaker(moshi);
    }

    @Provides
    JavaScriptBridge provideJavaScriptBridge(CallMaker callMaker, MainLooperHandler mainLooperHandler) {
        return new JavaScriptBridge(callMaker, mainLooperHandler);
    }
}
