/*
 * Supplies the splash-screen presenter on demand. get() pulls a Context, a RemoteService and a Bus
 * from their providers and hands them to the module's provideSplashPresenter, which builds the
 * presenter. A null presenter is rejected before it is returned. The static create method builds
 * the factory from the module and the three providers, and provideInstance and
 * proxyProvideSplashPresenter run the same steps without an instance. Nothing is kept between
 * calls, so every get() queries each provider and asks the module again.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.network.retrofit.RemoteService;

public final class PresenterModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteService> remoteServiceProvider;

  private final Provider<Bus> busProvider;

  public PresenterModule_ProvideSplashPresenterFactory(PresenterModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.busProvider = busProvider;
  }

  @Override
  public SplashContract.Presenter get() {
    return provideInstance(module, contextProvider, remoteServiceProvider, busProvider);
  }

  public static PresenterModule_ProvideSplashPresenterFactory create(PresenterModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    return new PresenterModule_ProvideSplashPresenterFactory(module, contextProvider, remoteServiceProvider, busProvider);
  }

  public static SplashContract.Presenter provideInstance(PresenterModule module,
      Provider<Context> contextProvider, Provider<RemoteService> remoteServiceProvider,
      Provider<Bus> busProvider) {
    // Java evaluates arguments left to right, so the context, remote service and bus providers are
    // queried in that order, once each per presenter.
    return proxyProvideSplashPresenter(module, contextProvider.get(), remoteServiceProvider.get(), busProvider.get());
  }

  public static SplashContract.Presenter proxyProvideSplashPresenter(PresenterModule instance,
      Context context, RemoteService remoteService, Bus bus) {
    // checkNotNull throws NullPointerException with this message if the module yields null, so a
    // null presenter never reaches the injection target.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(context, remoteService, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
