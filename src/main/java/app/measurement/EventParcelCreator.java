/*
 * Rebuilds an EventParcel from a SafeParcel stream. It reads the object header to learn where the
 * object ends, then loops over field headers and dispatches on field id to fill locals that start
 * at 0, false or null. Ids 1 to 8 mirror EventParcel.writeToParcel, and any other id is skipped,
 * so a stream carrying extra fields still parses.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new EventParcel[size];
   }

   @Override
   public final Object createFromParcel(Parcel source) {
      // The returned end position bounds the loop below.
      int parcelableSize = SafeParcelReader.validateObjectHeader(source);
      long timestamp = 0L;
      long durationMillis = 0L;
      String name = null;
      String publisher = null;
      String eventParameters = null;
      Bundle eventCount = null;
      String callingPackage = null;
      boolean versionCode = false;

      // Fields may arrive in any order or be absent; an absent field keeps its default value.
      while(source.dataPosition() < parcelableSize) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               timestamp = SafeParcelReader.readLong(source, header);
               break;
            case 2:
               durationMillis = SafeParcelReader.readLong(source, header);
               break;
            case 3:
               versionCode = SafeParcelReader.readBoolean(source, header);
               break;
            case 4:
               name = SafeParcelReader.createString(source, header);
               break;
            case 5:
               publisher = SafeParcelReader.createString(source, header);
               break;
            case 6:
               eventParameters = SafeParcelReader.createString(source, header);
               break;
            case 7:
               eventCount = SafeParcelReader.createBundle(source, header);
               break;
            case 8:
               callingPackage = SafeParcelReader.createString(source, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      // Throws if reading stopped anywhere other than the object's recorded end.
      SafeParcelReader.ensureAtEnd(source, parcelableSize);
      // The local names do not match the fields: versionCode holds field 3 (active) and
      // durationMillis holds field 2 (durationMicros). The arguments follow the constructor's
      // order, not the field ids.
      return new EventParcel(timestamp, durationMillis, versionCode, name, publisher, eventParameters, eventCount, callingPackage);
   }
}
