/*
 * Loads a string flag through the content resolver of FlagConfig.context, under
 * config.providerKey, with null as the default; a null config fails at once with
 * NullPointerException.
 */
package app.schema;

import java.util.Objects;

public final class ProviderFlagReader implements FlagSupplier {
    public final FlagConfig config;

    public ProviderFlagReader(FlagConfig config) {
        this.config = config;
    }

    @Override
    public final Object loadValue() {
        FlagConfig config = this.config;
        Objects.requireNonNull(config);
        return FlagReader.getString(FlagConfig.context.getContentResolver(), config.providerKey, null);
    }
}
