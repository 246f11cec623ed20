/*
 * Binds one lottery ticket row inflated from view_lottery and relays its delete and item clicks to
 * a listener as adapter positions. The binding holds a reference to the holder so the layout can
 * call onDeleteClicked and onItemClicked. The row starts in VIEWING mode until setHistoryMode
 * changes it. setLottery fills one of the lotto or annuity binding variables and clears the other.
 */
package kr.co.beltaro.view.recycler.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.ViewLotteryBinding;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.model.LotteryAnnuity;
import kr.co.beltaro.model.LotteryLotto;

public class LotteryViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "LotteryViewHolder";
    private ViewLotteryBinding binding;
    private LotteryClickListener lotteryClickListener;

    public LotteryViewHolder(View view, LotteryClickListener listener) {
        super(view);
        binding = DataBindingUtil.bind(view);
        binding.setLotteryViewHolder(this);
        binding.setHistoryMode(HistoryMode.VIEWING);
        lotteryClickListener = listener;
    }

    public static LotteryViewHolder newInstance(ViewGroup parent, LotteryClickListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lottery, parent, false);
        return new LotteryViewHolder(view, listener);
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is updating; the value
     * goes to the listener unchanged.
     */
    public void onDeleteClicked() {
        lotteryClickListener.onDeleteClicked(getAdapterPosition());
    }

    public void onItemClicked() {
        lotteryClickListener.onLotteryClicked(getAdapterPosition());
    }

    public void setHistoryMode(HistoryMode historyMode) {
        binding.setHistoryMode(historyMode);
    }

    /**
     * Each branch nulls the other variable, so a recycled holder does not keep showing the
     * previous ticket's type; a lottery of neither subtype leaves both variables as they were.
     */
    public void setLottery(Lottery lottery) {
        Log.e(TAG, "-----------------------lottery " + lottery.toString());
        if (lottery instanceof LotteryLotto) {
            Log.d(TAG, "setLottery: lottery is LOTTO.");
            binding.setLotteryLotto((LotteryLotto) lottery);
            binding.setLotteryAnnuity(null);
        }
        if (lottery instanceof LotteryAnnuity) {
            Log.d(TAG, "setLottery: lottery is ANNUITY.");
            binding.setLotteryLotto(null);
            binding.setLotteryAnnuity((LotteryAnnuity) lottery);
        }
    }

    public interface LotteryClickListener {
        void onDeleteClicked(int position);

        void onLotteryClicked(int position);
    }
}
