/*
 * Decodes base64 text, read one character at a time from a wrapped stream, into bytes. Each
 * character's six-bit value from the decode table is ORed into a 24-bit buffer at the shift held
 * in bitsRemaining (18, 12, 6, 0); once the fourth character lands, the three bytes are copied out
 * high byte first. If the caller's buffer fills mid-group, shiftPosition keeps the next byte's
 * shift, so the following read flushes it before reading more input. Padding or end of input ends
 * decoding and emits one or two bytes from a partial group.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.IOException;
import java.io.InputStream;

public class Base64DecodingStream extends InputStream {
    private static final int BITS_PER_BYTE = 8;             // number of bits in a byte
    private static final int BITS_PER_CHAR = 6;             // number of bits in a base64 character
    private static final int EMPTY_BITS = 0;                // value of an empty bit buffer
    private static final int END_OF_GROUP_BITS = 18;        // shift for the first character of a group
    private static final int END_OF_PADDING_BITS = 12;      // shift after one character of a group

    private final InputStream source;           // wrapped base64 input stream
    private final int[] decodeTable;            // decoding table
    private final boolean ignoreInvalid;        // ignores invalid characters
    private int bitBuffer = 0;                  // bit buffer
    /**
     * Shift for the next character's six bits: 18, 12, 6 or 0, back to 18 after a group completes.
     */
    private int bitsRemaining = 18;             // shift for the next character
    /**
     * Negative means no decoded bytes are pending; 16, 8 or 0 is the shift of the next byte still
     * waiting in bitBuffer.
     */
    private int shiftPosition = 0-BITS_PER_BYTE;// current output shift position
    private boolean endOfInput = false;         // end of input flag
    private boolean closed = false;             // closed status
    private byte[] singleByte = new byte[1];    // buffer for single-byte reads

    public Base64DecodingStream(InputStream source, int[] decodeTable, boolean ignoreInvalid) {
        this.source = source;
        this.decodeTable = decodeTable;
        this.ignoreInvalid = ignoreInvalid;
    }

    @Override
    public int available() throws IOException {
        // Reports the source's count of raw characters, not of decoded bytes.
        if (closed)
            throw new IOException(SuiteServiceException.decodeString(""));
        
        return source.available();
    }

    @Override
    public void close() throws IOException {
        if (! closed) {
            closed = true;
            source.close();
        }
    }

    @Override
    public int read() throws IOException {
        // Masks to 0..255 so a decoded 0xFF byte is not mistaken for the -1 end marker.
        return (read(singleByte, 0, 1) == -1) ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        // End is reported only after pending bytes are flushed, so a group split across calls is
        // not lost.
        if (closed)
            throw new IOException(SuiteServiceException.decodeString(""));
        else if (endOfInput && shiftPosition < 0)
            return -1;
        else if ((off < 0) || (len < 0) || (len > buffer.length - off))
            throw new IndexOutOfBoundsException();

        int pos = off;
        
        // flush bytes still pending from the previous call
        if (shiftPosition >= 0) {
            while (len > 0) {
                buffer[pos++] = (byte)(bitBuffer >> shiftPosition);
                len--;
                shiftPosition = shiftPosition - BITS_PER_BYTE;
                
                if (shiftPosition < 0) {
                    bitBuffer = EMPTY_BITS;
                    break;
                }
            }
            
            // Space ran out while flushing, so no input is read on this call.
            if (len == 0)
                return pos - off;
        }
        
        while (len > 0) {
            int nextChar = source.read();
            
            // A clean group boundary returns -1 or the count so far; one leftover character holds
            // only six bits, too few for a byte, so it fails.
            if (nextChar == -1) {
                endOfInput = true;
                
                if (bitsRemaining == END_OF_GROUP_BITS)
                    return (pos == off) ? -1 : pos - off;
                else if (bitsRemaining == END_OF_PADDING_BITS)
                    throw new IOException(SuiteServiceException.decodeString(""));
                
                // Two or three characters were read (shift 6 or 0), so the top byte is complete.
                // With values 19, 22 and 4, this writes 0x4D and the next step writes 0x61.
                buffer[pos++] = (byte)(bitBuffer >> BITS_PER_BYTE + BITS_PER_BYTE);
                
                // len still counts the first byte's slot here, so len 1 means no room for the
                // second byte, which is parked at shift 0 for the next call.
                if (bitsRemaining == 0)
                    if (len == 1) {
                        bitBuffer = bitBuffer >> BITS_PER_BYTE;
                        shiftPosition = 0;
                    } else {
                        buffer[pos++] = (byte)(bitBuffer >> BITS_PER_BYTE);
                        len--;
                    }
                
                return pos - off;
            } else if (nextChar == '=') {
                // A pad is valid only after two or three characters; after two (shift 6) the next
                // character must also be '=', and this check consumes it.
                if ((bitsRemaining == END_OF_GROUP_BITS) ||
                    (bitsRemaining == END_OF_PADDING_BITS) ||
                    ((bitsRemaining == BITS_PER_CHAR) && (source.read() != '=')))
                    throw new IOException(SuiteServiceException.decodeString("") + String.valueOf(bitsRemaining));
                
                buffer[pos++] = (byte)(bitBuffer >> BITS_PER_BYTE + BITS_PER_BYTE);
                
                if (bitsRemaining == 0)
                    if (len == 1) {
                        bitBuffer = bitBuffer >> BITS_PER_BYTE;
                        shiftPosition = 0;
                    } else {
                        buffer[pos++] = (byte)(bitBuffer >> BITS_PER_BYTE);
                        len--;
                    }
                
                // Input after the pad is never read; later calls return -1 once pending bytes are
                // flushed.
                endOfInput = true;
                break;
            }

            // nextChar is 0..255 here, so the table needs 256 entries; -1 marks a byte outside the
            // alphabet.
            int bitValue = decodeTable[nextChar];

            if (bitValue == -1)
                if (ignoreInvalid)
                    continue;
                else
                    throw new IOException(SuiteServiceException.decodeString("") + Integer.toString(bitValue, 16));

            // The first character fills bits 18..23 and the fourth fills bits 0..5.
            bitBuffer |= bitValue << bitsRemaining;
            
            // The fourth character completes the group: the shift resets and the three bytes are
            // copied out from shift 16 downward.
            if (bitsRemaining == 0) {
                bitsRemaining = END_OF_GROUP_BITS;
                shiftPosition = BITS_PER_BYTE + BITS_PER_BYTE;
                
                while (shiftPosition >= 0) {
                    buffer[pos++] = (byte)(bitBuffer >> shiftPosition);
                    len--;
                    shiftPosition = shiftPosition - BITS_PER_BYTE;
                    
                    // keep the remaining bytes of the group for the next call
                    if (len == 0 && shiftPosition >= 0)
                        return pos - off;
                }
                
                // The buffer is cleared only after all three bytes are out, because ORing the next
                // group onto old bits would corrupt it.
                bitBuffer = EMPTY_BITS;
            } else
                bitsRemaining = bitsRemaining - BITS_PER_CHAR;
        }
        
        return pos - off;
    }
}
