/*
 * A progress listener that writes each reported progress value to the debug log and changes no
 * state.
 */
package com.ai.suite.update;

import android.util.Log;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.update.UpdateChecker;

public class UpdateCheckLogger implements IProgressListener {
    public final UpdateChecker updateChecker;

    public UpdateCheckLogger(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void reportProgress(int progress) {
        Log.d(SuiteServiceException.decodeMessage(""), FileTextReader.unscramble("") + progress);
    }
}
