/*
 * Checks the Firebase encoder constants without a real encoding context, using a dynamic proxy
 * that stands in for the context and logs each call. Map entries must be written as key, then
 * value. The throwing and fallback encoders must both reject a String with the same message. The
 * string and boolean encoders must pass their value straight through.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoderContext;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EncodersTest {

    /** A context of the given type that records every add call as "name=value". */
    private static <T> T recorder(Class<T> type, List<String> out) {
        // The proxy answers every method of the interface the same way: it logs the arguments and
        // returns itself, so chained add calls keep working.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    // Calls with a FieldDescriptor log as "name=value"; value-context calls have
                    // no descriptor and log only the value.
                    out.add(args[0] instanceof FieldDescriptor
                            ? ((FieldDescriptor) args[0]).getName() + "=" + args[1]
                            : String.valueOf(args[0]));
                    return proxy;
                }));
    }

    @Test
    public void mapEntriesEncodeKeyThenValueAndOtherKindsRefuse() throws Exception {
        List<String> fields = new ArrayList<>();
        MapEntryEncoder.MAP_ENTRY_ENCODER.encode(new AbstractMap.SimpleEntry<>("lang", 7),
                recorder(ObjectEncoderContext.class, fields));
        assertEquals("[key=lang, value=7]", fields.toString());

        for (MapEntryEncoder refusing : new MapEntryEncoder[] {
                MapEntryEncoder.THROWING_ENCODER, MapEntryEncoder.FALLBACK_ENCODER}) {
            try {
                refusing.encode("text", recorder(ObjectEncoderContext.class, fields));
                // Reached only if encode did not throw.
                fail();
            } catch (EncodingException e) {
                assertEquals("Couldn't find encoder for type java.lang.String", e.getMessage());
            }
        }

        List<String> values = new ArrayList<>();
        PrimitiveEncoder.STRING_ENCODER.encode("abc", recorder(ValueEncoderContext.class, values));
        PrimitiveEncoder.BOOLEAN_ENCODER.encode(true, recorder(ValueEncoderContext.class, values));
        assertEquals("[abc, true]", values.toString());
    }
}
