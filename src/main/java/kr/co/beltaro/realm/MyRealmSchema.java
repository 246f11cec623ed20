/*
 * Declares a Realm module whose schema holds exactly the ScanResult, ShopLotto, ShopAnnuity and
 * Alarm model classes.
 */
package kr.co.beltaro.realm;

import io.realm.annotations.RealmModule;

import kr.co.beltaro.model.Alarm;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;

@RealmModule(classes = {
        ScanResult.class,
        ShopLotto.class,
        ShopAnnuity.class,
        Alarm.class})
public class MyRealmSchema {
}
