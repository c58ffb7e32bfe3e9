/*
 * Two array resource identifiers, assigned in a static block so that callers read them at run
 * time.
 */
package app.resources;

public final class AppResourceIds {
    public static final int com_normeno_account_phone_country_codes;

    public static final int normeno_account_normeno_apps;

    static {
        com_normeno_account_phone_country_codes = 0x7f030001;
        normeno_account_normeno_apps = 0x7f030007;
    }
}
