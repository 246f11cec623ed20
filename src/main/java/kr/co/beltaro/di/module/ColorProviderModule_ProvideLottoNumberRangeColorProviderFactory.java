/*
 * Dagger factory for the ColorProvider named LOTTO. get pulls a Context from contextProvider and
 * hands it to provideLottoNumberRangeColorProvider, which creates a new LottoNumberColorProvider
 * on every call. create wraps a module and provider, and the static proxy lets a caller with a
 * Context in hand go straight to the module. A null result throws NullPointerException, and the
 * factory keeps no instance.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.util.color.ColorProvider;

public final class ColorProviderModule_ProvideLottoNumberRangeColorProviderFactory implements Factory<ColorProvider> {
  private final ColorProviderModule module;

  private final Provider<Context> contextProvider;

  public ColorProviderModule_ProvideLottoNumberRangeColorProviderFactory(ColorProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static ColorProvider provideInstance(ColorProviderModule module,
      Provider<Context> contextProvider) {
    // The Context is requested only when a ColorProvider is needed; the null check applies to the
    // result, not to this Context.
    return proxyProvideLottoNumberRangeColorProvider(module, contextProvider.get());
  }

  public static ColorProviderModule_ProvideLottoNumberRangeColorProviderFactory create(
      ColorProviderModule module, Provider<Context> contextProvider) {
    return new ColorProviderModule_ProvideLottoNumberRangeColorProviderFactory(module, contextProvider);
  }

  public static ColorProvider proxyProvideLottoNumberRangeColorProvider(ColorProviderModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideLottoNumberRangeColorProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
