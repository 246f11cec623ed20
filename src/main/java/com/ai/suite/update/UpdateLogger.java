/*
 * Writes each progress value to the Android debug log as a fixed text followed by the number.
 */
package com.ai.suite.update;

import android.util.Log;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.update.UpdateChecker;

public class UpdateLogger implements IProgressListener {
    public final UpdateChecker checker;

    public UpdateLogger(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void reportProgress(int p) {
        // insert at 0 into an empty builder acts like append, so the text precedes the number.
        Log.d(ModuleInfo.decodeString(""),
                new StringBuilder().insert(0, FileTextReader.xorDecode("")).append(p).toString());
    }
}
