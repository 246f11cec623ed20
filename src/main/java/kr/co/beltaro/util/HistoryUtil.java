/*
 * Turns stored scan results into date-grouped history. extractLotteries maps each ScanResult to
 * its typed lottery and keeps only valid ones, in input order. generateSections then splits that
 * list into year-month sections by comparing each item with the one before it, so the list is
 * expected to be ordered by scan time already.
 */
package kr.co.beltaro.util;

import android.util.Log;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.model.ScannedTime;

public class HistoryUtil {
    private static final String TAG = "HistoryUtil";

    /**
     * A result is skipped when its type is UNKNOWN or not listed in the switch, when its typed
     * lottery is null, or when validate throws InvalidModelException. The rest are collected in
     * Realm order.
     */
    public static List<Lottery> extractLotteries(RealmResults<ScanResult> results) {
        List<Lottery> lotteries = new LinkedList<>();
        for (ScanResult next : results) {
            Lottery lottery = null;
            switch (next.getLotteryType()) {
                case UNKNOWN:
                    continue;
                case ANNUITY:
                    lottery = next.getLotteryAnnuity();
                    Log.d(TAG, "extractLotteries: ANNUITY -> "+lottery);
                    break;
                case LOTTO:
                    lottery = next.getLotteryLotto();
                    Log.d(TAG, "extractLotteries: LOTTO -> "+lottery);
                    break;
                case SPEETTO:
                    lottery = next.getLotterySpeetto();
                    Log.d(TAG, "extractLotteries: SPEETTO -> "+lottery);
                    break;
            }

            if (lottery == null) {
                continue;
            }

            try {
                lottery.validate();
            } catch (InvalidModelException e) {
                Log.e("err","예외발생:extractLotteries..."+e.toString());
                continue;
            }

            lotteries.add(lottery);
        }

        return lotteries;
    }

    /**
     * Opens a new section whenever the year or month differs from the previous item's, so only
     * neighbouring items merge. Months 3, 3, 4, 3 of one year give three sections with 2, 1 and 1
     * items, and an empty input gives an empty list.
     */
    public static List<HistorySection<HistoryDate, Lottery>> generateSections(List<Lottery> lotteries) {
        List<HistorySection<HistoryDate, Lottery>> sections = new ArrayList<>();
        HistorySection<HistoryDate, Lottery> section = null;

        Log.d(TAG, "generateSections() lotteries: "+lotteries);

        // Both start at 0, so the first item opens a section unless its year and month are both 0.
        // Such items reach the null check below and are dropped until a date change creates a
        // section.
        int prevYear = 0;
        int prevMonth = 0;
        for (Lottery lottery : lotteries) {
            ScannedTime scannedTime = lottery.getScannedTime();
            boolean add = false;
            if (prevYear != scannedTime.getYear()) {
                add = true;
                prevYear = scannedTime.getYear();
            }
            if (prevMonth != scannedTime.getMonth()) {
                add = true;
                prevMonth = scannedTime.getMonth();
            }

            // A finished section is stored only when a new one replaces it; the last one is added
            // after the loop.
            if (add) {
                if (section != null) {
                    sections.add(section);
                }

                section = new HistorySection<>(new HistoryDate(prevYear, prevMonth));
            }

            if (section == null) {
                continue;
            }

            section.addSectionItem(lottery);
        }

        if (section != null) {
            sections.add(section);
        }

        Log.e(TAG, "generateSections() -> sections.size: "+ sections.size());

        return sections;
    }
}
