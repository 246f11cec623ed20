/*
 * Declares the history screen pair. The presenter handles mode setting and toggling, new-scan
 * events, single removals and clicks, opening and closing Realm around queries, and selecting or
 * deleting all sections. The view shows date sections of lotteries, a single lottery, an empty
 * state, the two modes, and a refresh of section visibility.
 */
package kr.co.beltaro.contract;

import java.util.List;

import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.model.event.NewLotteryScannedEvent;

public interface HistoryContract {
    interface Presenter {
        void setView(View view);

        void setHistoryMode(HistoryMode currentMode);

        void onNewLotteryScanned(NewLotteryScannedEvent event);

        void onLotteryRemoved(Lottery lottery);

        void onLotteryClicked(Lottery lottery);

        void connectRealm();

        void findHistories();

        void disconnectRealm();

        void changeHistoryMode();

        void changeSelectionAllSectors();

        void deleteSelectedSectors();
    }

    interface View {
        void displayHistoryResult(List<HistorySection<HistoryDate, Lottery>> sections);

        void displayLottery(Lottery lottery);

        void displayEmptyResult();

        void onViewMode();

        void onManageMode();

        void refreshVisibleStateHistorySection();
    }
}
