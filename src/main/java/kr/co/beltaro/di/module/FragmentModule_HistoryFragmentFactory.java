/*
 * Supplies HistoryFragment objects by calling the static FragmentModule.historyFragment, so the
 * factory needs no module object. get, provideInstance and proxyHistoryFragment form one call
 * chain, and the last step throws NullPointerException if that method returns null.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.app.fragment.HistoryFragment;

public final class FragmentModule_HistoryFragmentFactory implements Factory<HistoryFragment> {
  /**
   * One shared factory serves all callers, which is possible because it keeps no state.
   */
  private static final FragmentModule_HistoryFragmentFactory INSTANCE = new FragmentModule_HistoryFragmentFactory();

  @Override
  public HistoryFragment get() {
    return provideInstance();
  }

  public static HistoryFragment provideInstance() {
    return proxyHistoryFragment();
  }

  public static FragmentModule_HistoryFragmentFactory create() {
    return INSTANCE;
  }

  public static HistoryFragment proxyHistoryFragment() {
    return Preconditions.checkNotNull(FragmentModule.historyFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
