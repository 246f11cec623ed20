package com.ai.suite.update;

/**
 * Entry point for the update package's hidden strings. The encoded text is kept as it is:
 * nothing is decoded here, so callers get their encoded argument back.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String xorDecode(String encoded) {
        return encoded;
    }

    public static String decode(Object encoded) {
        return String.valueOf(encoded);
    }
}
