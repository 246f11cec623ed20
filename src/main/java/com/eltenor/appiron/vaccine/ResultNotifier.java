/*
 * Runnable that logs completion and hands a single-file scan's Result to the thread's listener,
 * posted after any progress notice.
 */
package com.eltenor.appiron.vaccine;

import com.eltenor.appiron.vaccine.model.Result;

class ResultNotifier implements Runnable {
    final FileScanThread scanThread;
    final Result result;

    ResultNotifier(final FileScanThread scanThread, final Result result) {
        this.scanThread = scanThread;
        this.result = result;
    }

    @Override
    public void run() {
        VaccineLogger.debug("Scan complete");
        scanThread.listener.onScanComplete(result);
    }
}
