/*
 * Decodes Base64 text into bytes with three shared configurations: the standard alphabet, the
 * URL-safe alphabet, and a lenient standard mode that skips characters outside the alphabet. Each
 * decode entry point first calls decodedLength to size or check the output, then decodeChunks to
 * fill it, and both pick the same lookup table from the urlSafe flag. The two static tables map
 * each byte value to its 6-bit value, to -1 for characters outside the alphabet and to -2 for the
 * padding character.
 */
package com.ai.suite.update;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class Base64Coder {

    private static final int[] standardDecodeTable = new int[256];
    static {
        Arrays.fill(standardDecodeTable, -1);
        for (int i = 0; i < Base64Alphabet.getStandardAlphabet().length; i++) {
            standardDecodeTable[Base64Alphabet.getStandardAlphabet()[i]] = i;
        }
        standardDecodeTable['='] = -2;
    }
    /**
     * Decoding table for URL and filename safe Base64 alphabet.
     */
    private static final int[] urlSafeDecodeTable;
    static {
        urlSafeDecodeTable = new int[256];
        Arrays.fill(urlSafeDecodeTable, -1);
        for (int i = 0; i < Base64Alphabet.getUrlSafeAlphabet().length; i++) {
            urlSafeDecodeTable[Base64Alphabet.getUrlSafeAlphabet()[i]] = i;
        }
        urlSafeDecodeTable['='] = -2;        // Padding char decodes to -2.
    }
    public static final Base64Coder STANDARD = new Base64Coder(false, false);

    public static final Base64Coder URL_SAFE = new Base64Coder(true, false);

    public static final Base64Coder MIME = new Base64Coder(false, true);
    private final boolean lenient;
    private final boolean urlSafe;
    private Base64Coder(boolean urlSafe, boolean lenient) {
        this.urlSafe = urlSafe;
        this.lenient = lenient;
    }

    /**
     * Returns the number of bytes the input decodes to. Each group of up to four chars counts as
     * three bytes, and the padding is subtracted. For example, six chars without '=' give padding
     * 4 - 2 = 2 and (6 + 3) / 4 * 3 - 2 = 4 bytes, and "QQ==" gives 3 - 2 = 1.
     */
    private int decodedLength(byte[] src, int srcIndex, int srcEnd) {
        int[] base64 = urlSafe ? urlSafeDecodeTable : standardDecodeTable;

        int length = srcEnd - srcIndex;
        if (length == 0) {
            return 0;
        }
        if (length < 2) {
            if (lenient && base64[0] == -1) {
                // A single char cannot form a byte; lenient mode treats it as junk.
                return 0;
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
        int padding = 0;
        if (lenient) {
            // In lenient mode junk chars and everything from the first padding char on
            // are left out of the length.
            int junkCount = 0;
            for (int i = srcIndex; i < srcEnd; ) {
                int src0 = src[i++] & 0xff;
                if (src0 == '=') {
                    // i is already past the '=', so this removes the '=' and every char after it;
                    // "QUJD=xx" has srcEnd - i = 2, so 3 chars are removed and 4 are left.
                    length -= srcEnd - i + 1;
                    break;
                }
                if (base64[src0] == -1) {
                    junkCount++;
                }
            }
            length -= junkCount;
        } else {
            // If not lenient only trailing padding chars are deducted.
            if (src[srcEnd - 1] == '=') {
                padding = src[srcEnd - 2] == '=' ? 2 : 1;
            }
        }
        // Unpadded input whose length is not a multiple of four is counted as if the missing '='
        // were there, so 2 leftover chars give padding 2 and 3 leftover chars give padding 1.
        if (padding == 0 && (length & 0x3) != 0) {
            padding = 4 - (length & 0x3);
        }
        return (length + 3) / 4 * 3 - padding;
    }

    /**
     * Decodes into dest and returns the number of bytes written; dest must hold at least
     * decodedLength bytes. state is the left shift for the next 6-bit value and steps through 18,
     * 12, 6 and 0, so four valid chars fill the 24-bit buffer, which is then written as three
     * bytes and reset.
     */
    private int decodeChunks(byte[] src, int srcIndex, int srcEnd, byte[] dest) {
        int[] base64 = urlSafe ? urlSafeDecodeTable : standardDecodeTable;

        int destIndex = 0;
        int state = 18;
        int buffer = 0;
        while (srcIndex < srcEnd) {
            int src0 = src[srcIndex++] & 0xff;
            int bits = base64[src0];
            if (bits >= 0) {
                buffer |= bits << state;
                state -= 6;
                if (state < 0) {
                    dest[destIndex++] = (byte) (buffer >> 16);
                    dest[destIndex++] = (byte) (buffer >> 8);
                    dest[destIndex++] = (byte) (buffer);
                    state = 18;
                    buffer = 0;
                }
            } else if (bits == -2) {
                // Padding must follow two chars as "==" or three chars as "=".
                if (state == 6 && (srcIndex == srcEnd || src[srcIndex++] != '=') || state == 18) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
                break;
            } else if (!lenient) {
                throw new IllegalArgumentException(
                        StringDecoder.decode("") + Integer.toString(src[srcIndex - 1], 16));
            }
        }
        // Leftover chars: two (state 6) hold 12 bits and give one byte, three (state 0) give two
        // bytes, and a lone char (state 12) cannot form a byte.
        if (state == 6) {
            dest[destIndex++] = (byte) (buffer >> 16);
        } else if (state == 0) {
            dest[destIndex++] = (byte) (buffer >> 16);
            dest[destIndex++] = (byte) (buffer >> 8);
        } else if (state == 12) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // After the padding only junk may follow, and only in lenient mode.
        while (srcIndex < srcEnd) {
            if (lenient) {
                int src0 = src[srcIndex++] & 0xff;
                if (base64[src0] < 0) {
                    // Skip all invalid chars, not just padding.
                    continue;
                }
            }
            throw new IllegalArgumentException(StringDecoder.decode("") + srcIndex);
        }
        return destIndex;
    }

    /**
     * Returns the decoder's own array, not a copy, so writes to it change how STANDARD and MIME
     * decode.
     */
    public static int[] getStandardDecodeTable() {
        return standardDecodeTable;
    }

    /**
     * Capacity is checked before decoding, so a dest that is too short throws before any byte is
     * written.
     */
    public int decodeInto(byte[] src, byte[] dest) {
        int len = decodedLength(src, 0, src.length);
        if (dest.length < len) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        return decodeChunks(src, 0, src.length, dest);
    }

    public InputStream wrap(InputStream is) {
        Objects.requireNonNull(is);
        return new Base64DecodingStream(is, urlSafe ? urlSafeDecodeTable : standardDecodeTable, lenient);
    }

    public ByteBuffer decodeBuffer(ByteBuffer buffer) {
        int oldPosition = buffer.position();
        try {
            final byte[] src;
            final int srcOffset;
            final int srcEnd;
            // An array-backed buffer is read in place through its array offset, and its position
            // is moved to the limit to mark the input as consumed. Any other buffer has its
            // remaining bytes copied out, which also advances the position.
            if (buffer.hasArray()) {
                src = buffer.array();
                srcOffset = buffer.arrayOffset() + buffer.position();
                srcEnd = buffer.arrayOffset() + buffer.limit();
                ((Buffer) buffer).position(buffer.limit());
            } else {
                src = new byte[buffer.remaining()];
                srcOffset = 0;
                srcEnd = src.length;
                buffer.get(src);
            }
            byte[] dest = new byte[decodedLength(src, srcOffset, srcEnd)];
            int destLen = decodeChunks(src, srcOffset, srcEnd, dest);
            return ByteBuffer.wrap(dest, 0, destLen);
        } catch (IllegalArgumentException iae) {
            ((Buffer) buffer).position(oldPosition);
            // The position was reset just above, so a failed decode leaves the input buffer where
            // the caller had it.
            throw iae;
        }
    }

    public byte[] decodeString(String s) {
        return decode(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    public byte[] decode(byte[] src) {
        int len = decodedLength(src, 0, src.length);
        byte[] dest = new byte[len];
        int destLen = decodeChunks(src, 0, src.length, dest);
        // dest is trimmed whenever fewer bytes were written than decodedLength reported, so the
        // returned array holds only decoded data.
        if (destLen != dest.length) {
            dest = Arrays.copyOf(dest, destLen);
        }
        return dest;
    }

}
