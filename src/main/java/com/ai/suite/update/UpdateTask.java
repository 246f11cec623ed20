/*
 * A timer job that drives updates for the service on each run. Once updates are stopped, nothing
 * happens. The first run calls the updater and then marks the initial update done. Later runs
 * update only when one is pending and otherwise call handleNoUpdate.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.AppIron301Service;

import java.util.TimerTask;

public class UpdateTask extends TimerTask {

    public final AppIron301Service service;

    public UpdateTask(AppIron301Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The stop flag is checked first, so it overrides both the initial and the pending cases.
        if (!AppIron301Service.isUpdateStopped(this.service)) {
            if (!AppIron301Service.isInitialUpdateDone(this.service)) {
                AppIron301Service.getUpdater(this.service)
                    .update(true);
                // The flag is set only after update(true) returns, so a throwing update leaves it
                // false.
                AppIron301Service.setInitialUpdateDone(this.service, true);
            } else if (AppIron301Service.isUpdatePending(this.service)) {
                AppIron301Service.getUpdater(this.service)
                    .update(true);
            } else {
                AppIron301Service.handleNoUpdate(this.service);
            }
        }
    }
}
