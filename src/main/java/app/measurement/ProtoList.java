package app.measurement;

import java.util.List;
import java.util.RandomAccess;

/**
 * A list that can be made immutable.
 *
 * @param <E> the element type contained in the list
 */
public interface ProtoList<E> extends List<E>, RandomAccess {
    /**
     * Makes this list immutable.
     */
    void makeImmutable();

    /*
     * Returns true if this list can be modified; false otherwise.
     */
    boolean isMutable();

    /**
     * Returns a mutable copy of this list with the given capacity.
     */
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
