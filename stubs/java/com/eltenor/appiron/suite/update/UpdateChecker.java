/*
 * Stand-in for the AppIron suite's update checker, the client of the vendor's update server. That
 * server cannot be had and no host may be contacted, so a check installs nothing and reports
 * failure (a non-zero code) to its progress listener; the suite keeps the files it has.
 */
package com.eltenor.appiron.suite.update;

import android.content.Context;

import com.ai.suite.update.IProgressListener;
import com.ai.suite.update.UpdateCheckLogger;
import com.ai.suite.update.UpdateLogger;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

public class UpdateChecker implements Runnable {
    // Any code but 0 (AppIronSuite.UPDATE_SUCCESS) is a failed update.
    public static final int UPDATE_SERVER_UNAVAILABLE = -1;

    private IProgressListener listener;

    private UpdateChecker() {
    }

    // Check started from a service with the suite config; progress goes to the log.
    public static UpdateChecker create(Context context, String config) {
        UpdateChecker checker = new UpdateChecker();
        checker.listener = new UpdateCheckLogger(checker);
        return checker;
    }

    // Check started by AppIronSuite.update(); the suite sets its own listener.
    public static UpdateChecker createWithTimeoutAndUrl(Context context, String appId, int timeout, String secondaryKey)
            throws SuiteServiceException {
        UpdateChecker checker = new UpdateChecker();
        checker.listener = new UpdateLogger(checker);
        return checker;
    }

    public void setListener(IProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.reportProgress(UPDATE_SERVER_UNAVAILABLE);
    }
}
