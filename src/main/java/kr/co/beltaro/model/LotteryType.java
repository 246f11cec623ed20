/*
 * Kinds a scan can resolve to; ScanResult.getLotteryType yields all but UNKNOWN.
 */
package kr.co.beltaro.model;

public enum LotteryType {
    UNKNOWN, LOTTO, ANNUITY, SPEETTO
}
