// Stand-in for clearcut's obfuscated SchemaUtil: the table-switch test for field-number lookups.
package com.google.android.gms.internal.clearcut;

public final class y_2 {
    private y_2() {}

    public static boolean zzc(int lo, int hi, int numFields) {
        if (hi < 40) {
            return true;
        }
        long tableSpaceCost = ((long) hi - lo + 1);
        long tableTimeCost = 3;
        long lookupSpaceCost = 2 * (long) numFields;
        long lookupTimeCost = 3 + (long) numFields;
        return tableSpaceCost + 3 * tableTimeCost <= lookupSpaceCost + 3 * lookupTimeCost;
    }
}
