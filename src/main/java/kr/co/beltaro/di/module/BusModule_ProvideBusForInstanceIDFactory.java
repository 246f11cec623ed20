/*
 * Dagger factory for the "firebase" bus. Every path through get or the static methods ends in
 * BusModule.provideBusForInstanceID, which returns a new MainThreadBus per call. A null bus throws
 * NullPointerException, and no instance is held here, so sharing depends on the scope.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideBusForInstanceIDFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusForInstanceIDFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(BusModule module) {
    return proxyProvideBusForInstanceID(module);
  }

  public static BusModule_ProvideBusForInstanceIDFactory create(BusModule module) {
    return new BusModule_ProvideBusForInstanceIDFactory(module);
  }

  public static Bus proxyProvideBusForInstanceID(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideBusForInstanceID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
