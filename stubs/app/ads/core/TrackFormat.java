// Stand-in for the Mobile Ads SDK's parcelable media track format, read back from a Parcel by its creator.
package app.ads.core;

import android.os.Parcel;

public class TrackFormat {
    public TrackFormat(Parcel parcel) {
    }
}
