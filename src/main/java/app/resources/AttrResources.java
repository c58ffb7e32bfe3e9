/*
 * Holds the theme attribute ids used by the account screens, copied from R.attr under the same
 * names. These ids point at attributes a theme resolves, not at colour values.
 */
package app.resources;

import normeno.boitoi.R;

/**
 * Theme attribute ids of the account screens.
 */
public final class AttrResources {
    public static final int normenoAccountColorPrimary = R.attr.normenoAccountColorPrimary;
    public static final int normenoAccountDefaultBtnColor = R.attr.normenoAccountDefaultBtnColor;
    public static final int normenoAccountDefaultPinEditTextColor = R.attr.normenoAccountDefaultPinEditTextColor;
    public static final int normenoAccountDefaultPinEditTextColorError = R.attr.normenoAccountDefaultPinEditTextColorError;
    public static final int normenoAccountMainTextColorLight = R.attr.normenoAccountMainTextColorLight;

    private AttrResources() {
    }
}
