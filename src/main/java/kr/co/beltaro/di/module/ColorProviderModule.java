/*
 * Binds two ColorProvider implementations, told apart only by their @Named qualifiers. Each is
 * built from the injected Context and cached once per component by @AppScope.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import kr.co.beltaro.di.scope.AppScope;
import kr.co.beltaro.util.color.AnnuitySectionColorProvider;
import kr.co.beltaro.util.color.ColorProvider;
import kr.co.beltaro.util.color.LottoNumberColorProvider;

@Module
public class ColorProviderModule {
	public static final String ANNUITY = "annuity";
	public static final String LOTTO = "lotto";

	@Provides
	@Named(ANNUITY)
	@AppScope
	ColorProvider provideAnnuitySectionColorProvider(Context context) {
		return new AnnuitySectionColorProvider(context);
	}

	@Provides
	@Named(LOTTO)
	@AppScope
	ColorProvider provideLottoNumberRangeColorProvider(Context context) {
		return new LottoNumberColorProvider(context);
	}

}
