/*
 * Reads the boolean flag with this name through the content resolver of FlagConfig.context,
 * passing false as the default.
 */
package app.schema;

public final class ContentFlagByName implements FlagSupplier {
    public final String name;

    public ContentFlagByName(String name) {
        this.name = name;
    }

    @Override
    public final Object loadValue() {
        String name = this.name;
        return FlagReader.getBoolean(FlagConfig.context.getContentResolver(), name, false);
    }
}
