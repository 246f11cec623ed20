/*
 * Builds a SharedPreferenceManager. It fetches a Context from contextProvider and passes it to the
 * module's provideSharedPreferenceManager, then throws if the result is null. The factory keeps no
 * instance of its own, and each get() constructs a new manager. Any sharing called for by the
 * @AppScope marking on the module method therefore has to come from whatever holds this factory.
 * The static create and provide methods run the same chain without an instance.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.content.SharedPreferenceManager;

public final class SharedPreferenceModule_ProvideSharedPreferenceManagerFactory implements Factory<SharedPreferenceManager> {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvideSharedPreferenceManagerFactory(SharedPreferenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceManager get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferenceModule_ProvideSharedPreferenceManagerFactory create(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvideSharedPreferenceManagerFactory(module, contextProvider);
  }

  public static SharedPreferenceManager provideInstance(SharedPreferenceModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSharedPreferenceManager(module, contextProvider.get());
  }

  public static SharedPreferenceManager proxyProvideSharedPreferenceManager(
      SharedPreferenceModule instance, Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSharedPreferenceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
