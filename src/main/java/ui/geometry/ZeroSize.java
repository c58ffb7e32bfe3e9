package ui.geometry;

/**
 * An immutable size object whose width and height are both zero.
 * All instances are equal to each other.
 */
public final class ZeroSize {
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    @Override
    public String toString() {
        return "0x0";
    }

    @Override
    public boolean equals(Object obj) {
        // Every ZeroSize equals every other one. The instanceof check makes null compare false.
        if(obj instanceof ZeroSize) {
            return true;
        }
        return false;
    }

    // All are equal
    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with an equals that treats all instances as
        // equal.
        return 0;
    }
}
