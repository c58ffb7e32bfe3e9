/*
 * Exercises a handful of small schema and configuration helpers under Robolectric: ordinal-indexed
 * case tables, a read-only string list view, a map-field schema that copies a frozen map when
 * merging into it, a byte range copier, and flag readers that fall back when nothing answers. The
 * flag test registers a ContentProvider under the gservices authority part-way through, so the
 * same readers are read once before and once after a provider can answer them. GservicesProvider's
 * VALUES table is static, so every instance of the provider answers from the one map the test
 * fills.
 */
package app.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.clearcut.j0_2;
import com.google.android.gms.internal.clearcut.k0_2;
import com.google.android.gms.internal.clearcut.o_2;
import com.google.android.gms.internal.clearcut.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemaRulesTest {

    @Test
    public void fieldTypeAndWireTypeMapsGiveEachTypeItsCase() {
        // Each table is indexed by an enum constant's ordinal, so the lookups go through ordinal()
        // rather than a fixed position; only a few entries per table are pinned, not the whole
        // table.
        int[] fieldTypes = FieldTypeSwitchMap.$SwitchMap$com$google$android$gms$internal$clearcut$j0_2;
        assertEquals(1, fieldTypes[j0_2.DOUBLE.ordinal()]);
        assertEquals(11, fieldTypes[j0_2.STRING.ordinal()]);
        assertEquals(18, fieldTypes[j0_2.ENUM.ordinal()]);
        int[] javaTypes = FieldTypeSwitchMap.$SwitchMap$com$google$android$gms$internal$clearcut$k0_2;
        assertEquals(1, javaTypes[k0_2.INT.ordinal()]);
        assertEquals(6, javaTypes[k0_2.STRING.ordinal()]);
        assertEquals(9, javaTypes[k0_2.MESSAGE.ordinal()]);

        int[] wireJava = WireTypeSwitchMap.$SwitchMap$com$google$android$gms$internal$clearcut$q_2;
        assertEquals(1, wireJava[q_2.BYTE_STRING.ordinal()]);
        assertEquals(3, wireJava[q_2.STRING.ordinal()]);
        // An entry of 0 is the int array's default value, so this assertion pins that INT was
        // given no case in this table.
        assertEquals(0, wireJava[q_2.INT.ordinal()]);
        int[] collections = WireTypeSwitchMap.$SwitchMap$com$google$android$gms$internal$clearcut$o_2;
        assertEquals(3, collections[o_2.SCALAR.ordinal()]);
        assertEquals(2, collections[o_2.VECTOR.ordinal()]);
        assertEquals(1, collections[o_2.MAP.ordinal()]);
    }

    /** A plain backing list of the kind the view wraps. */
    static final class BackingList extends ArrayList<String> implements RawList {
        /**
         * getRaw hands back the stored String itself and makeImmutable wraps this list in the view
         * under test, so the view reads through the same RawList contract it is built on.
         */
        @Override public Object getRaw(int index) { return get(index); }
        @Override public List<?> getUnderlyingList() { return this; }
        @Override public RawList makeImmutable() { return new UnmodifiableLazyStringList(this); }
    }

    @Test
    public void lazyStringListViewReadsThroughAndRefusesChanges() {
        BackingList backing = new BackingList();
        Collections.addAll(backing, "a", "b", "c");
        // The view holds the backing list itself, which the later add on backing shows by
        // appearing through the view.
        UnmodifiableLazyStringList view = new UnmodifiableLazyStringList(backing);

        assertEquals(3, view.size());
        assertEquals("b", view.get(1));
        // Making an already unmodifiable view immutable returns the same object rather than
        // wrapping it a second time.
        assertSame(view, view.makeImmutable());
        Iterator<String> it = view.iterator();
        assertEquals("a", it.next());
        ListIterator<String> fromOne = view.listIterator(1);
        assertEquals("b", fromOne.next());
        // previous() right after next() at index 1 returns the same element again, as the
        // ListIterator contract requires.
        assertEquals("b", fromOne.previous());

        // Writes to the backing list show through the view: its size follows to 4 and index 3
        // reads d.
        backing.add("d");
        assertEquals("d", view.get(3));

        try {
            view.add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            fromOne.set("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // The three refused calls changed nothing, so the backing list still has the four elements
        // it had after d was added.
        assertEquals(4, backing.size());
    }

    @Test
    public void mapFieldsMergeIntoACopyOnceFrozen() {
        MapFieldSchemaLite schema = new MapFieldSchemaLite();
        // newEmptyMap accepts a null argument, and the cast shows the empty map it returns is a
        // ProtoMap.
        ProtoMap<String, Integer> dst = (ProtoMap<String, Integer>) schema.newEmptyMap(null);
        dst.put("a", 1);
        ProtoMap<String, Integer> src = new ProtoMap<>();
        src.put("b", 2);

        // An empty source hands the destination back untouched.
        assertSame(dst, schema.mergeMaps(dst, new ProtoMap<String, Integer>()));

        // makeImmutable freezes dst in place and returns the same map rather than a copy.
        assertSame(dst, schema.makeImmutable(dst));
        assertTrue(schema.isImmutable(dst));
        // The frozen dst cannot take b, so mergeMaps returns a new mutable map holding a=1 and b=2
        // while dst keeps only a=1.
        Map<?, ?> merged = (Map<?, ?>) schema.mergeMaps(dst, src);
        assertEquals(2, merged.size());
        assertEquals(1, dst.size());
        assertFalse(schema.isImmutable(merged));
        // An empty map computes to size 0, even with null as the last argument.
        assertEquals(0, schema.computeSize(1, schema.newEmptyMap(null), null));

        // copyRange(array, 2, 3) takes 3 bytes starting at index 2, so it yields the source's 3, 4
        // and 5.
        assertEquals("[3, 4, 5]", java.util.Arrays.toString(
                new ByteArrayRangeCopier(null).copyRange(new byte[] {1, 2, 3, 4, 5, 6}, 2, 3)));
    }

    /** Answers gservices queries from a fixed key/value table. */
    public static final class GservicesProvider extends ContentProvider {
        /**
         * query reads this map on every call, so keys put after the provider is registered are
         * still seen.
         */
        static final Map<String, String> VALUES = new java.util.HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            // args[0] is the key being asked for; an unknown key gives an empty cursor with only
            // the key and value columns, which the readers below treat as absent.
            if (VALUES.containsKey(args[0])) {
                cursor.addRow(new Object[] {args[0], VALUES.get(args[0])});
            }
            return cursor;
        }

        /**
         * The provider only answers queries; the write methods return null or 0 and change
         * nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void flagsFallBackToTheirDefaultUntilOverridden() {
        // FlagConfig.context is static and has to be set before any reader loads a value.
        FlagConfig.context = RuntimeEnvironment.getApplication();
        FlagConfig config = new FlagConfig("store_key", "provider_key");
        Map<String, String> stored = new java.util.HashMap<>();
        ConfigStore store = () -> stored;

        // Before any provider is registered, the boolean flag reads false and both string readers
        // read null.
        assertFalse((Boolean) new ContentFlagByName("feature_on").loadValue());
        assertNull(new ProviderFlagReader(config).loadValue());
        assertNull(new StringLookup(config, store).loadValue());

        // From here on, queries on the gservices authority reach GservicesProvider.
        Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
        GservicesProvider.VALUES.put("feature_on", "true");
        GservicesProvider.VALUES.put("provider_key", "42");
        stored.put("store_key", "blue");

        assertTrue((Boolean) new ContentFlagByName("feature_on").loadValue());
        // A key with no row still falls back to false even once a provider answers.
        assertFalse((Boolean) new ContentFlagByName("feature_off").loadValue());
        assertEquals("42", new ProviderFlagReader(config).loadValue());
        // The ConfigStore lambda returns the live stored map, so the put of store_key above is
        // visible to StringLookup.
        assertEquals("blue", new StringLookup(config, store).loadValue());
    }
}
