package strings;

/**
 * Starts a builder with two parts already appended, so callers can keep appending.
 */
public final class HtmlAppendHelper {
    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
