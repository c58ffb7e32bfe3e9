package app.measurement;

import android.net.Uri;

import java.util.Map;

public final class ScreenLookup {
    public final Map lookupTable;

    public ScreenLookup(Map map) {
        this.lookupTable = map;
    }

    // Looks up the value stored under the given key in the table registered for the URI.
    public final String lookup(Uri uri, String str, String str2, String str3) {
        // A null URI, or one with no table, yields null instead of an exception.
        if (uri != null) {
            String uri2 = uri.toString();
            Map map = (Map) this.lookupTable.get(uri2);
            if (map == null) {
                return null;
            }
            // String.valueOf turns a null key into the text "null", so a null key is still looked
            // up; str and str2 are not used.
            String str4 = String.valueOf(str3);
            return (String) map.get(str4.length() != 0 ? "".concat(str4) : new String(""));
        }
        return null;
    }
}
