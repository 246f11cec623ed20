/*
 * Builds and holds the app's object graph with Dagger's runtime helpers. A root component, seeded
 * with the App, keeps memoized providers for shared objects: the application Context, the HTTP
 * client, the remote service, the preference manager, the shop list requester and several Bus
 * instances. Nested per-screen components inject four activities, four fragments and two services.
 * Control starts at builder().seedInstance(app).build(), which fills in default modules and runs
 * initialize(). Next, inject(App) gives the App dispatching injectors keyed by activity and
 * service class. When one of those injectors is asked to inject an object, the matching provider
 * yields a fresh sub-builder, and the resulting Impl sets that object's fields from root state
 * plus objects created per injection.
 */
package kr.co.beltaro.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kr.co.beltaro.app.App;
import kr.co.beltaro.app.App_MembersInjector;
import kr.co.beltaro.app.BaseActivity_MembersInjector;
import kr.co.beltaro.app.BaseFragment_MembersInjector;
import kr.co.beltaro.app.activity.CaptureActivity;
import kr.co.beltaro.app.activity.CaptureActivity_MembersInjector;
import kr.co.beltaro.app.activity.SchemeHandlerActivity;
import kr.co.beltaro.app.activity.SchemeHandlerActivity_MembersInjector;
import kr.co.beltaro.app.activity.SplashActivity;
import kr.co.beltaro.app.activity.SplashActivity_MembersInjector;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.app.activity.WebActivity_MembersInjector;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.app.fragment.CaptureFragment;
import kr.co.beltaro.app.fragment.CaptureFragment_MembersInjector;
import kr.co.beltaro.app.fragment.HistoryFragment;
import kr.co.beltaro.app.fragment.HistoryFragment_MembersInjector;
import kr.co.beltaro.app.fragment.SplashFragment;
import kr.co.beltaro.app.fragment.SplashFragment_MembersInjector;
import kr.co.beltaro.app.fragment.WebFragment;
import kr.co.beltaro.app.fragment.WebFragment_MembersInjector;
import kr.co.beltaro.app.service.FirebaseInitializingService;
import kr.co.beltaro.app.service.FirebaseInitializingService_MembersInjector;
import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.app.service.ShopListUpdatingService_MembersInjector;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.CaptureContract;
import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.di.module.AppModule;
import kr.co.beltaro.di.module.AppModule_ProvideApplicationContextFactory;
import kr.co.beltaro.di.module.BusModule;
import kr.co.beltaro.di.module.BusModule_ProvideBusForCallFactory;
import kr.co.beltaro.di.module.BusModule_ProvideBusForInstanceIDFactory;
import kr.co.beltaro.di.module.BusModule_ProvideBusForScanFactory;
import kr.co.beltaro.di.module.BusModule_ProvideBusForUpdateShopListFactory;
import kr.co.beltaro.di.module.DialogModule;
import kr.co.beltaro.di.module.DialogModule_ProvideDialogBuilderFactoryFactory;
import kr.co.beltaro.di.module.FragmentModule_CaptureFragmentFactory;
import kr.co.beltaro.di.module.FragmentModule_HistoryFragmentFactory;
import kr.co.beltaro.di.module.FragmentModule_SplashFragmentFactory;
import kr.co.beltaro.di.module.FragmentModule_WebFragmentFactory;
import kr.co.beltaro.di.module.HandlerModule;
import kr.co.beltaro.di.module.HandlerModule_ProvideHandlerFactory;
import kr.co.beltaro.di.module.MoshiModule;
import kr.co.beltaro.di.module.MoshiModule_ProvideMoshiForCallMakerFactory;
import kr.co.beltaro.di.module.MoshiModule_ProvideMoshiForRetrofitFactory;
import kr.co.beltaro.di.module.NetworkModule;
import kr.co.beltaro.di.module.NetworkModule_ProvideDefaultBuilderFactory;
import kr.co.beltaro.di.module.NetworkModule_ProvideOkHttpClientFactory;
import kr.co.beltaro.di.module.NetworkModule_ProvideRemoteServiceFactory;
import kr.co.beltaro.di.module.NetworkModule_ProvideShopListRequesterFactory;
import kr.co.beltaro.di.module.PresenterModule;
import kr.co.beltaro.di.module.PresenterModule_ProvideCaptureActionBarPresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideCapturePresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideHistoryPresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideSplashPresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideUiMessagePresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideUiProgressPresenterFactory;
import kr.co.beltaro.di.module.PresenterModule_ProvideWebPresenterFactory;
import kr.co.beltaro.di.module.RealmManagerModule;
import kr.co.beltaro.di.module.RealmManagerModule_ProvideShopAnnuityRealmManagerFactory;
import kr.co.beltaro.di.module.RealmManagerModule_ProvideShopLottoRealmManagerFactory;
import kr.co.beltaro.di.module.SharedPreferenceModule;
import kr.co.beltaro.di.module.SharedPreferenceModule_ProvideSharedPreferenceManagerFactory;
import kr.co.beltaro.di.module.WebViewModule;
import kr.co.beltaro.di.module.WebViewModule_ProvideCallMakerFactory;
import kr.co.beltaro.di.module.WebViewModule_ProvideJavaScriptBridgeFactory;
import kr.co.beltaro.di.subcomponent.ActivityCaptureSubComponent;
import kr.co.beltaro.di.subcomponent.ActivitySchemeHandlerSubComponent;
import kr.co.beltaro.di.subcomponent.ActivitySplashSubComponent;
import kr.co.beltaro.di.subcomponent.ActivityWebSubComponent;
import kr.co.beltaro.di.subcomponent.FragmentCaptureSubComponent;
import kr.co.beltaro.di.subcomponent.FragmentHistorySubComponent;
import kr.co.beltaro.di.subcomponent.FragmentSplashSubComponent;
import kr.co.beltaro.di.subcomponent.FragmentWebSubComponent;
import kr.co.beltaro.di.subcomponent.ServiceFirebaseInitializingSubComponent;
import kr.co.beltaro.di.subcomponent.ServiceShopListUpdatingSubComponent;
import kr.co.beltaro.network.requester.ShopListRequester;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.web.javascript.CallMaker;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

