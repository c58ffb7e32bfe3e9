/*
 * Applies the language stored through AuthManager to a context: initSettingsForLanguage reads the
 * preference, and setLocale changes the process default locale and the resource configuration.
 * Only bn and en are recognized; a null or any other stored value falls back to en. Callers should
 * use the returned context, since on API 24 and later the new locale's resources come from a
 * configuration context. Older versions return the same context with its resources updated in
 * place.
 */
package account.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.normeno.account.AuthManager;

import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;

public final class LanguageUtils {
    public static final String TAG = LanguageUtils.class.getSimpleName();

    public static final  Context initSettingsForLanguage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String prefLang = AuthManager.getInstance(context).getAccountkitLanguage();
        if (prefLang == null) {
            prefLang = "en";
        }
        if (Intrinsics.areEqual(prefLang, "bn")) {
            Intrinsics.checkNotNullExpressionValue("bn", "LANGUAGE_BN");
            return setLocale("bn", context);
        } else if (Intrinsics.areEqual(prefLang, "en")) {
            Intrinsics.checkNotNullExpressionValue("en", "LANGUAGE_EN");
            return setLocale("en", context);
        } else {
            Intrinsics.checkNotNullExpressionValue("en", "LANGUAGE_EN");
            return setLocale("en", context);
        }
    }

    /**
     * Both branches call Locale.setDefault, so locale-sensitive formatting across the process
     * follows this language. They also set the layout direction from the locale.
     */
    public static final Context setLocale(String language, Context context) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            Log.i(LanguageUtils.TAG, "updateResources: language: " + language);
            locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "context.resources.configuration");

                // The configuration object from getResources is changed directly and pushed back
                // with updateConfiguration. The original context's resources change too, not only
                // the returned context.
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
                Resources resources = context.getResources();
                Resources resources2 = context.getResources();
                resources.updateConfiguration(configuration, resources2.getDisplayMetrics());
            Context createConfigurationContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "context.createConfigurationContext(configuration)");
            return createConfigurationContext;
        }
        locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
return context;
    }
}
