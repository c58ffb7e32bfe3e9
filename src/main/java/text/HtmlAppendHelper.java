package text;

/**
 * Builds a URL or text from a base and a part, leaving the builder open for more parts.
 */
public final class HtmlAppendHelper {

    private HtmlAppendHelper() {
    }

    public static StringBuilder append(String base, String part) {
        return new StringBuilder(base).append(part);
    }
}
