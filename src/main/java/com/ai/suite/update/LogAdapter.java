/*
 * Forwards update callbacks to the suite held by the given connection: success payloads go to
 * dispatchDetectResult and failure messages to dispatchErrorResult.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIronSuite;

public class LogAdapter implements UpdateCallback {

    public final SuiteServiceConnection connection;

    public LogAdapter(SuiteServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onSuccess(String jsonPayload) {
        AppIronSuite.dispatchDetectResult(this.connection.suite, jsonPayload);
    }

    @Override
    public void onFailure(String errorMessage) {
        AppIronSuite.dispatchErrorResult(this.connection.suite, errorMessage);
    }
}
