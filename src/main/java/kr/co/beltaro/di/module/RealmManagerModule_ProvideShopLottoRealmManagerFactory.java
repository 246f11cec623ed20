/*
 * Supplies a RealmManager for ShopLotto records. Every get() delegates to the module's
 * provideShopLottoRealmManager, which creates a new ShopLottoManager per call. The only state is
 * the module reference, and the static create and provide methods offer the same path without a
 * factory instance.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.realm.RealmManager;

public final class RealmManagerModule_ProvideShopLottoRealmManagerFactory implements Factory<RealmManager<ShopLotto>> {
  private final RealmManagerModule module;

  public RealmManagerModule_ProvideShopLottoRealmManagerFactory(RealmManagerModule module) {
    this.module = module;
  }

  @Override
  public RealmManager<ShopLotto> get() {
    return provideInstance(module);
  }

  public static RealmManagerModule_ProvideShopLottoRealmManagerFactory create(
      RealmManagerModule module) {
    return new RealmManagerModule_ProvideShopLottoRealmManagerFactory(module);
  }

  public static RealmManager<ShopLotto> provideInstance(RealmManagerModule module) {
    return proxyProvideShopLottoRealmManager(module);
  }

  public static RealmManager<ShopLotto> proxyProvideShopLottoRealmManager(
      RealmManagerModule instance) {
    // A null manager from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideShopLottoRealmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
