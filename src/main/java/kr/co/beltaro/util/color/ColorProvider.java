package kr.co.beltaro.util.color;

/**
 * 번호별로 색을 제공하는 Provider
 *
 */
public interface ColorProvider {
    /**
     * The meaning of param is set by each implementation, such as a set number or a lotto number.
     */
    int getColor(int param);
}
