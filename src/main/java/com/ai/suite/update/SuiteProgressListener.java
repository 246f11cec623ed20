package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteProgressListener implements IProgressListener {

    public final AppIronSuite suite;
    public final boolean forced;

    public SuiteProgressListener(AppIronSuite suite, boolean forced) {
        this.suite = suite;
        this.forced = forced;
    }

    @Override
    public void reportProgress(final int p) {
        AppIronSuite.dispatchUpdateResult(this.suite, p, this.forced);
    }
}
