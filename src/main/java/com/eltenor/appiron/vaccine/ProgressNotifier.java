/*
 * Runnable that reports a single-file scan as 100 percent progress for its path to the scan
 * thread's listener.
 */
package com.eltenor.appiron.vaccine;

class ProgressNotifier implements Runnable {
    final FileScanThread scanThread;

    ProgressNotifier(final FileScanThread scanThread) {
        this.scanThread = scanThread;
    }

    @Override
    public void run() {
        scanThread.listener.onScanning(scanThread.path, 100);
    }
}
