/*
 * Lotto ticket whose constructor parses the scanned parameter into a shop id, a round and a list
 * of LottoGame entries. Fewer than two pieces after splitting is only logged and leaves the list
 * empty, which validate then rejects.
 */
package kr.co.beltaro.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;
import lombok.Getter;

/**
 *  QR 번호 가져오기
**/
@Getter
public class LotteryLotto extends Lottery {
    private final static String TAG = "LotteryLotto";
    /**
     * This is a regex alternation: any one of m, s, q or n separates pieces.
     */
    private final static String SPLIT_TOKEN = "m|s|q|n";
    private final static int SHOP_ID_LENGTH = 10;

    private String shopId;     /** 판매점 번호 */
    private List<LottoGame> games;


    //<editor-fold desc="Constructor">
    public LotteryLotto(String origin, long pk) {
        super(origin, pk);
        // Created before configure so the list exists even when configure returns early.
        games = new ArrayList<>();

        configure();
    }
    //</editor-fold>

    //<editor-fold desc="Logic">
    /**
    마지막 10자리는 판매점 번호
    나머지를 "m|s|q|n" 토큰으로 배열 만들기
    첫 값은 회차, 이후 값은 각 게임
    **/
    private void configure() {
        String parameter = getOriginParameter();

        // 판매점 ID 파싱한다.
        int shopIdStart = parameter.length() - SHOP_ID_LENGTH;
        // Example: "1100m010203040506n0102030405061234567890" gives shop id "1234567890". A
        // parameter shorter than ten characters makes substring throw out of the constructor.
        shopId = parameter.substring(shopIdStart);

        String roundAndGame = parameter.substring(0, shopIdStart);

        // The rest, "1100m010203040506n010203040506", splits into round "1100" and two game
        // strings.
        String[] titleAndGame = roundAndGame.split(SPLIT_TOKEN);
        int length = titleAndGame.length;
        if (length < 2) {
            try {
                throw new InvalidModelException("invalid scan result.");
            } catch (Exception e) {
                Log.e(TAG, "예외발생:configure...");
            }
            return;
        }

        /** 회차 */
        String title = titleAndGame[0];
        // Non-numeric round text throws out of the constructor, since nothing here catches it.
        setTimeString(title);

        games = new ArrayList<>();
        for(int i=0; i < length - 1; i++) {
                // Game i is the piece at i+1, so games are numbered from 0.
                games.add(new LottoGame(titleAndGame[i+1], i));
        }
    }
    //</editor-fold>

    @Override
    public boolean equals(Object o) {
        return o instanceof LotteryLotto && getPrimaryKey() == ((LotteryLotto) o).getPrimaryKey();
    }

    @Override
    public LotteryType getLotteryType() {
        return LotteryType.LOTTO;
    }

    @Override
    public void validate() throws InvalidModelException {
        super.validate();

        if (games.isEmpty()) {
            throw new InvalidModelException("game list is empty.");
        }
        if (StringUtils.isEmpty(shopId)) {
            throw new InvalidModelException("shop id is empty.");
        }
    }
}
