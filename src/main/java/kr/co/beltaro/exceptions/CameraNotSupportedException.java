package kr.co.beltaro.exceptions;

/**
 * 카메라를 실행하지 못한 경우에 발생하는 에러 클래스
 */
public class CameraNotSupportedException extends IllegalStateException {
}
