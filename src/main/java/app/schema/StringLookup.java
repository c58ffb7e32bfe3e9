/*
 * Returns the String stored under the key's storeKey in the store's current values map, or null
 * when it is absent; a value that is not a String throws ClassCastException.
 */
package app.schema;

import java.util.Map;

public final class StringLookup implements FlagSupplier {
    public final FlagConfig key;
    public final ConfigStore store;

    public StringLookup(FlagConfig key, ConfigStore store) {
        this.key = key;
        this.store = store;
    }

    @Override
    public final Object loadValue() {
        FlagConfig key = this.key;
        ConfigStore store = this.store;
        Map<?, ?> storeVals = store.getValues();
        String val = (String) storeVals.get(key.storeKey);
        return val;
    }
}
