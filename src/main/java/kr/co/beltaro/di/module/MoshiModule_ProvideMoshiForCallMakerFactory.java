/*
 * Adapts MoshiModule.provideMoshiForCallMaker to the Factory interface. The factory keeps its
 * module. Each get goes through provideInstance to proxyProvideMoshiForCallMaker, which builds a
 * new Moshi on every call. The AppScope caching declared on the module method is not done in this
 * class.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_ProvideMoshiForCallMakerFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiForCallMakerFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(MoshiModule module) {
    return proxyProvideMoshiForCallMaker(module);
  }

  public static MoshiModule_ProvideMoshiForCallMakerFactory create(MoshiModule module) {
    return new MoshiModule_ProvideMoshiForCallMakerFactory(module);
  }

  public static Moshi proxyProvideMoshiForCallMaker(MoshiModule instance) {
    // Throws NullPointerException with this message if provideMoshiForCallMaker returns null.
    return Preconditions.checkNotNull(instance.provideMoshiForCallMaker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
