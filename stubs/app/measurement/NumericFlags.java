// Stand-in for a measurement phenotype flag set; no flag configuration reaches the app, so each flag reads its
// off/zero default.
package app.measurement;

public interface NumericFlags {
    long getLongFlag1();

    long getLongFlag2();

    long getLongFlag3();

    long getLongFlag4();

    long getLongFlag5();

    long getLongFlag6();

    long getLongFlag7();

    String getStringFlag1();

    String getStringFlag2();

    String getStringFlag3();

    long getLongFlag8();

    long getLongFlag9();

    long getLongFlag10();

    long getLongFlag11();

    long getLongFlag12();

    long getLongFlag13();

    long getLongFlag14();

    long getLongFlag15();

    long getLongFlag16();

    long getLongFlag17();

    long getLongFlag18();

    long getLongFlag19();

    long getLongFlag20();

    long getLongFlag21();

    long getLongFlag22();

    long getLongFlag23();

    long getLongFlag24();

    long getLongFlag25();

    long getLongFlag26();

    long getLongFlag27();

    long getLongFlag28();

    long getLongFlag29();

    long getLongFlag30();

    long getLongFlag31();

    long getLongFlag32();
}
