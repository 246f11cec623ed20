/*
 * Dagger subcomponent that injects a WebFragment's members; beside the fragment, dialog and
 * presenter modules it adds WebViewModule, and holds FragmentScope bindings once per subcomponent.
 */
package kr.co.beltaro.di.subcomponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.beltaro.app.fragment.WebFragment;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.FragmentModule;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.module.WebViewModule;
import kr.co.beltaro.di.scope.FragmentScope;

@Subcomponent(modules = {
        FragmentModule.class,
        DialogModule.class,
        PresenterModule.class,
        WebViewModule.class
})
@FragmentScope
public interface FragmentWebSubComponent extends AndroidInjector<WebFragment> {

    // dagger.android uses this builder to bind the fragment instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebFragment> {
    }
}
