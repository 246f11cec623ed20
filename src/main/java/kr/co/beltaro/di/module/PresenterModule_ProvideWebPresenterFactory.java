/*
 * Dagger factory that supplies WebContract.Presenter by calling provideWebPresenter on the
 * PresenterModule it was built with. Each get() calls that method again, with no caching. A null
 * result becomes a NullPointerException carrying the message shown.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.contract.WebContract;

public final class PresenterModule_ProvideWebPresenterFactory implements Factory<WebContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideWebPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WebContract.Presenter get() {
    return provideInstance(module);
  }

  public static PresenterModule_ProvideWebPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideWebPresenterFactory(module);
  }

  public static WebContract.Presenter provideInstance(PresenterModule module) {
    return proxyProvideWebPresenter(module);
  }

  public static WebContract.Presenter proxyProvideWebPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideWebPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
