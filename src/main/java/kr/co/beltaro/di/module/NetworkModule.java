/*
 * Wires the HTTP stack in a chain. A timeout-configured OkHttpClient.Builder produces the
 * OkHttpClient. That client and the retrofit-qualified Moshi build a Retrofit instance, whose
 * RemoteService implementation is then passed, together with SharedPreferenceManager, into
 * ShopListRequester. All four bindings carry AppScope, so a component with that scope creates each
 * one once and shares it.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.di.scope.AppScope;
import kr.co.beltaro.network.requester.ShopListRequester;
import kr.co.beltaro.network.retrofit.RemoteService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class NetworkModule {
    /**
     * All three values are in seconds: 5 for connecting, and 60 each for writes and reads.
     */
    private static final int TIMEOUT_CONNECT = 5;
    private static final int TIMEOUT_WRITE  = 60;
    private static final int TIMEOUT_READ   = 60;

    @AppScope
    @Provides
    public static OkHttpClient.Builder provideDefaultBuilder() {
        // The builder starts from a default client's settings, and the three lines below then
        // replace only the timeouts.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        return builder;
    }

    @AppScope
    @Provides
    public static OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // The builder is app-scoped and shared, so anything else that changes it before this runs
        // would also affect this client.
        return builder.build();
    }

    @AppScope
    @Provides
    RemoteService provideRemoteService(OkHttpClient okHttpClient, @Named("retrofit") Moshi moshi) {

        // Only the retrofit-qualified Moshi is used, so request and response bodies are converted
        // with BooleanYNAdapter as the only custom adapter.
        MoshiConverterFactory moshiConverterFactory = MoshiConverterFactory.create(moshi);

        // Retrofit rejects a base URL whose path does not end in a slash, so an unsuitable
        // BuildConfig.HOST makes build throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST)
                .client(okHttpClient)
                .addConverterFactory(moshiConverterFactory)
                .build();

        // Returns a generated implementation of the RemoteService interface, and each call it
        // makes goes out through okHttpClient.
        return retrofit.create(RemoteService.class);
    }

    @AppScope
    @Provides
    ShopListRequester provideShopListRequester(SharedPreferenceManager mgr, RemoteService service) {
        return new ShopListRequester(mgr, service);
    }
}
