package com.ai.suite.obf;

/**
 * Entry point for the SDK's hidden strings. The encoded text is kept as it is: nothing is
 * decoded here, so callers get their encoded argument back.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(Object encoded) {
        return String.valueOf(encoded);
    }
}
