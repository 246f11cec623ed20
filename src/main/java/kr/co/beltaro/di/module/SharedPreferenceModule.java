/*
 * Provides a SharedPreferenceManager built from the Context. The method is marked @AppScope, so
 * its lifetime follows the component bearing that scope.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.di.scope.AppScope;

@Module
public class SharedPreferenceModule {
  @Provides
  @AppScope
  SharedPreferenceManager provideSharedPreferenceManager(Context context) {
    return new SharedPreferenceManager(context);
  }
}
