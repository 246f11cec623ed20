/*
 * Adapts PresenterModule.provideCaptureActionBarPresenter to the Factory interface. The factory
 * keeps the module it was created with. Each get goes through provideInstance to
 * proxyProvideCaptureActionBarPresenter, so every call returns a new CaptureActionBarPresenter. It
 * throws NullPointerException if the module ever returns null.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.contract.CaptureActionBarContract;

public final class PresenterModule_ProvideCaptureActionBarPresenterFactory implements Factory<CaptureActionBarContract.Presenter> {
  /**
   * The factory needs only the module, since the provider method takes no parameters.
   */
  private final PresenterModule module;

  public PresenterModule_ProvideCaptureActionBarPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CaptureActionBarContract.Presenter get() {
    return provideInstance(module);
  }

  public static CaptureActionBarContract.Presenter provideInstance(PresenterModule module) {
    return proxyProvideCaptureActionBarPresenter(module);
  }

  public static PresenterModule_ProvideCaptureActionBarPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideCaptureActionBarPresenterFactory(module);
  }

  public static CaptureActionBarContract.Presenter proxyProvideCaptureActionBarPresenter(PresenterModule instance) {
    // Throws NullPointerException with this message on a null result, because the binding is not
    // marked @Nullable.
    return Preconditions.checkNotNull(instance.provideCaptureActionBarPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
