/*
 * Prepares the data for a country-code picker: the full list of phone country codes, a
 * dropdown-arrow drawable, a pixel width for 300 dp and a showFlag switch. Everything except
 * showFlag is worked out once in the constructor and kept in final fields. The Application is
 * fetched from the callback on every getApplication call. For that reason the callback must be
 * assigned before any later constructor line uses it.
 */
package app.auth.repo;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.normeno.account.Interfaces.RepositoryCallBack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.resources.DrawableResources;
import account.helpers.AppUtils;
import androidx.appcompat.content.res.AppCompatResources;
import phone.PhoneCountryCodes;

public final class CountryPicker {

    static {
        new CountryPickerHolder(null);
    }
    public final PhoneCountryCodes.Country[] countries;
    public final Drawable dropDownArrow;
    public boolean showFlag;
    public final int widthPx;
    public final RepositoryCallBack callback;

    public CountryPicker(RepositoryCallBack repoCallBack) {
        Intrinsics.checkNotNullParameter(repoCallBack, "repoCallBack");
        callback = repoCallBack;
        // Asks for the complete list; the result must be non-null, or the check on the next line
        // fails.
        PhoneCountryCodes.Country[] allPhoneCountryCodes = PhoneCountryCodes.getAllPhoneCountryCodes(getApplication(), null, null);
        Intrinsics.checkNotNullExpressionValue(allPhoneCountryCodes, "getAllPhoneCountryCodes(application, null, null)");
        countries = allPhoneCountryCodes;
        dropDownArrow = AppCompatResources.getDrawable(getApplication(), DrawableResources.normeno_account_ic_dropdown_arrow_svg);
        showFlag = true;
        Context applicationContext = getApplication().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        // Converts 300 dp to pixels once, using the application context; the result is stored in a
        // final field.
        widthPx = AppUtils.dpToPx(applicationContext, 300);
    }

    public final Application getApplication() {
        Application application = callback.getApplication();
        return application;
    }

    public final PhoneCountryCodes.Country[] getCountries() {
        return countries;
    }

    public final Drawable getDropDownArrow() {
        return dropDownArrow;
    }

    public final boolean getShowFlag() {
        return showFlag;
    }

    public final int getWidthPx() {
        return widthPx;
    }

    /**
     * showFlag is the only setting that can change after construction; it starts as true.
     */
    public final void setShowFlag(boolean z) {
        showFlag = z;
    }

    public static final class CountryPickerHolder {
        public CountryPickerHolder(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
