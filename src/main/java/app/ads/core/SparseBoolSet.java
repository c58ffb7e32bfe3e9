/*
 * Wrapper around a SparseBooleanArray that passes size, keyAt, equals and hashCode to it.
 */
package app.ads.core;

import android.util.SparseBooleanArray;

public final class SparseBoolSet
{
  public final SparseBooleanArray values;
  
  public SparseBoolSet(SparseBooleanArray paramSparseBooleanArray)
  {
    this.values = paramSparseBooleanArray;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (!(paramObject instanceof SparseBoolSet)) {
      return false;
    }
    SparseBoolSet localSparseBoolSet = (SparseBoolSet)paramObject;
    return this.values.equals(localSparseBoolSet.values);
  }
  
  @Override
  public final int hashCode()
  {
    return this.values.hashCode();
  }
  
  public final int size()
  {
    return this.values.size();
  }
  
  public final int keyAt(int paramInt)
  {
    // The index goes to s0_2.zzc together with 0 and the current size before keyAt reads it.
    com.google.android.gms.internal.ads.s0_2.zzc(paramInt, 0, this.values.size());
    return this.values.keyAt(paramInt);
  }
}
