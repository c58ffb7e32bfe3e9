/*
 * Holds one or more TrackFormat values, compared as a value with a hash code that is computed the
 * first time it is needed.
 */
package app.ads.core;

import java.util.Arrays;

public final class FormatGroup
{
  public final TrackFormat[] formats;
  public final int length;
  public int cachedHashCode;
  
  public FormatGroup(TrackFormat... paramVarArgs)
  {
    int i = paramVarArgs.length;
    // An empty group fails this check, so a constructed group always holds at least one format.
    StateChecks.checkArgument(i > 0);
    // The varargs array is stored by reference. If a caller passes its own array and later changes
    // it, getFormat, equals and hashCode all see the change.
    this.formats = paramVarArgs;
    this.length = i;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject != null)
    {
      Class localClass = paramObject.getClass();
      if (FormatGroup.class == localClass)
      {
        FormatGroup localFormatGroup = (FormatGroup)paramObject;
        // Arrays.equals compares the formats one by one with TrackFormat.equals, in order.
        if ((this.length == localFormatGroup.length) && (Arrays.equals(this.formats, localFormatGroup.formats))) {
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    int i = this.cachedHashCode;
    // A zero cache means not computed yet, so a hash that really works out to 0 is recomputed on
    // every call.
    if (i == 0)
    {
      i = Arrays.hashCode(this.formats) + 527;
      this.cachedHashCode = i;
    }
    return i;
  }
  
  public final TrackFormat getFormat(int paramInt)
  {
    return this.formats[paramInt];
  }
  
  public final int indexOf(TrackFormat paramFormat)
  {
    int i = 0;
    for (;;)
    {
      if (i >= this.formats.length) {
        return -1;
      }
      // indexOf matches by reference, unlike equals, so a TrackFormat that is equal but a
      // different object gives -1.
      if (paramFormat == this.formats[i]) {
        return i;
      }
      i += 1;
    }
  }
}
