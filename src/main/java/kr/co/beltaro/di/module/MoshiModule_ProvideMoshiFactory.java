/*
 * Adapts MoshiModule.provideMoshi, the unqualified binding, to the Factory interface. The factory
 * keeps its module. Each get goes through provideInstance and proxyProvideMoshi, so every call
 * builds a new Moshi and rejects a null result.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(MoshiModule module) {
    return proxyProvideMoshi(module);
  }

  public static MoshiModule_ProvideMoshiFactory create(MoshiModule module) {
    return new MoshiModule_ProvideMoshiFactory(module);
  }

  public static Moshi proxyProvideMoshi(MoshiModule instance) {
    // Throws NullPointerException with this message if provideMoshi returns null.
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
