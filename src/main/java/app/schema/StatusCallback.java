/*
 * Forwards the Status passed to onResult into the result holder given at construction.
 */
package app.schema;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.clearcut.b1_2;

public final class StatusCallback extends AbstractStatusCallback {
    public final b1_2 resultHolder;

    public StatusCallback(b1_2 resultHolder) {
        // The superclass gets null; the holder is the only state kept.
        super(null);
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Status status) {
        this.resultHolder.setResult(status);
    }
}
