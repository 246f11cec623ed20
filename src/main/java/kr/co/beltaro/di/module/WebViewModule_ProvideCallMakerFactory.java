/*
 * Supplies a CallMaker. get() takes the Moshi instance from moshiProvider and passes it to
 * provideCallMaker, the module method that expects the Moshi qualified as call_maker. The result
 * is null-checked and not cached, so every get() returns a new CallMaker. create and the static
 * methods expose the same path without an instance.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.web.javascript.CallMaker;

public final class WebViewModule_ProvideCallMakerFactory implements Factory<CallMaker> {
  private final WebViewModule module;

  private final Provider<Moshi> moshiProvider;

  public WebViewModule_ProvideCallMakerFactory(WebViewModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CallMaker get() {
    return provideInstance(module, moshiProvider);
  }

  public static WebViewModule_ProvideCallMakerFactory create(WebViewModule module,
      Provider<Moshi> moshiProvider) {
    return new WebViewModule_ProvideCallMakerFactory(module, moshiProvider);
  }

  public static CallMaker provideInstance(WebViewModule module, Provider<Moshi> moshiProvider) {
    return proxyProvideCallMaker(module, moshiProvider.get());
  }

  public static CallMaker proxyProvideCallMaker(WebViewModule instance, Moshi moshi) {
    // Throws NullPointerException with this message if the module returns null. provideCallMaker
    // as shown always builds a new object.
    return Preconditions.checkNotNull(instance.provideCallMaker(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
