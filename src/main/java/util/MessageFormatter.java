package util;

/**
 * Builds a message from two text parts and two numbers, sized for the given capacity.
 */
public final class MessageFormatter {
    private MessageFormatter() {}

    public static String format(int capacity, String s1, int i1, String s2, int i2) {
        return new StringBuilder(capacity).append(s1).append(i1).append(s2).append(i2).toString();
    }
}
