/*
 * Parcelable.Creator that rebuilds a ParcelablePayload from a Parcel and makes ParcelablePayload
 * arrays of the requested size.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorTwo
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new ParcelablePayload(paramParcel);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new ParcelablePayload[paramInt];
  }
}
