/*
 * Reacts to an update result for the service by logging it and then running detection.
 */
package com.ai.suite.update;

import android.util.Log;

import com.eltenor.appiron.suite.AppIron301Service;
import com.eltenor.appiron.suite.AppIronSuite;

public class ServiceUpdateListener implements AppIronSuite.InnerUpdateListener {
    public final AppIron301Service service;

    public ServiceUpdateListener(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void onUpdateResult(int resultCode) {
        if (resultCode == AppIronSuite.UPDATE_SUCCESS) {
            Log.i(service.logTag, FileTextReader.unscramble("") + resultCode + FileTextReader.unscramble(""));
            AppIron301Service.runDetectionFor(service);
        } else {
            Log.i(service.logTag, FileTextReader.unscramble("") + resultCode + FileTextReader.unscramble(""));
            AppIron301Service.setUpdateEnabled(service, false);
            AppIron301Service.runDetectionFor(service);
        }
    }
}
