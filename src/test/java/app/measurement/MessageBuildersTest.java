/*
 * Exercises the measurement message builders and helpers: building and rebuilding messages,
 * merging and wire encoding, LazyMessage's handling of first values and defaults, UTF-8
 * validation, and the script value converter and macro calls. Each test builds its inputs by hand.
 * Results are checked only through getters, identity and equality of the objects produced.
 */
package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.w0_2;

import com.google.android.gms.internal.measurement.q0_2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class MessageBuildersTest {

    @Test
    public void builtMessagesStayUnchangedWhenTheBuilderGoesOn() {
        EventBuilder builder = new EventBuilder()
                .setLabel("open_book")
                .setCount(2)
                .setStartTime(1000L)
                .addAllItems(Arrays.asList("a", "b"))
                .addEvent(new ItemBuilder());
        // Built once here; the later builds are compared with this message.
        w0_2 first = (w0_2) builder.zzay();
        // A second build without changes hands out the same message.
        assertSame(first, builder.zzay());

        // These changes must not reach the first message, whose label, count and two items stay as
        // they were.
        builder.setLabel("close_book").setCount(3).addAllItems(Arrays.asList("c"));
        w0_2 second = (w0_2) builder.zzay();
        assertNotSame(first, second);
        assertEquals("open_book", first.zzy());
        assertEquals(2, first.zzc());
        assertEquals(2, first.zzN().size());
        assertEquals("close_book", second.zzy());
        assertEquals(3, builder.getCount());
        // Items accumulate, so a and b plus c make 3; the start time, not set again, stays 1000.
        assertEquals(3, builder.getItemsList().size());
        assertEquals(1000L, builder.getStartTime());
        // The event added from an empty ItemBuilder reads back equal to r0_2.e().
        assertEquals(r0_2.e(), builder.getEventAtRef(0));
        try {
            // The items list the builder exposes is read-only.
            builder.getItemsList().add("d");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void valuesMergeAndMessagesEncode() {
        EventBuilder2 other = new EventBuilder2().setName("page").addAll(Arrays.asList("x", "y"));
        // mergeFrom appends the other's items after its own, so w, x and y make 3. It also takes
        // the other's name "page" and keeps the long value 7, which the other never set.
        EventBuilder2 merged = new EventBuilder2().setName("screen").setLongValue(7L)
                .addAll(Arrays.asList("w")).mergeFrom(other);
        assertEquals(3, merged.getCount());
        t0_2 message = (t0_2) merged.zzay();
        // Merging leaves the source builder unchanged at 2 items.
        assertEquals(2, other.getCount());

        // Field 1 int 150 and field 2 long 1, in protobuf wire format.
        LongIntMessageBuilder small = new LongIntMessageBuilder().setIntValue(150).setLongValue(1L);
        // The tag for field 1 is (1 << 3) | 0 = 0x08. Then 150 is written as a varint: its low
        // seven bits are 0x16, and with the continue bit set that gives 0x96; 150 >> 7 = 1 follows
        // as 0x01. The tag for field 2 is (2 << 3) | 0 = 0x10, then 1 as 0x01. That is five bytes
        // in all.
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01, 0x10, 0x01},
                ((j1_2) small.zzay().zzbn()).s);
        // The expected 5 matches the length of the byte array above.
        assertEquals(5, small.zzay().zzbr());
        // Equal to a message built straight from the merged values, so equality checks the merge
        // result field by field.
        assertEquals(message, new EventBuilder2().setName("page").setLongValue(7L)
                .addAll(Arrays.asList("w", "x", "y")).zzay());
    }

    @Test
    public void lazyMessagesTakeTheirFirstValueAndParseTheDefaultOnFirstCompare() {
        // Two empty LazyMessages are equal.
        assertEquals(new LazyMessage(), new LazyMessage());

        LazyMessage set = new LazyMessage();
        q0_2 built = (q0_2) new LongIntMessageBuilder().setIntValue(150).zzay();
        set.setValue(built);
        // A second setValue is ignored, and the first value set stays.
        set.setValue(q0_2.e());
        assertSame(built, set.message);

        // Compared with a message, an empty field takes that message type's default instance.
        LazyMessage empty = new LazyMessage();
        // This comparison is what fills empty.message with the default, as the next assert shows.
        assertFalse(set.equals(empty));
        assertSame(q0_2.e(), empty.message);
        LazyMessage defaults = new LazyMessage();
        defaults.setValue(q0_2.e());
        // A field set to the default equals an empty one, because the empty one takes the default
        // when compared.
        assertTrue(defaults.equals(new LazyMessage()));
    }

    @Test
    public void utf8ValidatorRejectsCutAndMalformedSequences() {
        Utf8Validator validator = new Utf8Validator(0);
        byte[] text = "h\u00e9llo \u20ac".getBytes(StandardCharsets.UTF_8);
        // The text is 10 bytes: h 1, é 2, llo 3, space 1, € 3.
        assertTrue(validator.isValidUtf8(text, 0, text.length));
        // The euro sign is three bytes; cutting its last byte leaves a sequence open.
        assertFalse(validator.isValidUtf8(text, 0, text.length - 1));
        // 0xC0 0x80 is an overlong two-byte form, which UTF-8 forbids.
        assertFalse(validator.isValidUtf8(new byte[] {(byte) 0xC0, (byte) 0x80}, 0, 2));
        // 0xE2 opens a three-byte sequence, but 0x41 is not a continuation byte of the form
        // 10xxxxxx.
        assertFalse(validator.isValidUtf8(new byte[] {(byte) 0xE2, 0x41, 0x41}, 0, 3));
    }

    @Test
    public void scriptValuesConvertByTypeAndMacrosBindTheirArgumentsLocally() {
        assertSame(Event.NULL, ValueConverter.convertObject(null));
        // Whole numbers come back as a NumberValue holding a double.
        assertEquals(5.0d, ((NumberValue) ValueConverter.convertObject(5L)).value, 0.0d);
        java.util.Map<Object, Object> map = new java.util.HashMap<>();
        map.put(7, "seven");
        // The null key must be dropped and the key 7 stored under the string "7", leaving one
        // property.
        map.put(null, "dropped");
        DialogButtonListener2 object = (DialogButtonListener2) ValueConverter.convertObject(map);
        assertEquals(1, object.properties.size());
        assertEquals("seven", object.getValue("7").zzi());
        com.google.android.gms.internal.measurement.c_2 list =
                (com.google.android.gms.internal.measurement.c_2) ValueConverter.convertObject(Arrays.asList("a", true));
        assertEquals(2, list.zzc());
        assertEquals("a", list.zze(0).zzi());
        try {
            // A float is not among the converted types and is refused.
            ValueConverter.convertObject(1.5f);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // A macro binds each named parameter in a fresh scope (missing ones as UNDEFINED) and returns the value of
        // the first return marker its body yields.
        EventStore defining = new EventStore(null);
        MacroFunction macro = new MacroFunction("m", Arrays.<Event>asList(new FileHelper("x"), new FileHelper("y")),
                Arrays.<Event>asList(new FileHelper("plain"), new DelayedRunnable(new FileHelper("done"))), defining);
        // Called with one argument for two parameters, so y is bound as UNDEFINED; "plain" is not
        // a return marker, so "done" is what comes back.
        assertEquals("done", macro.call(new EventStore(null), Arrays.asList(new FileHelper("1"))).zzi());
        // The bindings went into a fresh scope, so the defining store gains no values.
        assertTrue(defining.values.isEmpty());
        MacroFunction noReturn = new MacroFunction("n", java.util.Collections.<Event>emptyList(),
                Arrays.<Event>asList(new FileHelper("plain")), defining);
        // A body with no return marker yields UNDEFINED.
        assertSame(Event.UNDEFINED, noReturn.call(defining, java.util.Collections.emptyList()));
    }
}
