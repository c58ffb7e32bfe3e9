package app.schema;

import com.google.android.gms.internal.clearcut.k_2;
import com.google.android.gms.internal.clearcut.l_2;

public final class ExtensionSchemas {
  // Null when the full protobuf runtime is not on the class path.
  public static final k_2<?> fullExtensions = loadExtensionSchema("com.google.protobuf.ExtensionSchemaFull");
  /**
   * Always present, unlike fullExtensions, so it is the fallback when the full runtime is absent.
   */
  public static final k_2<?> liteExtensions = new l_2();

  /**
   * Any failure to find, construct or cast the class yields null, so callers must check
   * fullExtensions before use.
   */
  private static k_2<?> loadExtensionSchema(String name) {
    try {
      Class<?> clazz = Class.forName(name);
      return (k_2<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
      return null;
    }
  }
}
