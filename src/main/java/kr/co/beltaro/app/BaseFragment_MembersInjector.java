/*
 * Fills BaseFragment's three injected fields. injectMembers requests a value from each provider
 * and assigns it to the package-private field: the dialog factory first, then the message
 * presenter, then the progress presenter. The static per-field methods set a single field from a
 * value the caller already has. Injection must be complete before BaseFragment.onCreate, which
 * calls setView on both presenters.
 */
package kr.co.beltaro.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  // Only stores the providers; values are requested in injectMembers.
  public BaseFragment_MembersInjector(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider) {
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider) {
    return new BaseFragment_MembersInjector(dialogBuilderFactoryProvider, uiMessagePresenterProvider, uiProgressPresenterProvider);}

  // Asks each provider again for every fragment, so whether fragments share a presenter depends on
  // the provider's scope.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
  }

  // The fragment keeps this factory as assigned and builds all of its alerts with it.
  public static void injectDialogBuilderFactory(BaseFragment instance,
      DialogBuilderFactory dialogBuilderFactory) {
    instance.dialogBuilderFactory = dialogBuilderFactory;}

  public static void injectUiMessagePresenter(BaseFragment instance,
      UiMessageContract.Presenter uiMessagePresenter) {
    instance.uiMessagePresenter = uiMessagePresenter;}

  public static void injectUiProgressPresenter(BaseFragment instance,
      UiProgressContract.Presenter uiProgressPresenter) {
    instance.uiProgressPresenter = uiProgressPresenter;}
}
