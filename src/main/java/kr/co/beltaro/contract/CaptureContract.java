/*
 * Declares the scan screen's presenter, which accepts raw scanned strings plus start and stop, and
 * the view it drives: result or failure display, capture, preview and parsing control.
 */
package kr.co.beltaro.contract;

import kr.co.beltaro.model.ScanResult;

public interface CaptureContract {
    interface Presenter {
        void setView(View view);

        void onNewScanned(String scannedData);
        void start();
        void stop();
    }

    interface View {
        void displayResult(ScanResult result);
        void displayFailedScan();

        void startCapturing();
        void pausePreview();
        void resumePreview();
        void stopCapturing();

        void stopParsing();
        void resumeParsing();
    }
}
