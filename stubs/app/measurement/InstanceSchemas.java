// Stand-in for protobuf's NewInstanceSchemas as the measurement copy names it (lite and full).
package app.measurement;

public final class InstanceSchemas {
    public static final InstanceSchemas LITE = new InstanceSchemas();
    public static final InstanceSchemas FULL = new InstanceSchemas();

    private InstanceSchemas() {}
}
