/*
 * Dagger factory for the ColorProvider named ANNUITY. get reads a Context from contextProvider and
 * passes it to provideAnnuitySectionColorProvider, which builds a new AnnuitySectionColorProvider
 * on every call. create builds the factory from a module and a provider, and the static proxy
 * calls the module directly for callers that already hold a Context. A null provider result throws
 * NullPointerException, and nothing is cached here.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.util.color.ColorProvider;

public final class ColorProviderModule_ProvideAnnuitySectionColorProviderFactory implements Factory<ColorProvider> {
  private final ColorProviderModule module;

  private final Provider<Context> contextProvider;

  public ColorProviderModule_ProvideAnnuitySectionColorProviderFactory(ColorProviderModule module,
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
    // The Context is fetched on each call rather than held by the factory; checkNotNull guards
    // only the returned ColorProvider, not the Context passed in.
    return proxyProvideAnnuitySectionColorProvider(module, contextProvider.get());
  }

  public static ColorProviderModule_ProvideAnnuitySectionColorProviderFactory create(
      ColorProviderModule module, Provider<Context> contextProvider) {
    return new ColorProviderModule_ProvideAnnuitySectionColorProviderFactory(module, contextProvider);
  }

  public static ColorProvider proxyProvideAnnuitySectionColorProvider(ColorProviderModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAnnuitySectionColorProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
