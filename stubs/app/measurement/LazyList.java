// Stand-in for protobuf's LazyStringList as the measurement copy names it: a string list with a read-only view.
package app.measurement;

import java.util.List;

public interface LazyList extends List<String> {
    List<String> unmodifiableView();
}
