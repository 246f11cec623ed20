/*
 * Builds three Moshi instances, each with its own set of type adapters: an unqualified one, one
 * qualified as call_maker, and one qualified as retrofit. Each injection point receives only the
 * adapters registered on the instance it asks for. For example, VisibilityAdapter is registered
 * only on the call_maker instance, and BooleanYNAdapter only on the other two. Only the call_maker
 * instance is app-scoped. The other two are rebuilt for each request.
 */
package kr.co.beltaro.di.module;

import com.squareup.moshi.Moshi;

import dagger.Provides;

import javax.inject.Named;

import kr.co.beltaro.di.scope.AppScope;
import kr.co.beltaro.network.moshi.AlarmTypeAdapter;
import kr.co.beltaro.network.moshi.BooleanAdapter;
import kr.co.beltaro.network.moshi.BooleanYNAdapter;
import kr.co.beltaro.network.moshi.DayOfWeekAdapter;
import kr.co.beltaro.network.moshi.DialogTypeAdapter;
import kr.co.beltaro.network.moshi.ResponseResultAdapter;
import kr.co.beltaro.network.moshi.ShopListOrderAdapter;
import kr.co.beltaro.network.moshi.ShopSellingTypeAdapter;
import kr.co.beltaro.network.moshi.UrlOpenTypeAdapter;
import kr.co.beltaro.network.moshi.VisibilityAdapter;

@dagger.Module
public class MoshiModule {
    @Provides
    Moshi provideMoshi() {
        // Registers DialogTypeAdapter, ResponseResultAdapter and BooleanYNAdapter, which is the
        // only set that includes ResponseResultAdapter.
        return new Moshi.Builder()
                .add(new DialogTypeAdapter())
                .add(new ResponseResultAdapter())
                .add(new BooleanYNAdapter())
                .build();
    }

    /**
     * The app scope makes every injection of the call_maker Moshi share one instance holding these
     * eight adapters.
     */
    @Provides
    @AppScope
    @Named("call_maker")
    Moshi provideMoshiForCallMaker() {
        return new Moshi.Builder()
                .add(new DialogTypeAdapter())
                .add(new VisibilityAdapter())
                .add(new BooleanAdapter())
                .add(new UrlOpenTypeAdapter())
                .add(new AlarmTypeAdapter())
                .add(new DayOfWeekAdapter())
                .add(new ShopListOrderAdapter())
                .add(new ShopSellingTypeAdapter())
                .build();
    }

    /**
     * NetworkModule injects this instance for Retrofit's converter, so response bodies are parsed
     * with BooleanYNAdapter as the only custom adapter.
     */
    @Provides
    @Named("retrofit")
    Moshi provideMoshiForRetrofit() {
        return new Moshi.Builder()
                .add(new BooleanYNAdapter())
                .build();
    }
}
