/*
 * Abstract strategy for getting, clearing and merging lists on objects, each addressed by a long.
 * Two shared instances are built from PrimaryFieldAccessor and SecondaryFieldAccessor.
 */
package app.ads.core;

import java.util.List;

public abstract class FieldAccessor
{
  public static final FieldAccessor FIRST_ACCESSOR = new PrimaryFieldAccessor();
  public static final FieldAccessor SECOND_ACCESSOR = new SecondaryFieldAccessor();
  
  public abstract <L> List<L> getList(Object paramObject, long paramLong);
  
  public abstract void clearList(Object paramObject, long paramLong);
  
  public abstract <L> void mergeList(Object paramObject1, Object paramObject2, long paramLong);
}
