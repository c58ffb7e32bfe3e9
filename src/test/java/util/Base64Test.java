/*
 * "hello" (5 bytes) and "hi" (2 bytes) each leave two bytes in the last group, giving one '=' pad;
 * "abc" fills a whole group and gets none.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64Test {

    @Test
    public void encodesWithPaddingForEachTailLength() {
        assertEquals("aGVsbG8=", Base64.encodeString("hello"));
        assertEquals("aGk=", Base64.encodeString("hi"));
        assertEquals("YWJj", Base64.encodeString("abc"));
    }
}
