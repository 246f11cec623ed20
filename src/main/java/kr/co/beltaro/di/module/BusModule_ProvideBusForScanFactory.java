/*
 * Dagger factory for the "scan" bus: get delegates through provideInstance to the proxy, which
 * calls BusModule.provideBusForScan and gets a fresh MainThreadBus each time. A null return throws
 * NullPointerException. This factory keeps no instance between calls.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideBusForScanFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusForScanFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(BusModule module) {
    return proxyProvideBusForScan(module);
  }

  public static BusModule_ProvideBusForScanFactory create(BusModule module) {
    return new BusModule_ProvideBusForScanFactory(module);
  }

  public static Bus proxyProvideBusForScan(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideBusForScan(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
