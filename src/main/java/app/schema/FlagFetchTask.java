/*
 * Typed from FlagResult to Void; it passes null, false and 0 to the parent constructor.
 */
package app.schema;

import com.google.android.gms.common.api.internal.g_2;

public final class FlagFetchTask extends g_2<FlagResult, Void> {
    protected FlagFetchTask() {
        super(null, false, 0);
    }
}
