/*
 * Orders PrioritizedItem objects by ascending priority by subtracting one from the other. For
 * example, priorities 3 and 7 give -4, so the first sorts before the second.
 */
package app.ads.core;

import java.util.Comparator;

public final class ByPriorityComparator
  implements Comparator
{
  public static final Comparator INSTANCE = new ByPriorityComparator();
  
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    PrioritizedItem localItem1 = (PrioritizedItem)paramObject1;
    PrioritizedItem localItem2 = (PrioritizedItem)paramObject2;
    return localItem1.priority - localItem2.priority;
  }
}
