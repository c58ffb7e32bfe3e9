// Stand-in for protobuf's UnmodifiableLazyStringList as the measurement copy names it: a read-only view of a LazyList.
package app.measurement;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableList extends AbstractList<String> implements LazyList, RandomAccess {
    private final LazyList list;

    public ImmutableList(LazyList list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<String> unmodifiableView() {
        return this;
    }
}
