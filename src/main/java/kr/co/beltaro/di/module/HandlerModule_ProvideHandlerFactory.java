/*
 * Adapts HandlerModule.provideHandler to the Factory interface. The factory keeps the module it
 * was created with. Each get call passes that module through provideInstance to
 * proxyProvideHandler, which calls the module and rejects a null result.
 */
package kr.co.beltaro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.beltaro.os.MainLooperHandler;

public final class HandlerModule_ProvideHandlerFactory implements Factory<MainLooperHandler> {
  /**
   * The module is fixed at construction, and every get call uses it.
   */
  private final HandlerModule module;

  public HandlerModule_ProvideHandlerFactory(HandlerModule module) {
    this.module = module;
  }

  @Override
  public MainLooperHandler get() {
    return provideInstance(module);
  }

  public static MainLooperHandler provideInstance(HandlerModule module) {
    return proxyProvideHandler(module);
  }

  public static HandlerModule_ProvideHandlerFactory create(HandlerModule module) {
    return new HandlerModule_ProvideHandlerFactory(module);
  }

  public static MainLooperHandler proxyProvideHandler(HandlerModule instance) {
    // Throws NullPointerException with this message if provideHandler returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
