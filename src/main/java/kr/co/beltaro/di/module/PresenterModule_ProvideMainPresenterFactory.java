package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.contract.WebContract;

/**
 * Supplies the WebContract presenter. It holds no instance, so each get() asks the module again.
 */
public final class PresenterModule_ProvideMainPresenterFactory implements Factory<WebContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideMainPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WebContract.Presenter get() {
    return provideInstance(module);
  }

  public static PresenterModule_ProvideMainPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideMainPresenterFactory(module);
  }

  public static WebContract.Presenter provideInstance(PresenterModule module) {
    return proxyProvideMainPresenter(module);
  }

  public static WebContract.Presenter proxyProvideMainPresenter(PresenterModule instance) {
    // A null result throws here rather than reaching the injected field.
    return Preconditions.checkNotNull(instance.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
