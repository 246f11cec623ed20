/*
 * A callback interface that receives one int progress value through reportProgress.
 */
package com.ai.suite.update;

public interface IProgressListener {
    void reportProgress(final int p);
}
