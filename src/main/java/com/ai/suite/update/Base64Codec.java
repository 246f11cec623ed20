/*
 * Static entry points that hand out shared Base64Alphabet and Base64Coder constants. It also
 * offers one factory that builds a line-wrapping alphabet from a caller's line length and
 * separator, after checking the separator against the standard decode table.
 */
package com.ai.suite.update;

import java.util.Objects;

public class Base64Codec {

    private Base64Codec() {
    }

    public static Base64Alphabet standardConfig() {
        return Base64Alphabet.STANDARD;
    }

    public static Base64Alphabet urlSafeConfig() {
        return Base64Alphabet.URL_SAFE;
    }

    public static Base64Alphabet noWrapConfig() {
        return Base64Alphabet.NO_WRAP;
    }

    public static Base64Coder standardTable() {
        return Base64Coder.STANDARD;
    }

    public static Base64Coder urlSafeTable() {
        return Base64Coder.URL_SAFE;
    }

    public static Base64Coder mimeTable() {
        return Base64Coder.MIME;
    }

    /**
     * The separator is checked before the length, so a bad separator throws even when the length
     * would have chosen the no-wrap alphabet.
     */
    public static Base64Alphabet withLineSeparator(int lineLength, byte[] lineSeparator) {
        Objects.requireNonNull(lineSeparator);

        int[] decodeTable = Base64Coder.getStandardDecodeTable();

        // the separator must not contain base64 characters
        for (byte b : lineSeparator) {
            // The mask maps a negative byte such as -1 to index 255, so every byte value indexes
            // the table; any entry other than -1 means the byte decodes as base64.
            if (decodeTable[0xFF & b] != -1)
                throw new IllegalArgumentException(SuiteConstants.xorDecode("") + Integer.toString(b, 16));
        }

        if (lineLength <= 0)
            return Base64Alphabet.NO_WRAP;

        // Rounds the length down to a multiple of four, so 77 becomes 76.
        return new Base64Alphabet(false, lineSeparator,
                (lineLength >> 2) << 2, true);
    }
}
