/*
 * Dagger factory for AppModule's Context binding. get resolves the App from its provider on each
 * call and passes it to provideApplicationContext, while the static create and proxy methods let
 * callers build the factory or call the module directly. A null result fails fast with
 * NullPointerException instead of entering the graph. Nothing is cached here, so each get calls
 * the module again.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.app.App;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> applicationProvider;

  public AppModule_ProvideApplicationContextFactory(AppModule module,
      Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, applicationProvider);
  }

  public static Context provideInstance(AppModule module,
      Provider<App> applicationProvider) {
    // The App provider is read lazily, only at the moment a Context is actually requested.
    return proxyProvideApplicationContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module,
      Provider<App> applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  public static Context proxyProvideApplicationContext(AppModule instance,
      App application) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
