/*
 * Operations on an untyped map field value: sizing, merging, viewing it as a Map, controlling
 * immutability, creating an empty map and reading metadata from a default entry.
 */
package app.schema;

import java.util.Map;

public interface MapFieldSchema {
  int computeSize(int fieldNumber, Object mapField, Object mapDefaultEntry);

  Object mergeMaps(Object destination, Object source);

  Map<?, ?> asMap(Object mapField);

  Map<?, ?> asMutableMap(Object mapField);

  boolean isImmutable(Object mapField);

  Object makeImmutable(Object mapField);

  Object newEmptyMap(Object mapField);

  MapEntryMetadata<?, ?> getMetadata(Object mapDefaultEntry);
}
