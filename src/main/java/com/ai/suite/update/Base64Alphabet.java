/*
 * Describes a Base64 output format as four settings fixed at construction, with three shared
 * presets and static access to the two 64-character tables.
 */
package com.ai.suite.update;

/**
 * Base64 encoding settings: which alphabet, the line separator, the line length and padding.
 */
public class Base64Alphabet {

    /**
     * Index order is the value each character encodes: 0 is 'A', 26 is 'a', 52 is '0', 62 is '+'
     * and 63 is '/'.
     */
    private static final char[] STANDARD_ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    /**
     * Matches the standard table except at indexes 62 and 63, which hold '-' and '_'.
     */
    private static final char[] URL_SAFE_ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '_'
    };

    // Line-wrapped output (76 characters and CRLF), the counterpart of Base64Coder.MIME.
    public static final Base64Alphabet STANDARD = new Base64Alphabet(false, new byte[] {'\r', '\n'}, 76, true);

    /**
     * URL-safe table with padding, but no line separator and a length of -1, where STANDARD gives
     * CRLF and 76.
     */
    public static final Base64Alphabet URL_SAFE = new Base64Alphabet(true, null, -1, true);

    public static final Base64Alphabet NO_WRAP = new Base64Alphabet(false, null, -1, true);

    private final boolean urlSafe;
    private final byte[] lineSeparator;
    private final int lineLength;
    private final boolean padding;

    /**
     * Package-private, so code outside this package can only use the three presets.
     */
    Base64Alphabet(boolean urlSafe, byte[] lineSeparator, int lineLength, boolean padding) {
        this.urlSafe = urlSafe;
        this.lineSeparator = lineSeparator;
        this.lineLength = lineLength;
        this.padding = padding;
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static char[] getStandardAlphabet() {
        return STANDARD_ALPHABET;
    }

    public static char[] getUrlSafeAlphabet() {
        return URL_SAFE_ALPHABET;
    }
}
