/*
 * Implements the map field operations for ProtoMap by casting each untyped argument; the views
 * returned are the same ProtoMap object, so changes made through either one are seen by both.
 */
package app.schema;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchemaLite implements MapFieldSchema {
  @Override
  public final Object mergeMaps(Object destination, Object source) {
    ProtoMap dstMap = (ProtoMap) destination;
    ProtoMap srcMap = (ProtoMap) source;
    // An empty source returns the destination object untouched. Otherwise an immutable destination
    // is first replaced by a mutable copy, so callers must keep the returned map, not the one they
    // passed in.
    if (!srcMap.isEmpty()) {
      if (!dstMap.isMutable()) {
        dstMap = dstMap.mutableCopy();
      }
      dstMap.mergeFrom(srcMap);
    }
    return dstMap;
  }

  @Override
  public final int computeSize(int fieldNumber, Object mapField, Object mapDefaultEntry) {
    ProtoMap protoMap = (ProtoMap) mapField;
    if (protoMap.isEmpty()) {
      return 0;
    }
    Iterator<?> iterator = protoMap.entrySet().iterator();
    if (iterator.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
      entry.getKey();
      entry.getValue();
      // Sizing a non-empty map is not supported here.
      throw new NoSuchMethodError();
    }
    return 0;
  }

  @Override
  public final Map<?, ?> asMap(Object mapField) {
    return (ProtoMap) mapField;
  }

  @Override
  public final Map<?, ?> asMutableMap(Object mapField) {
    return (ProtoMap) mapField;
  }

  @Override
  public final boolean isImmutable(Object mapField) {
    return !((ProtoMap) mapField).isMutable();
  }

  @Override
  public final Object makeImmutable(Object mapField) {
    ((ProtoMap) mapField).makeImmutable();
    return mapField;
  }

  @Override
  public final Object newEmptyMap(Object mapField) {
    // The argument is ignored; each call returns a new mutable copy of ProtoMap.emptyMapField().
    return ProtoMap.emptyMapField().mutableCopy();
  }

  @Override
  public final MapEntryMetadata<?, ?> getMetadata(Object mapDefaultEntry) {
    throw new NoSuchMethodError();
  }
}
