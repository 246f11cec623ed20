/*
 * Passes each progress value to the suite's update-result dispatch, together with the update flag
 * fixed at construction.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteProgressListener implements IProgressListener {

    public final AppIronSuite suite;
    public final boolean update;

    public SuiteProgressListener(AppIronSuite suite, boolean update) {
        this.suite = suite;
        this.update = update;
    }

    @Override
    public void reportProgress(final int p) {
        AppIronSuite.dispatchUpdateResult(this.suite, p, this.update);
    }
}
