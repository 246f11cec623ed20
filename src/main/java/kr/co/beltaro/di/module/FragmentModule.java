/*
 * Supplies the four fragments through static, unscoped methods, so every request builds a fresh
 * fragment and no module instance is needed.
 */
package kr.co.beltaro.di.module;

import dagger.Module;
import dagger.Provides;

import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.app.fragment.SplashFragment;
import kr.co.beltaro.app.fragment.WebFragment;

@Module
public class FragmentModule {

	@Provides
	static SplashFragment splashFragment() {
		return new SplashFragment();
	}

	@Provides
	static WebFragment webFragment() {
		return new WebFragment();
	}

	@Provides
	static CaptureFragment captureFragment() {
		return new CaptureFragment();
	}

	@Provides
	static HistoryFragment historyFragment() {
		return new HistoryFragment();
	}

}
