/*
 * Sends analytics to Mixpanel, Firebase Analytics and the Facebook app-events logger through one
 * shared instance that getInstance returns. The two sendEvent overloads log the payload and then
 * pass it to Mixpanel first and Firebase second. A failure while building the Firebase bundle
 * therefore still leaves the Mixpanel event recorded. Profile methods write only to Mixpanel
 * people properties, and onIdentifyUser fills them from the current session user. Facebook-only
 * methods cover custom events and purchases.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.os.TransactionTooLargeException
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.normeno.app.epub.auth.AppUser
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dialog.BookUtils
import logging.Logger
import app.session.UserSessionManager
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject
import normeno.boitoi.R

/**
 * A null context still gives a Mixpanel client, built with a null token, while the Firebase and
 * Facebook fields stay null and each safe call on them is skipped.
 */
class AnalyticsManager private constructor(context: Context?) {
    private val mixpanel: MixpanelAPI
    private val firebase: FirebaseAnalytics?
    private val facebook: AppEventsLogger?

    init {
        mixpanel = MixpanelAPI.getInstance(context, context?.getString(R.string.mixpanel_token), false)
        firebase = context?.let { FirebaseAnalytics.getInstance(it) }
        facebook = context?.let { AppEventsLogger.newLogger(it) }
    }

    fun sendEvent(eventName: String, key: String, value: Any) {
        val jsonObject = JSONObject()

        try {
            jsonObject.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Logger.i("eventName: %s, jsonObject: %s", eventName, jsonObject)

        try {
            mixpanel.track(eventName, jsonObject)
            // bundleOf throws for a value type a Bundle cannot hold; the catch absorbs it after
            // Mixpanel has already tracked the event.
            firebase?.logEvent(eventName, bundleOf(key to value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendEvent(eventName: String, jsonObject: JSONObject?) {
        Logger.i("mixpanelEventName: %s, jsonObject: %s", eventName, jsonObject)

        try {
            mixpanel.track(eventName, jsonObject)

            if (jsonObject != null) {
                firebase?.let {
                    // Each JSON entry becomes a key/value pair spread into bundleOf, so one
                    // unsupported value type drops the whole Firebase call but not the Mixpanel
                    // one above.
                    val dataMap: Map<String, Any?> = AppUtils.toMap(jsonObject)
                    val params = dataMap.toList().toTypedArray()
                    firebase.logEvent(eventName, bundleOf(*params))
                }
            } else {
                // Firebase still gets the event, just without parameters
                firebase?.logEvent(eventName, Bundle.EMPTY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendFaceBookAnalyticsEvent(eventName: String, value: Double, bundle: Bundle) {
        Logger.d(
            "faceBookEventName: " + eventName + ", value: " + value + ", bundle: " + bundle
        )

        facebook?.logEvent(eventName, value, bundle)
    }

    fun sendFaceBookAnalyticsEventForPurchase(value: Double) {
        // The amount goes to Facebook in the currency of the Bangladesh locale, so 150.0 becomes
        // BigDecimal 150.0 in that currency.
        facebook?.logPurchase(
            BigDecimal.valueOf(value),
            Currency.getInstance(Locale("bn", "BD"))
        )
    }

    fun sendFirebaseAnalyticsEvent(eventName: String, bundle: Bundle) {
        Logger.d("firebaseEventName: $eventName, Bundle $bundle")

        try {
            // Only an oversized payload is caught; it is reported to Crashlytics and tagged with
            // the event name so the failing event can be traced.
            firebase?.logEvent(eventName, bundle)
        } catch (e: TransactionTooLargeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().setCustomKey("event_name", eventName)
        }
    }

    fun updateUserProperties(propertyName: String, value: Any) {
        Logger.i("propertyName: $propertyName, value: $value")

        mixpanel.people.set(propertyName, value)
    }

    // Arguments alternate between a property name and the amount to add to it
    fun incrementUserProperties(vararg propertiesValue: Any) {
        // Names sit at even indexes: ("- Credit", 5, "- Push Sent", 1) gives {- Credit=5, - Push
        // Sent=1}, and a repeated name keeps its last amount. A non-Number amount or a missing
        // final amount throws and ends the loop, but pairs read so far are still incremented
        // below.
        val properties = HashMap<String, Number>()

        try {
            for (i in propertiesValue.indices) {
                if (i % 2 == 0) {
                    val key = propertiesValue[i].toString()
                    val value = propertiesValue[i + 1] as Number
                    Logger.i("key: $key, value: $value")
                    properties[key] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mixpanel.people.increment(properties)
    }


    fun onIdentifyUser(context: Context) {
        try {
            val appUser: AppUser = UserSessionManager.getInstance().appUser
            // The same string id goes to both identify calls.
            val mixpanelUserId = appUser.id.toString() + ""
            mixpanel.identify(mixpanelUserId)
            mixpanel.people.identify(mixpanelUserId)

            val mixpanelPeopleDataMap: MutableMap<String, Any> =
                TreeMap<String, Any>()

            val isAppMainActivity = context is AppMainActivity

            Logger.d(
                "Event logger " + (appUser.getName() ?: "")
            )

            mixpanelPeopleDataMap["\$name"] = appUser.getName() ?: ""
            mixpanelPeopleDataMap["\$avatar"] = BookUtils.getImageUrlLargePng(appUser.getImageURLRoot()) ?: ""
            mixpanelPeopleDataMap["\$phone"] = appUser.getPhone() ?: ""
            mixpanelPeopleDataMap["\$email"] = appUser.getEmail() ?: ""

            mixpanel.people.setMap(mixpanelPeopleDataMap)

            val mixpanelPeopleOnceDataMap: MutableMap<String, Any> =
                TreeMap<String, Any>()

            // setOnceMap writes only properties the profile lacks, so these counters start at zero
            // for a new user without resetting an existing one.
            mixpanelPeopleOnceDataMap["- Credit"] = 0
            mixpanelPeopleOnceDataMap["- Books In Shelf"] = 0
            mixpanelPeopleOnceDataMap["- Purchased Books"] = 0
            mixpanelPeopleOnceDataMap["- Money Spent"] = 0
            mixpanelPeopleOnceDataMap["- Push Sent"] = 0
            mixpanelPeopleOnceDataMap["- Push Clicked"] = 0

            mixpanel.people.setOnceMap(mixpanelPeopleOnceDataMap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: AnalyticsManager? = null

        @JvmStatic
        fun getInstance(context: Context?): AnalyticsManager {
            // The first caller's context creates the clients, and contexts passed later are
            // ignored. The second null check inside the lock stops two threads that both saw null
            // from each building an instance.
            if (instance == null) {
                synchronized(AnalyticsManager::class.java) {
                    if (instance == null) {
                        instance = AnalyticsManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
