/*
 * Registers injectors for two background services with Android injection. Each abstract @Binds
 * method puts a subcomponent Builder into a map of AndroidInjector.Factory values. The map key is
 * the service class named in @ServiceKey, so a service of that class is injected through its own
 * subcomponent. Listing both subcomponents on @Module attaches them to the component that installs
 * this module, which makes their Builders available for binding.
 */
package kr.co.beltaro.di.module;

import android.app.Service;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import kr.co.beltaro.app.service.FirebaseInitializingService;
import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.di.subcomponent.ServiceFirebaseInitializingSubComponent;
import kr.co.beltaro.di.subcomponent.ServiceShopListUpdatingSubComponent;

/**
 * A module to wire up the sub components underneath.
 */
@Module(subcomponents = {
        ServiceFirebaseInitializingSubComponent.class,
        ServiceShopListUpdatingSubComponent.class
})
public abstract class ServiceBindingModule {
  // Keyed by FirebaseInitializingService, so that service is built through
  // ServiceFirebaseInitializingSubComponent.
  @Binds
  @IntoMap
  @ServiceKey(FirebaseInitializingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindFirebaseInitializingServiceInjectorFactory(
          ServiceFirebaseInitializingSubComponent.Builder builder);

  @Binds
  @IntoMap
  @ServiceKey(ShopListUpdatingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindShopListUpdatingServiceInjectorFactory(
          ServiceShopListUpdatingSubComponent.Builder builder);
}
