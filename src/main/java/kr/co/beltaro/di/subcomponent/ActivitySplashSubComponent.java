/*
 * Dagger subcomponent that injects a SplashActivity's members from the fragment, dialog and
 * presenter modules, holding ActivityScope bindings once per subcomponent.
 */
package kr.co.beltaro.di.subcomponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.FragmentModule;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.scope.ActivityScope;

@Subcomponent(modules = {
        FragmentModule.class,
        DialogModule.class,
        PresenterModule.class
})
@ActivityScope
public interface ActivitySplashSubComponent extends AndroidInjector<SplashActivity> {

    // dagger.android uses this builder to bind the activity instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
