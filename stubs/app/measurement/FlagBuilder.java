// Stand-in for measurement's PhenotypeFlag.Factory: makes flags read from one phenotype configuration URI.
package app.measurement;

import android.net.Uri;

public final class FlagBuilder {
    public final Uri uri;

    public FlagBuilder(Uri uri) {
        this.uri = uri;
    }

    public FlagBuilder withSettings() {
        return new FlagBuilder(uri);
    }

    public FlagValue booleanFlag(String name, boolean defaultValue) {
        return new FlagValue(uri, name, defaultValue);
    }

    public FlagValue createFlag(String name, boolean defaultValue) {
        return booleanFlag(name, defaultValue);
    }

    public FlagValue longFlag(String name, long defaultValue) {
        return new FlagValue(uri, name, defaultValue);
    }
}
