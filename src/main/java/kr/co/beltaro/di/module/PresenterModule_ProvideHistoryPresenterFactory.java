/*
 * Adapts PresenterModule.provideHistoryPresenter to the Factory interface. The factory keeps the
 * module and a Provider for the scan-qualified Bus. Each get runs provideInstance, which fetches a
 * Bus and passes it to proxyProvideHistoryPresenter. That method creates a new HistoryPresenter
 * and rejects a null result.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.contract.HistoryContract;

public final class PresenterModule_ProvideHistoryPresenterFactory implements Factory<HistoryContract.Presenter> {
  private final PresenterModule module;

  /**
   * Must supply the Bus bound under the scan name, which is the same qualifier the capture
   * presenter's factory uses.
   */
  private final Provider<Bus> busProvider;

  public PresenterModule_ProvideHistoryPresenterFactory(PresenterModule module,
      Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public HistoryContract.Presenter get() {
    return provideInstance(module, busProvider);
  }

  public static HistoryContract.Presenter provideInstance(PresenterModule module,
      Provider<Bus> busProvider) {
    // The Bus is fetched on every get, so this presenter and the capture presenter share a bus
    // only if the Provider returns one shared instance.
    return proxyProvideHistoryPresenter(module, busProvider.get());
  }

  public static PresenterModule_ProvideHistoryPresenterFactory create(PresenterModule module,
      Provider<Bus> busProvider) {
    return new PresenterModule_ProvideHistoryPresenterFactory(module, busProvider);
  }

  public static HistoryContract.Presenter proxyProvideHistoryPresenter(PresenterModule instance,
      Bus bus) {
    // Throws NullPointerException with this message if provideHistoryPresenter returns null.
    return Preconditions.checkNotNull(instance.provideHistoryPresenter(bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
