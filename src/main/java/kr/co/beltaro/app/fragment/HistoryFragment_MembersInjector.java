/*
 * Dagger members injector for HistoryFragment: five providers are kept, and injectMembers draws
 * one value from each. Three go into BaseFragment fields through BaseFragment_MembersInjector,
 * after which the history presenter and the SharedPreferenceManager are written into
 * HistoryFragment by the static setters here. HistoryFragment triggers this from onAttach through
 * AndroidSupportInjection.
 */
package kr.co.beltaro.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseFragment_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  /**
   * Supplies the history presenter; HistoryFragment calls setView and connectRealm on it in
   * onCreate, so it must be set by then.
   */
  private final Provider<HistoryContract.Presenter> presenterProvider;

  private final Provider<SharedPreferenceManager> sharedPreferenceManagerProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public HistoryFragment_MembersInjector(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<HistoryContract.Presenter> presenterProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<HistoryFragment> create(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<HistoryContract.Presenter> presenterProvider,
      Provider<SharedPreferenceManager> sharedPreferenceManagerProvider) {
    return new HistoryFragment_MembersInjector(
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        presenterProvider,
        sharedPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Base fields are set before the subclass fields, following the class hierarchy.
    BaseFragment_MembersInjector.injectDialogBuilderFactory(
        instance, dialogBuilderFactoryProvider.get());
    BaseFragment_MembersInjector.injectUiMessagePresenter(
        instance, uiMessagePresenterProvider.get());
    BaseFragment_MembersInjector.injectUiProgressPresenter(
        instance, uiProgressPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The preference manager supplies the access token that displayLottery passes to the lottery
    // to build its page URL.
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }

  /**
   * Direct field write: HistoryFragment.presenter must remain accessible from this package for
   * this assignment to compile.
   */
  public static void injectPresenter(HistoryFragment instance,
      HistoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferenceManager(HistoryFragment instance,
      SharedPreferenceManager sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }
}
