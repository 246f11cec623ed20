/*
 * Registers an injector factory for each of four activities in dagger-android's activity map,
 * keyed by the activity class. When an activity asks to be injected, the dispatching injector
 * looks up its class in that map and uses the matching subcomponent builder to build the injector.
 * An activity whose class has no entry cannot be injected this way. Listing the subcomponents on
 * the module makes their builders available as bindings.
 */
package kr.co.beltaro.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import kr.co.beltaro.app.activity.CaptureActivity;
import kr.co.beltaro.app.activity.SchemeHandlerActivity;
import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.di.subcomponent.ActivityCaptureSubComponent;
import kr.co.beltaro.di.subcomponent.ActivitySchemeHandlerSubComponent;
import kr.co.beltaro.di.subcomponent.ActivitySplashSubComponent;
import kr.co.beltaro.di.subcomponent.ActivityWebSubComponent;

@Module(subcomponents = {
		ActivitySplashSubComponent.class,
		ActivityCaptureSubComponent.class,
		ActivityWebSubComponent.class,
		ActivitySchemeHandlerSubComponent.class,
})
public abstract class ActivityBindingModule {
	// @Binds adds no code path: the subcomponent builder itself is the factory, so each method
	// here only contributes one map entry.
	@Binds
	@IntoMap
	@ActivityKey(SplashActivity.class)
	abstract AndroidInjector.Factory<? extends Activity> bindSplashActivityInjectorFactory(
			ActivitySplashSubComponent.Builder builder);

	@Binds
	@IntoMap
	@ActivityKey(CaptureActivity.class)
	abstract AndroidInjector.Factory<? extends Activity> bindCaptureActivityInjectorFactory(
			ActivityCaptureSubComponent.Builder builder);

	@Binds
	@IntoMap
	@ActivityKey(WebActivity.class)
	abstract AndroidInjector.Factory<? extends Activity> bindWebActivityInjectorFactory(
			ActivityWebSubComponent.Builder builder);

	@Binds
	@IntoMap
	@ActivityKey(SchemeHandlerActivity.class)
	abstract AndroidInjector.Factory<? extends Activity> bindSchemeHandlerActivityInjectorFactory(
			ActivitySchemeHandlerSubComponent.Builder builder);

}
