/*
 * ProfileAction that, when applied, passes its stored r4_2 registrar to the target's
 * applyRegistrar.
 */
package app.ads.core;

public final class ProfileApplier
  implements ProfileAction
{
  public final com.google.android.gms.internal.ads.r4_2 registrar;
  
  public ProfileApplier(com.google.android.gms.internal.ads.r4_2 paramRegistrar)
  {
    this.registrar = paramRegistrar;
  }
  
  @Override
  public final void apply(ProfileTarget paramTarget)
  {
    paramTarget.applyRegistrar(this.registrar);
  }
}
