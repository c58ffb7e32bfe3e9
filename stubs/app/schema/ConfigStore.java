// Stand-in for the phenotype configuration store: the flag values last loaded for a package.
package app.schema;

import java.util.Map;

public interface ConfigStore {
  Map<?, ?> getValues();
}
