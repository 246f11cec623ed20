/*
 * A watchdog that, five seconds after it starts, reports an error to the suite if the service is
 * still unbound and the suite has not been stopped.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIronSuite;

public class UpdatePollingTask implements Runnable {
    public final AppIronSuite suite;

    public UpdatePollingTask(AppIronSuite suite) {
        this.suite = suite;
    }

    /*
     *   서비스 바인딩 확인
     */
    @Override
    public void run() {
        while (!AppIronSuite.isStopped(this.suite)) {
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException ex) {
                // An interrupt during the wait ends the task with an unchecked exception.
                throw new RuntimeException(ex);
            }

            if (!AppIronSuite.isBound(this.suite) && !AppIronSuite.isStopped(this.suite)) {
                AppIronSuite.dispatchErrorResult(this.suite, FileTextReader.unscramble(""));
            }

            // Setting the stopped flag here ends the loop after its first pass, so the check
            // happens only once.
            AppIronSuite.setStopped(this.suite, true);
        }
    }
}
