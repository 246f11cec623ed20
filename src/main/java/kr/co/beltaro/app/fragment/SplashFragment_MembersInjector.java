/*
 * Sets the injected fields of a SplashFragment from five providers. Each injectMembers call takes
 * one value from each provider. It sets the three base-class fields through BaseFragment's
 * injector first, then the fragment's own presenter and handler. The static inject methods write
 * the fields directly, which works only because those fields are not private and this class is in
 * the same package.
 */
package kr.co.beltaro.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseFragment_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.os.MainLooperHandler;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Providers are stored rather than instances, so every injectMembers call asks for values anew;
   * whether they are new objects depends on the provider.
   */
  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  private final Provider<SplashContract.Presenter> presenterProvider;

  private final Provider<MainLooperHandler> handlerProvider;

  public SplashFragment_MembersInjector(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashContract.Presenter> presenterProvider,
      Provider<MainLooperHandler> handlerProvider) {
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static factory that is equivalent to the constructor and takes the arguments in the same
   * order.
   */
  public static MembersInjector<SplashFragment> create(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashContract.Presenter> presenterProvider,
      Provider<MainLooperHandler> handlerProvider) {
    return new SplashFragment_MembersInjector(dialogBuilderFactoryProvider, uiMessagePresenterProvider, uiProgressPresenterProvider, presenterProvider, handlerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Base-class fields are filled before the subclass fields, through
    // BaseFragment_MembersInjector's static setters.
    BaseFragment_MembersInjector.injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    BaseFragment_MembersInjector.injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    BaseFragment_MembersInjector.injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Sets just the presenter field, without the other providers. SplashFragment must keep that
   * field at package visibility for this to compile.
   */
  public static void injectPresenter(SplashFragment instance, SplashContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHandler(SplashFragment instance, MainLooperHandler handler) {
    instance.handler = handler;
  }
}
