/*
 * Supplies the UI message presenter. get() takes a Context from contextProvider and passes it to
 * the module's provideUiMessagePresenter, and fails if that returns null. The static create,
 * provideInstance and proxy methods expose the same chain step by step. No presenter is stored in
 * the factory.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.contract.UiMessageContract;

public final class PresenterModule_ProvideUiMessagePresenterFactory implements Factory<UiMessageContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  public PresenterModule_ProvideUiMessagePresenterFactory(PresenterModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UiMessageContract.Presenter get() {
    return provideInstance(module, contextProvider);
  }

  public static PresenterModule_ProvideUiMessagePresenterFactory create(PresenterModule module,
      Provider<Context> contextProvider) {
    return new PresenterModule_ProvideUiMessagePresenterFactory(module, contextProvider);
  }

  public static UiMessageContract.Presenter provideInstance(PresenterModule module,
      Provider<Context> contextProvider) {
    // The provider is queried on every call, so each presenter is built from a freshly fetched
    // Context.
    return proxyProvideUiMessagePresenter(module, contextProvider.get());
  }

  public static UiMessageContract.Presenter proxyProvideUiMessagePresenter(PresenterModule instance,
      Context context) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUiMessagePresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
