/*
 * Maps each shop record type to its Realm manager. A RealmManager of ShopAnnuity yields a
 * ShopAnnuityManager, and one of ShopLotto yields a ShopLottoManager. Neither method is scoped and
 * both construct a new object per call.
 */
package kr.co.beltaro.di.module;

import dagger.Module;
import dagger.Provides;

import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.realm.RealmManager;
import kr.co.beltaro.realm.ShopAnnuityManager;
import kr.co.beltaro.realm.ShopLottoManager;

@Module
public class RealmManagerModule {
  @Provides
  RealmManager<ShopAnnuity> provideShopAnnuityRealmManager() {
    return new ShopAnnuityManager();
  }

  @Provides
  RealmManager<ShopLotto> provideShopLottoRealmManager() {
    return new ShopLottoManager();
  }
}
