/*
 * Dagger factory for the DialogBuilderFactory binding. get fetches a Context from contextProvider
 * and calls provideDialogBuilderFactory, so each call yields a new DefaultDialogBuilderFactory;
 * the binding has no scope, and nothing here caches it. create builds the factory, and the static
 * proxy calls the module directly. A null return throws NullPointerException rather than reaching
 * an injection site.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.beltaro.app.dialog.DialogBuilderFactory;

public final class DialogModule_ProvideDialogBuilderFactoryFactory implements Factory<DialogBuilderFactory> {
  private final DialogModule module;

  private final Provider<Context> contextProvider;

  public DialogModule_ProvideDialogBuilderFactoryFactory(DialogModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogBuilderFactory get() {
    return provideInstance(module, contextProvider);
  }

  public static DialogBuilderFactory provideInstance(DialogModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved per call, so every DialogBuilderFactory is built on whatever Context
    // the provider returns at that moment.
    return proxyProvideDialogBuilderFactory(module, contextProvider.get());
  }

  public static DialogModule_ProvideDialogBuilderFactoryFactory create(DialogModule module,
      Provider<Context> contextProvider) {
    return new DialogModule_ProvideDialogBuilderFactoryFactory(module, contextProvider);
  }

  public static DialogBuilderFactory proxyProvideDialogBuilderFactory(DialogModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideDialogBuilderFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
