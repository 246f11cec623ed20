/*
 * Dagger subcomponent that injects a HistoryFragment's members; beside the fragment, dialog and
 * presenter modules it adds ColorProviderModule, and holds FragmentScope bindings once per
 * subcomponent.
 */
package kr.co.beltaro.di.subcomponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.di.module.ColorProviderModule;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.FragmentModule;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.scope.FragmentScope;

@Subcomponent(modules = {
        FragmentModule.class,
        DialogModule.class,
        PresenterModule.class,
        ColorProviderModule.class
})
@FragmentScope
public interface FragmentHistorySubComponent extends AndroidInjector<HistoryFragment> {

    // dagger.android uses this builder to bind the fragment instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {
    }
}
