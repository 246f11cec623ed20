// Stand-in for the accessor interface Realm's build generates for kr.co.beltaro.model.ScanResult.
// ScanResult implements it on its own fields; the in-process store reads and writes those fields
// by reflection, as it does for the other models.
package io.realm;

public interface kr_co_beltaro_model_ScanResultRealmProxyInterface {
    String realmGet$origin();

    long realmGet$scannedTimeMillis();

    void realmSet$origin(String origin);

    void realmSet$scannedTimeMillis(long scannedTimeMillis);
}
