/*
 * Enum with two constants, BACK and FRONT, naming a camera facing.
 */
package kr.co.beltaro.model;

public enum CameraFacing {
    BACK,
    FRONT
}
