/*
 * Supplies a RealmManager for ShopAnnuity records. Each get() calls the module's
 * provideShopAnnuityRealmManager, which constructs a new ShopAnnuityManager every time. The method
 * takes no dependencies, so only the module is stored. create builds the factory, and the static
 * methods repeat the call without one.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.realm.RealmManager;

public final class RealmManagerModule_ProvideShopAnnuityRealmManagerFactory implements Factory<RealmManager<ShopAnnuity>> {
  private final RealmManagerModule module;

  public RealmManagerModule_ProvideShopAnnuityRealmManagerFactory(RealmManagerModule module) {
    this.module = module;
  }

  @Override
  public RealmManager<ShopAnnuity> get() {
    return provideInstance(module);
  }

  public static RealmManagerModule_ProvideShopAnnuityRealmManagerFactory create(
      RealmManagerModule module) {
    return new RealmManagerModule_ProvideShopAnnuityRealmManagerFactory(module);
  }

  public static RealmManager<ShopAnnuity> provideInstance(RealmManagerModule module) {
    return proxyProvideShopAnnuityRealmManager(module);
  }

  public static RealmManager<ShopAnnuity> proxyProvideShopAnnuityRealmManager(
      RealmManagerModule instance) {
    // The module method shown returns a new object, so the check passes here. It throws
    // NullPointerException with this message if that method yields null.
    return Preconditions.checkNotNull(instance.provideShopAnnuityRealmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
