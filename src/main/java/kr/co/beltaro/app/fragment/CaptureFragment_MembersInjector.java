/*
 * Dagger members injector for CaptureFragment: it holds five providers, and injectMembers takes
 * one value from each and stores it in the fragment. The dialog factory and the two UI presenters
 * go into BaseFragment fields through BaseFragment_MembersInjector; then the capture presenter and
 * the preference manager are written directly by this class's static setters.
 */
package kr.co.beltaro.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseFragment_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.CaptureContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

public final class CaptureFragment_MembersInjector implements MembersInjector<CaptureFragment> {
  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  private final Provider<CaptureContract.Presenter> presenterProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers is called, which
   * happens when CaptureFragment calls AndroidSupportInjection.inject in onAttach.
   */
  public CaptureFragment_MembersInjector(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<CaptureContract.Presenter> presenterProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CaptureFragment> create(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<CaptureContract.Presenter> presenterProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new CaptureFragment_MembersInjector(
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        presenterProvider,
        sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(CaptureFragment instance) {
    // Base-class fields are filled first, then the CaptureFragment fields, so the dialog factory
    // and both UI presenters are present by the time presenter is set.
    BaseFragment_MembersInjector.injectDialogBuilderFactory(
        instance, dialogBuilderFactoryProvider.get());
    BaseFragment_MembersInjector.injectUiMessagePresenter(
        instance, uiMessagePresenterProvider.get());
    BaseFragment_MembersInjector.injectUiProgressPresenter(
        instance, uiProgressPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Each get() call asks its provider afresh; whether the fragment receives a shared or a new
    // instance depends on the binding's scope.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  /**
   * Assigns the package-visible presenter field directly; CaptureFragment.presenter must stay
   * non-private for this class in the same package to reach it.
   */
  public static void injectPresenter(CaptureFragment instance,
      CaptureContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferenceManager(CaptureFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
