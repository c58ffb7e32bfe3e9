// Stand-in for the Mobile Ads SDK's parcelable payload, read back from a Parcel by its creator.
package app.ads.core;

import android.os.Parcel;

public class ParcelablePayload {
    public ParcelablePayload(Parcel parcel) {
    }
}
