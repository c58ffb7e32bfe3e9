/*
 * Copies a collection's elements into an array, treating the reported size only as a hint. The
 * loop reads the iterator until it is exhausted. It grows the buffer by about half when more
 * elements arrive than expected, and trims or null-terminates it when fewer arrive. Both overloads
 * share this loop. One may reuse a caller-supplied array; the other always allocates, or returns a
 * shared empty array.
 */
package app.lanvoro

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected with NullPointerException before any element is read.
    var array = array ?: throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            // The caller's array is reused when it is large enough; otherwise a new array is
            // created by reflection with the same component type, so the runtime type the caller
            // asked for is kept.
            var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>
            var i = 0
            while (true) {
                val i3: Int = i + 1
                result[i] = it.next()
                if (i3 >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    // Growth is about 1.5 times: with 4 slots filled, (4*3+1) ushr 1 gives 6. If
                    // the multiplication overflows, the result can fall to i3 or below, so the cap
                    // Int.MAX_VALUE-2 is tried before OutOfMemoryError.
                    val newSize = i3 * 3 + 1 ushr 1
                    i = if (newSize > i3) newSize else if (i3 < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                    result = result.copyOf(i)
                } else if (!it.hasNext()) {
                    // Here the iterator ended early. A grown or reflected array is trimmed to i3
                    // elements. The caller's own array instead gets null at index i3, which is in
                    // range because i3 < result.size.
                    return if (result !== array) result.copyOf(i3) else {
                        result[i3] = null
                        result
                    }
                }
                i = i3
            }
        }
    }
    return array
}

/**
 * One shared zero-length array is returned for every empty collection.
 */
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY else {
        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        } else {
            var result: Array<Any?> = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val i3: Int = i + 1
                result[i] = it.next()
                if (i3 >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    val newSize = i3 * 3 + 1 ushr 1
                    i = if (newSize > i3) newSize else if (i3 < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                    result = result.copyOf(i)
                } else if (!it.hasNext()) {
                    return result.copyOf(i3)
                }
                i = i3
            }
        }
    }
}