import okhttp3.OkHttpClient;

/**
 * Root component, reachable only through builder(), because the constructor is private and needs
 * the filled-in Builder; every nested Impl reads its fields through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This field and the nine other builder providers below return a brand-new sub-builder on every
   * get(), so no subcomponent or seed is reused between two injections; they are the values of the
   * class-keyed dispatch maps.
   */
  private Provider<ActivitySplashSubComponent.Builder> activitySplashSubComponentBuilderProvider;

  private Provider<ActivityCaptureSubComponent.Builder>
      activityCaptureSubComponentBuilderProvider;

  private Provider<ActivityWebSubComponent.Builder>
      activityWebSubComponentBuilderProvider;

  private Provider<ActivitySchemeHandlerSubComponent.Builder>
      activitySchemeHandlerSubComponentBuilderProvider;

  private Provider<ServiceFirebaseInitializingSubComponent.Builder>
      serviceFirebaseInitializingSubComponentBuilderProvider;

  private Provider<ServiceShopListUpdatingSubComponent.Builder>
      serviceShopListUpdatingSubComponentBuilderProvider;

  /**
   * The fragment builder providers live on the root rather than on an activity component, so each
   * of the four activity Impls maps its fragment classes to these same providers, and the fragment
   * Impls read only root fields.
   */
  private Provider<FragmentSplashSubComponent.Builder> fragmentSplashSubComponentBuilderProvider;

  private Provider<FragmentWebSubComponent.Builder> fragmentWebSubComponentBuilderProvider;

  private Provider<FragmentCaptureSubComponent.Builder>
      fragmentCaptureSubComponentBuilderProvider;

  private Provider<FragmentHistorySubComponent.Builder>
      fragmentHistorySubComponentBuilderProvider;

  /**
   * Kept as the module object rather than a provider because its method is called directly on each
   * injection, so every screen gets a newly created DialogBuilderFactory.
   */
  private DialogModule dialogModule;

  /**
   * Wraps the App passed to Builder.seedInstance; its only consumer is the AppModule factory that
   * derives the application Context.
   */
  private Provider<App> seedInstanceProvider;

  /**
   * Memoized through DoubleCheck: the first get() asks AppModule for the Context and later calls
   * return that cached object, so dialog factories, presenters, the preference manager and the
   * Firebase service all share one Context.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Every presenter is made anew by calling into this module at injection time; the component
   * caches none of them, so two injections of the same screen get two presenters.
   */
  private PresenterModule presenterModule;

  /**
   * Memoized default OkHttp builder; its only consumer here is the client provider below, which
   * must be assigned after it.
   */
  private Provider<OkHttpClient.Builder> provideDefaultBuilderProvider;

  /**
   * Memoized client, built once from the default builder, so every RemoteService request path in
   * this component shares one OkHttpClient.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Typed as the concrete factory and not wrapped in DoubleCheck, so the component caches nothing
   * for it; it is read only as an input of provideRemoteServiceProvider.
   */
  private MoshiModule_ProvideMoshiForRetrofitFactory provideMoshiForRetrofitProvider;

  /**
   * Memoized RemoteService shared by the splash presenter, the Firebase and shop list services,
   * and the ShopListRequester, so all of them hold the same instance.
   */
  private Provider<RemoteService> provideRemoteServiceProvider;

  /**
   * Memoized Bus handed to every SplashContract presenter (from SplashFragment and
   * SchemeHandlerActivity) and to FirebaseInitializingService, so these objects share one Bus
   * instance.
   */
  private Provider<Bus> provideBusForInstanceIDProvider;

  /**
   * Called on each injection that needs a Handler, so SplashFragment, SchemeHandlerActivity and
   * each JavaScriptBridge receive the result of a separate module call.
   */
  private HandlerModule handlerModule;

  /**
   * Memoized preference manager derived from the application Context; the capture and history
   * fragments, both services and the ShopListRequester receive the same instance.
   */
  private Provider<SharedPreferenceManager> provideSharedPreferenceManagerProvider;

  /**
   * Called on each ShopListUpdatingService injection to produce its lotto and annuity Realm
   * managers; nothing here caches them.
   */
  private RealmManagerModule realmManagerModule;

  /**
   * Memoized Bus used only by ShopListUpdatingService, kept apart from the other Bus providers by
   * its own module method.
   */
  private Provider<Bus> provideBusForUpdateShopListProvider;
  /**
   * Memoized requester built from the shared preference manager and RemoteService, so initialize()
   * must assign both of those providers before this one.
   */
  private Provider<ShopListRequester> provideShopListRequesterProvider;

  /**
   * Memoized Moshi that every CallMaker built for a WebFragment receives; it is separate from the
   * Retrofit Moshi, which has no caching.
   */
  private Provider<Moshi> provideMoshiForCallMakerProvider;

  /**
   * Memoized Bus injected only into WebFragment.
   */
  private Provider<Bus> provideBusForCallProvider;

  /**
   * Memoized Bus shared by the capture and history presenters, because both getters call get() on
   * this one DoubleCheck provider.
   */
  private Provider<Bus> provideBusForScanProvider;

  /**
   * Only Builder.build() calls this, after every module field has a non-null value; initialize()
   * then assigns all providers before the caller can reach inject().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call; the caller must pass the App to seedInstance before
   * build(), or build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new DispatchingAndroidInjector on every call from a freshly built map. Only the
   * third argument, the class-keyed map, has entries; the other three maps are empty. An activity
   * whose class is not one of the four keys therefore finds no factory.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap(),
        Collections.emptyMap(),
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap());
  }

  /**
   * Same pattern as the activity injector, with the two-entry service map as the only non-empty
   * argument.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap(),
        Collections.emptyMap(),
        getServiceMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap());
  }

  /**
   * Keys four activity classes to their sub-builder providers; the capacity 4 matches the entry
   * count. The raw Provider casts are needed because Java generics are invariant, so a Provider of
   * a concrete Builder type can't be stored as a Provider of AndroidInjector.Factory without an
   * unchecked cast. A new activity needs a field, a provider in initialize() and an entry here.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(4)
        .put(SplashActivity.class, (Provider) activitySplashSubComponentBuilderProvider)
        .put(CaptureActivity.class, (Provider) activityCaptureSubComponentBuilderProvider)
        .put(WebActivity.class, (Provider) activityWebSubComponentBuilderProvider)
        .put(SchemeHandlerActivity.class, (Provider) activitySchemeHandlerSubComponentBuilderProvider)
        .build();
  }

  /**
   * Two-entry counterpart for services, built with the same raw-cast technique; the capacity 2
   * matches the entries put into it.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getServiceMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(FirebaseInitializingService.class, (Provider) serviceFirebaseInitializingSubComponentBuilderProvider)
        .put(ShopListUpdatingService.class, (Provider) serviceShopListUpdatingSubComponentBuilderProvider)
        .build();
  }

  /**
   * Assignment order matters: each provider is created from providers assigned above it, so moving
   * one above its input would hand its factory a field that is still null. The ten builder
   * providers come first because they depend on nothing. The unchecked suppression covers the
   * generic provider wiring in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // An anonymous provider that creates an inner, non-static builder, so the Impl it builds can
    // reach this component's fields.
    this.activitySplashSubComponentBuilderProvider = new Provider<ActivitySplashSubComponent.Builder>() {
      @Override
      public ActivitySplashSubComponent.Builder get() {
        return new ActivitySplashSubComponentBuilder();
      }
    };
    this.activityCaptureSubComponentBuilderProvider = new Provider<ActivityCaptureSubComponent.Builder>() {
      @Override
      public ActivityCaptureSubComponent.Builder get() {
        return new ActivityCaptureSubComponentBuilder();
      }
    };
    this.activityWebSubComponentBuilderProvider = new Provider<ActivityWebSubComponent.Builder>() {
      @Override
      public ActivityWebSubComponent.Builder get() {
        return new ActivityWebSubComponentBuilder();
      }
    };
    this.activitySchemeHandlerSubComponentBuilderProvider = new Provider<ActivitySchemeHandlerSubComponent.Builder>() {
      @Override
      public ActivitySchemeHandlerSubComponent.Builder get() {
        return new ActivitySchemeHandlerSubComponentBuilder();
      }
    };
    this.serviceFirebaseInitializingSubComponentBuilderProvider = new Provider<ServiceFirebaseInitializingSubComponent.Builder>() {
      @Override
      public ServiceFirebaseInitializingSubComponent.Builder get() {
        return new ServiceFirebaseInitializingSubComponentBuilder();
      }
    };
    this.serviceShopListUpdatingSubComponentBuilderProvider = new Provider<ServiceShopListUpdatingSubComponent.Builder>() {
      @Override
      public ServiceShopListUpdatingSubComponent.Builder get() {
        return new ServiceShopListUpdatingSubComponentBuilder();
      }
    };
    this.fragmentSplashSubComponentBuilderProvider = new Provider<FragmentSplashSubComponent.Builder>() {
      @Override
      public FragmentSplashSubComponent.Builder get() {
        return new FragmentSplashSubComponentBuilder();
      }
    };
    this.fragmentWebSubComponentBuilderProvider = new Provider<FragmentWebSubComponent.Builder>() {
      @Override
      public FragmentWebSubComponent.Builder get() {
        return new FragmentWebSubComponentBuilder();
      }
    };
    this.fragmentCaptureSubComponentBuilderProvider = new Provider<FragmentCaptureSubComponent.Builder>() {
      @Override
      public FragmentCaptureSubComponent.Builder get() {
        return new FragmentCaptureSubComponentBuilder();
      }
    };
    this.fragmentHistorySubComponentBuilderProvider = new Provider<FragmentHistorySubComponent.Builder>() {
      @Override
      public FragmentHistorySubComponent.Builder get() {
        return new FragmentHistorySubComponentBuilder();
      }
    };
    // Module fields copied from the Builder are never null here, because build() replaces each
    // missing module with a default before calling the constructor.
    this.dialogModule = builder.dialogModule;
    // InstanceFactory returns the very App given to the builder on every get().
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // The Context is derived from AppModule and the App seed; DoubleCheck keeps the first result,
    // so AppModule is asked only once per component.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(
                builder.appModule, seedInstanceProvider));
    // Stored for later direct calls; the presenters are created only when a screen is injected,
    // not here.
    this.presenterModule = builder.presenterModule;
    // Has no inputs, so it may come anywhere before the client provider that consumes it.
    this.provideDefaultBuilderProvider =
        DoubleCheck.provider(NetworkModule_ProvideDefaultBuilderFactory.create());
    // Takes the memoized builder provider assigned just above; the client is built on its first
    // get() and cached.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(provideDefaultBuilderProvider));
    // Left unmemoized, and it must be assigned before provideRemoteServiceProvider, which takes it
    // as an input.
    this.provideMoshiForRetrofitProvider =
        MoshiModule_ProvideMoshiForRetrofitFactory.create(builder.moshiModule);
    // Combines the network module, the memoized client and the Retrofit Moshi; DoubleCheck ensures
    // RemoteService is built once, on first use.
    this.provideRemoteServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRemoteServiceFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                provideMoshiForRetrofitProvider));
    // First of four Bus providers drawn from the same BusModule; each has its own DoubleCheck, so
    // they cache four separate results.
    this.provideBusForInstanceIDProvider =
        DoubleCheck.provider(BusModule_ProvideBusForInstanceIDFactory.create(builder.busModule));
    // Stored as a module because Handlers are requested by direct call during injection.
    this.handlerModule = builder.handlerModule;
    // Must follow provideApplicationContextProvider, whose value the preference manager is built
    // from on first get().
    this.provideSharedPreferenceManagerProvider =
        DoubleCheck.provider(
            SharedPreferenceModule_ProvideSharedPreferenceManagerFactory.create(
                builder.sharedPreferenceModule, provideApplicationContextProvider));
    // Kept for direct calls made during ShopListUpdatingService injection.
    this.realmManagerModule = builder.realmManagerModule;
    // Its own memoized Bus, separate from the instance-ID, call and scan buses.
    this.provideBusForUpdateShopListProvider =
        DoubleCheck.provider(
            BusModule_ProvideBusForUpdateShopListFactory.create(builder.busModule));
    // Assigned after both of its input providers; it is built lazily, so no network or preference
    // work happens during initialize().
    this.provideShopListRequesterProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideShopListRequesterFactory.create(
                builder.networkModule,
                provideSharedPreferenceManagerProvider,
                provideRemoteServiceProvider));
    // Memoized separately from the Retrofit Moshi; every CallMaker receives this same Moshi.
    this.provideMoshiForCallMakerProvider =
        DoubleCheck.provider(MoshiModule_ProvideMoshiForCallMakerFactory.create(builder.moshiModule));
    // Memoized Bus later handed to each WebFragment.
    this.provideBusForCallProvider =
        DoubleCheck.provider(BusModule_ProvideBusForCallFactory.create(builder.busModule));
    // Memoized Bus shared by the CapturePresenter and HistoryPresenter getters.
    this.provideBusForScanProvider =
        DoubleCheck.provider(BusModule_ProvideBusForScanFactory.create(builder.busModule));
  }

  /**
   * Gives the App fresh activity and service injectors; the maps read the builder provider fields,
   * which initialize() has already set. It returns the instance, but inject(App) ignores the
   * return value.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    App_MembersInjector.injectDispatchingAndroidServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    return instance;
  }

  /**
   * Public entry point: call once with the seeded App so the App can later dispatch injection to
   * activities and services.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sub-builder for SplashFragment; build() requires seedInstance to have been called first.
   */
  private final class FragmentSplashSubComponentBuilder
      extends FragmentSplashSubComponent.Builder {
    private SplashFragment seedInstance;

    @Override
    public FragmentSplashSubComponent build() {
      // If seedInstance was never called, this fails with IllegalStateException whose message is
      // the fragment's canonical class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(
            SplashFragment.class.getCanonicalName() + " must be set");
      }
      return new FragmentSplashSubComponentImpl(this);
    }

    @Override
    public void seedInstance(SplashFragment instance) {
      // checkNotNull makes a null argument fail at once with NullPointerException instead of
      // surfacing later at build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own; every getter reads root modules and providers through
   * DaggerAppComponent.this.
   */
  private final class FragmentSplashSubComponentImpl
      implements FragmentSplashSubComponent {
    private FragmentSplashSubComponentImpl(FragmentSplashSubComponentBuilder builder) {
    }

    /**
     * A new DialogBuilderFactory on each call, made by the dialog module from the shared
     * application Context.
     */
    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * A new message presenter per call; only the Context it receives is shared.
     */
    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Same pattern as the message presenter: a fresh progress presenter around the shared Context.
     */
    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * A new presenter per injection, built from the shared Context, RemoteService and instance-ID
     * Bus; that Bus is the same object FirebaseInitializingService receives.
     */
    private SplashContract.Presenter getSplashPresenter() {
      return PresenterModule_ProvideSplashPresenterFactory
          .proxyProvideSplashPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get(),
              DaggerAppComponent.this.provideRemoteServiceProvider.get(),
              DaggerAppComponent.this.provideBusForInstanceIDProvider.get());
    }

    /**
     * Sets the base-fragment members first, then the SplashFragment members; the Handler comes
     * from a separate module call on each injection.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseFragment_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseFragment_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      SplashFragment_MembersInjector.injectPresenter(instance, getSplashPresenter());
      SplashFragment_MembersInjector.injectHandler(
          instance,
          HandlerModule_ProvideHandlerFactory.proxyProvideHandler(handlerModule));
      return instance;
    }

    /**
     * Injection entry point for SplashFragment.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }
  }

  /**
   * The only fragment sub-builder that carries a module besides the seed.
   */
  private final class FragmentWebSubComponentBuilder extends FragmentWebSubComponent.Builder {
    private WebViewModule webViewModule;

    private WebFragment seedInstance;

    @Override
    public FragmentWebSubComponent build() {
      // Nothing in this code assigns webViewModule before build(), so each built component gets
      // its own WebViewModule. This check runs before the seed check, so a missing seed still ends
      // in IllegalStateException.
      if (webViewModule == null) {
        this.webViewModule = new WebViewModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(WebFragment.class.getCanonicalName() + " must be set");
      }
      return new FragmentWebSubComponentImpl(this);
    }

    @Override
    public void seedInstance(WebFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FragmentCaptureSubComponentBuilder
      extends FragmentCaptureSubComponent.Builder {
    private CaptureFragment seedInstance;

    @Override
    public FragmentCaptureSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CaptureFragment.class.getCanonicalName() + " must be set");
      }
      return new FragmentCaptureSubComponentImpl(this);
    }

    @Override
    public void seedInstance(CaptureFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The only fragment Impl with state: the WebViewModule copied from its builder, used to create
   * the CallMaker and the JavaScriptBridge.
   */
  private final class FragmentWebSubComponentImpl implements FragmentWebSubComponent {
    private WebViewModule webViewModule;

    private FragmentWebSubComponentImpl(FragmentWebSubComponentBuilder builder) {
      // Copies the module before any getter can run, so getCallMaker and getJavaScriptBridge never
      // see a null module.
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentWebSubComponentBuilder builder) {
      this.webViewModule = builder.webViewModule;
    }

    /**
     * Fresh DialogBuilderFactory per injection over the shared Context.
     */
    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Each call creates a new CallMaker around the memoized call-maker Moshi.
     */
    private CallMaker getCallMaker() {
      return WebViewModule_ProvideCallMakerFactory.proxyProvideCallMaker(
          webViewModule, DaggerAppComponent.this.provideMoshiForCallMakerProvider.get());
    }

    /**
     * Calls getCallMaker() itself, so every bridge gets its own CallMaker; the Handler also comes
     * from a fresh module call.
     */
    private JavaScriptBridge getJavaScriptBridge() {
      return WebViewModule_ProvideJavaScriptBridgeFactory.proxyProvideJavaScriptBridge(
          webViewModule,
          getCallMaker(),
          HandlerModule_ProvideHandlerFactory.proxyProvideHandler(handlerModule));
    }

    /**
     * The web presenter takes no inputs besides the module; the bridge is built per injection, and
     * the Bus is the shared call Bus.
     */
    private WebFragment injectWebFragment(WebFragment instance) {
      BaseFragment_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseFragment_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseFragment_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      WebFragment_MembersInjector.injectPresenter(
          instance,
          PresenterModule_ProvideWebPresenterFactory.proxyProvideWebPresenter(presenterModule));
      WebFragment_MembersInjector.injectJavaScriptBridge(instance, getJavaScriptBridge());
      WebFragment_MembersInjector.injectBus(
          instance, DaggerAppComponent.this.provideBusForCallProvider.get());
      return instance;
    }

    /**
     * Injection entry point for WebFragment.
     */
    @Override
    public void inject(WebFragment fragment) {
      injectWebFragment(fragment);
    }
  }

  /**
   * Stateless Impl for CaptureFragment; its builder argument is only a construction token.
   */
  private final class FragmentCaptureSubComponentImpl
      implements FragmentCaptureSubComponent {
    private FragmentCaptureSubComponentImpl(FragmentCaptureSubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * A new presenter per injection, built with the memoized scan Bus that HistoryPresenter also
     * receives.
     */
    private CaptureContract.Presenter getCapturePresenter() {
      return PresenterModule_ProvideCapturePresenterFactory
          .proxyProvideCapturePresenter(
              presenterModule,
              DaggerAppComponent.this.provideBusForScanProvider.get());
    }

    /**
     * Beyond the base members, CaptureFragment gets its presenter and the shared preference
     * manager.
     */
    private CaptureFragment injectCaptureFragment(CaptureFragment instance) {
      BaseFragment_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseFragment_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseFragment_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      CaptureFragment_MembersInjector.injectPresenter(instance, getCapturePresenter());
      CaptureFragment_MembersInjector.injectSharedPreferenceManager(
          instance, DaggerAppComponent.this.provideSharedPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injection entry point for CaptureFragment.
     */
    @Override
    public void inject(CaptureFragment fragment) {
      injectCaptureFragment(fragment);
    }
  }

  /**
   * Sub-builder for HistoryFragment; like the others, build() fails while no fragment has been
   * seeded.
   */
  private final class FragmentHistorySubComponentBuilder
      extends FragmentHistorySubComponent.Builder {
    private HistoryFragment seedInstance;

    @Override
    public FragmentHistorySubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new FragmentHistorySubComponentImpl(this);
    }

    @Override
    public void seedInstance(HistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless Impl for HistoryFragment that reads root modules and providers.
   */
  private final class FragmentHistorySubComponentImpl
      implements FragmentHistorySubComponent {
    private FragmentHistorySubComponentImpl(FragmentHistorySubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Uses the same scan Bus instance as CapturePresenter, because both call get() on one
     * DoubleCheck provider.
     */
    private HistoryContract.Presenter getHistoryPresenter() {
      return PresenterModule_ProvideHistoryPresenterFactory
          .proxyProvideHistoryPresenter(
              presenterModule,
              DaggerAppComponent.this.provideBusForScanProvider.get());
    }

    /**
     * Sets the same members as CaptureFragment, with the HistoryContract presenter in place of the
     * capture one.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BaseFragment_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseFragment_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseFragment_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      HistoryFragment_MembersInjector.injectPresenter(instance, getHistoryPresenter());
      HistoryFragment_MembersInjector.injectSharedPreferenceManager(
          instance, DaggerAppComponent.this.provideSharedPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injection entry point for HistoryFragment.
     */
    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }
  }

  /**
   * Static, because it runs before any component exists; it gathers the modules and the App seed
   * that the constructor reads.
   */
  private static final class Builder extends AppComponent.Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private MoshiModule moshiModule;

    private BusModule busModule;

    private HandlerModule handlerModule;

    private SharedPreferenceModule sharedPreferenceModule;

    private RealmManagerModule realmManagerModule;

    private DialogModule dialogModule;

    private PresenterModule presenterModule;

    private App seedInstance;

    @Override
    public AppComponent build() {
      // Each module still null is replaced with a default instance here, so initialize() can read
      // every module field without a null check.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (moshiModule == null) {
        this.moshiModule = new MoshiModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (handlerModule == null) {
        this.handlerModule = new HandlerModule();
      }
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (realmManagerModule == null) {
        this.realmManagerModule = new RealmManagerModule();
      }
      if (dialogModule == null) {
        this.dialogModule = new DialogModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // The seed check comes after the module defaults, so a build() without seedInstance throws
      // even though the modules were already filled in.
      if (seedInstance == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once, so only a non-null App can reach build().
     */
    @Override
    public void seedInstance(App instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Sub-builder for SplashActivity; it is created fresh for each injection through its root
   * provider.
   */
  private final class ActivitySplashSubComponentBuilder
      extends ActivitySplashSubComponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivitySplashSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new ActivitySplashSubComponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Sub-builder for CaptureActivity; it follows the same seed rule as the other sub-builders.
   */
  private final class ActivityCaptureSubComponentBuilder
      extends ActivityCaptureSubComponent.Builder {
    private CaptureActivity seedInstance;

    @Override
    public ActivityCaptureSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CaptureActivity.class.getCanonicalName() + " must be set");
      }
      return new ActivityCaptureSubComponentImpl(this);
    }

    @Override
    public void seedInstance(CaptureActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless Impl for CaptureActivity; it reaches fragment sub-builders through root fields.
   */
  private final class ActivityCaptureSubComponentImpl implements ActivityCaptureSubComponent {
    private ActivityCaptureSubComponentImpl(ActivityCaptureSubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * A new fragment injector per call whose map has SplashFragment, WebFragment, CaptureFragment
     * and HistoryFragment as keys; the other three activity Impls build the same map, so each of
     * these activities can dispatch all four fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(),
          Collections.emptyMap(),
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap());
    }

    /**
     * Values are the root fragment builder providers, raw-cast for the same generic reason as the
     * activity map; the capacity 4 matches the entries.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.fragmentSplashSubComponentBuilderProvider)
          .put(WebFragment.class, (Provider) DaggerAppComponent.this.fragmentWebSubComponentBuilderProvider)
          .put(CaptureFragment.class, (Provider) DaggerAppComponent.this.fragmentCaptureSubComponentBuilderProvider)
          .put(HistoryFragment.class, (Provider) DaggerAppComponent.this.fragmentHistorySubComponentBuilderProvider)
          .build();
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * The fragment injector is set along with the dialog factory and UI presenters. The capture
     * and history fragments come from FragmentModule on each injection, so every CaptureActivity
     * injection gets new fragment objects; this method sets none of their members.
     */
    private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseActivity_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseActivity_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      // The action-bar presenter is made by the presenter module alone, with no shared
      // dependencies.
      CaptureActivity_MembersInjector.injectPresenter(
          instance,
          PresenterModule_ProvideCaptureActionBarPresenterFactory
              .proxyProvideCaptureActionBarPresenter(presenterModule));
      CaptureActivity_MembersInjector.injectCaptureFragment(
          instance, FragmentModule_CaptureFragmentFactory.proxyCaptureFragment());
      CaptureActivity_MembersInjector.injectHistoryFragment(
          instance, FragmentModule_HistoryFragmentFactory.proxyHistoryFragment());
      return instance;
    }

    /**
     * Injection entry point for CaptureActivity.
     */
    @Override
    public void inject(CaptureActivity activity) {
      injectCaptureActivity(activity);
    }
  }

  /**
   * Stateless Impl for SplashActivity, wired like CaptureActivity but with a single splash
   * fragment.
   */
  private final class ActivitySplashSubComponentImpl implements ActivitySplashSubComponent {
    private ActivitySplashSubComponentImpl(ActivitySplashSubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Same four-entry fragment injector as the other activity Impls, built anew on every call.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(),
          Collections.emptyMap(),
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap());
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.fragmentSplashSubComponentBuilderProvider)
          .put(WebFragment.class, (Provider) DaggerAppComponent.this.fragmentWebSubComponentBuilderProvider)
          .put(CaptureFragment.class, (Provider) DaggerAppComponent.this.fragmentCaptureSubComponentBuilderProvider)
          .put(HistoryFragment.class, (Provider) DaggerAppComponent.this.fragmentHistorySubComponentBuilderProvider)
          .build();
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * SplashActivity gets the fragment injector, the dialog factory, the UI presenters and a
     * SplashFragment created by FragmentModule per injection.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseActivity_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseActivity_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      SplashActivity_MembersInjector.injectSplashFragment(
          instance, FragmentModule_SplashFragmentFactory.proxySplashFragment());
      return instance;
    }

    /**
     * Injection entry point for SplashActivity.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Sub-builder for FirebaseInitializingService; the service dispatch map points at it through its
   * root provider.
   */
  private final class ServiceFirebaseInitializingSubComponentBuilder
      extends ServiceFirebaseInitializingSubComponent.Builder {
    private FirebaseInitializingService seedInstance;

    @Override
    public ServiceFirebaseInitializingSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FirebaseInitializingService.class.getCanonicalName() + " must be set");
      }
      return new ServiceFirebaseInitializingSubComponentImpl(this);
    }

    @Override
    public void seedInstance(FirebaseInitializingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Sub-builder for WebActivity; build() needs the activity seeded first.
   */
  private final class ActivityWebSubComponentBuilder extends ActivityWebSubComponent.Builder {
    private WebActivity seedInstance;

    @Override
    public ActivityWebSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebActivity.class.getCanonicalName() + " must be set");
      }
      return new ActivityWebSubComponentImpl(this);
    }

    @Override
    public void seedInstance(WebActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless Impl that hands the service only memoized root objects.
   */
  private final class ServiceFirebaseInitializingSubComponentImpl
      implements ServiceFirebaseInitializingSubComponent {
    private ServiceFirebaseInitializingSubComponentImpl(
        ServiceFirebaseInitializingSubComponentBuilder builder) {
    }

    /**
     * Context, preference manager, RemoteService and the instance-ID Bus are all root singletons,
     * so this service shares them with the splash presenters and the other service.
     */
    private FirebaseInitializingService injectFirebaseInitializingService(
        FirebaseInitializingService instance) {
      FirebaseInitializingService_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideApplicationContextProvider.get());
      FirebaseInitializingService_MembersInjector.injectSharedPreferenceManager(
          instance, DaggerAppComponent.this.provideSharedPreferenceManagerProvider.get());
      FirebaseInitializingService_MembersInjector.injectRemoteService(
          instance, DaggerAppComponent.this.provideRemoteServiceProvider.get());
      FirebaseInitializingService_MembersInjector.injectBus(
          instance, DaggerAppComponent.this.provideBusForInstanceIDProvider.get());
      return instance;
    }

    /**
     * Injection entry point for FirebaseInitializingService.
     */
    @Override
    public void inject(FirebaseInitializingService service) {
      injectFirebaseInitializingService(service);
    }
  }

  /**
   * Sub-builder for ShopListUpdatingService; like the others, it requires a seeded service before
   * build().
   */
  private final class ServiceShopListUpdatingSubComponentBuilder
      extends ServiceShopListUpdatingSubComponent.Builder {
    private ShopListUpdatingService seedInstance;

    @Override
    public ServiceShopListUpdatingSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ShopListUpdatingService.class.getCanonicalName() + " must be set");
      }
      return new ServiceShopListUpdatingSubComponentImpl(this);
    }

    @Override
    public void seedInstance(ShopListUpdatingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless Impl; the only per-injection objects it creates are the two Realm managers.
   */
  private final class ServiceShopListUpdatingSubComponentImpl
      implements ServiceShopListUpdatingSubComponent {
    private ServiceShopListUpdatingSubComponentImpl(
        ServiceShopListUpdatingSubComponentBuilder builder) {
    }

    /**
     * The lotto and annuity Realm managers come from separate module calls on each injection. The
     * preference manager, RemoteService, update Bus and requester are memoized, and the requester
     * wraps that same preference manager and RemoteService.
     */
    private ShopListUpdatingService injectShopListUpdatingService(
        ShopListUpdatingService instance) {
      ShopListUpdatingService_MembersInjector.injectRealmManagerLotto(
          instance,
          RealmManagerModule_ProvideShopLottoRealmManagerFactory
              .proxyProvideShopLottoRealmManager(realmManagerModule));
      ShopListUpdatingService_MembersInjector.injectRealmManagerAnnuity(
          instance,
          RealmManagerModule_ProvideShopAnnuityRealmManagerFactory
              .proxyProvideShopAnnuityRealmManager(realmManagerModule));
      ShopListUpdatingService_MembersInjector.injectSharedPreferenceManager(
          instance, DaggerAppComponent.this.provideSharedPreferenceManagerProvider.get());
      ShopListUpdatingService_MembersInjector.injectRemoteService(
          instance, DaggerAppComponent.this.provideRemoteServiceProvider.get());
      ShopListUpdatingService_MembersInjector.injectBus(
          instance, DaggerAppComponent.this.provideBusForUpdateShopListProvider.get());
      ShopListUpdatingService_MembersInjector.injectShopListRequester(
          instance, DaggerAppComponent.this.provideShopListRequesterProvider.get());
      return instance;
    }

    /**
     * Injection entry point for ShopListUpdatingService.
     */
    @Override
    public void inject(ShopListUpdatingService service) {
      injectShopListUpdatingService(service);
    }
  }

  /**
   * Stateless Impl for WebActivity that reads root modules and providers.
   */
  private final class ActivityWebSubComponentImpl implements ActivityWebSubComponent {
    private ActivityWebSubComponentImpl(ActivityWebSubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(),
          Collections.emptyMap(),
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap());
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.fragmentSplashSubComponentBuilderProvider)
          .put(WebFragment.class, (Provider) DaggerAppComponent.this.fragmentWebSubComponentBuilderProvider)
          .put(CaptureFragment.class, (Provider) DaggerAppComponent.this.fragmentCaptureSubComponentBuilderProvider)
          .put(HistoryFragment.class, (Provider) DaggerAppComponent.this.fragmentHistorySubComponentBuilderProvider)
          .build();
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Besides the base members, WebActivity receives a WebFragment created by FragmentModule on
     * each injection; that fragment's own members are not set here.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseActivity_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseActivity_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      WebActivity_MembersInjector.injectFragment(
          instance, FragmentModule_WebFragmentFactory.proxyWebFragment());
      return instance;
    }

    /**
     * Injection entry point for WebActivity.
     */
    @Override
    public void inject(WebActivity activity) {
      injectWebActivity(activity);
    }
  }

  /**
   * Sub-builder for SchemeHandlerActivity; this Impl needs the SplashContract binding.
   */
  private final class ActivitySchemeHandlerSubComponentBuilder
      extends ActivitySchemeHandlerSubComponent.Builder {
    private SchemeHandlerActivity seedInstance;

    @Override
    public ActivitySchemeHandlerSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SchemeHandlerActivity.class.getCanonicalName() + " must be set");
      }
      return new ActivitySchemeHandlerSubComponentImpl(this);
    }

    @Override
    public void seedInstance(SchemeHandlerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless Impl that gives the activity the same kinds of objects SplashFragment receives, plus
   * the fragment injector.
   */
  private final class ActivitySchemeHandlerSubComponentImpl
      implements ActivitySchemeHandlerSubComponent {
    private ActivitySchemeHandlerSubComponentImpl(
        ActivitySchemeHandlerSubComponentBuilder builder) {
    }

    private DialogBuilderFactory getDialogBuilderFactory() {
      return DialogModule_ProvideDialogBuilderFactoryFactory
          .proxyProvideDialogBuilderFactory(
              dialogModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(),
          Collections.emptyMap(),
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap());
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.fragmentSplashSubComponentBuilderProvider)
          .put(WebFragment.class, (Provider) DaggerAppComponent.this.fragmentWebSubComponentBuilderProvider)
          .put(CaptureFragment.class, (Provider) DaggerAppComponent.this.fragmentCaptureSubComponentBuilderProvider)
          .put(HistoryFragment.class, (Provider) DaggerAppComponent.this.fragmentHistorySubComponentBuilderProvider)
          .build();
    }

    private UiMessageContract.Presenter getUiMessagePresenter() {
      return PresenterModule_ProvideUiMessagePresenterFactory
          .proxyProvideUiMessagePresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    private UiProgressContract.Presenter getUiProgressPresenter() {
      return PresenterModule_ProvideUiProgressPresenterFactory
          .proxyProvideUiProgressPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get());
    }

    /**
     * Builds a SplashContract presenter with the same dependencies as SplashFragment's, but as a
     * new object per injection; only the Context, RemoteService and instance-ID Bus behind it are
     * shared.
     */
    private SplashContract.Presenter getSplashPresenter() {
      return PresenterModule_ProvideSplashPresenterFactory
          .proxyProvideSplashPresenter(
              presenterModule,
              DaggerAppComponent.this.provideApplicationContextProvider.get(),
              DaggerAppComponent.this.provideRemoteServiceProvider.get(),
              DaggerAppComponent.this.provideBusForInstanceIDProvider.get());
    }

    /**
     * Sets the base-activity members first, then a splash presenter and a Handler from a separate
     * HandlerModule call.
     */
    private SchemeHandlerActivity injectSchemeHandlerActivity(
        SchemeHandlerActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectDialogBuilderFactory(instance, getDialogBuilderFactory());
      BaseActivity_MembersInjector.injectUiMessagePresenter(instance, getUiMessagePresenter());
      BaseActivity_MembersInjector.injectUiProgressPresenter(
          instance, getUiProgressPresenter());
      SchemeHandlerActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
      SchemeHandlerActivity_MembersInjector.injectHandler(
          instance,
          HandlerModule_ProvideHandlerFactory.proxyProvideHandler(handlerModule));
      return instance;
    }

    /**
     * Injection entry point for SchemeHandlerActivity.
     */
    @Override
    public void inject(SchemeHandlerActivity activity) {
      injectSchemeHandlerActivity(activity);
    }
  }
}
