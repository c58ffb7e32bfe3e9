/*
 * Holds the colour resource ids of the account screens, copied from R.color under the same names.
 * Several names also appear in AttrResources, but these ids refer to fixed colour resources, while
 * those refer to theme attributes that a theme maps to a value.
 */
package app.resources;

import normeno.boitoi.R;

/**
 * Colour resource ids of the account screens.
 */
public final class ColorRes {
    /**
     * Same name as a field in AttrResources but a different kind of id, so the two cannot be
     * swapped in calls that expect one kind.
     */
    public static final int normenoAccountDefaultBtnColor = R.color.normenoAccountDefaultBtnColor;
    public static final int normenoAccountDefaultPinEditTextColor = R.color.normenoAccountDefaultPinEditTextColor;
    public static final int normenoAccountDefaultPinEditTextColorError = R.color.normenoAccountDefaultPinEditTextColorError;
    public static final int normenoAccountGreen = R.color.normenoAccountGreen;
    public static final int normenoAccountMainTextColorLight = R.color.normenoAccountMainTextColorLight;
    public static final int normenoAccountMainTextColorLight2 = R.color.normenoAccountMainTextColorLight2;
    public static final int normenoAccountNormenoAccountYellow = R.color.normenoAccountNormenoAccountYellow;
    public static final int normenoAccountSolidWhite = R.color.normenoAccountSolidWhite;
    public static final int normenoAccountTransparent = R.color.normenoAccountTransparent;
    public static final int normenoAccountWarningColor = R.color.normenoAccountWarningColor;
    public static final int normenoAccountWarningColor2 = R.color.normenoAccountWarningColor2;
    public static final int normeno_account_light_blue = R.color.normeno_account_light_blue;
    public static final int ridmikAccountBlack0E0E2C = R.color.ridmikAccountBlack0E0E2C;

    /**
     * Private so that the class only holds constants.
     */
    private ColorRes() {
    }
}
