/*
 * Sets up process-wide services when the application starts. It injects itself through the
 * dependency graph, installs the default Realm database configuration and, on Android 8.0 and
 * later, registers one notification channel per alarm type. The two injected dispatching injectors
 * are then returned by activityInjector and serviceInjector, so activities and services can get
 * their own injection from the application object. onCreate fixes the order: injection first, then
 * the database, then the channels.
 */
package kr.co.beltaro.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.res.Configuration;
import android.os.Build;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import kr.co.beltaro.di.DaggerAppComponent;
import kr.co.beltaro.model.call.AlarmType;
import kr.co.beltaro.realm.MyRealmSchema;
import kr.co.beltaro.util.NotiUtils;

public class App extends Application implements HasActivityInjector, HasServiceInjector {
    /**
     * File name of the default Realm database. Realm.getDefaultInstance opens this file once
     * onCreate has set the default configuration.
     */
    private static final String DEFAULT_DATABASE_NAME = "nlotto.realm";

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidActivityInjector;

    @Inject
    DispatchingAndroidInjector<Service> dispatchingAndroidServiceInjector;

    /**
     * Builds the component with this application and injects it, which fills both dispatching
     * injector fields. Both fields stay null until this runs.
     */
    private void initDaggerConfiguration() {
        DaggerAppComponent
                .builder()
                .create(this)
                .inject(this);
    }

    private void initLeakCanaryConfiguration() {
    }

    private void initNotificationChannelConfiguration() {
        for (AlarmType alarmType : NotiUtils.getAlarms()) {
            // The channel id is the alarm type's string form in lower case. A channel already
            // registered under that id is skipped, so later launches do not create it again.
            String channelId = alarmType.toString().toLowerCase();
            if (!NotiUtils.isExistNotificationChannel(getApplicationContext(), channelId)) {
                NotiUtils.createNotificationChannel(getApplicationContext(), alarmType);
            }
        }
    }

    /**
     * Realm.init must run before the configuration is built. With deleteRealmIfMigrationNeeded, a
     * stored file whose schema differs from schema version 1 of this module is deleted and
     * recreated empty rather than migrated, so its data is lost.
     */
    private void initRealmConfiguration() {
        Realm.init(this);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(DEFAULT_DATABASE_NAME)
                .schemaVersion(1)
                .modules(new MyRealmSchema())
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidActivityInjector;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initLeakCanaryConfiguration();
        initDaggerConfiguration();
        initRealmConfiguration();

        // Notification channels exist only from API 26, so older devices skip the registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannelConfiguration();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return dispatchingAndroidServiceInjector;
    }
}
