package kr.co.beltaro.model;

/**
 * Exactly two modes, so code switching on it has no other case.
 */
public enum HistoryMode {
    VIEWING,    // 보기
    MANAGING    // 관리
}
