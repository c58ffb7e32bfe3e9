package app.schema;

/** Utility class that provides platform specific information. */
public final class PlatformDetector {

  // Android has libcore.io.Memory, while desktop JVMs do not
  public static final Class<?> memoryClass = getClassForName("libcore.io.Memory");

  // Tests that use Robolectric are running on the desktop jvm, not on android
  public static final boolean isRobolectric =
      getClassForName("org.robolectric.Robolectric") != null;

  /**
   * Any Throwable, including linkage errors, is treated as the class being absent, so static
   * initialization never fails here.
   */
  private static Class<?> getClassForName(String className) {
    try {
      return Class.forName(className);
    } catch (Throwable t) {
      return null;
    }
  }

  /**
   * Robolectric runs on a desktop JVM, so Android memory access is reported only when
   * libcore.io.Memory loads outside Robolectric.
   */
  public static boolean isMemoryAccessSupported() {
    return memoryClass != null && !isRobolectric;
  }
}
