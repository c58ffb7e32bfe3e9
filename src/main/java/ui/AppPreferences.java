/*
 * Wraps the app's default SharedPreferences store in typed getters and setters, most of them tied
 * to one key with a fixed default that is returned while the key is absent. Setters that build
 * their own editor use apply, so the new value is visible to getters at once while the disk write
 * happens in the background; setAppTheme alone uses commit. The follow counters are read, changed
 * and written back in one call, the local-payment check combines two flags, and the best-seller
 * list is parsed from stored JSON. A setter and its getter agree only through the shared key
 * literal or AppConstants field, so both sides of a pair must change together.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.normeno.app.epub.model.api.BestSellerBookInACategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import com.google.gson.reflect.TypeToken;

public class AppPreferences {

    /**
     * Assigned once in the constructor and public, so callers can read or edit the store directly,
     * bypassing the typed methods and their defaults.
     */
    public SharedPreferences preferences;

    /**
     * The framework PreferenceManager is deprecated, hence the suppression; the default store is
     * one file per app package, so every AppPreferences instance, whatever Context it is built
     * from, sees the same values.
     */
    @SuppressWarnings("deprecation")
    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setAppLanguage(int lang) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.languageKey, lang);
        editor.apply();
    }

    public int getAppLanguage() {
        // Returns AppConstants.firstLevel until setAppLanguage has stored a value under the same
        // AppConstants.languageKey.
        return preferences.getInt(AppConstants.languageKey,
                AppConstants.firstLevel);
    }

    public int getAppTheme() {
        // The default depends on the OS level: API 29 and above follow the system dark setting,
        // API 28 and below switch by battery saver; e.g. on API 28 with nothing stored this
        // returns MODE_NIGHT_AUTO_BATTERY.
        int defaultTheme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        if (Build.VERSION.SDK_INT <= 28){
            defaultTheme = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        }
        // Once a theme is stored, the OS check has no effect, since the stored value replaces the
        // default.
        return preferences.getInt("app_theme", defaultTheme);
    }

    public void setAppTheme(int theme) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("app_theme", theme);
        // commit writes synchronously on the calling thread and its boolean result is not used
        // here; every other setter in this class that builds its own editor calls apply instead,
        // which returns at once.
        editor.commit();
    }

    public void setClosingTimeOfLastReadBook(long closingTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_read_book_closing_time", closingTime);
        editor.apply();
    }

    public long getClosingTimeOfLastReadBook() {
        // defaults to six days ago
        long defaultTime = System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000L);
        return preferences.getLong("last_read_book_closing_time", defaultTime);
    }

    public void setAudioBookFastForwardRewindPref(int fastForwardRewindPref) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fast_forward_rewind_pref", fastForwardRewindPref);
        editor.apply();
    }

    public int getAudioBookFastForwardRewindPref() {
        // Returns 10 until setAudioBookFastForwardRewindPref stores a value.
        return preferences.getInt("fast_forward_rewind_pref", 10);
    }

    public void setUseMediaDRM(int useMediaDRMPref){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("use_media_drm", useMediaDRMPref);
        editor.apply();
    }

    public int useMediaDRM(){
        // Returns 0 both when nothing was ever stored and after removeMediaDRM, so removing the
        // key and storing 0 read back the same.
        return preferences.getInt("use_media_drm", 0);
    }

    public void removeMediaDRM(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("use_media_drm");
        editor.apply();
    }

    public void setUserAuthorFollowCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.authorFollowCountKey, count);
        editor.apply();
    }

    public void updateUserAuthorFollowCount(boolean follow) {
        SharedPreferences.Editor editor = preferences.edit();
        // The current count is read before any write; with nothing stored it starts at 0, so the
        // first follow stores 1.
        int count = preferences.getInt(AppConstants.authorFollowCountKey, 0);
        if (follow) {
            count = count + 1;
            editor.putInt(AppConstants.authorFollowCountKey, count);
            editor.apply();
        } else {
            // Unfollowing never takes the count below 0: at 0 nothing is written, so an absent key
            // stays absent and getUserAuthorFollowCount still returns 0.
            if (count > 0) {
                count = count - 1;
                editor.putInt(AppConstants.authorFollowCountKey, count);
                editor.apply();
            }
        }
    }

    public int getUserAuthorFollowCount() {
        return preferences.getInt(AppConstants.authorFollowCountKey, 0);
    }

    /**
     * Overwrites the counter outright, unlike updateUserPublisherFollowCount, which adjusts the
     * stored value by one.
     */
    public void setUserPublisherFollowCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.publisherFollowCountKey, count);
        editor.apply();
    }

    /**
     * Same scheme as the author counter but on AppConstants.publisherFollowCountKey: follow adds
     * 1, unfollow subtracts 1 only while the count is above 0, e.g. 2 → 1 → 0 → 0.
     */
    public void updateUserPublisherFollowCount(boolean follow) {
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt(AppConstants.publisherFollowCountKey, 0);
        if (follow) {
            count = count + 1;
            editor.putInt(AppConstants.publisherFollowCountKey, count);
            editor.apply();
        } else {
            if (count > 0) {
                count = count - 1;
                editor.putInt(AppConstants.publisherFollowCountKey, count);
                editor.apply();
            }
        }
    }

    public int getUserPublisherFollowCount() {
        return preferences.getInt(AppConstants.publisherFollowCountKey, 0);
    }

    public void setPaymentMethod(int method) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AppConstants.defaultPaymentMethodKey, method);
        editor.apply();
    }

    public int getPaymentMethod() {
        // Returns 0 until setPaymentMethod stores a method.
        return preferences.getInt(AppConstants.defaultPaymentMethodKey, 0);
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_id", deviceId);
        editor.apply();
    }

    public String getDeviceId() {
        // Returns null until saveDeviceId has run, so callers must handle a missing id.
        return preferences.getString("device_id", null);
    }

    public void updateLastDeviceIdPingTime(long timeInMillis) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("device_id_ping_time", timeInMillis);
        editor.apply();
    }

    public long getLastDeviceIdPingTime() {
        // Returns 0 when no ping time was ever stored, which compares as older than any real epoch
        // time stamp.
        return preferences.getLong("device_id_ping_time", 0);
    }

    public boolean isListViewInShelf() {
        // Returns false until setIsListViewInShelf stores a value under the same key.
        return preferences.getBoolean("is_list_view_in_shelf", false);
    }

    public void setIsListViewInShelf(boolean isListViewInShelf) {
        com.facebook.login.e_2.a(
                preferences,
                "is_list_view_in_shelf",
                isListViewInShelf);
    }

    public void setRegisterDeviceWithIMEIComplete(boolean isDeviceRegisterComplete) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AppConstants.registerWithImeiKey, isDeviceRegisterComplete);
        editor.apply();
    }

    public boolean getRegisterDeviceWithIMEIComplete() {
        // Returns false until setRegisterDeviceWithIMEIComplete stores true under
        // AppConstants.registerWithImeiKey.
        return preferences.getBoolean(AppConstants.registerWithImeiKey, false);
    }

    /**
     * Shares AppConstants.registerWithAndroidIdKey with
     * getRegisterDeviceWithSecureAndroidIdComplete and
     * removeRegisterDeviceWithSecureAndroidIdComplete despite the differing method names.
     */
    public void setRegisterDeviceWithSecureAndroidId(boolean isDeviceRegisterComplete) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AppConstants.registerWithAndroidIdKey, isDeviceRegisterComplete);
        editor.apply();
    }

    public boolean getRegisterDeviceWithSecureAndroidIdComplete() {
        return preferences.getBoolean(AppConstants.registerWithAndroidIdKey, false);
    }

    public void removeRegisterDeviceWithSecureAndroidIdComplete() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removing the key, rather than storing false, makes the getter fall back to its default
        // of false.
        editor.remove(AppConstants.registerWithAndroidIdKey);
        editor.apply();
    }

    public void setUserLinkToReferWithUserId(String link, int userId) {
        // The stored value is the link with "_normeno_user_id_" and the id appended, e.g. link "x"
        // and id 5 give "x_normeno_user_id_5".
        link = link + "_normeno_user_id_" + userId;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_refer_link", link);
        editor.apply();
    }

    public String getUserLinkToReferWithUserId() {
        // The returned value still carries the appended user id suffix; nothing here splits it
        // back into link and id.
        return preferences.getString("user_refer_link", "");
    }

    public void removeUserLinkToReferWithUserId() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user_refer_link");
        editor.apply();
    }

    /**
     * setReferredId and getReferrerUserId share the "referred_id" key despite their different
     * names.
     */
    public void setReferredId(int referredId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("referred_id", referredId);
        editor.apply();
    }

    public int getReferrerUserId() {
        // Returns -1 when no referrer id is stored, including after removeReferrerId.
        return preferences.getInt("referred_id", -1);
    }

    public void removeReferrerId() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("referred_id");
        editor.apply();
    }

    public void setLastHomeContentUpdateTime(long currentTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(AppConstants.lastHomeUpdateTimeKey, currentTime);
        editor.apply();
    }

    public long getLastHomeContentUpdateTime() {
        // Returns -1 when no update time was ever stored, which no real epoch time stamp can
        // equal.
        return preferences.getLong(AppConstants.lastHomeUpdateTimeKey, -1);
    }

    public void setLastHomeContentUpdateTimeForShortStory(long currentTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(AppConstants.lastHomeUpdateTimeShortStoryKey, currentTime);
        editor.apply();
    }

    public long getLastHomeContentUpdateTimeForShortStory() {
        // Same -1 default as the general home update time, but kept under a separate key, so the
        // two times are tracked independently.
        return preferences.getLong(AppConstants.lastHomeUpdateTimeShortStoryKey, -1);
    }

    public void setDailyReadingGoal(int dailyGoal) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("daily_reading_goal", dailyGoal);
        editor.apply();
    }

    public int getDailyReadingGoal() {
        // Returns a goal of 10 until setDailyReadingGoal stores one.
        return preferences.getInt("daily_reading_goal", 10);
    }

    public void setCurrentReadingStreak(int readingStreak) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_reading_streak", readingStreak);
        editor.apply();
    }

    public int getCurrentReadingStreak() {
        return preferences.getInt("current_reading_streak", 0);
    }

    public void setLongestReadingStreak(int longestStreak) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("longest_reading_streak", longestStreak);
        editor.apply();
    }

    public int getLongestReadingStreak() {
        // Both streaks read 0 until set; the current and longest values are stored independently,
        // and nothing here keeps the longest at or above the current.
        return preferences.getInt("longest_reading_streak", 0);
    }

    /**
     * The date string is stored exactly as given, so its format is whatever the caller passes;
     * getLastReadingDay reads the same "last_reading_date" key and returns null until the first
     * call.
     */
    public void setLastReadingDate(String date) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_reading_date", date);
        editor.apply();
    }

    public String getLastReadingDay() {
        return preferences.getString("last_reading_date", null);
    }

    public void setDefaultBestSellerDataForTab(String data) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_best_seller_data", data);
        editor.apply();
    }

    /**
     * The list is kept as a raw JSON string written by setDefaultBestSellerDataForTab and is
     * parsed anew on every call.
     */
    public List<BestSellerBookInACategory> getDefaultBestSellerList() {
        String stringData = preferences.getString("default_best_seller_data", null);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BestSellerBookInACategory objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<BestSellerBookInACategory>>() {
        }.getType();
        // With nothing stored, stringData is null and Gson returns null, so callers get null
        // rather than an empty list; malformed JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(stringData, listType);
    }

    public void setEbookOnBoardingShowTime(long showTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("ebook_on_boarding_show_time", showTime);
        editor.apply();
    }

    public long getEbookOnBoardingShowTime() {
        // Returns 0 until a show time is stored.
        return preferences.getLong("ebook_on_boarding_show_time", 0);
    }

    public void setHasShownAppOnBoarding(boolean hasShown) {
        com.facebook.login.e_2.a(
                preferences,
                "has_shown_app_on_boarding",
                hasShown);
    }

    public boolean hasShownAppOnBoarding() {
        return preferences.getBoolean("has_shown_app_on_boarding", false);
    }

    public void setAppOpenTimeFromReferrerLink(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("referred_user_link_open_time_stamp", time);
        editor.apply();
    }

    public long getAppOpenTimeFromReferrerLink() {
        // Returns -1 when no open time is stored, including after
        // removeAppOpenTimeFromReferrerLink.
        return preferences.getLong("referred_user_link_open_time_stamp", -1);
    }

    public void removeAppOpenTimeFromReferrerLink() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("referred_user_link_open_time_stamp");
        editor.apply();
    }

    public void setHasTTSWarningAcknowledged(boolean hasAcknowledged) {
        com.facebook.login.e_2.a(
                preferences,
                "has_tts_feature_warning_acknowledged",
                hasAcknowledged);
    }

    public boolean hasTTSWarningAcknowledged() {
        return preferences.getBoolean("has_tts_feature_warning_acknowledged", false);
    }

    public void setTTSEnabled(boolean isTTSEnabled) {
        com.facebook.login.e_2.a(
                preferences,
                "is_tts_enabled",
                isTTSEnabled);
    }

    public boolean isTTSEnabled() {
        return preferences.getBoolean("is_tts_enabled", false);
    }

    public void setHasReachedLastChapter(boolean hasReassed) {
        com.facebook.login.e_2.a(
                preferences,
                "has_reached_last_chapter",
                hasReassed);
    }

    public boolean getHasReachedLastChapter() {
        return preferences.getBoolean("has_reached_last_chapter", false);
    }

    public void setConnectSocialDeadline(String deadline) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("connect_social_deadline", deadline);
        editor.apply();
    }

    public String getConnectSocialDeadline() {
        return preferences.getString("connect_social_deadline", "");
    }

    public void setHasNotificationPermissionAskedAboveAndroid13(boolean hasAsked) {
        com.facebook.login.e_2.a(
                preferences,
                "HAS_NOTIFICATION_PERMISSION_ASKED_ABOVE_ANDROID_13",
                hasAsked);
    }

    public boolean hasNotificationPermissionAskedAboveAndroid13() {
        // The upper-case key literal must match the setter's exactly; with nothing stored this
        // returns false.
        return preferences.getBoolean("HAS_NOTIFICATION_PERMISSION_ASKED_ABOVE_ANDROID_13", false);
    }

    public void setDaysForRemindMeLater(long days) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("daysForRemindMeLater", days);
        editor.apply();
    }

    public long getDaysForRemindMeLater() {
        // Both day counts read 0 until their setters store a value; each has its own key.
        return preferences.getLong("daysForRemindMeLater", 0);
    }

    public void setDaysForFlexibleUpdate(long days) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("days_for_flexible_update", days);
        editor.apply();
    }

    public long getDaysForFlexibleUpdate() {
        return preferences.getLong("days_for_flexible_update", 0);
    }

    public void setTimeForFetchingSSOApps(long timeStamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("sso_app_fetch_time_stamp", timeStamp);
        editor.apply();
    }

    public long getSSOAppFetchTime() {
        // Returns -1 when no fetch time was ever stored.
        return preferences.getLong("sso_app_fetch_time_stamp", -1);
    }

    public void setLocalPaymentEnabledInApi(boolean isLocalPaymentEnabled) {
        com.facebook.login.e_2.a(
                preferences,
                "local_payment_enabled_in_api",
                isLocalPaymentEnabled);
    }

    public void setLocalPaymentEnabledInRC(boolean isLocalPaymentEnabled) {
        com.facebook.login.e_2.a(
                preferences,
                "local_payment_enabled_remote_config",
                isLocalPaymentEnabled);
    }

    /**
     * True if either source has turned local payment on; e.g. remote config false and API true
     * gives true. Because the two setters write separate keys, setting one to false does not
     * disable payment while the other is still true.
     */
    public boolean isLocalPaymentEnabled() {
        return preferences.getBoolean("local_payment_enabled_remote_config", false)
                || preferences.getBoolean("local_payment_enabled_in_api", false);
    }

    public boolean isUserIdentifiedOnceInMixPanel() {
        return preferences.getBoolean("user_identified_once", false);
    }

    public void setUserIdentifiedOnceInMixPanel(boolean isIdentified) {
        com.facebook.login.e_2.a(
                preferences,
                "user_identified_once",
                isIdentified);
    }

    /**
     * The three channel-created flags below each read false until their matching setter stores a
     * value under the same upper-case key.
     */
    public boolean isLastReadingNotificationChannelCreated() {
        return preferences.getBoolean("LAST_READING_NOTIFICATION_CHANNEL", false);
    }

    public void setLastReadingNotificationChannelCreated(boolean isCreated) {
        com.facebook.login.e_2.a(
                preferences,
                "LAST_READING_NOTIFICATION_CHANNEL",
                isCreated);
    }

    public boolean isNotReadInLastXDaysNotificationChannelCreated() {
        return preferences.getBoolean("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL", false);
    }

    public void setNotReadInLastXDaysNotificationChannelCreated(boolean isCreated) {
        com.facebook.login.e_2.a(
                preferences,
                "NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL",
                isCreated);
    }

    public boolean isXBooksInCartNotificationChannelCreated() {
        return preferences.getBoolean("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL", false);
    }

    public void setXBooksInCartNotificationChannelCreated(boolean isCreated) {
        com.facebook.login.e_2.a(
                preferences,
                "X_BOOKS_IN_CART_NOTIFICATION_CHANNEL",
                isCreated);
    }

    /**
     * Returns false until setNewBookNotification stores a value; the first-time subscription flag
     * below is kept under a separate key.
     */
    public boolean isNewBookNotificationEnabled() {
        return preferences.getBoolean("new_book_notification", false);
    }

    public void setNewBookNotification(boolean isEnabled) {
        com.facebook.login.e_2.a(
                preferences,
                "new_book_notification",
                isEnabled);
    }

    public boolean hasNewBookNotificationSubscribedForTheFirstTime() {
        return preferences.getBoolean("new_book_notification_subscribed_first_time", false);
    }

    public void setNewBookNotificationForTheFirstTime(boolean isSubscribed) {
        com.facebook.login.e_2.a(
                preferences,
                "new_book_notification_subscribed_first_time",
                isSubscribed);
    }

    /**
     * Same pattern as the new-book notification: the enabled flag and the first-time subscription
     * flag have separate keys, both defaulting to false.
     */
    public boolean isPromoNotificationEnabled() {
        return preferences.getBoolean("promo_notification", false);
    }

    public void setPromoNotification(boolean isEnabled) {
        com.facebook.login.e_2.a(
                preferences,
                "promo_notification",
                isEnabled);
    }

    public boolean hasPromoNotificationSubscribedForTheFirstTime() {
        return preferences.getBoolean("promo_notification_subscribed_first_time", false);
    }

    public void setPromoNotificationForTheFirstTime(boolean isSubscribed) {
        com.facebook.login.e_2.a(
                preferences,
                "promo_notification_subscribed_first_time",
                isSubscribed);
    }

    public void setPreviewBookDeleteTimeStamp(long timeStamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("preview_book_delete_time_stamp", timeStamp);
        editor.apply();
    }

    public long getPreviewBookDeleteTimeStamp() {
        // Returns 0 until a delete time stamp is stored.
        return preferences.getLong("preview_book_delete_time_stamp", 0);
    }

    public int getHourOfDayToShowLastReadBookNotification() {
        // With nothing stored, this hour of 21 and the minute of 0 below give a time of 21:00.
        return preferences.getInt("last_read_book_notification_time_hour", 21);
    }

    public int getMinuteOfDayToShowLastReadBookNotification() {
        return preferences.getInt("last_read_book_notification_time_minute", 0);
    }

    /**
     * An int rather than a boolean, so it can hold more than two states: -1 when never set,
     * otherwise whatever value setShortStoryEnabled stored.
     */
    public int isShortStoryEnabled() {
        return preferences.getInt("is_short_story_enabled", -1);
    }

    public void setShortStoryEnabled(int evidence) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("is_short_story_enabled", evidence);
        editor.apply();
    }

    public void setLastFirebaseRemoteConfigCheckTimeForShortStoryTab() {
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the current time at the moment of the call; callers cannot supply a different
        // time.
        editor.putLong("last_firebase_remote_config_check_time_for_short_story", System.currentTimeMillis());
        editor.apply();
    }

    public void setFreeBookReward(int reward) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("free_book_reward", reward);
        editor.apply();
    }

    public int getFreeBookReward() {
        // Returns -1 when no reward is stored, including after removeFreeBookReward.
        return preferences.getInt("free_book_reward", -1);
    }

    public void removeFreeBookReward() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("free_book_reward");
        editor.apply();
    }

    public void setHasGottenFcmTokenOnce(boolean hasGotten) {
        com.facebook.login.e_2.a(
                preferences,
                "has_gotten_fcm_token_once",
                hasGotten);
    }

    public boolean hasGottenFcmTokenOnce() {
        // Returns false until setHasGottenFcmTokenOnce stores a value under the same key.
        return preferences.getBoolean("has_gotten_fcm_token_once", false);
    }

}
