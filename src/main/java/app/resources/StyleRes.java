/*
 * Holds the two style ids of the account screens, copied from R.style under the same names.
 */
package app.resources;

import normeno.boitoi.R;

/**
 * Style ids of the account screens.
 */
public final class StyleRes {
    public static final int AccountKitAppBottomSheetDialogTheme = R.style.AccountKitAppBottomSheetDialogTheme;
    public static final int AccountKitTheme_Default = R.style.AccountKitTheme_Default;

    private StyleRes() {
    }
}
