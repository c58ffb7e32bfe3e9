// Stand-in for protobuf's MessageInfo as the measurement runtime copy names it: syntax, message-set flag and default
// message; the copy reaches the last two under two names each, joined here.
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;

public interface MessageInfo {
    int getSyntax();

    default boolean isMessageSet() {
        return isProto2();
    }

    default boolean isProto2() {
        return isMessageSet();
    }

    default u1_2 getDefaultMessage() {
        return getDefaultInstance();
    }

    default u1_2 getDefaultInstance() {
        return getDefaultMessage();
    }
}
