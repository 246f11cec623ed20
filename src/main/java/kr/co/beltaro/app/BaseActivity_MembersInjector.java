/*
 * Fills BaseActivity's four injected fields. injectMembers asks each provider for a value and
 * assigns it straight to the package-private field, in this order: fragment injector, dialog
 * factory, message presenter, progress presenter. The static per-field methods each set one field
 * for callers that already hold the value. Injection has to be complete before
 * BaseActivity.onCreate, which calls setView on both presenters.
 */
package kr.co.beltaro.app;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  // Only stores the providers; nothing is requested from them until injectMembers runs.
  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider) {
    return new BaseActivity_MembersInjector(fragmentInjectorProvider, dialogBuilderFactoryProvider, uiMessagePresenterProvider, uiProgressPresenterProvider);}

  // Calls get on every provider for each activity injected, so whether activities share an
  // instance depends on the providers' scopes.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
  }

  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;}

  // BaseActivity.onCreate assigns its own default factory to this same field, so a value set here
  // before that call does not survive it.
  public static void injectDialogBuilderFactory(BaseActivity instance,
      DialogBuilderFactory dialogBuilderFactory) {
    instance.dialogBuilderFactory = dialogBuilderFactory;}

  // The presenter assigned here is the one BaseActivity.onCreate attaches the activity to, so it
  // must be set before onCreate runs.
  public static void injectUiMessagePresenter(BaseActivity instance,
      UiMessageContract.Presenter uiMessagePresenter) {
    instance.uiMessagePresenter = uiMessagePresenter;}

  public static void injectUiProgressPresenter(BaseActivity instance,
      UiProgressContract.Presenter uiProgressPresenter) {
    instance.uiProgressPresenter = uiProgressPresenter;}
}
