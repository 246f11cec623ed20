/*
 * Fills the injected fields of ShopListUpdatingService from Dagger providers. create() and the
 * constructor only store the providers. injectMembers calls each provider's get() once per
 * instance, in the listed order, and passes the result to the matching static setter. The static
 * setters write the service's package-visible fields directly, which works because this class sits
 * in the same package and those fields are not private.
 */
package kr.co.beltaro.app.service;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.network.requester.ShopListRequester;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.realm.RealmManager;

public final class ShopListUpdatingService_MembersInjector implements MembersInjector<ShopListUpdatingService> {
  
  private final Provider<RealmManager<ShopLotto>> realmManagerLottoProvider;
  
  private final Provider<RealmManager<ShopAnnuity>> realmManagerAnnuityProvider;
  
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;
  
  private final Provider<RemoteService> remoteServiceProvider;
  
  private final Provider<Bus> busProvider;
  
  /**
   * The providers are only stored here, not called, so no dependency is built until injectMembers
   * runs.
   */
  public ShopListUpdatingService_MembersInjector(
        Provider<RealmManager<ShopLotto>> realmManagerLottoProvider,
        Provider<RealmManager<ShopAnnuity>> realmManagerAnnuityProvider,
        Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
        Provider<RemoteService> remoteServiceProvider,
        Provider<Bus> busProvider) {  
    this.realmManagerLottoProvider = realmManagerLottoProvider;
    this.realmManagerAnnuityProvider = realmManagerAnnuityProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same five providers.
   */
  public static MembersInjector<ShopListUpdatingService> create(
      Provider<RealmManager<ShopLotto>> realmManagerLottoProvider,
      Provider<RealmManager<ShopAnnuity>> realmManagerAnnuityProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    return new ShopListUpdatingService_MembersInjector(
        realmManagerLottoProvider,
        realmManagerAnnuityProvider,
        sharedPreferenceManagerProvider,
        remoteServiceProvider,
        busProvider);
  }

  @Override
  public void injectMembers(ShopListUpdatingService instance) {  
    // Whether get() returns a fresh or a shared object depends on how each provider is scoped;
    // this class does not cache the results.
    injectRealmManagerLotto(instance, realmManagerLottoProvider.get());
    injectRealmManagerAnnuity(instance, realmManagerAnnuityProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectRemoteService(instance, remoteServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Each static setter assigns one field without any check, so a null argument leaves that field
   * null.
   */
  public static void injectRealmManagerLotto(
      ShopListUpdatingService instance, RealmManager<ShopLotto> realmManagerLotto) {
    instance.realmManagerLotto = realmManagerLotto;
  }

  public static void injectRealmManagerAnnuity(
      ShopListUpdatingService instance, RealmManager<ShopAnnuity> realmManagerAnnuity) {
    instance.realmManagerAnnuity = realmManagerAnnuity;
  }

  public static void injectSharedPreferenceManager(
      ShopListUpdatingService instance, SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectRemoteService(
      ShopListUpdatingService instance, RemoteService remoteService) {
    instance.remoteService = remoteService;
  }

  public static void injectBus(
      ShopListUpdatingService instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Assigns the requester field in the same direct way as the other setters.
   */
  public static void injectShopListRequester(
      ShopListUpdatingService instance, ShopListRequester shopListRequester) {
    instance.shopListRequester = shopListRequester;
  }
}
