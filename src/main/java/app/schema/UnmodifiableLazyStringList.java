/*
 * Read-only String view over a RawList. Reads, raw reads, size and the underlying list are
 * forwarded to it, while add, set and remove fall through to AbstractList, which throws
 * UnsupportedOperationException.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.f0_2;
import com.google.android.gms.internal.clearcut.g0_2;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList<String> implements RawList, RandomAccess {
  public final RawList list;

  public UnmodifiableLazyStringList(RawList list) {
    this.list = list;
  }

  @Override
  public final String get(int index) {
    // Throws ClassCastException if the wrapped list returns something other than a String for this
    // index; getRaw returns the element without a cast.
    return (String) list.get(index);
  }

  @Override
  public final Object getRaw(int index) {
    return list.getRaw(index);
  }

  @Override
  public final Iterator<String> iterator() {
    return new g0_2(this);
  }

  @Override
  public final ListIterator<String> listIterator(int index) {
    return new f0_2(this, index);
  }

  @Override
  public final int size() {
    return list.size();
  }

  @Override
  public final List<?> getUnderlyingList() {
    return list.getUnderlyingList();
  }

  @Override
  public final RawList makeImmutable() {
    return this;
  }
}
