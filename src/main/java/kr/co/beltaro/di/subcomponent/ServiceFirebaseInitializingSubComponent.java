/*
 * Dagger subcomponent that injects FirebaseInitializingService; it lists no modules, so every
 * binding it supplies comes from its parent component.
 */
package kr.co.beltaro.di.subcomponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.beltaro.app.service.FirebaseInitializingService;
import kr.co.beltaro.di.scope.ActivityScope;

@Subcomponent
@ActivityScope
public interface ServiceFirebaseInitializingSubComponent extends AndroidInjector<FirebaseInitializingService> {

    /**
     * dagger.android uses this builder to bind the service instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FirebaseInitializingService> {
    }
}
