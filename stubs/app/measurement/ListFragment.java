// Stand-in for protobuf's MapFieldSchemas as the measurement copy names it (lite and full).
package app.measurement;

public final class ListFragment {
    public static final ListFragment LITE = new ListFragment();
    public static final ListFragment FULL = new ListFragment();

    private ListFragment() {}
}
