/*
 * Adapts NetworkModule.provideShopListRequester to the Factory interface. It keeps the module
 * instance plus Providers for SharedPreferenceManager and RemoteService. Each get fetches one
 * value from each Provider through provideInstance and passes them to
 * proxyProvideShopListRequester. That method constructs the requester and rejects a null result.
 * No caching happens here, so the AppScope declared on the module method takes effect only if the
 * caller wraps this factory.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.network.requester.ShopListRequester;
import kr.co.beltaro.network.retrofit.RemoteService;

public final class NetworkModule_ProvideShopListRequesterFactory implements Factory<ShopListRequester> {
  /**
   * Needed because provideShopListRequester is an instance method of the module.
   */
  private final NetworkModule module;

  /**
   * Fetched on every get, so the requester receives whatever instance this Provider returns at
   * that moment.
   */
  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  /**
   * If this Provider builds a new RemoteService on each call, each new requester gets its own
   * Retrofit service.
   */
  private final Provider<RemoteService> remoteServiceProvider;

  public NetworkModule_ProvideShopListRequesterFactory(NetworkModule module,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ShopListRequester get() {
    return provideInstance(module, sharedPreferenceManagerProvider, remoteServiceProvider);
  }

  public static ShopListRequester provideInstance(NetworkModule module,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider) {
    // The preference manager is resolved before the remote service, which matches the parameter
    // order of the module method.
    return proxyProvideShopListRequester(module, sharedPreferenceManagerProvider.get(), remoteServiceProvider.get());
  }

  public static NetworkModule_ProvideShopListRequesterFactory create(NetworkModule module,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider,
      Provider<RemoteService> remoteServiceProvider) {
    return new NetworkModule_ProvideShopListRequesterFactory(module, sharedPreferenceManagerProvider, remoteServiceProvider);
  }

  public static ShopListRequester proxyProvideShopListRequester(NetworkModule instance,
      SharedPreferenceManager mgr, RemoteService service) {
    // Throws NullPointerException with this message if provideShopListRequester returns null.
    return Preconditions.checkNotNull(instance.provideShopListRequester(mgr, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
