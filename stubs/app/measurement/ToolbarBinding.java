// Stand-in for a measurement protobuf enum's number lookup; the stand-in knows no constants besides the unset 0, so
// a number maps to itself.
package app.measurement;

public final class ToolbarBinding {
    private ToolbarBinding() {}

    public static int forNumber(int number) {
        return number;
    }
}
