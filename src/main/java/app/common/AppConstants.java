/*
 * Collects app-wide values in public static fields with no methods, so every class reads and
 * writes the same process-wide copy. It mixes shared mutable state (search query, history list,
 * update-time map, boolean flags, current review) with book-type labels, relative folder paths,
 * numeric limits and intervals, string keys, and HTML permission texts in two variants. Apart from
 * the history list and the four folder paths, every field is non-final, so any caller can reassign
 * it.
 */
package app.common;

import com.normeno.app.epub.model.api.UserReview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConstants {
    /**
     * Starts as an empty string rather than null, so callers can call String methods on it before
     * anything is assigned.
     */
    public static String searchQuery = "";
    /**
     * The reference is final but the list is not: callers add and remove entries on this one
     * shared instance, and the field itself is never replaced.
     */
    public static final ArrayList<String> historyList = new ArrayList<>();
    /**
     * Starts empty; looking up an absent Integer key returns null, and unboxing that null into a
     * long would throw.
     */
    public static Map<Integer, Long> lastUpdateTimes = new HashMap<>();
    public static boolean showWelcome = true;
    /**
     * Stays null until some caller assigns a review, so readers must check for null first.
     */
    public static UserReview currentReview = null;

    public static boolean enabled = true;

    /**
     * These book-type labels are non-final, so any class can reassign them, and comparisons
     * against them should use equals rather than identity.
     */
    public static String normalBookType = "normal_book";
    public static String comicBookType = "comic_book";
    public static String mangaBookType = "manga_book";
    public static String storyBookType = "story_book";

    /**
     * These are relative paths with no leading separator, so each names a folder only once joined
     * to a base directory; with Android's '/' separator this one reads Boitoi/Downloads.
     */
    public static final String downloadDirectory = "Boitoi" + File.separator + "Downloads";
    public static final String streamDirectory = "Boitoi" + File.separator + "Stream";
    public static final String previewDirectory = "Boitoi" + File.separator + "Preview";
    public static final String importedDirectory = "Boitoi" + File.separator + "Imported";

    public static boolean ready = true;

    public static int maxRetries = 5;
    public static int pageSize = 500;
    public static int firstLevel = 1;
    public static int secondLevel = 2;

    public static String languageKey = "language";

    public static String booksOfPrefix = "Books of";

    /**
     * All three are written as Unicode escapes of the same sequence; each is a separate field, so
     * changing one leaves the other two as they are.
     */
    public static String appTitleBn = "\u098f\u09b0 \u09ac\u0987\u0997\u09c1\u09b2\u09cb";
    public static String appSubtitleBn = "\u098f\u09b0 \u09ac\u0987\u0997\u09c1\u09b2\u09cb";
    public static String appFooterBn = "\u098f\u09b0 \u09ac\u0987\u0997\u09c1\u09b2\u09cb";

    /**
     * Millisecond values: 5 * 60 * 1000 = 300000, so the three fields hold 300000, 600000 and
     * 900000 ms, that is 5, 10 and 15 minutes. An int holds at most 2147483647 ms, about 24.8
     * days, before such a product overflows.
     */
    public static int shortIntervalMs = 5 * 60 * 1000;
    public static int mediumIntervalMs = 10 * 60 * 1000;
    public static int longIntervalMs = 15 * 60 * 1000;

    /**
     * Plain string keys; whatever writes a value and whatever reads it must use the same field so
     * the literal stays in step.
     */
    public static String readingTypeStatusKey = "each_reading_type_status";
    public static String tileInMoreBookFragmentKey = "tile_in_more_book_fragment";
    public static String tileInMoreOtherFragmentKey = "tile_in_more_other_than_book_fragment";
    public static String urlInMoreBooksFragmentKey = "url_in_more_books_fragment";
    public static String urlInMoreOtherFragmentKey = "url_in_more_other_than_books_fragment";
    public static String searchFilterApiInMoreBooksKey = "is_from_search_filter_api_in_more_books_fragment";
    public static String bellIconInMoreBooksKey = "should_show_bell_icon_in_more_books_fragment";
    public static String categoryObjectInMoreBooksKey = "category_object_in_more_books_fragment";
    public static String groupTypeInBookStoreKey = "group_type_in_book_store";

    public static String defaultPaymentMethodKey = "default_payment_method";

    public static int firstTypeId = 1;
    public static int secondTypeId = 2;

    /**
     * Read in seconds, 259200 is 72 hours (259200 / 3600).
     */
    public static int registrationIntervalSec = 259200;

    public static String registerWithImeiKey = "register_device_with_imei";

    public static String registerWithAndroidIdKey = "register_device_with_android_id";

    public static int thirdTypeId = 2;

    public static String authorFollowCountKey = "author_follow_count";

    public static String publisherFollowCountKey = "publisher_follow_count";

    public static String lastHomeUpdateTimeKey = "last_home_content_update_time";

    public static String lastHomeUpdateTimeShortStoryKey = "last_home_content_update_time_short_story";

    /**
     * HTML text with bold labels and paired <br></br> breaks, giving three bullets for Phone,
     * Storage and Camera; it shows as formatted text only when rendered as HTML.
     */
    public static String permissionDescriptionHtml = "<span><b>\u25cf Phone :</b> To protect the rights of the authors and publisher books are encrypted on this app and we need to uniquely identify your device to read them. For this purpose, <b>Phone</b> permission is needed.<br></br><b>\u25cf Storage :</b> To read app external e-Book stored in your device, upload your profile picture from device and save screenshot to device, <b>Storage</b> permission is needed.<br></br><b>\u25cf Camera :</b> To scan QR code and capture image to set as profile picture, <b>Camera</b> permission is needed.</span>";
    /**
     * Keeps the same tags and English labels as the field above, with the sentence text written as
     * Unicode escapes.
     */
    public static String permissionDescriptionBnHtml = "<span><b>\u25cf Phone :</b> \u09b2\u09c7\u0996\u0995 \u0993 \u09aa\u09cd\u09b0\u0995\u09be\u09b6\u0995\u09a6\u09c7\u09b0 \u09b8\u09cd\u09ac\u09be\u09b0\u09cd\u09a5\u09c7 \u098f\u0987 \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u09ac\u0987\u0997\u09c1\u09b2\u09cb \u098f\u09a8\u0995\u09cd\u09b0\u09bf\u09aa\u09cd\u099f \u0995\u09b0\u09be \u098f\u09ac\u0982 \u098f\u0997\u09c1\u09b2\u09cb \u09aa\u09dc\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7\u09b0 \u0995\u09bf\u099b\u09c1 \u0987\u0989\u09a8\u09bf\u0995 \u0986\u0987\u09a1\u09bf \u09b2\u09be\u0997\u09c7\u0964 \u098f\u099c\u09a8\u09cd\u09af <b>Phone</b> \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8\u0964<br></br><b>\u25cf Storage :</b> \u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u09ac\u09be\u0987\u09b0\u09c7\u09b0 \u0987-\u09ac\u0987 \u09aa\u09a1\u09bc\u09be\u09b0 \u099c\u09a8\u09cd\u09af, \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09a5\u09c7\u0995\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2 \u099b\u09ac\u09bf \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u09ac\u0982 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b8\u09c7\u09ad \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af <b>Storage</b> \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8\u0964<br></br><b>\u25cf Camera :</b> QR \u0995\u09cb\u09a1 \u09b8\u09cd\u0995\u09cd\u09af\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u098f\u09ac\u0982 \u099b\u09ac\u09bf \u09a4\u09c1\u09b2\u09c7 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2 \u099b\u09ac\u09bf \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09b8\u09c7\u099f \u0995\u09b0\u09a4\u09c7 <b>Camera</b> \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8\u0964</span>";

    /**
     * Matches permissionDescriptionHtml without its Phone bullet, so any edit to the Storage or
     * Camera text must be made in both fields to keep them matching.
     */
    public static String storageCameraPermissionHtml = "<span><b>\u25cf Storage :</b> To read app external e-Book stored in your device, upload your profile picture from device and save screenshot to device, <b>Storage</b> permission is needed.<br></br><b>\u25cf Camera :</b> To scan QR code and capture image to set as profile picture, <b>Camera</b> permission is needed.</span>";
    public static String storageCameraPermissionBnHtml = "<span><b>\u25cf Storage :</b> \u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0982\u09b0\u0995\u09cd\u09b7\u09bf\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u09ac\u09be\u0987\u09b0\u09c7\u09b0 \u0987-\u09ac\u0987 \u09aa\u09a1\u09bc\u09be\u09b0 \u099c\u09a8\u09cd\u09af, \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09a5\u09c7\u0995\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2 \u099b\u09ac\u09bf \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u09ac\u0982 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b8\u09c7\u09ad \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af <b>Storage</b> \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8\u0964<br></br><b>\u25cf Camera :</b> QR \u0995\u09cb\u09a1 \u09b8\u09cd\u0995\u09cd\u09af\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u098f\u09ac\u0982 \u099b\u09ac\u09bf \u09a4\u09c1\u09b2\u09c7 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2 \u099b\u09ac\u09bf \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09b8\u09c7\u099f \u0995\u09b0\u09a4\u09c7 <b>Camera</b> \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8\u0964</span>";

}
