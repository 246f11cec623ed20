/*
 * Dagger members injector for WebActivity: it keeps five providers and, in injectMembers, takes
 * one value from each and writes it into the activity. The first four go into BaseActivity fields
 * through BaseActivity_MembersInjector's static setters, and the WebFragment goes into
 * WebActivity's own fragment field last. Nothing is fetched from a provider until injectMembers
 * runs.
 */
package kr.co.beltaro.app.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseActivity_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.app.fragment.WebFragment;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that dagger-android uses to inject fragments hosted by
   * this activity; it is stored on the BaseActivity side of the instance.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  /**
   * Each injectMembers call asks this provider for a value, so whether repeated injections share
   * one WebFragment depends on how its binding is scoped.
   */
  private final Provider<WebFragment> fragmentProvider;

  public WebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<WebFragment> fragmentProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<WebFragment> fragmentProvider) {
    return new WebActivity_MembersInjector(
        fragmentInjectorProvider,
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        fragmentProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Inherited fields are set before the subclass field, so by the time fragment is assigned the
    // activity already holds its injector, dialog factory and both UI presenters.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDialogBuilderFactory(
        instance, dialogBuilderFactoryProvider.get());
    BaseActivity_MembersInjector.injectUiMessagePresenter(
        instance, uiMessagePresenterProvider.get());
    BaseActivity_MembersInjector.injectUiProgressPresenter(
        instance, uiProgressPresenterProvider.get());
    injectFragment(instance, fragmentProvider.get());
  }

  /**
   * Writes the field directly, so WebActivity.fragment must stay visible to this package; other
   * code can call this to set only the fragment.
   */
  public static void injectFragment(WebActivity instance, WebFragment fragment) {
    instance.fragment = fragment;
  }
}
