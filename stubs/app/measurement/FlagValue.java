// Stand-in for measurement's PhenotypeFlag: a named flag whose value comes from the phenotype configuration
// provider when it has one for the name, else its default.
package app.measurement;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Each get() queries the provider anew, scanning rows for the name, whereas PhenotypeFlag caches
 * the value it read; with no context set, the default is returned.
 */
public final class FlagValue {
    public static Context context;

    public final Uri uri;
    public final String name;
    public final Object defaultValue;

    public FlagValue(Uri uri, String name, Object defaultValue) {
        this.uri = uri;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        String stored = context == null ? null : read();
        if (stored == null) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.parseBoolean(stored);
        }
        if (defaultValue instanceof Long) {
            try {
                return Long.parseLong(stored);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return stored;
    }

    private String read() {
        Cursor cursor = context.getContentResolver().query(uri, new String[] {"key", "value"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                if (name.equals(cursor.getString(0))) {
                    return cursor.getString(1);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
