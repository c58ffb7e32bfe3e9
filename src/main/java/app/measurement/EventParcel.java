/*
 * Immutable parcelable event record holding a name, origin, parameter string, extras bundle, app
 * id, two microsecond longs and an active flag. writeToParcel writes these as SafeParcel fields 1
 * to 8, and EventParcelCreator reads the same ids back, so ids and types must change together on
 * both sides.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
   public final String name;
   public final long timestampMicros;
   public final long durationMicros;
   public final String origin;
   public final Bundle extras;
   public final boolean active;
   public final String appId;
   public final String param;

   /**
    * Argument order differs from field-id order: the longs and the boolean come first, then name,
    * origin, param, extras and appId, and the creator passes them in exactly this order.
    */
   public EventParcel(long timestampMicros, long durationMicros, boolean active, String name, String origin, String param, Bundle extras, String appId) {
      this.timestampMicros = timestampMicros;
      this.durationMicros = durationMicros;
      this.active = active;
      this.name = name;
      this.origin = origin;
      this.param = param;
      this.extras = extras;
      this.appId = appId;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // The position returned here must be handed to finishObjectHeader, which fills in the
      // object's total length.
      int writeResult = SafeParcelWriter.beginObjectHeader(out);
      SafeParcelWriter.writeLong(out, 1, this.timestampMicros);
      SafeParcelWriter.writeLong(out, 2, this.durationMicros);
      SafeParcelWriter.writeBoolean(out, 3, this.active);
      // writeNull is false for the strings and the bundle, so a null value writes no field at all
      // and the reader keeps its null default.
      SafeParcelWriter.writeString(out, 4, this.name, false);
      SafeParcelWriter.writeString(out, 5, this.origin, false);
      SafeParcelWriter.writeString(out, 6, this.param, false);
      SafeParcelWriter.writeBundle(out, 7, this.extras, false);
      SafeParcelWriter.writeString(out, 8, this.appId, false);
      SafeParcelWriter.finishObjectHeader(out, writeResult);
   }
}
