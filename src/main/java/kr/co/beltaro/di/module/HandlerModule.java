/*
 * Supplies a new MainLooperHandler for each request, since the provider method has no scope
 * annotation.
 */
package kr.co.beltaro.di.module;

import dagger.Provides;

import kr.co.beltaro.os.MainLooperHandler;

@dagger.Module
public class HandlerModule {
    @Provides
    MainLooperHandler provideHandler() {
        return new MainLooperHandler();
    }
}
