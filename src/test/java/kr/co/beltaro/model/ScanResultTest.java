/*
 * Checks that ScanResult turns scanned QR text into a LotteryLotto, and that a game which is too
 * short is still kept but is rejected by its own validate.
 */
package kr.co.beltaro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kr.co.beltaro.exceptions.InvalidModelException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

    @Test
    public void lottoQrTextGivesRoundGamesAndShop() throws Exception {
        ScanResult scanResult = new ScanResult();
        // The assertions pin this text to round 1000, shop id 1234567890 and two games.
        scanResult.setOrigin("http://qr.example/?v=1000m010203040506q0708091011121234567890");
        scanResult.setScannedTimeMillis(1_700_000_000_000L);

        assertEquals(LotteryType.LOTTO, scanResult.getLotteryType());
        LotteryLotto lotto = (LotteryLotto) scanResult.getLottery();
        // validate throws InvalidModelException on an invalid model, so reaching the next line
        // means this ticket is valid.
        lotto.validate();
        assertEquals(1000, lotto.getTime());
        assertEquals("1234567890", lotto.getShopId());
        assertEquals(2, lotto.getGames().size());
    }

    @Test
    public void aShortLottoGameIsKeptButFailsItsValidation() {
        ScanResult scanResult = new ScanResult();
        // The second game here is shorter than the first. Parsing still yields two games, and only
        // the second one's validate throws.
        scanResult.setOrigin("http://qr.example/?v=1000m010203040506q0102031234567890");

        LotteryLotto lotto = (LotteryLotto) scanResult.getLottery();
        assertEquals(2, lotto.getGames().size());
        assertThrows(InvalidModelException.class, () -> lotto.getGames().get(1).validate());
    }
}
