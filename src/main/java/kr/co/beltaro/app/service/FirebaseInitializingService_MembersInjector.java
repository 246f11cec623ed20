/*
 * Assigns FirebaseInitializingService's four @Inject fields from Dagger providers. create and the
 * constructor only keep the providers, and injectMembers fetches one instance from each and writes
 * it through the static setters.
 */
package kr.co.beltaro.app.service;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.network.retrofit.RemoteService;

public final class FirebaseInitializingService_MembersInjector
    implements MembersInjector<FirebaseInitializingService> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  private final Provider<Bus> busProvider;

  /**
   * Providers are stored unresolved; whether each get returns a shared or a new instance depends
   * on the bindings that supplied them.
   */
  public FirebaseInitializingService_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FirebaseInitializingService> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    return new FirebaseInitializingService_MembersInjector(
        contextProvider, sharedPreferenceManagerProvider, remoteServiceProvider, busProvider);
  }

  /**
   * Each provider is queried once per call, in this order, and every result goes straight into the
   * matching service field.
   */
  @Override
  public void injectMembers(FirebaseInitializingService instance) {
    injectContext(instance, contextProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectRemoteService(instance, remoteServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields in FirebaseInitializingService must
   * stay non-private and in this package; each setter can also be called on its own with a ready
   * value.
   */
  public static void injectContext(FirebaseInitializingService instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferenceManager(
      FirebaseInitializingService instance, SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  public static void injectRemoteService(
      FirebaseInitializingService instance, RemoteService remoteService) {
    instance.remoteService = remoteService;
  }

  public static void injectBus(FirebaseInitializingService instance, Bus bus) {
    instance.bus = bus;
  }
}
