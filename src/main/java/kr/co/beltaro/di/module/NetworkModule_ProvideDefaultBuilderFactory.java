/*
 * Adapts the static NetworkModule.provideDefaultBuilder to the Factory interface, with no module
 * instance. Each get goes through provideInstance and proxyProvideDefaultBuilder, so every call
 * returns a new builder with the fixed timeouts. A null result is rejected.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDefaultBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Because the factory keeps no state, create always returns this single object.
   */
  private static final NetworkModule_ProvideDefaultBuilderFactory INSTANCE = new NetworkModule_ProvideDefaultBuilderFactory();

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance();
  }

  public static OkHttpClient.Builder provideInstance() {
    return proxyProvideDefaultBuilder();
  }

  public static NetworkModule_ProvideDefaultBuilderFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient.Builder proxyProvideDefaultBuilder() {
    return Preconditions.checkNotNull(NetworkModule.provideDefaultBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
