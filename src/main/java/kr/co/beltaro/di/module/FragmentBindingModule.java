/*
 * Registers an injector factory for each of four androidx fragments in dagger-android's fragment
 * map, keyed by the fragment class. When a fragment asks to be injected, the support dispatching
 * injector finds its class in the map and uses the matching subcomponent builder to inject it. A
 * fragment class without an entry cannot be injected this way. Listing the subcomponents on the
 * module makes their builders available as bindings.
 */
package kr.co.beltaro.di.module;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.app.fragment.SplashFragment;
import kr.co.beltaro.app.fragment.WebFragment;
import kr.co.beltaro.di.subcomponent.FragmentCaptureSubComponent;
import kr.co.beltaro.di.subcomponent.FragmentHistorySubComponent;
import kr.co.beltaro.di.subcomponent.FragmentSplashSubComponent;
import kr.co.beltaro.di.subcomponent.FragmentWebSubComponent;

@Module(subcomponents = {
		FragmentSplashSubComponent.class,
		FragmentWebSubComponent.class,
		FragmentCaptureSubComponent.class,
		FragmentHistorySubComponent.class
})
public abstract class FragmentBindingModule {

	// Each @Binds method only adds a map entry: the subcomponent builder is itself the factory
	// returned for that fragment class.
	@Binds
	@IntoMap
	@FragmentKey(SplashFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment> bindSplashFragmentInjectorFactory(
			FragmentSplashSubComponent.Builder builder);

	@Binds
	@IntoMap
	@FragmentKey(WebFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment> bindWebFragmentInjectorFactory(
			FragmentWebSubComponent.Builder builder);

	@Binds
	@IntoMap
	@FragmentKey(CaptureFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment> bindCaptureFragmentInjectorFactory(
			FragmentCaptureSubComponent.Builder builder);

	@Binds
	@IntoMap
	@FragmentKey(HistoryFragment.class)
	abstract AndroidInjector.Factory<? extends Fragment> bindHistoryFragmentInjectorFactory(
			FragmentHistorySubComponent.Builder builder);

}
