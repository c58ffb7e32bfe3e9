/*
 * Each method hands its arguments unchanged to the Timber call of the same level, with no
 * filtering, tagging or formatting of its own, so the planted trees alone decide where output
 * goes.
 */
package logging;

import timber.log.Timber;

/**
 * Static logging facade over Timber. Nothing is printed until a tree is planted, so release builds
 * stay silent unless ReaderApplication plants one. The long names (debug, error, info, warn, log)
 * log at the same levels as d, e, i and w.
 */
public final class Logger {

    /**
     * Only static methods; the private constructor keeps the class from being instantiated.
     */
    private Logger() {
    }

    /**
     * Timber keeps every planted tree, and each later call here reaches all of them, so planting
     * the same kind of tree twice prints each message twice.
     */
    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /**
     * The tag returned by Timber applies to the next log call made on the same thread, not to
     * later ones.
     */
    public static Timber.Tree tag(String tag) {
        return Timber.tag(tag);
    }

    /**
     * When args are given, Timber formats the message with them as String.format would, so a "%s"
     * in the message consumes one argument.
     */
    public static void v(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    /**
     * Logs only the throwable; its stack trace becomes the message.
     */
    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    public static void i(Throwable t) {
        Timber.i(t);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void w(Throwable t) {
        Timber.w(t);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    /**
     * Same level as d; the long names here and below exist only as alternatives.
     */
    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /**
     * Both log overloads write at debug level, not at a level of their own.
     */
    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }
}
