/*
 * Encodes written bytes as base64 characters on the wrapped stream, three input bytes to four
 * characters from the supplied alphabet. Bytes that don't fill a group wait in firstByte and
 * secondByte, counted by pendingCount, between writes. The next write completes that group first,
 * and close emits the final partial group with optional '=' padding. Before each four-character
 * group, flushLine writes the separator once columnCount has reached lineLength.
 */
package com.ai.suite.update;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64EncodingStream extends FilterOutputStream {
    private final char[] alphabet;          // base64 alphabet
    private final byte[] lineSeparator;     // line separator
    private final int lineLength;           // line length
    private final boolean padding;          // perform padding
    private int pendingCount = 0;           // count of pending input bytes
    private boolean closed = false;         // closed status
    private int firstByte;                  // first input byte in group
    private int secondByte;                 // second input byte in group
    private int thirdByte;                  // third input byte in group
    private int columnCount = 0;            // column counter

    public Base64EncodingStream(OutputStream destination, char[] alphabet, byte[] lineSeparator, int lineLength, boolean padding) {
        super(destination);

        this.alphabet = alphabet;
        this.lineSeparator = lineSeparator;
        this.lineLength = lineLength;
        this.padding = padding;
    }

    /**
     * Runs before each group, so a separator comes before the group that starts a new line and
     * never trails the last group. columnCount grows by four, so the equality holds only when
     * lineLength is a multiple of four.
     */
    private void flushLine() throws IOException {
        if (columnCount == lineLength) {
            out.write(lineSeparator);
            columnCount = 0;
        }
    }
    
    @Override
    public void close() throws IOException {
        if (! closed) {
            closed = true;
            
            // One leftover byte gives two characters: its top six bits, then its low two bits
            // shifted up. For example, 0x4D gives indexes 19 and 16.
            if (pendingCount == 1) {
                flushLine();
                out.write(alphabet[firstByte >> 2]);
                out.write(alphabet[firstByte << 4 & 0x3f]);
                
                if (padding) {
                    out.write('=');
                    out.write('=');
                }
            } else if (pendingCount == 2) {
                flushLine();
                out.write(alphabet[firstByte >> 2]);
                out.write(alphabet[firstByte << 4 & 0x3f | secondByte >> 4]);
                out.write(alphabet[secondByte << 2 & 0x3f]);
                
                if (padding)
                    out.write('=');
            }
            
            pendingCount = 0;
            // Closing also closes the destination stream.
            out.close();
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Keeps only the low 8 bits of the int, as OutputStream.write(int) requires.
        write(new byte[] { (byte)(oneByte & 0xFF) }, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (closed)
            throw new IOException(FileTextReader.xorDecode(""));
        else if ((offset < 0) || (length < 0) || (offset + length > data.length))
            throw new ArrayIndexOutOfBoundsException();
        else if (length == 0)
            return;

        // complete the group left over from the previous call
        switch (pendingCount) {
            case 0:
                break;
            case 1:
                secondByte = data[offset++] & 0xFF;
                length--;
                
                if (length == 0) {
                    // Only the second byte arrived, so the group waits with two bytes held.
                    pendingCount = pendingCount + 1;
                    return;
                }
            case 2:
                thirdByte = data[offset++] & 0xFF;
                length--;
                
                flushLine();
                out.write(alphabet[firstByte >> 2]);
                out.write(alphabet[firstByte << 4 & 0x3f | secondByte >> 4]);
                out.write(alphabet[secondByte << 2 & 0x3f | thirdByte >> 6]);
                out.write(alphabet[thirdByte & 0x3f]);
                
                columnCount = columnCount + 4;
        }

        // Counted from the bytes left after the carried group: 7 remaining bytes give two full
        // groups and 1 held byte.
        pendingCount = length % 3;
        
        for (int i = 0; i < length/3; i++) {
            flushLine();
            // Packs three bytes into 24 bits, first byte highest; each six-bit slice then indexes
            // the alphabet.
            int three = ((data[offset++] & 0xFF) << 16) |
                         (data[offset++] & 0xFF) << 8 |
                         (data[offset++] & 0xFF);
            out.write(alphabet[three >>> 18 & 0x3f]);
            out.write(alphabet[three >>> 12 & 0x3f]);
            out.write(alphabet[three >>> 6 & 0x3f]);
            out.write(alphabet[three & 0x3f]);
            
            columnCount = columnCount + 4;
        }

        // offset now points past the full groups, so these reads take exactly the leftover bytes.
        switch (pendingCount) {
            case 1:
                firstByte = data[offset++] & 0xFF;
                break;
            case 2:
                firstByte = data[offset++] & 0xFF;
                secondByte = data[offset++] & 0xFF;
                break;
        }
    }
}
