/*
 * Rebuilds a j5_2 from a SafeParcel-encoded Parcel. validateObjectHeader yields the end position,
 * the loop dispatches each field header by its id, and ensureAtEnd checks that reading stopped
 * exactly there. Any field absent from the parcel keeps its default: 0 for numbers, null for text.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableStatsCreator implements Parcelable.Creator {
    public ParcelableStatsCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        long value = 0;
        String text = null;
        int type = 0;
        // Field ids map as 1 to type, 2 to code, 3 to text and 4 to value; any other id is
        // skipped, so unknown fields do not stop decoding.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                type = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                code = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                text = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                value = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order is (type, code, text, value), which differs from the field-id
        // order.
        return new com.google.android.gms.internal.ads.j5_2(type, code, text, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new com.google.android.gms.internal.ads.j5_2[size];
    }
}
