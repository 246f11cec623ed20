/*
 * Fills a WebFragment's injected fields from six Dagger providers. The three inherited fields are
 * set through BaseFragment_MembersInjector, and then the fragment's own presenter, JavaScript
 * bridge and event bus are assigned directly. The static create method and the constructor only
 * store the providers. Nothing is fetched until injectMembers runs, and each provider is asked
 * once per call.
 */
package kr.co.beltaro.app.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseFragment_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.contract.WebContract;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  private final Provider<WebContract.Presenter> presenterProvider;

  private final Provider<JavaScriptBridge> javaScriptBridgeProvider;

  private final Provider<Bus> busProvider;

  /**
   * Keeps the providers unresolved, so each injectMembers call gets whatever instance the bindings
   * supply at that moment.
   */
  public WebFragment_MembersInjector(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<WebContract.Presenter> presenterProvider,
      Provider<JavaScriptBridge> javaScriptBridgeProvider,
      Provider<Bus> busProvider) {
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.javaScriptBridgeProvider = javaScriptBridgeProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<WebFragment> create(
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<WebContract.Presenter> presenterProvider,
      Provider<JavaScriptBridge> javaScriptBridgeProvider,
      Provider<Bus> busProvider) {
    return new WebFragment_MembersInjector(
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        presenterProvider,
        javaScriptBridgeProvider,
        busProvider);
  }

  /**
   * Base-class fields are filled before the fragment's own. Each provider's get runs once, in this
   * order, so a provider that builds a new object per call gives this fragment its own instance.
   */
  @Override
  public void injectMembers(WebFragment instance) {
    BaseFragment_MembersInjector.injectDialogBuilderFactory(
        instance, dialogBuilderFactoryProvider.get());
    BaseFragment_MembersInjector.injectUiMessagePresenter(
        instance, uiMessagePresenterProvider.get());
    BaseFragment_MembersInjector.injectUiProgressPresenter(
        instance, uiProgressPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectJavaScriptBridge(instance, javaScriptBridgeProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, so WebFragment.presenter must stay non-private and in this package.
   * The other two static setters below rely on the same access, and all three can be called on
   * their own without the providers.
   */
  public static void injectPresenter(WebFragment instance, WebContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectJavaScriptBridge(
      WebFragment instance, JavaScriptBridge javaScriptBridge) {
    instance.javaScriptBridge = javaScriptBridge;
  }

  public static void injectBus(WebFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
