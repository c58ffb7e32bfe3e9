package bitmap

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.common.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.normeno.app.epub.model.ui.Slider
import java.io.BufferedReader
import java.util.Locale
import normeno.boitoi.R
import ui.AppPreferences

/**
 * Small view, number and text helpers shared by many screens. Java reaches the same object as
 * INSTANCE, Companion or TimeFormatter.
 */
object NumberLocalizer {

    @JvmField
    val Companion: NumberLocalizer = this

    @JvmField
    val TimeFormatter: NumberLocalizer = this

    private val banglaDigits = charArrayOf('০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯')

    /**
     * Writes the ASCII digits of number in Bangla digits while the app language is Bangla
     * (AppConstants.firstLevel, the default); in English every character stays as it is.
     */
    @JvmStatic
    fun getNumberByLanguage(context: Context?, number: String?): String {
        if (number == null) return ""
        if (context == null || AppPreferences(context).appLanguage != AppConstants.firstLevel) {
            return number
        }
        val builder = StringBuilder(number.length)
        for (character in number) {
            builder.append(if (character in '0'..'9') banglaDigits[character - '0'] else character)
        }
        return builder.toString()
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun getFormattedTimeInString(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs)
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /** Margins in dp; a null side keeps its current margin. */
    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View, left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val context = view.context
        params.setMargins(
            left?.let { dpToPx(context, it) } ?: params.leftMargin,
            top?.let { dpToPx(context, it) } ?: params.topMargin,
            right?.let { dpToPx(context, it) } ?: params.rightMargin,
            bottom?.let { dpToPx(context, it) } ?: params.bottomMargin
        )
        view.layoutParams = params
    }

    /** Sets the given constraints of a ConstraintLayout child; a null argument leaves that one. */
    @JvmStatic
    fun updateLayoutParams(
        view: View,
        topToTop: Int?, topToBottom: Int?, bottomToBottom: Int?, bottomToTop: Int?,
        startToStart: Int?, startToEnd: Int?, endToStart: Int?, endToEnd: Int?,
        leftToLeft: Int?, rightToRight: Int?
    ) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        topToTop?.let { params.topToTop = it }
        topToBottom?.let { params.topToBottom = it }
        bottomToBottom?.let { params.bottomToBottom = it }
        bottomToTop?.let { params.bottomToTop = it }
        startToStart?.let { params.startToStart = it }
        startToEnd?.let { params.startToEnd = it }
        endToStart?.let { params.endToStart = it }
        endToEnd?.let { params.endToEnd = it }
        leftToLeft?.let { params.leftToLeft = it }
        rightToRight?.let { params.rightToRight = it }
        view.layoutParams = params
    }

    /** Clears each constraint whose flag is true, in the order of updateLayoutParams. */
    @JvmStatic
    fun unsetConstraints(
        view: View,
        topToTop: Boolean, topToBottom: Boolean, bottomToBottom: Boolean, bottomToTop: Boolean,
        startToStart: Boolean, startToEnd: Boolean, endToStart: Boolean, endToEnd: Boolean
    ) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val unset = ConstraintLayout.LayoutParams.UNSET
        if (topToTop) params.topToTop = unset
        if (topToBottom) params.topToBottom = unset
        if (bottomToBottom) params.bottomToBottom = unset
        if (bottomToTop) params.bottomToTop = unset
        if (startToStart) params.startToStart = unset
        if (startToEnd) params.startToEnd = unset
        if (endToStart) params.endToStart = unset
        if (endToEnd) params.endToEnd = unset
        view.layoutParams = params
    }

    /** Shows or hides view, animated with transition on its scene root. */
    @JvmStatic
    fun setVisibleAndGoneTransition(sceneRoot: ViewGroup, visible: Boolean, view: View, transition: Transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The home carousel's slides, read from the "sliders" array of the home content. */
    @JvmStatic
    fun getSliders(sliders: JsonArray): ArrayList<Slider> {
        return Gson().fromJson(sliders, object : TypeToken<ArrayList<Slider>>() {}.type) ?: ArrayList()
    }

    @JvmStatic
    fun clearDecorations(recyclerView: RecyclerView) {
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    @JvmStatic
    fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    @JvmStatic
    fun doesDatabaseExist(context: Context, databaseName: String): Boolean {
        return context.getDatabasePath(databaseName).exists()
    }

    /** Reads every line; lines are joined without separators. */
    @JvmStatic
    fun getResultString(reader: BufferedReader): String {
        val builder = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            builder.append(line)
            line = reader.readLine()
        }
        return builder.toString()
    }

    /** The string resource as it reads in locale, whatever the app's current language. */
    @JvmStatic
    fun getLocaleStringResource(context: Context, locale: Locale, resId: Int): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources.getString(resId)
    }

    @JvmStatic
    fun getDrawableWithChangedColor(context: Context, drawableRes: Int, color: Int): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes) ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /**
     * The reader's day theme (0) keeps the highlight colour; the other themes are dark, so the
     * colour is drawn at half brightness there. Colours are "#RRGGBB".
     */
    @JvmStatic
    fun getHighlightColorBasedOnTheme(color: String, theme: Int): String {
        if (theme == 0 || color.length != 7 || !color.startsWith("#")) return color
        val rgb = color.substring(1).toIntOrNull(16) ?: return color
        val red = (rgb shr 16 and 0xFF) / 2
        val green = (rgb shr 8 and 0xFF) / 2
        val blue = (rgb and 0xFF) / 2
        return String.format(Locale.ENGLISH, "#%02X%02X%02X", red, green, blue)
    }

    @JvmStatic
    fun showSocialLoginConnectWarningDetailsMessage(textView: TextView, daysLeft: String?) {
        textView.text = textView.context.getString(R.string.connect_social_login_warning_details, daysLeft)
    }

    @JvmStatic
    fun showGiftDescriptionText(textView: TextView, receiverNo: String?) {
        textView.text = textView.context.getString(R.string.gift_sending_to, receiverNo)
    }

    /** Cuts everything after the last ".mp3", e.g. "ch1.mp3?token=x" gives "ch1.mp3". */
    @JvmStatic
    fun giveFileExtensionWithMP3(fileUrl: String): String {
        if (fileUrl.contains(".mp3") && !fileUrl.endsWith(".mp3")) {
            return fileUrl.substring(0, fileUrl.lastIndexOf(".mp3") + 4)
        }
        return fileUrl
    }
}
