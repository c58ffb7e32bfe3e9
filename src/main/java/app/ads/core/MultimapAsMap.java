/*
 * Shows a multimap as a Map from each key to its value list, backed by the map it is given, which
 * may or may not be the multimap's own backing map. Lookups and entries wrap the stored list in a
 * RandomAccessWrappedList or a ql_2, tied to the multimap and the key, chosen by whether the list
 * implements RandomAccess. remove and clear go back through the multimap so that its total size is
 * updated. Both wrapping paths cast the multimap to ListMultimapBase, so any other MultimapBase
 * fails there.
 */
package app.ads.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap
  extends CachingAbstractMap
{
  public final MultimapBase multimap;
  public final transient Map map;
  
  public MultimapAsMap(MultimapBase paramMultimap, Map paramMap)
  {
    this.multimap = paramMultimap;
    this.map = paramMap;
  }
  
  /**
   * Returns a MapEntry with the same key and a wrapped view of the entry's list. For example, an
   * ArrayList is wrapped in a RandomAccessWrappedList, while a LinkedList gets a ql_2.
   */
  public final Map.Entry wrapEntry(Map.Entry paramEntry)
  {
    Object localObject1 = paramEntry.getKey();
    Object localObject2 = this.multimap;
    Collection localCollection = (Collection)paramEntry.getValue();
    ListMultimapBase localListMultimap = (ListMultimapBase)localObject2;
    Objects.requireNonNull(localListMultimap);
    List localList = (List)localCollection;
    Object localObject3;
    if ((localList instanceof RandomAccess)) {
      localObject3 = new RandomAccessWrappedList(localListMultimap, localObject1, localList, null);
    } else {
      localObject3 = new com.google.android.gms.internal.ads.ql_2(localListMultimap, localObject1, localList, null);
    }
    return new MapEntry(localObject1, localObject3);
  }
  
  @Override
  public final void clear()
  {
    Map localMap1 = this.map;
    Map localMap2 = this.multimap.map;
    // When this view wraps the multimap's own backing map, clear the whole multimap
    if (localMap1 == localMap2)
    {
      // This takes the multimap's own clear() path instead of removing entries one by one.
      this.multimap.clear();
      return;
    }
    // When this view wraps some other map, each entry is removed one at a time through a kl_2
    // iterator over this view.
    Iterator localIterator = new com.google.android.gms.internal.ads.kl_2(this);
    while (localIterator.hasNext())
    {
      localIterator.next();
      localIterator.remove();
    }
  }
  
  @Override
  public final boolean containsKey(Object paramObject)
  {
    Map localMap = this.map;
    Objects.requireNonNull(localMap);
    // A key the backing map rejects with ClassCastException or NullPointerException is reported as
    // absent instead of throwing.
    try
    {
      boolean bool = localMap.containsKey(paramObject);
      return bool;
    }
    catch (ClassCastException localClassCastException) {}catch (NullPointerException localNullPointerException) {}
    return false;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    // Equality and hashCode both follow the backing map, so this view equals any map with the same
    // keys and lists.
    return (this == paramObject) || (this.map.equals(paramObject));
  }
  
  @Override
  public final Object get(Object paramObject)
  {
    Map localMap = this.map;
    Objects.requireNonNull(localMap);
    Object localObject = null;
    try
    {
      localObject = localMap.get(paramObject);
    }
    catch (ClassCastException localClassCastException) {}catch (NullPointerException localNullPointerException) {}
    Collection localCollection = (Collection)localObject;
    // A key with no stored list gives null. Otherwise every call builds a new wrapper around the
    // stored list.
    if (localCollection == null) {
      return null;
    }
    ListMultimapBase localListMultimap = (ListMultimapBase)this.multimap;
    Objects.requireNonNull(localListMultimap);
    List localList = (List)localCollection;
    if ((localList instanceof RandomAccess)) {
      return new RandomAccessWrappedList(localListMultimap, paramObject, localList, null);
    }
    return new com.google.android.gms.internal.ads.ql_2(localListMultimap, paramObject, localList, null);
  }
  
  @Override
  public final int hashCode()
  {
    return this.map.hashCode();
  }
  
  @Override
  public Set keySet()
  {
    // Delegates to the multimap's own keySet rather than to this.map.
    return this.multimap.keySet();
  }
  
  @Override
  public final Object remove(Object paramObject)
  {
    // Takes the list out of the backing map, copies its values into a new collection from
    // createCollection, lowers the multimap's total size by the number removed, and empties the
    // old list. Example: removing a key with 3 values returns a 3-element collection and reduces
    // the total by 3.
    Collection localCollection1 = (Collection)this.map.remove(paramObject);
    if (localCollection1 == null) {
      return null;
    }
    Collection localCollection2 = this.multimap.createCollection();
    localCollection2.addAll(localCollection1);
    MultimapBase.decreaseTotalSize(this.multimap, localCollection1.size());
    // Cleared only after copying, so the returned collection keeps the values, while any wrapper
    // still holding the old list sees it empty.
    localCollection1.clear();
    return localCollection2;
  }
  
  @Override
  public final int size()
  {
    return this.map.size();
  }
  
  @Override
  public final String toString()
  {
    return this.map.toString();
  }
  
  @Override
  public final Set<Map.Entry> createEntrySet()
  {
    // The entry set is an AsMapEntrySet built on this view.
    return new AsMapEntrySet(this);
  }
}
