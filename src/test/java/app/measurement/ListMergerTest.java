/*
 * Checks how ListMerger handles a list field addressed by raw field offset. offset() obtains
 * sun.misc.Unsafe by reflection and asks it for the offset of Holder.items. Every merge and freeze
 * call in the test uses that one offset, covering appending, copying a frozen list, adopting the
 * other list when empty, and freezing once.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListMergerTest {

    /** A message with one repeated field, reached by its field offset as the schema does. */
    static final class Holder {
        List<String> items;

        Holder(List<String> items) {
            this.items = items;
        }
    }

    private static long offset() throws Exception {
        // Unsafe is read from its private static field theUnsafe, which is made accessible first.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        return unsafe.objectFieldOffset(Holder.class.getDeclaredField("items"));
    }

    @Test
    public void repeatedFieldsAppendAndFrozenListsAreCopiedBeforeMerging() throws Exception {
        long offset = offset();
        ListMerger merger = new ListMerger();

        Holder target = new Holder(new ArrayList<>(Arrays.asList("a")));
        // The target holds a mutable ArrayList, so b and c are appended in place.
        merger.mergeAt(target, new Holder(Arrays.asList("b", "c")), offset);
        assertEquals(Arrays.asList("a", "b", "c"), target.items);

        // A frozen list is copied before the other's entries are added.
        List<String> frozen = Collections.unmodifiableList(new ArrayList<>(Arrays.asList("x")));
        Holder fromFrozen = new Holder(frozen);
        // The field is given a new list, and the frozen original keeps its one entry.
        merger.mergeAt(fromFrozen, new Holder(Arrays.asList("y")), offset);
        assertEquals(Arrays.asList("x", "y"), fromFrozen.items);
        assertEquals(1, frozen.size());

        // An empty field takes the other's list as it is.
        Holder empty = new Holder(new ArrayList<>());
        List<String> other = Arrays.asList("z");
        merger.mergeAt(empty, new Holder(other), offset);
        // The empty field takes the same instance, not a copy, so the two holders now share one
        // list.
        assertSame(other, empty.items);

        merger.makeImmutableAt(target, offset);
        try {
            target.items.add("d");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        List<String> alreadyFrozen = target.items;
        // Freezing a list that is already frozen keeps the same instance rather than wrapping it
        // again.
        merger.makeImmutableAt(target, offset);
        assertSame(alreadyFrozen, target.items);
    }
}
