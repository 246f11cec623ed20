/*
 * Dagger factory for the "update_shop_list" bus. get goes through provideInstance to the proxy,
 * which calls BusModule.provideBusForUpdateShopList and so builds a new MainThreadBus each time. A
 * null result throws NullPointerException, and reuse of one bus relies on the scope rather than
 * this class.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideBusForUpdateShopListFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusForUpdateShopListFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(BusModule module) {
    return proxyProvideBusForUpdateShopList(module);
  }

  public static BusModule_ProvideBusForUpdateShopListFactory create(BusModule module) {
    return new BusModule_ProvideBusForUpdateShopListFactory(module);
  }

  public static Bus proxyProvideBusForUpdateShopList(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideBusForUpdateShopList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
