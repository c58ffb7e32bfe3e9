// Stand-in for protobuf's ExtensionSchemas as the measurement copy names it: the lite helper, and the full one when
// the full runtime is on the class path (never here, so null).
package app.measurement;

public final class WebLoadingView {
    public static final SchemaHelper LITE_SCHEMA = new ObjectTypeAdapter();
    public static final SchemaHelper FULL_SCHEMA = loadFull();

    private static SchemaHelper loadFull() {
        try {
            return (SchemaHelper) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
