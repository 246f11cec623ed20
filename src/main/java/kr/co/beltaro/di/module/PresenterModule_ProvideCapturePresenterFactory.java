/*
 * Adapts PresenterModule.provideCapturePresenter to the Factory interface. The factory keeps the
 * module and a Provider for the scan-qualified Bus. Each get runs provideInstance, which fetches a
 * Bus and passes it to proxyProvideCapturePresenter. That method builds a new CapturePresenter and
 * rejects a null result.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.contract.CaptureContract;

public final class PresenterModule_ProvideCapturePresenterFactory implements Factory<CaptureContract.Presenter> {
  private final PresenterModule module;

  /**
   * Must supply the Bus bound under the scan name, because that is the qualifier on the module
   * method's parameter.
   */
  private final Provider<Bus> busProvider;

  public PresenterModule_ProvideCapturePresenterFactory(PresenterModule module,
      Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public CaptureContract.Presenter get() {
    return provideInstance(module, busProvider);
  }

  public static CaptureContract.Presenter provideInstance(PresenterModule module,
      Provider<Bus> busProvider) {
    // The Bus is fetched on every get, so repeated presenters share a bus only if this Provider
    // returns the same instance each time.
    return proxyProvideCapturePresenter(module, busProvider.get());
  }

  public static PresenterModule_ProvideCapturePresenterFactory create(PresenterModule module,
      Provider<Bus> busProvider) {
    return new PresenterModule_ProvideCapturePresenterFactory(module, busProvider);
  }

  public static CaptureContract.Presenter proxyProvideCapturePresenter(PresenterModule instance,
      Bus bus) {
    // Throws NullPointerException with this message if provideCapturePresenter returns null.
    return Preconditions.checkNotNull(instance.provideCapturePresenter(bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
