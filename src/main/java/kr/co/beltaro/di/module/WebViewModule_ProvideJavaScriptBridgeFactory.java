/*
 * Supplies a JavaScriptBridge. It takes a CallMaker and a MainLooperHandler from their providers
 * and hands both to the module's provideJavaScriptBridge. The bridge depends on the CallMaker
 * provided by the same module, so the provider passed as callMakerProvider decides whether bridges
 * share a CallMaker or each gets its own. create builds the factory, and provideInstance and the
 * proxy method run the same steps statically. No bridge is stored.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.os.MainLooperHandler;
import kr.co.beltaro.web.javascript.CallMaker;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

public final class WebViewModule_ProvideJavaScriptBridgeFactory implements Factory<JavaScriptBridge> {
  private final WebViewModule module;

  private final Provider<CallMaker> callMakerProvider;

  private final Provider<MainLooperHandler> mainLooperHandlerProvider;

  public WebViewModule_ProvideJavaScriptBridgeFactory(WebViewModule module,
      Provider<CallMaker> callMakerProvider, Provider<MainLooperHandler> mainLooperHandlerProvider) {
    this.module = module;
    this.callMakerProvider = callMakerProvider;
    this.mainLooperHandlerProvider = mainLooperHandlerProvider;
  }

  @Override
  public JavaScriptBridge get() {
    return provideInstance(module, callMakerProvider, mainLooperHandlerProvider);
  }

  public static WebViewModule_ProvideJavaScriptBridgeFactory create(WebViewModule module,
      Provider<CallMaker> callMakerProvider, Provider<MainLooperHandler> mainLooperHandlerProvider) {
    return new WebViewModule_ProvideJavaScriptBridgeFactory(module, callMakerProvider, mainLooperHandlerProvider);
  }

  public static JavaScriptBridge provideInstance(WebViewModule module,
      Provider<CallMaker> callMakerProvider, Provider<MainLooperHandler> mainLooperHandlerProvider) {
    // The CallMaker provider is queried before the MainLooperHandler provider, one call each per
    // bridge.
    return proxyProvideJavaScriptBridge(module, callMakerProvider.get(), mainLooperHandlerProvider.get());
  }

  public static JavaScriptBridge proxyProvideJavaScriptBridge(WebViewModule instance,
      CallMaker callMaker, MainLooperHandler mainLooperHandler) {
    // Each get() yields a new bridge from the module, and a null one is rejected with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideJavaScriptBridge(callMaker, mainLooperHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
