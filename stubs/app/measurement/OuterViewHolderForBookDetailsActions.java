// Stand-in for the measurement script runtime's named statement list.
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public final class OuterViewHolderForBookDetailsActions implements Event {
    public final String name;
    public final List<Event> values;

    public OuterViewHolderForBookDetailsActions(String name, List<Event> values) {
        this.name = name;
        this.values = new ArrayList<>(values);
    }

    @Override
    public Event zzd() {
        return this;
    }

    @Override
    public String zzi() {
        return name;
    }
}
