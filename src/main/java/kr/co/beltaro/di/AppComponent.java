/*
 * Application-wide Dagger component for App, scoped with @AppScope so providers marked with that
 * scope yield one instance per component. It includes the activity, fragment and service binding
 * modules, which fill dagger-android's injector maps. The remaining listed modules contribute
 * their bindings to this same graph.
 */
package kr.co.beltaro.di;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import kr.co.beltaro.app.App;
import kr.co.beltaro.di.module.ActivityBindingModule;
import kr.co.beltaro.di.module.AppModule;
import kr.co.beltaro.di.module.BusModule;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.FragmentBindingModule;
import kr.co.beltaro.di.module.HandlerModule;
import kr.co.beltaro.di.module.MoshiModule;
import kr.co.beltaro.di.module.NetworkModule;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.module.RealmManagerModule;
import kr.co.beltaro.di.module.ServiceBindingModule;
import kr.co.beltaro.di.module.SharedPreferenceModule;
import kr.co.beltaro.di.scope.AppScope;

@AppScope
@Component(modules = {
		AndroidSupportInjectionModule.class,
		ActivityBindingModule.class,
		FragmentBindingModule.class,
		ServiceBindingModule.class,
		AppModule.class,
		HandlerModule.class,
		SharedPreferenceModule.class,
		BusModule.class,
		MoshiModule.class,
		NetworkModule.class,
		DialogModule.class,
		RealmManagerModule.class,
		PresenterModule.class,
})
public interface AppComponent extends AndroidInjector<App> {

	// Extending AndroidInjector.Builder<App> lets create(app) seed the App instance into the
	// graph; that is how AppModule receives the App it turns into a Context.
	@Component.Builder
	abstract class Builder extends AndroidInjector.Builder<App> {
	}
}
