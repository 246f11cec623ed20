/*
 * Four plain constants; any order or transition between them lies with callers.
 */
package kr.co.beltaro.model;

public enum ShopListUpdateStatus {

    UPDATABLE, UPDATED, UPDATING, ERROR

}
