/*
 * Fills SplashActivity's injected fields from five providers. Four feed BaseActivity fields
 * through BaseActivity_MembersInjector's setters. The fifth supplies splashFragment through
 * injectSplashFragment. Each injectMembers call resolves every provider again with get(), so the
 * fragment received depends on how its provider is bound.
 */
package kr.co.beltaro.app.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kr.co.beltaro.app.BaseActivity_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.app.fragment.SplashFragment;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DialogBuilderFactory> dialogBuilderFactoryProvider;

  private final Provider<UiMessageContract.Presenter> uiMessagePresenterProvider;

  private final Provider<UiProgressContract.Presenter> uiProgressPresenterProvider;

  /**
   * Supplies the fragment that SplashActivity.onCreate places in its container on a fresh start.
   */
  private final Provider<SplashFragment> splashFragmentProvider;

  /**
   * Stores the five providers without resolving them. Argument order matches create.
   */
  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashFragment> splashFragmentProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dialogBuilderFactoryProvider = dialogBuilderFactoryProvider;
    this.uiMessagePresenterProvider = uiMessagePresenterProvider;
    this.uiProgressPresenterProvider = uiProgressPresenterProvider;
    this.splashFragmentProvider = splashFragmentProvider;
  }

  /**
   * Static factory that builds a new injector over the given providers.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DialogBuilderFactory> dialogBuilderFactoryProvider,
      Provider<UiMessageContract.Presenter> uiMessagePresenterProvider,
      Provider<UiProgressContract.Presenter> uiProgressPresenterProvider,
      Provider<SplashFragment> splashFragmentProvider) {
    return new SplashActivity_MembersInjector(
        fragmentInjectorProvider,
        dialogBuilderFactoryProvider,
        uiMessagePresenterProvider,
        uiProgressPresenterProvider,
        splashFragmentProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are set first, then the splash fragment, all before SplashActivity
    // continues its onCreate.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, dialogBuilderFactoryProvider.get());
    BaseActivity_MembersInjector.injectUiMessagePresenter(instance, uiMessagePresenterProvider.get());
    BaseActivity_MembersInjector.injectUiProgressPresenter(instance, uiProgressPresenterProvider.get());
    injectSplashFragment(instance, splashFragmentProvider.get());
  }

  /**
   * Writes the package-private field directly, so it can be called on its own.
   */
  public static void injectSplashFragment(SplashActivity instance, SplashFragment splashFragment) {
    instance.splashFragment = splashFragment;
  }
}
