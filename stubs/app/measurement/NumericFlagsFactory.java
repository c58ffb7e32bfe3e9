// Stand-in for a measurement phenotype flag set; no flag configuration reaches the app, so each flag reads its
// off/zero default.
package app.measurement;

/**
 * Each of the thirty-two long getters returns 0L and each of the three string getters returns the
 * empty string, the same on every call, where the measurement flag set it imitates reads each
 * value from its configured phenotype flag.
 */
public final class NumericFlagsFactory implements NumericFlags {
    @Override
    public long getLongFlag1() {
        return 0L;
    }

    @Override
    public long getLongFlag2() {
        return 0L;
    }

    @Override
    public long getLongFlag3() {
        return 0L;
    }

    @Override
    public long getLongFlag4() {
        return 0L;
    }

    @Override
    public long getLongFlag5() {
        return 0L;
    }

    @Override
    public long getLongFlag6() {
        return 0L;
    }

    @Override
    public long getLongFlag7() {
        return 0L;
    }

    @Override
    public long getLongFlag8() {
        return 0L;
    }

    @Override
    public long getLongFlag9() {
        return 0L;
    }

    @Override
    public long getLongFlag10() {
        return 0L;
    }

    @Override
    public long getLongFlag11() {
        return 0L;
    }

    @Override
    public long getLongFlag12() {
        return 0L;
    }

    @Override
    public long getLongFlag13() {
        return 0L;
    }

    @Override
    public long getLongFlag14() {
        return 0L;
    }

    @Override
    public long getLongFlag15() {
        return 0L;
    }

    @Override
    public long getLongFlag16() {
        return 0L;
    }

    @Override
    public long getLongFlag17() {
        return 0L;
    }

    @Override
    public long getLongFlag18() {
        return 0L;
    }

    @Override
    public long getLongFlag19() {
        return 0L;
    }

    @Override
    public long getLongFlag20() {
        return 0L;
    }

    @Override
    public long getLongFlag21() {
        return 0L;
    }

    @Override
    public long getLongFlag22() {
        return 0L;
    }

    @Override
    public long getLongFlag23() {
        return 0L;
    }

    @Override
    public long getLongFlag24() {
        return 0L;
    }

    @Override
    public long getLongFlag25() {
        return 0L;
    }

    @Override
    public long getLongFlag26() {
        return 0L;
    }

    @Override
    public long getLongFlag27() {
        return 0L;
    }

    @Override
    public long getLongFlag28() {
        return 0L;
    }

    @Override
    public long getLongFlag29() {
        return 0L;
    }

    @Override
    public long getLongFlag30() {
        return 0L;
    }

    @Override
    public long getLongFlag31() {
        return 0L;
    }

    @Override
    public long getLongFlag32() {
        return 0L;
    }

    @Override
    public String getStringFlag1() {
        return "";
    }

    @Override
    public String getStringFlag2() {
        return "";
    }

    @Override
    public String getStringFlag3() {
        return "";
    }
}
