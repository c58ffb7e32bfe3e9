// Stand-in for the measurement script runtime's command name table: names are held in their constant (upper-case)
// form.
package app.measurement;

import java.util.Locale;

public final class CommandNames {
    private CommandNames() {}

    public static String normalize(String name) {
        return name.toUpperCase(Locale.ROOT);
    }
}
