// Stand-in for the measurement copy's string-concat helper: joins a text and a number in a builder sized by the hint.
package strings;

public final class Concat {
    private Concat() {}

    public static String of(int sizeHint, String text, int number) {
        StringBuilder builder = new StringBuilder(sizeHint);
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }
}
