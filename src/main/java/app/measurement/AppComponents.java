/*
 * Abstract source of an Android Context and a flags supplier.
 */
package app.measurement;

import android.content.Context;

public abstract class AppComponents {
  public abstract Context getContext();

  public abstract FlagsSupplier getSettingsProvider();
}
