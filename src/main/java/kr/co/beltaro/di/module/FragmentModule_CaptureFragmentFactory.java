/*
 * Dagger factory for CaptureFragment that holds no state. Because the provider method is static,
 * create always returns the single shared INSTANCE. Each get still builds a new CaptureFragment,
 * and a null one would throw NullPointerException.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.app.fragment.CaptureFragment;

public final class FragmentModule_CaptureFragmentFactory implements Factory<CaptureFragment> {
  private static final FragmentModule_CaptureFragmentFactory INSTANCE = new FragmentModule_CaptureFragmentFactory();

  @Override
  public CaptureFragment get() {
    return provideInstance();
  }

  public static CaptureFragment provideInstance() {
    return proxyCaptureFragment();
  }

  public static FragmentModule_CaptureFragmentFactory create() {
    return INSTANCE;
  }

  public static CaptureFragment proxyCaptureFragment() {
    return Preconditions.checkNotNull(FragmentModule.captureFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
