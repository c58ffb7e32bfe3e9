/*
 * Applies the app language stored in AppPreferences to resources. AppConstants.firstLevel maps to
 * "bn" and secondLevel maps to "en". setLocale changes the process default locale and the given
 * context's resource configuration. The other methods choose the tag from preferences or correct a
 * mismatch with the current locale.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.AppConstants;
import logging.Logger;
import ui.AppPreferences;

public class LocaleHelper {

    /**
     * Returns a list of three entries, in index order: the preferences, the boxed language int and
     * the localized context. Callers must cast by index. A stored value of 0 also maps to "bn".
     * Any other unmatched value leaves the third entry null and the locale unchanged.
     */
    public static List<Object> initRidmeSettingsForLanguage(Context context) {
        List<Object> objects = new ArrayList<>(); //0=AppPreferences, 1=language, 2=context

        AppPreferences appPreferences = new AppPreferences(context.getApplicationContext());
        int language = appPreferences.getAppLanguage();

        Context tempContext = null;

        if (language == AppConstants.firstLevel) {
            tempContext = setLocale("bn", context);
        } else if (language == AppConstants.secondLevel) {
            tempContext = setLocale("en", context);
        } else if (language == 0) {
            tempContext = setLocale("bn", context);
        }

        objects.add(appPreferences);
        objects.add(language);
        objects.add(tempContext);

        return objects;
    }

    public static void resetLocaleIfNotSetProperly(int selectedChoice, Context context) {
        // Only corrects an exact "en" versus "bn" mismatch. A current language of "fr", for
        // example, is left alone. The context returned by setLocale is discarded, so the change
        // reaches only the default locale and this context's resources.
        String oldLocale = context.getResources().getConfiguration().locale.getLanguage();
        if (selectedChoice == AppConstants.firstLevel && oldLocale.equals("en")) {
            setLocale("bn", context);
            Logger.e("app language is Bangla but locale has not been set to bn. So resetting locate to bn");
        }

        if (selectedChoice == AppConstants.secondLevel && oldLocale.equals("bn")) {
            setLocale("en", context);
            Logger.e("app language is English but locale has not been set to en. So resetting locate to en");
        }
    }

    /**
     * On N and above, the context's current Configuration object is changed in place and pushed
     * into its resources, and a new configuration context is returned. Below N the same context is
     * returned after its resources are updated.
     */
    public static Context setLocale(String language, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            return context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            return context;
        }
    }

    /**
     * Returns the stored choice unchanged. Unlike initRidmeSettingsForLanguage, a value of 0 is
     * not mapped, so only firstLevel and secondLevel change the locale.
     */
    public static int updateAppResourcesOnLanguageChanged(AppPreferences appPreferences, Context appContext) {

        int selectedChoice = appPreferences.getAppLanguage();

        if (selectedChoice == AppConstants.firstLevel) {
            LocaleHelper.setLocale("bn", appContext);
        } else if (selectedChoice == AppConstants.secondLevel) {
            LocaleHelper.setLocale("en", appContext);
        }

        return selectedChoice;
    }
}
