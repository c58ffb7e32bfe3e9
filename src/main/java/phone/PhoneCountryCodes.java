/*
 * Holds a fixed, ordered table of countries with ISO code, calling code and display name, and
 * returns filtered copies of it for a picker. getAllPhoneCountryCodes walks the table in declared
 * order. It keeps entries allowed by an optional include list and not named in an optional exclude
 * list, and returns them in a new array, so callers never receive the table itself.
 */
package phone;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calling codes of the countries offered in the phone sign-in country picker.
 */
public final class PhoneCountryCodes {

    /**
     * Immutable record. iso is a lowercase two-letter code, and countryCode holds the digits
     * without a leading '+'.
     */
    public static final class Country {
        public final String iso;
        public final String countryCode;
        public final String countryName;

        public Country(String iso, String countryCode, String countryName) {
            this.iso = iso;
            this.countryCode = countryCode;
            this.countryName = countryName;
        }

        /**
         * Display text for list widgets that call toString, for example "India (+91)".
         */
        @Override
        public String toString() {
            return countryName + " (+" + countryCode + ")";
        }
    }

    /**
     * Declaration order is the order returned. Calling codes are not unique ("us" and "ca" both
     * use "1"), so only iso tells entries apart, and each iso appears once in this table.
     */
    private static final Country[] ALL = {
            new Country("bd", "880", "Bangladesh"),
            new Country("in", "91", "India"),
            new Country("pk", "92", "Pakistan"),
            new Country("np", "977", "Nepal"),
            new Country("lk", "94", "Sri Lanka"),
            new Country("mm", "95", "Myanmar"),
            new Country("bt", "975", "Bhutan"),
            new Country("mv", "960", "Maldives"),
            new Country("af", "93", "Afghanistan"),
            new Country("cn", "86", "China"),
            new Country("jp", "81", "Japan"),
            new Country("kr", "82", "South Korea"),
            new Country("my", "60", "Malaysia"),
            new Country("sg", "65", "Singapore"),
            new Country("th", "66", "Thailand"),
            new Country("id", "62", "Indonesia"),
            new Country("ph", "63", "Philippines"),
            new Country("vn", "84", "Vietnam"),
            new Country("hk", "852", "Hong Kong"),
            new Country("au", "61", "Australia"),
            new Country("nz", "64", "New Zealand"),
            new Country("sa", "966", "Saudi Arabia"),
            new Country("ae", "971", "United Arab Emirates"),
            new Country("qa", "974", "Qatar"),
            new Country("kw", "965", "Kuwait"),
            new Country("om", "968", "Oman"),
            new Country("bh", "973", "Bahrain"),
            new Country("jo", "962", "Jordan"),
            new Country("lb", "961", "Lebanon"),
            new Country("iq", "964", "Iraq"),
            new Country("ir", "98", "Iran"),
            new Country("tr", "90", "Turkey"),
            new Country("eg", "20", "Egypt"),
            new Country("ly", "218", "Libya"),
            new Country("ma", "212", "Morocco"),
            new Country("za", "27", "South Africa"),
            new Country("ng", "234", "Nigeria"),
            new Country("ke", "254", "Kenya"),
            new Country("mu", "230", "Mauritius"),
            new Country("gb", "44", "United Kingdom"),
            new Country("ie", "353", "Ireland"),
            new Country("fr", "33", "France"),
            new Country("de", "49", "Germany"),
            new Country("it", "39", "Italy"),
            new Country("es", "34", "Spain"),
            new Country("pt", "351", "Portugal"),
            new Country("nl", "31", "Netherlands"),
            new Country("be", "32", "Belgium"),
            new Country("ch", "41", "Switzerland"),
            new Country("at", "43", "Austria"),
            new Country("se", "46", "Sweden"),
            new Country("no", "47", "Norway"),
            new Country("dk", "45", "Denmark"),
            new Country("fi", "358", "Finland"),
            new Country("pl", "48", "Poland"),
            new Country("gr", "30", "Greece"),
            new Country("ru", "7", "Russia"),
            new Country("us", "1", "United States"),
            new Country("ca", "1", "Canada"),
            new Country("mx", "52", "Mexico"),
            new Country("br", "55", "Brazil"),
            new Country("ar", "54", "Argentina"),
    };

    /**
     * Static holder only; it cannot be instantiated.
     */
    private PhoneCountryCodes() {
    }

    /**
     * All countries, or only those whose ISO code is in onlyIsos, minus those in excludedIsos
     * (either list may be null).
     */
    public static Country[] getAllPhoneCountryCodes(Context context, String[] onlyIsos, String[] excludedIsos) {
        // contains() compares with equals, so matching is case-sensitive: "IN" does not match
        // "in". A non-null empty onlyIsos array yields an empty result, while null keeps every
        // country.
        List<String> only = onlyIsos == null ? null : Arrays.asList(onlyIsos);
        List<String> excluded = excludedIsos == null ? null : Arrays.asList(excludedIsos);
        List<Country> countries = new ArrayList<>();
        // The exclude check runs after the include check, so an iso named in both lists is
        // dropped.
        for (Country country : ALL) {
            if (only != null && !only.contains(country.iso)) {
                continue;
            }
            if (excluded != null && excluded.contains(country.iso)) {
                continue;
            }
            countries.add(country);
        }
        // A fresh array is built on each call; its Country objects are shared, but they are
        // immutable.
        return countries.toArray(new Country[0]);
    }
}
