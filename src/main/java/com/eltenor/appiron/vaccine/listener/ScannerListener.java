package com.eltenor.appiron.vaccine.listener;

import com.eltenor.appiron.vaccine.model.Result;

/**
 * Receives a scan's progress and its result, on the main thread (VaccineManager hands both to its
 * ScanExecutor).
 */
public interface ScannerListener {

    void onScanning(String path, int progress);

    void onScanComplete(Result result);
}
