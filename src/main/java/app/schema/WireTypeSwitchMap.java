/*
 * Builds two ordinal-to-case tables, one for q_2 and one for o_2, in the static initializer; any
 * slot left at 0 sends a switch to its default branch.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.o_2;
import com.google.android.gms.internal.clearcut.q_2;

// Ordinal lookup tables used by switches over the two type enums.
public final class WireTypeSwitchMap {
  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$q_2 = new int[q_2.values().length];
  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$o_2;

  static {
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$q_2[q_2.BYTE_STRING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$q_2[q_2.MESSAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      // STRING is written to fixed slot 6 as case 3 rather than through ordinal(), so this entry
      // holds only while STRING is declared seventh.
      q_2 type = q_2.STRING;
      $SwitchMap$com$google$android$gms$internal$clearcut$q_2[6] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$google$android$gms$internal$clearcut$o_2 = new int[o_2.values().length];
    // No constants are named here: slot 3 becomes case 1, slot 1 case 2 and slot 0 case 3, and
    // only these three slots are set.
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$o_2[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$o_2[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$o_2[0] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
