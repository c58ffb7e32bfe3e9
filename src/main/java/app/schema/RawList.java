/*
 * A string list that also exposes raw elements and its backing list.
 */
package app.schema;

import java.util.List;

public interface RawList extends List<String> {

  Object getRaw(int index);

  List<?> getUnderlyingList();

  RawList makeImmutable();
}
