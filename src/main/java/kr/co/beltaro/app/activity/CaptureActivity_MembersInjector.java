/*
 * Fills CaptureActivity's injected fields from seven providers. The first four feed fields
 * declared on BaseActivity, through BaseActivity_MembersInjector's static setters. The last three
 * feed presenter, captureFragment and historyFragment through this class's own static setters.
 * injectMembers calls get() on every provider each time it runs, so whether an activity receives a
 * shared or a new object depends on how each provider is bound. The setters write package-private
 * fields directly, which only works from the same package.
 */
package kr.co.beltaro.app.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseActivity_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.contract.CaptureActionBarContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

public final class CaptureActivity_MembersInjector implements MembersInjector<CaptureActivity> {
  /**
   * Providers are stored and not resolved here; no object is created until injectMembers calls
   * get().
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  private final Provider<CaptureActionBarContract.Presenter> presenterProvider;

  private final Provider<CaptureFragment> captureFragmentProvider;

  private final Provider<HistoryFragment> historyFragmentProvider;

  /**
   * Argument order must match create and the field order: base-class dependencies first, then the
   * three CaptureActivity fields.
   */
  public CaptureActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<CaptureActionBarContract.Presenter> presenterProvider,
      Provider<CaptureFragment> captureFragmentProvider,
      Provider<HistoryFragment> historyFragmentProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.captureFragmentProvider = captureFragmentProvider;
    this.historyFragmentProvider = historyFragmentProvider;
  }

  /**
   * Static factory taking the same seven providers in the same order, returning a new injector
   * each call.
   */
  public static MembersInjector<CaptureActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<CaptureActionBarContract.Presenter> presenterProvider,
      Provider<CaptureFragment> captureFragmentProvider,
      Provider<HistoryFragment> historyFragmentProvider) {
    return new CaptureActivity_MembersInjector(
        fragmentInjectorProvider,
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        presenterProvider,
        captureFragmentProvider,
        historyFragmentProvider);
  }

  @Override
  public void injectMembers(CaptureActivity instance) {
    // Base-class fields are filled before the subclass fields, mirroring the class hierarchy; all
    // are set before CaptureActivity.onCreate continues past its inject call.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    BaseActivity_MembersInjector.injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    BaseActivity_MembersInjector.injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
    // The presenter must be present here because CaptureActivity.onCreate calls presenter.setView
    // right after injection.
    injectPresenter(instance, presenterProvider.get());
    // The fragment obtained here is the instance onGranted later places and
    // onManageMode/onViewMode control.
    injectCaptureFragment(instance, captureFragmentProvider.get());
    injectHistoryFragment(instance, historyFragmentProvider.get());
  }

  /**
   * Each static setter is public so a single field can be set on its own, without going through
   * injectMembers.
   */
  public static void injectPresenter(CaptureActivity instance, CaptureActionBarContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCaptureFragment(CaptureActivity instance, CaptureFragment captureFragment) {
    instance.captureFragment = captureFragment;
  }

  public static void injectHistoryFragment(CaptureActivity instance, HistoryFragment historyFragment) {
    instance.historyFragment = historyFragment;
  }
}
