/*
 * Shared preference names, keys, service labels and a success code, plus xorDecode, which restores
 * strings with a two-key XOR.
 */
package com.ai.suite.update;

public final class SuiteConstants {
    public static final boolean DEBUG = false;
    public static final String DELAY_TIME_KEY = "delayTime";
    public static final String TIME_INTERVAL_KEY = "timeInterval";
    public static final int DEFAULT_INTERVAL = 30;
    public static final String PREF_NAME = "appiron_suite_pref";
    public static final String FILES_PREF_NAME = "appiron_suite_files";
    public static final String SERVICE_NAME = "AppIron 3.0.1 Service";
    public static final String REALTIME_DETECTION_MESSAGE = "AppIron 3.0.1 실시간 탐지 중입니다.";
    public static final String UPDATE_KEY = "update";
    public static final String UPDATE_INDEX_KEY = "suite_update_index";
    public static final int SUCCESS_CODE = 0;

    public static String xorDecode(Object encoded) {
        String input = (String) encoded;
        int len = input.length();

        char[] result = new char[len];

        // Same scheme as FileTextReader.unscramble with other keys: for length 4, indexes 3 and 1
        // are XORed with 0x35 and indexes 2 and 0 with 0x5d.
        for (int i = len - 1; i >= 0; i -= 2) {
            char c = input.charAt(i);
            result[i] = (char) (c ^ 0x35);

            if (i - 1 >= 0) {
                result[i - 1] = (char) (input.charAt(i - 1) ^ 0x5d);
            } else {
                break;
            }
        }
        return new String(result);
    }
}
