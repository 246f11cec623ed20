/*
 * Supplies SplashFragment objects by calling the static FragmentModule.splashFragment, so the
 * factory needs no module object. get goes through provideInstance to proxySplashFragment, which
 * throws NullPointerException with the given message on a null result.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.app.fragment.SplashFragment;

public final class FragmentModule_SplashFragmentFactory implements Factory<SplashFragment> {
  /**
   * One shared factory serves all callers, which is possible because it keeps no state.
   */
  private static final FragmentModule_SplashFragmentFactory INSTANCE = new FragmentModule_SplashFragmentFactory();

  @Override
  public SplashFragment get() {
    return provideInstance();
  }

  public static SplashFragment provideInstance() {
    return proxySplashFragment();
  }

  public static FragmentModule_SplashFragmentFactory create() {
    return INSTANCE;
  }

  public static SplashFragment proxySplashFragment() {
    return Preconditions.checkNotNull(FragmentModule.splashFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
