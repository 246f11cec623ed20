/*
 * Loads saved ScanResults from Realm, newest first, groups their lotteries into date sections
 * through HistoryUtil, and hands them to the view. It reloads whenever a NewLotteryScannedEvent
 * arrives on the bus. connectRealm must run first: it registers on the bus and opens the Realm
 * that every query and delete uses, and disconnectRealm undoes both. The presenter also tracks
 * viewing versus managing mode, can check or clear all sections, and can delete the checked ones
 * and reload.
 */
package kr.co.beltaro.contract.impl;

import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.model.event.NewLotteryScannedEvent;
import kr.co.beltaro.util.HistoryUtil;

public class HistoryPresenter implements HistoryContract.Presenter {
    private final static String TAG = "HistoryPresenter";

    private final Bus bus;



    private Realm realm;
    private HistoryContract.View view;

    private HistoryMode currentMode;
    /**
     * Holds the last list sent to the view. It is null until the first non-empty load, replaced on
     * each later one, and left untouched when a load comes back empty.
     */
    private List<HistorySection<HistoryDate, Lottery>> sections;


    public HistoryPresenter(Bus bus) {
        this.bus = bus;
        // Because the mode starts as VIEWING, setHistoryMode(VIEWING) before any switch leaves the
        // view untouched.
        this.currentMode = HistoryMode.VIEWING;
    }

    @Override
    public void setView(HistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void setHistoryMode(HistoryMode currentMode) {
        // An unchanged mode returns before the view is told, so onViewMode and onManageMode fire
        // only on a real switch.
        if (this.currentMode == currentMode) {
            return;
        }

        this.currentMode = currentMode;

        switch (this.currentMode) {
            case VIEWING:
                view.onViewMode();
                break;
            case MANAGING:
                view.onManageMode();
                break;
        }
    }

    @Override
    @Subscribe
    public void onNewLotteryScanned(NewLotteryScannedEvent event) {
        findHistories();
    }

    @Override
    public void onLotteryRemoved(Lottery lottery) {
        deleteHistoryItemFromRealm(lottery);
    }

    @Override
    public void onLotteryClicked(Lottery lottery) {
        view.displayLottery(lottery);
    }

    @Override
    public void connectRealm() {
        bus.register(this);

        realm = Realm.getDefaultInstance();
    }

    @Override
    public void findHistories() {
        RealmResults<ScanResult> realmResults = realm.where(ScanResult.class)
                .sort("scannedTimeMillis", Sort.DESCENDING)
                .findAllAsync();

        realmResults.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<ScanResult>>() {
            @Override
            public void onChange(RealmResults<ScanResult> collection, OrderedCollectionChangeSet changeSet) {
                // The listener removes itself on its first call, so each findHistories gets
                // exactly one delivery. isValid guards the removal when the Realm has closed in
                // the meantime.
                if (realmResults.isValid()) {
                    realmResults.removeChangeListener(this);
                }

                if (collection.size() == 0) {
                    view.displayEmptyResult();
                } else {
                    List<Lottery> lotteries = HistoryUtil.extractLotteries(collection);
                    sections = HistoryUtil.generateSections(lotteries);

                    view.displayHistoryResult(sections);
                }
            }
        });
    }

    @Override
    public void disconnectRealm() {
        bus.unregister(this);

        // The isClosed check avoids closing an already closed Realm a second time.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void changeHistoryMode() {
        switch (currentMode) {
            case VIEWING:
                setHistoryMode(HistoryMode.MANAGING);
                break;
            case MANAGING:
                setHistoryMode(HistoryMode.VIEWING);
                break;
        }
    }

    @Override
    public void changeSelectionAllSectors() {
        if (sections == null) {
            return;
        }

        // Checks every section if at least one is unchecked, and clears them all only when all are
        // checked. With two of three checked, all three become checked, and a second call clears
        // them.
        boolean check = false;

        for (HistorySection<HistoryDate, Lottery> section : sections) {
            if (!section.isChecked()) {
                check = true;
            }
        }

        for (HistorySection<HistoryDate, Lottery> section : sections) {
            section.setChecked(check);
        }

        view.refreshVisibleStateHistorySection();
    }

    @Override
    public void deleteSelectedSectors() {
        if (sections == null) {
            return;
        }

        Log.d(TAG, "deleteSelectedSectors: ");

        // Selected sections are collected first so that sections is not modified while iterating it
        List<HistorySection<HistoryDate, Lottery>> deletedSections = new ArrayList<>();

        for (HistorySection<HistoryDate, Lottery> section : sections) {
            if (section.isChecked()) {
                deletedSections.add(section);
                Log.d(TAG, "deleteSelectedSectors: added selected section.");
            }
        }

        // Each lottery is deleted in its own synchronous transaction. sections is pruned here and
        // then replaced by the reload in findHistories.
        for (HistorySection<HistoryDate, Lottery> deletedSection : deletedSections) {
            for (Lottery lottery : deletedSection.getItems()) {
                deleteHistoryItemFromRealm(lottery);
                Log.d(TAG, "deleteSelectedSectors: deleted lottery.");
            }

            sections.remove(deletedSection);
            Log.d(TAG, "deleteSelectedSectors: removed section.");
        }

        findHistories();
    }

    private void deleteHistoryItemFromRealm(Lottery lottery) {
        // The lottery's primary key is matched against scannedTimeMillis, so every ScanResult with
        // that timestamp is deleted. No match still commits an empty transaction.
        long key = lottery.getPrimaryKey();

        RealmResults<ScanResult> scanResults = realm.where(ScanResult.class)
                .equalTo("scannedTimeMillis", key)
                .findAll();

        realm.beginTransaction();

        scanResults.deleteAllFromRealm();

        realm.commitTransaction();
    }
}
