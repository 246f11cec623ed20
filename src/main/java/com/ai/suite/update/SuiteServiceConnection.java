/*
 * Tracks the binding between the suite and its local service. Connecting marks the suite bound,
 * stores the service instance and installs a log callback, while disconnecting only clears the
 * bound flag.
 */
package com.ai.suite.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

public class SuiteServiceConnection implements ServiceConnection {
    public final AppIronSuite suite;

    public SuiteServiceConnection(AppIronSuite suite) {
        this.suite = suite;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        Log.i("AppIronSuite", SuiteConstants.xorDecode(""));
        AppIronSuite.setBound(this.suite, true);
        // The cast assumes a same-process service that returns its LocalBinder; a binder of any
        // other type throws ClassCastException.
        AppIron301Service.LocalBinder localBinder = (AppIron301Service.LocalBinder) binder;
        this.suite.service = localBinder.getInstance();
        this.suite.service.setCallback(new LogAdapter(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.d("AppIronSuite", ModuleInfo.decodeString(""));
        // suite.service keeps its last instance here, so the bound flag, not the field, tells
        // whether the service is connected.
        AppIronSuite.setBound(this.suite, false);
    }
}
