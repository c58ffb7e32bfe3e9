/*
 * An ArrayList that carries one extra tag object. Both tag methods synchronize on the list.
 */
package buffer.pool;

import java.util.ArrayList;

public class TaggedArrayList<T> extends ArrayList<T> {
    public Object tag;

    @SuppressWarnings("unchecked")
    public synchronized <V> V tag() {
        // The cast is unchecked, so asking for the wrong type fails only where the caller uses the
        // result.
        return (V) tag;
    }

    public synchronized <V> void tagNull(V tag) {
        if (this.tag == null) {
            // set only when no tag is set
            this.tag = tag;
        }
    }
}
