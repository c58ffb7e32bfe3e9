package lists;

import java.util.List;

/**
 * Reads a list from its end.
 */
public final class ListHelper {

    private ListHelper() {
    }

    /** The element positionFromEnd places from the end: 1 is the last element. */
    public static <T> T getFromEnd(List<T> list, int positionFromEnd) {
        return list.get(list.size() - positionFromEnd);
    }
}
