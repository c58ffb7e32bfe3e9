/*
 * Process-wide singleton whose settings come from a SettingsLoader wrapped by Providers.create and
 * then Providers.memoize. Each static getter reads one typed value from that singleton's snapshot.
 */
package app.measurement;

public final class FlagValues implements FlagsSupplier {
  public static final FlagValues INSTANCE = new FlagValues();
  public final FlagsSupplier settings;

  @Override
  public final SettingsSnapshot getSettings() {
    // The cast requires the wrapped supplier to return a SettingsSnapshot; any other type throws
    // ClassCastException.
    return (SettingsSnapshot) settings.getSettings();
  }

  public FlagValues() {
    settings = Providers.memoize(Providers.create(new SettingsLoader()));
  }

  public static double getDoubleFlag() {
    return INSTANCE.getSettings().getDouble();
  }

  public static long getLongFlag() {
    return INSTANCE.getSettings().getLong();
  }

  public static long getOtherLongFlag() {
    return INSTANCE.getSettings().getOtherLong();
  }

  public static String getStringFlag() {
    return INSTANCE.getSettings().getString();
  }

  public static boolean getBooleanFlag() {
    return INSTANCE.getSettings().getBoolean();
  }
}
