package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.android.gms.internal.measurement.q0_2;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementFlagsTest {

    /** The phenotype configuration provider: one key/value row a stored flag. */
    public static final class PhenotypeProvider extends ContentProvider {
        static final Map<String, String> FLAGS = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            for (Map.Entry<String, String> e : FLAGS.entrySet()) {
                cursor.addRow(new Object[] {e.getKey(), e.getValue()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        FlagValue.context = null;
        PhenotypeProvider.FLAGS.clear();
    }

    @Test
    public void flagsReadTheirDefaultUntilTheConfigurationOverridesThem() {
        Uri uri = PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement");
        assertEquals("content://com.google.android.gms.phenotype/com.google.android.gms.measurement",
                uri.toString());
        assertSame(uri, PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"));

        assertTrue(new DeeplinkFlag().isEnabled());
        assertFalse(new SyntheticDataFlag().isEnabled());
        assertFalse(new ClickIdentifierControlFlag().isAvailable());

        FlagValue.context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhenotypeProvider.class, "com.google.android.gms.phenotype");
        PhenotypeProvider.FLAGS.put("measurement.sdk.collection.retrieve_deeplink_from_bow_2", "false");
        PhenotypeProvider.FLAGS.put("measurement.collection.synthetic_data_mitigation", "true");

        assertFalse(new DeeplinkFlag().isEnabled());
        assertTrue(new SyntheticDataFlag().isEnabled());
        // Unset names keep their defaults.
        assertFalse(new ClickIdentifierControlFlag().isAvailable());
        assertTrue(FlagsHolder2.refreshFlags());
        assertTrue(new PixieFlags().isSupported());
    }

    @Test
    public void optionalsAndMessageInfoKeepTheirRules() {
        assertFalse(Optional.absent().isPresent());
        try {
            Optional.absent().get();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("x", Optional.of("x").get());

        assertEquals("Unpaired surrogate at index 3 of 9",
                new UnpairedSurrogateException(3, 9).getMessage());

        // The first info character holds the flags: bit 1 is proto2 syntax, bit 2 a message set.
        RawMessageInfo proto2 = new RawMessageInfo(q0_2.e(), "\u0001", new Object[0]);
        assertEquals(1, proto2.getSyntax());
        assertFalse(proto2.isMessageSet());
        RawMessageInfo messageSet = new RawMessageInfo(q0_2.e(), "\u0002", new Object[0]);
        assertEquals(2, messageSet.getSyntax());
        assertTrue(messageSet.isMessageSet());
        assertSame(q0_2.e(), messageSet.getDefaultMessage());

        assertTrue(NoOpFlag.INSTANCE.isInRange(2));
        assertFalse(NoOpFlag.INSTANCE.isInRange(3));
    }
}
