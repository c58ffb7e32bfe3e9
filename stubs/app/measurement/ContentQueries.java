// Stand-in for measurement's Gservices reader; the clearcut copy's app.schema.FlagReader is the same reader.
package app.measurement;

import android.content.ContentResolver;

import app.schema.FlagReader;

public final class ContentQueries {
    private ContentQueries() {}

    public static String query(ContentResolver resolver, String key, String defaultValue) {
        return FlagReader.getString(resolver, key, defaultValue);
    }
}
