/*
 * Adapts MoshiModule.provideMoshiForRetrofit to the Factory interface. The factory keeps its
 * module. Each get runs provideInstance and then proxyProvideMoshiForRetrofit, so every call
 * builds a new Moshi that has only BooleanYNAdapter, and a null result is rejected.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_ProvideMoshiForRetrofitFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiForRetrofitFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(MoshiModule module) {
    return proxyProvideMoshiForRetrofit(module);
  }

  public static MoshiModule_ProvideMoshiForRetrofitFactory create(MoshiModule module) {
    return new MoshiModule_ProvideMoshiForRetrofitFactory(module);
  }

  public static Moshi proxyProvideMoshiForRetrofit(MoshiModule instance) {
    // Throws NullPointerException with this message if provideMoshiForRetrofit returns null.
    return Preconditions.checkNotNull(instance.provideMoshiForRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
