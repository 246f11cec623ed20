/*
 * Fills SchemeHandlerActivity's injected fields from six providers. Four of them feed BaseActivity
 * fields through BaseActivity_MembersInjector. The other two set presenter and handler through the
 * static setters here. Each injectMembers call resolves every provider again with get(). The
 * setters assign package-private fields directly.
 */
package kr.co.beltaro.app.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseActivity_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.os.MainLooperHandler;

public final class SchemeHandlerActivity_MembersInjector implements MembersInjector<SchemeHandlerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  /**
   * Supplies the SplashContract presenter that onCreate binds to the activity and registers on the
   * bus.
   */
  private final Provider<SplashContract.Presenter> presenterProvider;

  /**
   * Supplies the main-looper handler that onInitialized uses to delay scheme handling.
   */
  private final Provider<MainLooperHandler> handlerProvider;

  /**
   * Only stores the providers. Argument order matches create and the field order.
   */
  public SchemeHandlerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashContract.Presenter> presenterProvider,
      Provider<MainLooperHandler> handlerProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static factory returning a new injector over the given providers each time.
   */
  public static MembersInjector<SchemeHandlerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashContract.Presenter> presenterProvider,
      Provider<MainLooperHandler> handlerProvider) {
    return new SchemeHandlerActivity_MembersInjector(
        fragmentInjectorProvider,
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        presenterProvider,
        handlerProvider);
  }

  @Override
  public void injectMembers(SchemeHandlerActivity instance) {
    // Base-class dependencies are filled first, then the activity's own fields, all before
    // onCreate calls presenter.setView.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    BaseActivity_MembersInjector.injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    BaseActivity_MembersInjector.injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Public static setters allow one field to be set without running the full injection.
   */
  public static void injectPresenter(SchemeHandlerActivity instance, SplashContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHandler(SchemeHandlerActivity instance, MainLooperHandler handler) {
    instance.handler = handler;
  }
}
