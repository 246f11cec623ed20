/*
 * Turns a raw scanned string into a validated ScanResult, announces it on the Otto bus, then stops
 * capture and shows the result. SPEETTO tickets are posted at once and never stored. Other types
 * are posted from the completion callback of an asynchronous Realm save. The delivered flag,
 * cleared by start() and set after the first success, makes later scans no-ops, so setView and
 * start must run before scanning. Any exception shows the failure view instead.
 */
package kr.co.beltaro.contract.impl;

import android.util.Log;

import com.squareup.otto.Bus;

import io.realm.Realm;

import kr.co.beltaro.contract.CaptureContract;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.model.LotteryType;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.model.event.NewLotteryScannedEvent;

public class CapturePresenter implements CaptureContract.Presenter {
    private static final String TAG = "CapturePresenter";

    private final Bus bus;

    private CaptureContract.View view;
    /**
     * Ignores further camera callbacks after a hit. It stays false after a failed scan, so
     * scanning keeps going.
     */
    private boolean delivered;

    public CapturePresenter(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void setView(CaptureContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        Log.d(TAG, "start: ");
        view.startCapturing();
        delivered = false;
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop: ");
        view.stopCapturing();
    }

    @Override
    public void onNewScanned(String scannedData) {
        if (delivered) {
            return;
        }

        // The validate() calls and the type lookup can throw. The catch leaves delivered false, so
        // the next frame is tried again.
        try {
            ScanResult scanResult = new ScanResult();
            scanResult.setScannedString(scannedData);
            scanResult.validate();

            deliverLotteryScannedEvent(scanResult);   // Bus

            Log.d(TAG, "onNewScanned: insert ~~~~~~");
            if (scanResult.getLotteryType() != LotteryType.SPEETTO) {
                // 스피또를 제외한 나머지 복권은 바로 DB에 저장
                insertOrUpdateAsync(scanResult);
            }

            delivered = true;
            view.stopCapturing();   // 스캔 중지
            view.displayResult(scanResult);   // 결과 페이지 보여주기
        } catch (Exception e) {
            Log.e(TAG, "예외발생:onNewScanned..." + e.toString());
            // 스캔 실패
            view.displayFailedScan();
        }
    }

    /**
     * 스캔 결과를 비동기 트랜잭션으로 Realm에 저장(같은 키가 있으면 갱신)한다.
     */
    private void insertOrUpdateAsync(ScanResult result) {
        Realm realm = Realm.getDefaultInstance();
        // The transaction runs on a Realm background thread. copyToRealmOrUpdate replaces an
        // existing row that has the same primary key. Realm still delivers the callback after this
        // instance is closed.
        realm.executeTransactionAsync(r -> {
            r.copyToRealmOrUpdate(result);
            Log.d(TAG, "insertOrUpdateAsync: complete.");
        }, () -> bus.post(new NewLotteryScannedEvent(result.getLottery())), null);
        realm.close();
    }

    private void deliverLotteryScannedEvent(ScanResult scanResult) throws Exception {
        Lottery lottery = null;

        // A type outside these three cases leaves lottery null and reaches the exception below,
        // which onNewScanned turns into a failed scan.
        switch (scanResult.getLotteryType()) {
            case LOTTO:
                Log.d(TAG, "start:LOTTO ");
                lottery = scanResult.getLotteryLotto();
                break;
            case ANNUITY:
                Log.d(TAG, "start: ANNUITY");
                lottery = scanResult.getLotteryAnnuity();
                break;
            case SPEETTO:
                Log.d(TAG, "start: SPEETTO ");
                lottery = scanResult.getLotterySpeetto();
                break;
            default:
                break;
        }

        if (lottery == null) {
            throw new IllegalStateException("Scanned QR data is not a lottery.");
        }

        lottery.validate();

        // A saved lottery is posted once its save completes (insertOrUpdateAsync).
        if (scanResult.getLotteryType() == LotteryType.SPEETTO) {
            bus.post(new NewLotteryScannedEvent(lottery));
        }
    }
}
