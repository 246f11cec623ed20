/*
 * Supplies WebFragment objects through the static FragmentModule.webFragment, so the factory holds
 * no module. get, provideInstance and proxyWebFragment form one call chain, and the last step
 * rejects a null result.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.app.fragment.WebFragment;

public final class FragmentModule_WebFragmentFactory implements Factory<WebFragment> {
  /**
   * Because the factory has no fields, create always returns this one object.
   */
  private static final FragmentModule_WebFragmentFactory INSTANCE = new FragmentModule_WebFragmentFactory();

  @Override
  public WebFragment get() {
    return provideInstance();
  }

  public static WebFragment provideInstance() {
    return proxyWebFragment();
  }

  public static FragmentModule_WebFragmentFactory create() {
    return INSTANCE;
  }

  public static WebFragment proxyWebFragment() {
    return Preconditions.checkNotNull(FragmentModule.webFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
