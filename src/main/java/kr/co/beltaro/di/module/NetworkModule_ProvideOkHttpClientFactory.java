/*
 * Adapts the static NetworkModule.provideOkHttpClient to the Factory interface. It holds only a
 * Provider for the builder. On each get, provideInstance fetches a builder from that provider and
 * passes it to proxyProvideOkHttpClient, which builds the client and rejects a null result.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The builder is resolved lazily: it is fetched on each get call, not when the factory is
   * constructed.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(builderProvider);
  }

  public static OkHttpClient provideInstance(Provider<OkHttpClient.Builder> builderProvider) {
    // Whether each call gets a new builder or a shared one depends on the Provider passed in,
    // since this class does no caching.
    return proxyProvideOkHttpClient(builderProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(builderProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
