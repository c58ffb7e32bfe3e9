/*
 * Global access to a NumericFlags object. The singleton INSTANCE wraps a NumericFlagsFactory with
 * Providers.create and then Providers.memoize. Each static getter calls get on INSTANCE and reads
 * one long or String flag from the result, so every read goes through the same wrapped supplier.
 */
package app.measurement;

public final class NumericFlagsProvider implements FlagsSupplier {
   /**
    * Created during class initialization, so the supplier is set up before any static getter can
    * reach INSTANCE.
    */
   public static final NumericFlagsProvider INSTANCE = new NumericFlagsProvider();
   /**
    * The only source of NumericFlags; get casts whatever this supplier returns.
    */
   public final FlagsSupplier provider;

   public NumericFlagsProvider() {
      // Providers.create wraps the factory first, and that result is then passed to
      // Providers.memoize.
      FlagsSupplier wrapped = Providers.create(new NumericFlagsFactory());
      this.provider = Providers.memoize(wrapped);
   }

   /**
    * Each long getter is a pass-through that fetches NumericFlags from INSTANCE and returns the
    * same-numbered method's value unchanged.
    */
   public static long getLongFlag1() {
      return INSTANCE.get().getLongFlag1();
   }

   public static long getLongFlag2() {
      return INSTANCE.get().getLongFlag2();
   }

   public static long getLongFlag3() {
      return INSTANCE.get().getLongFlag3();
   }

   public static long getLongFlag4() {
      return INSTANCE.get().getLongFlag4();
   }

   public static long getLongFlag5() {
      return INSTANCE.get().getLongFlag5();
   }

   public static long getLongFlag6() {
      return INSTANCE.get().getLongFlag6();
   }

   public static long getLongFlag7() {
      return INSTANCE.get().getLongFlag7();
   }

   /**
    * The three String getters follow the same pass-through pattern, returning the flag's String
    * value.
    */
   public static String getStringFlag1() {
      return INSTANCE.get().getStringFlag1();
   }

   public static String getStringFlag2() {
      return INSTANCE.get().getStringFlag2();
   }

   public static String getStringFlag3() {
      return INSTANCE.get().getStringFlag3();
   }

   /**
    * Long numbering continues from 8 after the String getters; each getter still maps to the
    * NumericFlags method with the same name.
    */
   public static long getLongFlag8() {
      return INSTANCE.get().getLongFlag8();
   }

   public static long getLongFlag9() {
      return INSTANCE.get().getLongFlag9();
   }

   public static long getLongFlag10() {
      return INSTANCE.get().getLongFlag10();
   }

   public static long getLongFlag11() {
      return INSTANCE.get().getLongFlag11();
   }

   public static long getLongFlag12() {
      return INSTANCE.get().getLongFlag12();
   }

   public static long getLongFlag13() {
      return INSTANCE.get().getLongFlag13();
   }

   public static long getLongFlag14() {
      return INSTANCE.get().getLongFlag14();
   }

   public static long getLongFlag15() {
      return INSTANCE.get().getLongFlag15();
   }

   public static long getLongFlag16() {
      return INSTANCE.get().getLongFlag16();
   }

   public static long getLongFlag17() {
      return INSTANCE.get().getLongFlag17();
   }

   public static long getLongFlag18() {
      return INSTANCE.get().getLongFlag18();
   }

   public static long getLongFlag19() {
      return INSTANCE.get().getLongFlag19();
   }

   public static long getLongFlag20() {
      return INSTANCE.get().getLongFlag20();
   }

   public static long getLongFlag21() {
      return INSTANCE.get().getLongFlag21();
   }

   public static long getLongFlag22() {
      return INSTANCE.get().getLongFlag22();
   }

   public static long getLongFlag23() {
      return INSTANCE.get().getLongFlag23();
   }

   public static long getLongFlag24() {
      return INSTANCE.get().getLongFlag24();
   }

   public static long getLongFlag25() {
      return INSTANCE.get().getLongFlag25();
   }

   public static long getLongFlag26() {
      return INSTANCE.get().getLongFlag26();
   }

   public static long getLongFlag27() {
      return INSTANCE.get().getLongFlag27();
   }

   public static long getLongFlag28() {
      return INSTANCE.get().getLongFlag28();
   }

   public static long getLongFlag29() {
      return INSTANCE.get().getLongFlag29();
   }

   public static long getLongFlag30() {
      return INSTANCE.get().getLongFlag30();
   }

   public static long getLongFlag31() {
      return INSTANCE.get().getLongFlag31();
   }

   public static long getLongFlag32() {
      return INSTANCE.get().getLongFlag32();
   }

   @Override
   public final NumericFlags get() {
      // If the wrapped supplier yields anything other than NumericFlags, this cast throws
      // ClassCastException, and every static getter fails with it.
      return (NumericFlags)this.provider.get();
   }
}
