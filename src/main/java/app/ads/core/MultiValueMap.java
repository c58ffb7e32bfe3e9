/*
 * Contract for a map from each key to a collection of values. It offers put, size, clear, values2
 * and a Map view through asMap.
 */
package app.ads.core;

import java.util.Collection;
import java.util.Map;

public abstract interface MultiValueMap<K, V>
{
  public abstract Map<K, Collection<V>> asMap();
  
  public abstract void clear();
  
  public abstract boolean put(K paramK, V paramV);
  
  public abstract int size();
  
  public abstract Collection<V> values2();
}
