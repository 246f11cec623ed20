/*
 * Adapts NetworkModule.provideRemoteService to the Factory interface. It keeps the module instance
 * plus Providers for the OkHttpClient and the Moshi. Each get calls provideInstance, which takes
 * one value from each Provider and passes them to proxyProvideRemoteService. That method builds
 * the Retrofit service and throws NullPointerException if the module returns null.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.network.retrofit.RemoteService;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRemoteServiceFactory implements Factory<RemoteService> {
  /**
   * An instance field is needed because provideRemoteService is not static, unlike the builder and
   * client methods.
   */
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRemoteServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RemoteService get() {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  public static RemoteService provideInstance(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    // The client is fetched before the Moshi, so any failure while providing the client happens
    // first.
    return proxyProvideRemoteService(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideRemoteServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRemoteServiceFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static RemoteService proxyProvideRemoteService(NetworkModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // This class does no caching, so each call builds a new Retrofit and service unless the caller
    // wraps the factory in a scoped provider.
    return Preconditions.checkNotNull(instance.provideRemoteService(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
