/*
 * Builds a content URI under the phenotype authority for the measurement package and keeps it in a
 * shared ArrayMap keyed by that package name.
 */
package app.measurement;

import android.net.Uri;

public final class PhenotypeUris {
    /**
     * ArrayMap is not synchronized on its own; in the code shown it is only touched while the
     * class lock is held.
     */
    public static final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap<>();

    // The argument is not used; the URI is always built for the measurement package.
    public static synchronized Uri getPhenotypeUri(String str) {
        String concat;
        // The static synchronized method already holds this class's monitor; the block takes the
        // same reentrant monitor again.
        synchronized (PhenotypeUris.class) {
            androidx.collection.ArrayMap map = cache;
            Uri uri = (Uri) map.get("com.google.android.gms.measurement");
            // On a cache hit the stored Uri is returned, so every call after the first gets the
            // same instance.
            if (uri != null) {
                return uri;
            }
            // Uri.encode leaves letters, digits and dots unescaped, so the path segment equals the
            // package name.
            String valueOf = String.valueOf(Uri.encode("com.google.android.gms.measurement"));
            if (valueOf.length() != 0) {
                concat = "content://com.google.android.gms.phenotype/".concat(valueOf);
            } else {
                concat = new String("content://com.google.android.gms.phenotype/");
            }
            Uri parse = Uri.parse(concat);
            // The URI is stored before returning so that later callers skip the encoding and
            // parsing.
            map.put("com.google.android.gms.measurement", parse);
            return parse;
        }
    }
}
