/*
 * Schema helper tied to BaseMessage. isExtendable accepts a u1_2 message only when it is a
 * BaseMessage, and the extension methods cast their argument to BaseMessage, so any other object
 * throws ClassCastException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.u1_2;

public final class ObjectTypeAdapter extends SchemaHelper {
    public ObjectTypeAdapter() {
    }
    
    @Override
   public final p1_2 getExtensions(Object obj) {
      p1_2 fields = ((BaseMessage) obj).unknownFields;
      throw null;
    }

    @Override
   public final void clearExtensions(Object obj) {
      p1_2 fields = ((BaseMessage) obj).unknownFields;
      throw null;
    }

    @Override
    public final boolean isExtendable(u1_2 message) {
      return message instanceof BaseMessage;
    }
}
