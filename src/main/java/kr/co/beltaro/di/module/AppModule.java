/*
 * Supplies the application Context and a Realm, both scoped so one instance of each is shared
 * across the app graph.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import kr.co.beltaro.app.App;
import kr.co.beltaro.di.scope.AppScope;

@Module
public class AppModule {

	@Provides
	@AppScope
	Context provideApplicationContext(App application) {
		return application.getApplicationContext();
	}

	@Provides
	@AppScope
	Realm provideRealm() {
		return Realm.getDefaultInstance();
	}

}
