/*
 * Dagger subcomponent that injects a CaptureFragment's members from the fragment, dialog and
 * presenter modules, holding FragmentScope bindings once per subcomponent.
 */
package kr.co.beltaro.di.subcomponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.FragmentModule;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.scope.FragmentScope;

@Subcomponent(modules = {
        FragmentModule.class,
        DialogModule.class,
        PresenterModule.class
})
@FragmentScope
public interface FragmentCaptureSubComponent extends AndroidInjector<CaptureFragment> {

    // dagger.android uses this builder to bind the fragment instance before building the
    // subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CaptureFragment> {
    }
}
