/*
 * Exposes one remote boolean flag as this class's availability answer. The flag is built once in
 * the static initializer and defaults to false.
 */
package app.measurement;

public final class ClickIdentifierControlFlag implements Availability {
   public static final FlagValue clickIdentifierControlFlag;

   @Override
   public final boolean isAvailable() {
      // The flag's get returns an Object, so it is cast to Boolean before unboxing.
      return ((Boolean)clickIdentifierControlFlag.get()).booleanValue();
   }

   static {
      clickIdentifierControlFlag = (new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"))).booleanFlag("measurement.service.click_identifier_control", false);
   }
}
