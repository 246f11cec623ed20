package com.ai.suite.obf;

/**
 * Entry point for the SDK's hidden JSON keys. The encoded text is kept as it is: nothing is
 * decoded here, so callers get their encoded argument back.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
