/*
 * Supplies the UI progress presenter. get() fetches a Context and hands it to the module's
 * provideUiProgressPresenter, then rejects a null result. create builds the factory from the
 * module and context provider, and the two static methods let the chain run without an instance.
 * Nothing is cached between calls.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.contract.UiProgressContract;

public final class PresenterModule_ProvideUiProgressPresenterFactory implements Factory<UiProgressContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  public PresenterModule_ProvideUiProgressPresenterFactory(PresenterModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UiProgressContract.Presenter get() {
    return provideInstance(module, contextProvider);
  }

  public static PresenterModule_ProvideUiProgressPresenterFactory create(PresenterModule module,
      Provider<Context> contextProvider) {
    return new PresenterModule_ProvideUiProgressPresenterFactory(module, contextProvider);
  }

  public static UiProgressContract.Presenter provideInstance(PresenterModule module,
      Provider<Context> contextProvider) {
    // contextProvider.get() runs once per presenter, before the module method is invoked.
    return proxyProvideUiProgressPresenter(module, contextProvider.get());
  }

  public static UiProgressContract.Presenter proxyProvideUiProgressPresenter(PresenterModule instance,
      Context context) {
    // checkNotNull throws NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideUiProgressPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
