// Stand-in for the phenotype flag (PhenotypeFlag): its store key, its provider key and the process context.
package app.schema;

import android.content.Context;

public class FlagConfig {
  public static Context context;

  public final String storeKey;
  public final String providerKey;

  public FlagConfig(String storeKey, String providerKey) {
    this.storeKey = storeKey;
    this.providerKey = providerKey;
  }
}
