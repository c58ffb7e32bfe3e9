/*
 * A MessageInfo whose every method throws NullPointerException through throw null, so any use of
 * it fails at once.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;

public final class UnsupportedMessageInfo implements MessageInfo {
    @Override
    public final int getSyntax() {
        throw null;
    }

    @Override
    public final boolean isMessageSet() {
        throw null;
    }

    @Override
    public final u1_2 getDefaultMessage() {
        throw null;
    }

    public UnsupportedMessageInfo() {
    }
}
