package com.ai.suite.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each of the codec's decoder tables reads its own kind of base64. */
public class Base64CodecTest {
    // issue 20: the URL-safe table reads '-' and '_', the MIME table skips line breaks
    @Test
    public void urlSafeAndMimeTablesDecodeTheirAlphabets() {
        assertArrayEquals(new byte[] {(byte) 0xfb, (byte) 0xff}, Base64Codec.urlSafeTable().decodeString("-_8="));
        assertEquals("ABCDEF", new String(Base64Codec.mimeTable().decodeString("QUJD\r\nREVG")));
    }
}
