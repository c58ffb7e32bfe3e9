// Stand-in for a measurement phenotype flag set; no flag configuration reaches the app, so each flag reads its
// off/zero default.
package app.measurement;

public final class SettingsLoader implements SettingsSnapshot {
    @Override
    public double getDouble() {
        return 0.0d;
    }

    @Override
    public long getLong() {
        return 0L;
    }

    @Override
    public long getOtherLong() {
        return 0L;
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public boolean getBoolean() {
        return false;
    }
}
