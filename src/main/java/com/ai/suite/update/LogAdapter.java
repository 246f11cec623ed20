package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIronSuite;

public class LogAdapter implements UpdateCallback {

    public final SuiteServiceConnection handle;

    public LogAdapter(SuiteServiceConnection handle) {
        this.handle = handle;
    }

    @Override
    public void onSuccess(String point) {
        AppIronSuite.dispatchDetectResult(this.handle.suite, point);
    }

    @Override
    public void onFailure(String point) {
        AppIronSuite.dispatchErrorResult(this.handle.suite, point);
    }
}
