/*
 * Drives four barcode writers and the UPC-E expander through their public calls, checking output
 * sizes, chosen pixels and refusals. Sizes come from the symbol's module count plus a margin and
 * are then scaled: a requested size of 0 leaves one pixel per module, while a larger one gets the
 * whole number of pixels per module that fits, with the leftover split as padding. The QR, Aztec
 * and one-dimensional writers each throw IllegalArgumentException for a format they are not given
 * to handle, and the QR and one-dimensional writers also throw it for empty contents.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import aztec.AztecWriter;
import barcode.encoder.NarrowMarginWriter;
import barcode.encoder.UpcAWriter;
import barcode.encoder.UpcEConverter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import evrorex.QrCodeWriter;
import java.util.Collections;
import org.junit.Test;

public class BarcodeWritersTest {

    @Test
    public void qrCodeIsScaledAroundItsQuietZoneAndRefusesEmptyOrOtherFormats() throws Exception {
        QrCodeWriter writer = new QrCodeWriter();
        // Version 1 is 21 modules; with the default quiet zone of 4 the code is 29 wide.
        BitMatrix small = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0);
        // 21 modules plus 4 on each side gives 29; the requested 0 by 0 is smaller, so the natural
        // size is kept.
        assertEquals(29, small.getWidth());
        assertEquals(29, small.getHeight());
        // Finder pattern: dark corner, light ring, dark centre; the quiet zone stays light.
        assertTrue(small.get(4, 4));
        assertFalse(small.get(5, 5));
        assertTrue(small.get(7, 7));
        assertFalse(small.get(3, 3));

        // 200 / 29 gives 6 pixels a module and (200 - 126) / 2 = 37 of padding.
        BitMatrix big = writer.encode("hello", BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.MARGIN, "4"));
        assertEquals(200, big.getWidth());
        // Pixels 37 to 42 are the first dark module; 37 + 6 = 43 starts the next module, which is
        // on the finder's light ring.
        assertFalse(big.get(36, 36));
        assertTrue(big.get(37, 37));
        assertTrue(big.get(42, 42));
        assertFalse(big.get(43, 43));

        try {
            writer.encode("", BarcodeFormat.QR_CODE, 10, 10);
            fail();
        } catch (IllegalArgumentException expected) {
            // The message is compared exactly, so rewording it fails this test.
            assertEquals("Found empty contents", expected.getMessage());
        }
        try {
            writer.encode("x", BarcodeFormat.AZTEC, 10, 10);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aztecAndUpcAEncodeToTheirSymbolSize() throws Exception {
        // One letter fits a compact one-layer symbol of 15 modules with a dark centre.
        BitMatrix aztec = new AztecWriter().encode("A", BarcodeFormat.AZTEC, 0, 0, null);
        // A compact symbol with one layer is 15 modules with no margin added; (7,7) is the
        // bullseye's dark core and (7,6) sits on the light ring around it.
        assertEquals(15, aztec.getWidth());
        assertTrue(aztec.get(7, 7));
        assertFalse(aztec.get(7, 6));
        try {
            new AztecWriter().encode("A", BarcodeFormat.QR_CODE, 0, 0, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // UPC-A goes out as EAN-13 with a leading zero: 95 modules plus a margin of 9, one row,
        // starting with the 101 guard after 4 light columns.
        BitMatrix upc = new UpcAWriter().encode("012345678905", BarcodeFormat.UPC_A, 0, 0);
        // EAN-13 is 95 modules; 95 + 9 = 104, and a requested height of 0 leaves a single row.
        assertEquals(104, upc.getWidth());
        assertEquals(1, upc.getHeight());
        // The margin of 9 puts 4 light columns on the left, so columns 4, 5 and 6 are the dark,
        // light, dark start guard.
        assertFalse(upc.get(3, 0));
        assertTrue(upc.get(4, 0));
        assertFalse(upc.get(5, 0));
        assertTrue(upc.get(6, 0));

        // The last of the six middle digits picks the layout: 0 gives the first two digits, then
        // 0, then 0000, then the other three (12 0 0000 345); 3 gives three digits, then 00000,
        // then two (123 00000 45). A seven-digit input yields eleven digits with no check digit.
        assertEquals("012000003455", UpcEConverter.convertUPCEtoUPCA("01234505"));
        assertEquals("01230000045", UpcEConverter.convertUPCEtoUPCA("0123453"));
    }

    @Test
    public void oneDimensionalWriterScalesModulesAndRefusesEmptyContents() throws Exception {
        NarrowMarginWriter writer = new NarrowMarginWriter() {
            @Override
            public boolean[] encode(String contents) {
                // The array is one longer than the contents, so "ab" gives a 3-module code, and
                // appendPattern fills it as alternating runs that start dark: 1, 0, 1.
                boolean[] code = new boolean[contents.length() + 1];
                appendPattern(code, 0, new int[] {1, 1, 1}, true);
                return code;
            }
        };
        // Code 1,0,1 with margin 9 is 12 wide; width 24 gives two pixels a module, padding 9.
        BitMatrix out = writer.encode("ab", BarcodeFormat.CODE_128, 24, 3, null);
        assertEquals(24, out.getWidth());
        assertEquals(3, out.getHeight());
        // Pixels 9 and 10 are the first dark module, 11 and 12 the light one, and 13 and 14 the
        // second dark one; every row is alike, so rows 0 and 2 show the same columns.
        assertFalse(out.get(8, 2));
        assertTrue(out.get(9, 2));
        assertTrue(out.get(10, 2));
        assertFalse(out.get(11, 0));
        assertTrue(out.get(13, 0));
        try {
            writer.encode("", BarcodeFormat.CODE_128, 24, 3, null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Found empty contents", expected.getMessage());
        }
        try {
            // A negative width is refused even when the contents are valid.
            writer.encode("ab", BarcodeFormat.CODE_128, -1, 3, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
