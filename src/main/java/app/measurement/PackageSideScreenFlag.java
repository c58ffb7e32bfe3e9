/*
 * Answers a single remote boolean flag, built in the static initializer through withSettings with
 * a default of false. isAvailable always returns true, and isEnabled reads the flag.
 */
package app.measurement;

public final class PackageSideScreenFlag implements BooleanFlags {
   public static final FlagValue packageSideScreenFlag;

   static {
      packageSideScreenFlag = (new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"))).withSettings().booleanFlag("measurement.service.refactor.package_side_screen", false);
   }

   @Override
   public final boolean isAvailable() {
      return true;
   }

   @Override
   public final boolean isEnabled() {
      return ((Boolean)packageSideScreenFlag.get()).booleanValue();
   }
}
