package app.schema;

public final class MapFieldSchemas {
  // Null when the full protobuf runtime is not on the class path.
  public static final MapFieldSchema fullSchema = loadSchemaForFullRuntime();
  public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

  /**
   * Any failure to load or build the full-runtime schema returns null, so fullSchema must be
   * checked before use.
   */
  private static MapFieldSchema loadSchemaForFullRuntime() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
      return null;
    }
  }
}
