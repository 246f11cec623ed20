/*
 * Fills App's two injected fields from providers. injectMembers asks each provider for a value and
 * assigns it directly to the field. That works because the fields are package-private and this
 * class is in App's package. The static per-field methods let a caller set one field from a value
 * it already holds.
 */
package kr.co.beltaro.app;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidActivityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidServiceInjectorProvider;

  // Only stores the providers; nothing is requested from them until injectMembers runs.
  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidServiceInjectorProvider) {
    this.dispatchingAndroidActivityInjectorProvider = dispatchingAndroidActivityInjectorProvider;
    this.dispatchingAndroidServiceInjectorProvider = dispatchingAndroidServiceInjectorProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingAndroidServiceInjectorProvider) {
    return new App_MembersInjector(dispatchingAndroidActivityInjectorProvider, dispatchingAndroidServiceInjectorProvider);}

  // Calls get on both providers each time, so whether the same injector instance is reused depends
  // on how the providers are scoped.
  @Override
  public void injectMembers(App instance) {
    injectDispatchingAndroidActivityInjector(instance, dispatchingAndroidActivityInjectorProvider.get());
    injectDispatchingAndroidServiceInjector(instance, dispatchingAndroidServiceInjectorProvider.get());
  }

  // Assigns the field directly; whatever is passed here is what activityInjector later returns.
  public static void injectDispatchingAndroidActivityInjector(App instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidActivityInjector) {
    instance.dispatchingAndroidActivityInjector = dispatchingAndroidActivityInjector;}

  public static void injectDispatchingAndroidServiceInjector(App instance,
      DispatchingAndroidInjector<Service> dispatchingAndroidServiceInjector) {
    instance.dispatchingAndroidServiceInjector = dispatchingAndroidServiceInjector;}
}
