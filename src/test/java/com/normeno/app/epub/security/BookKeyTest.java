/*
 * Checks AESCryptor's hex helpers on bytes at the edges of the signed range, and checks that
 * EpubSecurityModule hands image and stylesheet entries back untouched.
 */
package com.normeno.app.epub.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BookKeyTest {

    /** Book keys travel as hex strings; only HTML content goes through the decryptor. */
    @Test
    public void keysRoundTripThroughHexAndOnlyHtmlIsDecrypted() {
        // 0x80 and 0xff are negative as Java bytes, yet they encode as "80" and "ff". Each byte
        // gives two lowercase digits, and the leading zeros of 0x00 and 0x0a are kept.
        byte[] key = {0x00, 0x0a, 0x7f, (byte) 0x80, (byte) 0xff};
        assertEquals("000a7f80ff", AESCryptor.bytes2HexStr(key));
        assertArrayEquals(key, AESCryptor.hexStr2Bytes("000a7f80ff"));
        // An empty array gives null, not an empty string.
        assertNull(AESCryptor.bytes2HexStr(new byte[0]));

        byte[] image = {1, 2, 3};
        // assertSame requires the very same array back, so these entries are neither transformed
        // nor copied.
        assertSame(image, EpubSecurityModule.decryptFile("OEBPS/Images/cover.png", image));
        assertSame(image, EpubSecurityModule.encryptFile("OEBPS/Styles/book.css", image));
    }
}
