/*
 * Supplies a DialogBuilderFactory backed by DefaultDialogBuilderFactory. The method is unscoped,
 * so each injection gets a new one built on the injected Context.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kr.co.beltaro.app.dialog.DefaultDialogBuilderFactory;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;

@Module
public class DialogModule {

	@Provides
	DialogBuilderFactory provideDialogBuilderFactory(Context context) {
		return new DefaultDialogBuilderFactory(context);
	}

}
