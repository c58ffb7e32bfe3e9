// Stand-in for protobuf's LazyStringArrayList as the measurement copy names it: a growable string list.
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public class LazyArrayList extends ArrayList<String> implements LazyList {
    public LazyArrayList(int capacity) {
        super(capacity);
    }

    @Override
    public List<String> unmodifiableView() {
        return new ImmutableList(this);
    }
}
