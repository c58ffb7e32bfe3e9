/*
 * Parcelable.Creator that rebuilds a TrackFormat from a Parcel and makes TrackFormat arrays of the
 * requested size.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new TrackFormat(paramParcel);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new TrackFormat[paramInt];
  }
}
