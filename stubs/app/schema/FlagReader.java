// Stand-in for Gservices: reads a key from the gservices content provider, falling back to the default.
package app.schema;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Pattern;

public final class FlagReader {
  public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
  private static final Pattern TRUE = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
  private static final Pattern FALSE = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);

  private FlagReader() {}

  /**
   * Unlike Gservices, which caches what it reads and refreshes that cache on change, each call
   * here queries the provider again.
   */
  public static String getString(ContentResolver resolver, String key, String defaultValue) {
    Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] {key}, null);
    if (cursor == null) {
      return defaultValue;
    }
    try {
      if (!cursor.moveToFirst()) {
        return defaultValue;
      }
      String value = cursor.getString(1);
      return value != null ? value : defaultValue;
    } finally {
      cursor.close();
    }
  }

  public static boolean getBoolean(ContentResolver resolver, String key, boolean defaultValue) {
    String value = getString(resolver, key, null);
    if (value == null || value.isEmpty()) {
      return defaultValue;
    }
    if (TRUE.matcher(value).matches()) {
      return true;
    }
    if (FALSE.matcher(value).matches()) {
      return false;
    }
    return defaultValue;
  }
}
