/*
 * Holds two int tables, one for j0_2 and one for k0_2, that turn an enum constant's ordinal into a
 * small case number; both are filled once by the static initializer when the class loads. A switch
 * over either enum indexes the table with ordinal() and then switches on the stored number. Each
 * entry is written in its own try, so a constant that is absent at run time raises
 * NoSuchFieldError, leaves only its own slot at 0, and the rest of the table still fills.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.j0_2;
import com.google.android.gms.internal.clearcut.k0_2;

// Ordinal lookup tables used by switches over the field type and Java type enums.
public final class FieldTypeSwitchMap {
  /**
   * Sized to the number of j0_2 constants; DOUBLE through ENUM map to 1 through 18 in the order
   * below, so for example table[j0_2.STRING.ordinal()] is 11.
   */
  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$j0_2 = new int[j0_2.values().length];
  /**
   * Assigned later in the static block, after every j0_2 entry, and sized by k0_2.values().
   */
  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$k0_2;

  static {
    // A slot still at 0 matches no case number, so a switch that reads it takes its default
    // branch.
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.GROUP.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.MESSAGE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.STRING.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.BYTES.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.UINT32.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.SFIXED32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.SFIXED64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.SINT32.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.SINT64.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$j0_2[j0_2.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$google$android$gms$internal$clearcut$k0_2 = new int[k0_2.values().length];
    try {
      // INT through STRING are written to fixed slots 0 to 5 rather than through ordinal(), and
      // the local only forces the constant lookup. These entries therefore hold only while those
      // six constants are declared first and in this order, giving INT 1 up to STRING 6.
      k0_2 type = k0_2.INT;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      k0_2 type = k0_2.LONG;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      k0_2 type = k0_2.FLOAT;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      k0_2 type = k0_2.DOUBLE;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      k0_2 type = k0_2.BOOLEAN;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      k0_2 type = k0_2.STRING;
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      // From BYTE_STRING on, slots come from ordinal() again: BYTE_STRING is 7, ENUM 8 and MESSAGE
      // 9.
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[k0_2.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[k0_2.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$k0_2[k0_2.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
