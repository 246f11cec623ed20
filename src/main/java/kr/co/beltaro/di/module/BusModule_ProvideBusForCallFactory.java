/*
 * Dagger factory for the "call" bus: get, provideInstance and the proxy all lead to
 * BusModule.provideBusForCall, which makes a new MainThreadBus each time it runs. A null return is
 * rejected with NullPointerException. Keeping one shared bus is left to the scope, not to this
 * factory.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideBusForCallFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusForCallFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(BusModule module) {
    return proxyProvideBusForCall(module);
  }

  public static BusModule_ProvideBusForCallFactory create(BusModule module) {
    return new BusModule_ProvideBusForCallFactory(module);
  }

  public static Bus proxyProvideBusForCall(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideBusForCall(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
