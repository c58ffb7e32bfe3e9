package ui;

import normeno.boitoi.R;

/**
 * The app icon a screen shows.
 */
public final class AppIconScreen {
    public static final int ICON_RES = R.drawable.normeno_account_ic_normeno_logo;

    private AppIconScreen() {
    }
}
