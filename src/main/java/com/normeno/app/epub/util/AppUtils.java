/*
 * Static helpers shared across the reader app for JSON conversion, date and time formatting, unit
 * conversion, device identification, folder setup, network checks and retry-layout handling. Most
 * methods are independent and take what they need as arguments. Several of them write the
 * statically imported AppConstants.searchQuery field as scratch text before logging it, so that
 * field holds whatever message was logged last. API error handling runs in two steps:
 * generateApiErrorFromResponseWithAuth turns a response body into a numeric GenericApiError code,
 * and showingProperMessageInApiError reads that code to pick a retry layout and, for expired
 * tokens, a logout dialog.
 */
package com.normeno.app.epub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bookdetails.DeferredActionRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.ui.EditorNormalTextModel;

import app.dialog.DialogHelper;
import app.dialog.BookUtils;
import app.dialog.PreferenceHelper;

import broadcast.BroadcastSender;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.AppConstants;

import static app.common.AppConstants.searchQuery;

import reader2.ReaderSettings;
import android.util.Patterns;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.book.OfflineBook;
import app.model.BookInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.observers.LogoutTask;

import com.google.gson.reflect.TypeToken;

import logging.Logger;

import normeno.boitoi.R;

/**
 * Holds no instance state. Every member is static, and the only mutable state it touches lives in
 * other classes, such as searchQuery, preferences and directories.
 */
public class AppUtils {
    /**
     * Recursively converts an org.json array into plain Java lists and maps, working together with
     * toMap. Nested arrays become List and nested objects become Map, at any depth.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            // Values that are neither arrays nor objects, including the JSONObject.NULL sentinel,
            // are added unchanged.
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Queues a DeferredActionRunnable with action code 1 on AsyncTask's default serial executor.
     * It therefore runs after any runnables queued earlier there, such as the logout task from
     * postLogoutAsynctask.
     */
    public static void clearPreviewBookFromDbAfterTimeStampExceed(Context context) {
        AsyncTask.execute(new DeferredActionRunnable(context, 1));
    }

    public static float convertDpToPixel(float dp, Context context) {
        // With no context there are no display metrics, so a fixed factor of 2 is assumed: 10dp
        // returns 20px.
        if (context == null) {
            return (float) (dp * 2.0);
        }
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline. On a 480 dpi screen the factor is 3, so
        // 16dp becomes 48px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Parses a UTC timestamp in the form yyyy-MM-ddTHH:mm:ssZ. It returns null when the string
     * does not parse.
     */
    public static Date convertGMTTimeToLocalTime(String gmtTimeString) {
        // The Z is a quoted literal, so the pattern reads no zone from the text. The setTimeZone
        // call below is what makes the wall-clock fields count as GMT.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date out = sdf.parse(gmtTimeString);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses Gson with a TypeToken to read a JSON array of strings. Any parse exception yields null
     * rather than an empty list, so callers must null-check.
     */
    public static List<String> convertJsonArrayToListOfString(String listOfStringJsonArray) {
        Type listType = new TypeToken<List<String>>(){}.getType();
        List<String> listOfString = null;
        try {
            listOfString = new Gson().fromJson(listOfStringJsonArray, listType);
        } catch (Exception e) {
            listOfString = null;
        }
        return listOfString;
    }

    /**
     * Builds editor UI models from story JSON. It first takes the "blocks" value through
     * getBlocksFromStoryData, then maps the supported block types to EditorNormalTextModel. The
     * result is empty when story data or blocks are missing.
     */
    public static List<Object> convertJsonStringToEditorData(String storyData) {
        String blocksJsonString = getBlocksFromStoryData(storyData);
        List<Object> uiModels = new ArrayList<>();

        if (blocksJsonString != null && !blocksJsonString.equals("")) {
            JsonParser parser = new JsonParser();
            // The blocks string must be a JSON array. Each element is handled inside its own try,
            // so a malformed block is logged and skipped while the remaining blocks are still
            // converted.
            for (JsonElement element : parser.parse(blocksJsonString).getAsJsonArray()) {
                try {
                    String typeOfBlock = element.getAsJsonObject().get("type").getAsString();
                    // Only these five block types become models. Any other type, or an element
                    // without a "type" string, is left out of the result.
                    if (typeOfBlock != null && (typeOfBlock.equals("paragraph") || typeOfBlock.equals("delimiter") ||
                            typeOfBlock.equals("quote") || typeOfBlock.equals("bullet")
                            || typeOfBlock.equals("header"))) {
                        EditorNormalTextModel editorNormalTextModel = new Gson().fromJson(element, EditorNormalTextModel.class);
                        uiModels.add(editorNormalTextModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return uiModels;
    }

    /**
     * Formats a UTC timestamp from convertGMTTimeToLocalTime for display in the device's zone and
     * locale. Null or unparseable input returns an empty string instead of null.
     */
    public static String convertLocalTimeToString(String timeString) {
        if (timeString == null)
            return "";
        Date date = convertGMTTimeToLocalTime(timeString);
        if (date == null)
            return "";
        try {
            // This display pattern is the same one that
            // getTimeDiffInSecFromCurrentTimeInASpecifiedFormat parses.
            SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
            String out = fmt.format(date);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Divides by scaledDensity, which includes the user's font-size setting. With density 3 and
     * font scale 1.0, 42px gives 14sp.
     */
    public static float convertPixelToSp(float pixel, Context context) {
        return pixel / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * This is the inverse of convertDpToPixel, except that it has no null-context fallback. At 480
     * dpi, 48px gives 16dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Returns a new ArrayList holding the same element references (a shallow copy). A null input
     * gives an empty list, so callers never receive null.
     */
    public static List<EachAuthorOrPublisherFromAlphabetApi> copyAuthorListOfAlphabet(List<EachAuthorOrPublisherFromAlphabetApi> otherAuthorList) {
        List<EachAuthorOrPublisherFromAlphabetApi> copiedList = new ArrayList<EachAuthorOrPublisherFromAlphabetApi>();
        if (otherAuthorList == null)
            return copiedList;
        copiedList.addAll(otherAuthorList);
        return copiedList;
    }

    /**
     * Shallow copy with the same null-to-empty rule as copyAuthorListOfAlphabet.
     */
    public static List<BookInfo> copyBookDetailList(List<BookInfo> otherBookList) {
        List<BookInfo> bookList = new ArrayList<BookInfo>();
        if (otherBookList == null)
            return bookList;
        bookList.addAll(otherBookList);
        return bookList;
    }

    /**
     * Shallow copy with the same null-to-empty rule as the other copy helpers.
     */
    public static List<EachCategoryInfoFromApi> copyListOfCategory(List<EachCategoryInfoFromApi> otherCategoryList) {
        List<EachCategoryInfoFromApi> copiedList = new ArrayList<EachCategoryInfoFromApi>();
        if (otherCategoryList == null)
            return copiedList;
        copiedList.addAll(otherCategoryList);
        return copiedList;
    }

    /**
     * Counts runs of non-whitespace separated by one or more whitespace characters. Null or empty
     * input gives 0.
     */
    public static int countWordsUsingSplit(String input) {
        if (input == null || input.isEmpty()) {
            return 0;
        }
        // For example, "one  two\tthree" splits on the double space and the tab into 3 tokens.
        String[] words = input.split("\\s+");
        return words.length;
    }

    /**
     * Ensures that the app root folder and the imported-books folder exist. Both creations are
     * attempted even when the first fails, and each failure is logged separately.
     */
    public static boolean createImportedBookFolder(Context context) {
        // app folder path
        String appFolderPath = "Boitoi";
        searchQuery = "appFolderPath = " + appFolderPath;
        Logger.debug(searchQuery);
        // BookUtils.tryToCreateDirectory reports whether the directory is usable; only that
        // boolean is used here.
        boolean isAppFolderAvailable = BookUtils.tryToCreateDirectory(context, appFolderPath);
        if (!isAppFolderAvailable) {
            searchQuery = "!isAppFolderAvailable";
            Logger.error(searchQuery);
        }
        // imported books folder path
        String importedFolderPath = AppConstants.importedDirectory;
        searchQuery = "importedFolderPath = " + importedFolderPath;
        Logger.debug(searchQuery);
        boolean isImportedFolderAvailable = BookUtils.tryToCreateDirectory(context, importedFolderPath);
        if (!isImportedFolderAvailable) {
            searchQuery = "!isImportedFolderAvailable";
            Logger.error(searchQuery);
        }
        // Returns true only when both directories are available.
        return (isAppFolderAvailable && isImportedFolderAvailable);
    }

    /**
     * Same pattern as createImportedBookFolder, but for the root, download, stream and preview
     * folders. All four are attempted every time, and the method returns true only if all four
     * succeed.
     */
    public static boolean createNecessaryFolders(Context context) {
        // app folder path
        String appFolderPath = "Boitoi";
        searchQuery = "appFolderPath = " + appFolderPath;
        Logger.debug(searchQuery);
        boolean isAppFolderAvailable = BookUtils.tryToCreateDirectory(context, appFolderPath);
        if (!isAppFolderAvailable) {
            searchQuery = "!isAppFolderAvailable";
            Logger.error(searchQuery);
        }
        // downloaded books folder path
        String downloadFolderName = AppConstants.downloadDirectory;
        searchQuery = "downloadFolderName = " + downloadFolderName;
        Logger.debug(searchQuery);
        boolean isDownloadFolderAvailable = BookUtils.tryToCreateDirectory(context, downloadFolderName);
        if (!isDownloadFolderAvailable) {
            searchQuery = "!isDownloadFolderAvailable";
            Logger.error(searchQuery);
        }
        // streaming folder path
        String streamFolderPath = AppConstants.streamDirectory;
        searchQuery = "streamFolderPath = " + streamFolderPath;
        Logger.debug(searchQuery);
        boolean isStreamFolderAvailable = BookUtils.tryToCreateDirectory(context, streamFolderPath);
        if (!isStreamFolderAvailable) {
            searchQuery = "!isStreamFolderAvailable";
            Logger.error(searchQuery);
        }
        // preview books
        String previewFolderPath = AppConstants.previewDirectory;
        searchQuery = "previewFolderPath = " + previewFolderPath;
        Logger.debug(searchQuery);
        boolean isPreviewFolderAvailable = BookUtils.tryToCreateDirectory(context, previewFolderPath);
        if (!isPreviewFolderAvailable) {
            searchQuery = "!isPreviewFolderAvailable";
            Logger.error(searchQuery);
        }
        // when all folders are available
        return (isAppFolderAvailable && isDownloadFolderAvailable && isStreamFolderAvailable && isPreviewFolderAvailable);
    }

    /**
     * Deletes a single regular file. A null path, a missing file, a directory or a failed delete
     * each produce only an error log; the caller gets no signal.
     */
    public static void deleteFile(String filePath) {
        if (filePath == null) {
            searchQuery = " file path == null ";
            Logger.error(searchQuery);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            searchQuery = " !file.exists() ";
            Logger.error(searchQuery);
            return;
        }
        // Directories are refused on purpose, so this never removes a folder, even an empty one.
        if (file.isDirectory()) {
            searchQuery = " file.isDirectory() ";
            Logger.error(searchQuery);
            return;
        }
        boolean isDeleted = file.delete();
        if (!isDeleted) {
            searchQuery = " !isDeleted ";
            Logger.error(searchQuery);
            return;
        }
    }

    /**
     * FLAG_SECURE stops the window's content from appearing in screenshots, screen recordings and
     * non-secure displays. It must be called on an activity that has a window.
     */
    public static void disableScreenshot(Activity activity) {
           activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                   WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Returns the part before the first T. For input shaped yyyy-MM-ddTHH:mm:ss this leaves
     * yyyy-MM-dd. Input with no T comes back unchanged, and null or empty input gives "".
     */
    public static String extractDateFromApiDateValue(String apiDateValue) {
        if (TextUtils.isEmpty(apiDateValue))
            return "";
        String dateValue;
        int indexOfTChar = apiDateValue.indexOf("T");
        if (indexOfTChar == -1)
            return apiDateValue;
        dateValue = apiDateValue.substring(0, indexOfTChar);
        return dateValue;
    }

    /**
     * Scans the shelf list for the first OfflineBook whose status equals the item's status and
     * returns its position. It returns -1 for a null list or when nothing matches.
     */
    public static int findIndexOfLibraryBookInRecyclerView(OfflineBook item, List<GenericBookShelfModel> list) {
        if (list == null)
            return -1;
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            GenericBookShelfModel genericBookShelfModel = list.get(i);
            if (genericBookShelfModel instanceof OfflineBook)  { // avoid casting wrong data type by checking whether it's instance of OfflineBook or not
                OfflineBook continueReadingModel = (OfflineBook) genericBookShelfModel;
                // Matching uses only the status field, so the first entry with an equal status
                // wins, even if it is a different book.
                if (item.status == continueReadingModel.status) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as findIndexOfLibraryBookInRecyclerView: first OfflineBook with an equal status,
     * or -1.
     */
    public static int findIndexOfLibraryBookInRecyclerViewFromLibraryBook(OfflineBook item, List<GenericBookShelfModel> list) {
        if (list == null)
            return -1;

        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            GenericBookShelfModel genericBookShelfModel = list.get(i);
            if (genericBookShelfModel instanceof OfflineBook)  { // avoid casting wrong data type by checking whether it's instance of OfflineBook or not
                OfflineBook libraryDataModel = (OfflineBook) genericBookShelfModel;
                if (item.status == libraryDataModel.status) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Builds an "expires on" label from a string beginning yyyy-MM-dd, giving the localized word,
     * month name, day and year.
     */
    public static String formatDateToBeShownOnExpiryDateOnPromo(String rawDateString, Context context) {
            try {
                // The fixed offsets need a date prefix of at least 10 characters: year at 0–4 and
                // day at 8–10. Shorter input throws and drops into the fallback below.
                String year = rawDateString.substring(0, 4);
                // getStringMonthFromDate returns "" instead of throwing when the date does not
                // parse. In that case the label can still be built, with an empty month.
                String month = AppUtils.getStringMonthFromDate(rawDateString, context);
                String day = rawDateString.substring(8, 10);
                return context.getResources().getString(R.string.expires_on) + " " + month + " " + day + ", " + year;
            } catch (Exception ex) {
                // The fallback appends the raw input after the localized prefix, so some text is
                // always returned.
                return context.getResources().getString(R.string.expires_on) + " " + rawDateString;
            }
    }

    /**
     * Converts an authentication error body into a GenericApiError code. Code 1 means credentials
     * were missing, code 2 means the signature expired, and code 3 covers everything else.
     * showingProperMessageInApiError consumes these codes.
     */
    public static GenericApiError generateApiErrorFromResponseWithAuth(ResponseBody responseBody) {
        GenericApiError apiError;
        try {
            if (responseBody != null) {
                // Reads the body with string(), which consumes it, so the body cannot be read
                // again afterwards. The body must be a JSON object with a "detail" string.
                String detailText = new JsonParser().parse(responseBody.string()).getAsJsonObject().get("detail").getAsString();
                if (detailText != null) {
                    // The match is exact and case-sensitive on the server's detail text. Any other
                    // wording falls through to code 3.
                    if (detailText.equals("Authentication credentials were not provided.")) {
                        // user is not authenticated for this request
                        apiError = new GenericApiError(1);
                    } else if (detailText.equals("Signature has expired.")) {
                        // signature expired
                        apiError = new GenericApiError(2);
                    } else {
                        // unknown error occurred
                        apiError = new GenericApiError(3);
                    }
                } else {
                    // unknown error occurred
                    apiError = new GenericApiError(3);
                }
            } else {
                // unknown error occurred
                apiError = new GenericApiError(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or IO failure is treated as an unknown error (code 3), so the method never
            // throws.
            apiError = new GenericApiError(3);
        }
        return apiError;
    }

    /**
     * Returns the "blocks" value of the story JSON as text, or null when the input is null or
     * empty, is not a JSON object, or has no "blocks" key.
     */
    public static String getBlocksFromStoryData(String storyData) {
        String blocksJsonString = null;
        if (storyData != null && !storyData.equals("")) {
            JSONObject json = null;
            try {
                json = new JSONObject(storyData);
                // JSONObject.get throws JSONException for a missing key. That exception is caught
                // below and leaves the result null.
                Object blocksJson = json.get("blocks");
                if (blocksJson != null) {
                    blocksJsonString = blocksJson.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return blocksJsonString;
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss with US digits. This is the format that
     * getTimeDiffInSecFromCurrentTime and getTimeInMillisFromDateTimeInString parse.
     */
    public static String getCurrentTime() {
        String currentTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date d = new Date();
        currentTime = simpleDateFormat.format(d);
        return currentTime;
    }

    /**
     * Reads the current time from the Date header of a HEAD request to a public site, giving a
     * clock that does not depend on the device setting. It returns a GMT yyyy-MM-dd HH:mm:ss
     * string, or one of the sentinel strings below.
     */
    public static String getCurrentTimeFromGoogleHeader() {
        String currentTime = "";
        Request request = new Request.Builder()
                .url("https://google.com/")
                .head()
                .build();

        try {
            // execute() blocks until the response arrives. Android rejects network calls on the
            // main thread, so this must run on a background thread.
            Response response = new OkHttpClient().newCall(request).execute();
            if(!response.isSuccessful()) {
                response.close();
                throw new IOException(response.message());
            }
            // The HTTP Date header uses the RFC 1123 form, for example "EEE, dd MMM yyyy HH:mm:ss
            // GMT", which the pattern below parses.
            String currentTime_ = response.header("Date");

            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date date = format.parse(currentTime_);
                // The output is also pinned to GMT, so the result does not shift with the device's
                // zone.
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                currentTime = outputFormat.format(date);
                Logger.debug("GoogleTime from google header api : " + currentTime);
            } catch (ParseException e) {
                Logger.error("Failed to parse time from google header");
                // Callers must compare the result against "parsing_error", "network_error" and
                // "unknown_error" before treating it as a time.
                currentTime = "parsing_error";
            }
        } catch (ClientProtocolException e) {
            Logger.error("GoogleTime Exception : " + e.getMessage());
            currentTime = "unknown_error";
        } catch (IOException e) {
            Logger.error("GoogleTime Exception : " + e.getMessage());
            // A non-success HTTP status is rethrown above as IOException, so it also ends up here
            // as "network_error".
            currentTime = "network_error";
        }
        return currentTime;
    }

    /**
     * Current local time in the month-name display pattern, with English month names because the
     * locale is US.
     */
    public static String getCurrentTimeWithMonthName() {
        String formattedDate;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.US);
        Date d = new Date();
        formattedDate = simpleDateFormat.format(d);
        return formattedDate;
    }

    /**
     * Returns the day of the month as text, for example "5" for a date whose day field is 05. It
     * returns "-1" if the date does not parse.
     */
    public static String getDateOfTodayFromDate(String date) { // date must be in yyyy-MM-dd format/pattern
        return String.valueOf(getIntDateFromDate(date));
    }

    /**
     * Builds an HTML fragment in three spans: a bold localized heading, the point value formatted
     * through R.string.book_count followed by "%", and a closing suffix.
     */
    public static String getEachPurchaseStringBn(int point, Context context) {
        String word1 = "<span><b>\u09aa\u09cd\u09b0\u09a4\u09bf\u099f\u09bf \u09ac\u0987 \u0995\u09cd\u09b0\u09af\u09bc</b>(</span>";
        // The same middle span is used by getEachPurchaseStringEn; only the first and third spans
        // differ.
        String word2 = "<span><b>" + context.getResources().getString(R.string.book_count, point) + "%</b></span>";
        String word3 = "<span> \u09aa\u09df\u09c7\u09a8\u09cd\u099f)</span>";
        return word1 + word2 + word3;
    }

    /**
     * English counterpart of getEachPurchaseStringBn with the same three-span HTML structure.
     */
    public static String getEachPurchaseStringEn(int point, Context context) {
        String word1 = "<span><b>Each book purchase</b>(</span>";
        String word2 = "<span><b>" + context.getResources().getString(R.string.book_count, point) + "%</b></span>";
        String word3 = "<span> points)</span>";
        return word1 + word2 + word3;
    }

    /**
     * Replaces each Bengali digit with its ASCII digit and copies every other character unchanged.
     * Mixed input such as "১2a" becomes "12a".
     */
    public static String getEnglishNumberFromBangla(String banglaNumber) {
        StringBuilder builder = new StringBuilder();
        for (char character : banglaNumber.toCharArray()) {
            if (character == '০')
                character = '0';
            else if (character == '১')
                character = '1';
            else if (character == '২')
                character = '2';
            else if (character == '৩')
                character = '3';
            else if (character == '৪')
                character = '4';
            else if (character == '৫')
                character = '5';
            else if (character == '৬')
                character = '6';
            else if (character == '৭')
                character = '7';
            else if (character == '৮')
                character = '8';
            else if (character == '৯')
                character = '9';

            builder.append(character);
        }
        return String.valueOf(builder);
    }

    /**
     * Turns a duration in seconds into localized text, choosing the seconds, minutes, hours or
     * hours-and-minutes resource. The weak reference must still hold a context when this is
     * called.
     */
    public static String getHourMinFromSeconds(int seconds, WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        // The seconds-only case passes the full total, not the remainder. Values under 60 reach
        // it, for example 45 gives the sec string with 45. For 3725 seconds, hours is 1 and
        // minutes is 2, so hour_min is used. For 120, only the min form with 2 is used.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            return "";
        } else if (hours == 0 && minutes == 0) {
            return context.getResources().getString(R.string.sec, seconds);
        } else if (hours == 0 ) {
            return context.getResources().getString(R.string.min, minutes);
        } else if (minutes == 0) {
            return context.getResources().getString(R.string.hour, hours);
        } else {
            return context.getResources().getString(R.string.hour_min, hours, minutes);
        }
    }

    /**
     * Converts a seek-bar step into an auto-scroll delay label. Step 0 already means one
     * increment, not zero.
     */
    public static String getHourMinuteFromSecondsFromAutoScrollAfterSpecificTime(int progress, int parameterIncrement,
                                                                                 WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        // For example, progress 4 with an increment of 15 gives 75 seconds, which is 1 minute and
        // 15 seconds, so min_sec is used. Progress 0 with an increment of 15 gives 15 seconds.
        int seconds = (progress * parameterIncrement) + parameterIncrement;
        int minutes = seconds / 60;
        int second = seconds % 60;

        if (minutes == 0) {
            return context.getResources().getString(R.string.sec, second);
        } else if (second == 0) {
            return context.getResources().getString(R.string.min, minutes);
        } else {
            return context.getResources().getString(R.string.min_sec, minutes, second);
        }

    }

    /**
     * Returns the day of the month (1–31) from a yyyy-MM-dd string, or -1 when it does not parse.
     */
    public static int getIntDateFromDate(String date) { // date must be in yyyy-MM-dd format/pattern
        int day;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date d = simpleDateFormat.parse(date);
            day = d.getDate();
            return day;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the day of the week, where 0 is Sunday and 6 is Saturday, or -1 when it does not
     * parse. getStringDayFromDate maps these values to names.
     */
    public static int getIntDayFromDate(String date) { // date must be in yyyy-MM-dd format/pattern
        int day;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date d = simpleDateFormat.parse(date);
            day = d.getDay();
            return day;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns a zero-based month (0 for January through 11 for December), or -1 when it does not
     * parse. getStringMonthFromDate maps these values to names.
     */
    public static int getIntMonthFromDate(String date) { // date must be in yyyy-MM-dd format/pattern
        int month;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date d = simpleDateFormat.parse(date);
            month = d.getMonth();
            return month;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Packs the device fields into one JSON object under fixed snake_case keys and serializes it
     * with Gson. populateDeviceData supplies the values.
     */
    public static String getJsonStringFromDeviceData(String softSerial,
                                              String hardSerial,
                                              String screenRe,
                                              String RAM,
                                              String model,
                                              String productName,
                                              String imei,
                                              String os) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("software_serial", softSerial);
        jsonObject.addProperty("hardware_serial", hardSerial);
        jsonObject.addProperty("screen_size", screenRe);
        jsonObject.addProperty("ram", RAM);
        jsonObject.addProperty("model", model);
        jsonObject.addProperty("product", productName);
        jsonObject.addProperty("imei", imei);
        jsonObject.addProperty("os", os);
        Gson gson = new Gson();
        String jsonStringOfTokenAndDeviceData = gson.toJson(jsonObject);
        return jsonStringOfTokenAndDeviceData;
    }

    /**
     * Returns the day before a yyyy-MM-dd date in the same format, or null when it does not parse.
     * Calendar handles the rollover, so the first of a month becomes the last day of the previous
     * month.
     */
    public static String getPreviousDateFromGivenDate(String date) {
        String newDate;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date givenDate;
        try {
            givenDate = simpleDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(givenDate);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            newDate = simpleDateFormat.format(calendar.getTime());
            return newDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Subtracts one month with Calendar. Calendar clamps the day to the target month's length, so
     * a 31st whose previous month has 30 days becomes the 30th. It returns null when the date does
     * not parse.
     */
    public static String getPreviousMonthFromGivenDate(String date) {
        String newDate;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date givenDate;
        try {
            givenDate = simpleDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(givenDate);
            calendar.add(Calendar.MONTH, -1);
            newDate = simpleDateFormat.format(calendar.getTime());
            return newDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps getIntDayFromDate's 0–6 result to a localized weekday name. It returns null for -1 or
     * any other value. The weak reference must still hold a context.
     */
    public static String getStringDayFromDate(String date, WeakReference<Context> weakContext) { // date must be in yyyy-MM-dd format/pattern
        int day = getIntDayFromDate(date);
        Context context = weakContext.get();

        if (day == 0)
            return context.getResources().getString(R.string.sun);
        else if (day == 1)
            return context.getResources().getString(R.string.mon);
        else if (day == 2)
            return context.getResources().getString(R.string.tue);
        else if (day == 3)
            return context.getResources().getString(R.string.wed);
        else if (day == 4)
            return context.getResources().getString(R.string.thu);
        else if (day == 5)
            return context.getResources().getString(R.string.fri);
        else if (day == 6)
            return context.getResources().getString(R.string.sat);
        return null;
    }

    /**
     * Maps getIntMonthFromDate's 0–11 result to a localized month name. It returns "" rather than
     * null when the date does not parse, which formatDateToBeShownOnExpiryDateOnPromo relies on.
     */
    public static String getStringMonthFromDate(String date, Context context) { // date must be in yyyy-MM-dd format/pattern
        int month = getIntMonthFromDate(date);

        if (month == 0)
            return context.getResources().getString(R.string.jan);
        else if (month == 1)
            return context.getResources().getString(R.string.feb);
        else if (month == 2)
            return context.getResources().getString(R.string.mar);
        else if (month == 3)
            return context.getResources().getString(R.string.apr);
        else if (month == 4)
            return context.getResources().getString(R.string.may);
        else if (month == 5)
            return context.getResources().getString(R.string.jun);
        else if (month == 6)
            return context.getResources().getString(R.string.jul);
        else if (month == 7)
            return context.getResources().getString(R.string.aug);
        else if (month == 8)
            return context.getResources().getString(R.string.sep);
        else if (month == 9)
            return context.getResources().getString(R.string.oct);
        else if (month == 10)
            return context.getResources().getString(R.string.nov);
        else if (month == 11)
            return context.getResources().getString(R.string.dec);
        return "";
    }

    /**
     * Returns the seconds elapsed from a yyyy-MM-dd HH:mm:ss local time, such as one from
     * setBookLastClosedTime, until now. A time 90 seconds in the past gives 90, and a future time
     * gives a negative number.
     */
    public static long getTimeDiffInSecFromCurrentTime(String lastClosedDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Now is formatted and parsed back with the same pattern, so both sides are cut to whole
        // seconds before subtracting.
        String currentTime =  format.format(new Date());
        try {
            Date date1 = format.parse(lastClosedDate);
            Date date2 = format.parse(currentTime);

            long diff = date2.getTime() - date1.getTime();
            return diff / 1000;
        } catch (Exception e){
            // Unparseable input, including null, returns -1.
            return -1;
        }
    }

    /**
     * Same difference as getTimeDiffInSecFromCurrentTime, but for the month-name pattern. Because
     * that pattern has no seconds field, the result moves in steps of 60, and the input must use
     * the default locale's month names.
     */
    public static long getTimeDiffInSecFromCurrentTimeInASpecifiedFormat(String lastClosedDate) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
        String currentTime =  format.format(new Date());
        try {
            Date date1 = format.parse(lastClosedDate);
            Date date2 = format.parse(currentTime);

            long diff = date2.getTime() - date1.getTime();
            return diff / 1000;
        } catch (Exception e){
            return -1;
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default zone and returns epoch milliseconds.
     */
    public static long getTimeInMillisFromDateTimeInString(String timeString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = formatter.parse(timeString);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String sampleString = "This#string%contains^special*characters&.";
        String modifiedString = sampleString.replaceAll("[^a-zA-Z0-9]", " ");
        System.out.println(modifiedString);

        // Returns 0 when the string does not parse, so callers cannot tell a failed parse from the
        // epoch itself.
        return 0L;
    }

    /**
     * Builds a 64-character hex SHA-256 id from the book id, publisher, title and last opened
     * position. Null text fields are skipped, and a null book returns null.
     */
    public static String getUniqueIdentifierForShortStory(OfflineBook book) {
        if (book == null)
            return null;
        String stringForHash = "";
        stringForHash += book.bookId;
        if (book.publisherName != null)
            stringForHash += book.publisherName;
        if (book.title != null)
            stringForHash += book.title;
        // Because lastOpenedPosition is part of the hash, the same book gives a different id after
        // its reading position changes.
        stringForHash += book.lastOpenedPosition;

        byte[] hash = null;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(stringForHash.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // BigInteger(1, hash) treats the digest as positive, and the width of hash.length × 2 (64
        // for SHA-256) keeps leading zero nibbles, so the length is always 64.
        String hexString = String.format("%0" + (hash.length * 2) + 'x', new BigInteger(1, hash));
        return hexString;
    }

    /**
     * The seek bar is zero-based while the shown percent is one-based, so progress 0 displays as 1
     * and progress 99 as 100.
     */
    public static String getValueForBlueLightFilter(int progress, WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        return context.getResources().getString(R.string.value_with_percent, (progress + 1)); // need to add 1 (progress + 1) here
    }

    /**
     * Uses the same +1 offset as getValueForBlueLightFilter: progress 49 shows 50.
     */
    public static String getValueForContinuousAutoScroll(int progress, WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        return context.getResources().getString(R.string.value_with_percent, (progress + 1)); // need to add 1 (progress + 1) here
    }

    /**
     * Opens a chooser for any app that can return an image. The result goes to the fragment's
     * onActivityResult with galleryRequestCode.
     */
    public static void goToGallery(Fragment fragment, PackageManager pm, int galleryRequestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // resolveActivity returns null when no app handles the intent. Checking it avoids
        // ActivityNotFoundException, but in that case nothing happens and the user gets no
        // feedback.
        if (intent.resolveActivity(pm) != null) {
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
        }
    }

    /**
     * Only a visible layout is changed; one that is invisible or already gone is left as it is.
     */
    public static void hideRetryLayout(View retryLayout) {
        if (retryLayout.getVisibility() == View.VISIBLE)
            retryLayout.setVisibility(View.GONE);
    }

    /**
     * Checks a local mobile number: an optional +88 or 88 prefix, then 01, then a digit from 3 to
     * 9, then exactly eight more digits. That is 11 digits without the prefix.
     */
    public static boolean isBangladeshiNumber(String receiverNo) {
        Logger.info("receiverNo: %s", receiverNo);
        boolean receiverNoValid = receiverNo.matches("(^([+]{1}[8]{2}|88)?(01){1}[3-9]{1}\\d{8})$");
        Logger.info("receiverNoValid: %s", receiverNoValid);
        return receiverNoValid;
    }

    /**
     * Returns true when any value of the custom request header is exactly "load_from_cache". A
     * missing header, or other values only, gives false.
     */
    public static boolean isCustomCacheHeaderIsInRequest(Request request) {
        boolean result;
        List<String> customHeaderValuesFromRequestHeader = request.headers().values("ridme_api_custom_header");
        if(customHeaderValuesFromRequestHeader != null && customHeaderValuesFromRequestHeader.size() > 0) {
            try {
                int positionOfCacheHeaderText = customHeaderValuesFromRequestHeader.indexOf("load_from_cache");
                if (positionOfCacheHeaderText != -1) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
                searchQuery = "AppLog:  Custom header is not ok.  error details: " + e.getMessage();
                Logger.error(e, searchQuery);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Masks uiMode down to the night bits. Only UI_MODE_NIGHT_YES returns true; both "no" and
     * "undefined" return false.
     */
    public static boolean isDarkThemeEnabledInGivenContext(Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
        }
        return false;
    }

    /**
     * Uses three checks: build tags containing test-keys, a known superuser APK path, or an su
     * binary in any PATH directory. Any exception, such as a missing PATH variable, makes it
     * return false.
     */
    public static boolean isDeviceRooted() {
        boolean result;
        try {
            String TAGS = Build.TAGS;
            if (TAGS != null && TAGS.contains("test-keys"))
                return true;
            if (new File("/system/app/Superuser.apk").exists())
                return true;
            String[] paths = System.getenv("PATH").split(":");
            for (String path : paths) {
                if (new File(path, "su").exists())
                    return true;
            }
            result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Reports true only when the active network uses Wi-Fi or cellular transport. It checks the
     * transport type only, so other transports such as Ethernet give false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean internet = false;
        // API 23 added getActiveNetwork, so older versions fall back to the NetworkInfo type check
        // below.
        if (Build.VERSION.SDK_INT >= 23) { // if for api > 23
            if (connectivityManager == null)
                return false;
            Network nw = connectivityManager.getActiveNetwork();
            NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
            if (actNw == null)
                return false;
            internet = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } else { // if for < api 23
            if (connectivityManager == null)
                return false;
            // Checking wi-fi network
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null)
                return false;
            internet = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                    // Checking mobile data
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return internet;
    }

    /**
     * find() accepts the string if any part of it matches the platform email pattern; it does not
     * require the whole string to match.
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).find();
    }

    /**
     * Collects device identifiers and returns them as a JSON string together with the Integer from
     * the second half of the resolution pair.
     */
    public static Pair<String, Integer> populateDeviceData(Activity activity) {
        // True below API 28. This choice decides both the serial source and whether IMEI is read.
        boolean useIMEI = shouldUseIMEIInDeviceData();
        String softSerialNumber;
        if (useIMEI) { // for below android 9
            // Build.getSerial and the IMEI calls below need the phone-state permission to be
            // granted before this runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                softSerialNumber = Build.getSerial();
            } else {
                softSerialNumber = Build.SERIAL;
            }
        } else { // for android 9 and above
            // On API 28 and above the per-device ANDROID_ID is used, with a fixed placeholder if
            // it is null.
            softSerialNumber = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (softSerialNumber == null)
                softSerialNumber = "SECURE_ANDROID_ID";
        }
        String hardSerialNumber = Build.HARDWARE;
        // The useIMEI flag is passed through, so the helper also switches on the same SDK
        // boundary. Its first value becomes the screen field.
        Pair<String, Integer> deviceResolutionAndDeviceDensityPair = MediaDRMUtilOrDeviceResolution.getDeviceMediaDRMOrScreenSize(useIMEI, activity);
        // screenRe
        String screenRe = deviceResolutionAndDeviceDensityPair.first;
        // The RAM field is a constant, not a measured value.
        String RAM = "DDR";
        String model = BookUtils.getDeviceName().toUpperCase();
        String productName = Build.PRODUCT.toUpperCase();
        String imei = null;

        // Reads the first SIM slot's IMEI on API 26+, getDeviceId(0) on API 23–25, and the
        // single-slot getDeviceId below API 23. Missing values fall back to the same placeholder
        // used on newer versions.
        if (useIMEI) {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int PHONE_COUNT = tm.getPhoneCount();
                if (PHONE_COUNT >= 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = tm.getImei(0);
                    } else {
                        imei = tm.getDeviceId(0);
                    }
                    }
            } else { // for below android 6
                imei = tm.getDeviceId();
            }
            if (imei == null)
                imei = "I0M0E0I";
        } else {
            imei = "I0M0E0I";
        }

        String os = "android";
        String deviceDataJsonString = getJsonStringFromDeviceData(
                softSerialNumber,
                hardSerialNumber,
                screenRe,
                RAM,
                model,
                productName,
                imei,
                os
        );
        AppConstants.searchQuery = "deviceDataJsonString : " + deviceDataJsonString;
        Logger.info(AppConstants.searchQuery);

        // The caller can pass the JSON to saveDeviceDataAsJsonStringInPreference to store it.
        return new Pair<>(deviceDataJsonString, deviceResolutionAndDeviceDensityPair.second);
    }

    /**
     * Runs the singleton LogoutTask on AsyncTask's default serial executor, after any runnables
     * already queued there.
     */
    public static void postLogoutAsynctask() {
        AsyncTask.execute(LogoutTask.INSTANCE);
    }

    /**
     * Produces a single-field JSON body with the key "book_id".
     */
    public static String prepareJsonStringFromBookId(String bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("book_id", bookId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(jsonObject);
        return jsonString;
    }

    /**
     * Sends two local broadcasts through the application context, one for the book-changed action
     * and one for its continue-reading variant, so receivers on both can reload.
     */
    public static void refreshBooksData() {
        LocalBroadcastManager.getInstance(ReaderApplication.getApplicationInstance()).sendBroadcast(new Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED"));
        BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED_in_continue_reading", LocalBroadcastManager.getInstance(ReaderApplication.getApplicationInstance()));
    }

    /**
     * Stores the device JSON under a fixed preference key; reading it back needs the same key.
     */
    public static void saveDeviceDataAsJsonStringInPreference(Activity activity, String deviceDataJsonString) {
        Logger.debug("deviceDataJsonString : " + deviceDataJsonString);
        PreferenceHelper.writeString(activity, "KEY_NAME_FOR_DEVICE_DATA_JSON_STRING_VALUE", deviceDataJsonString);
    }

    /**
     * Chooses the default font index by language and writes it into the book's pages field. It
     * modifies the book passed in and returns that same object.
     */
    public static OfflineBook setBookFontIndex(OfflineBook book2, ReaderSettings settings) {
        // A URL containing "en" is checked before "bn", so a URL containing both counts as
        // English. Only when neither appears, or the URL is empty, does BookUtils.isEnglishBook
        // decide, with Bangla as the final default.
        if (!TextUtils.isEmpty(book2.fileUrl) && book2.fileUrl.contains("en")) {
            book2.pages = settings.getEnglishBookDefaultFontIndex();
        } else if (! TextUtils.isEmpty(book2.fileUrl) && book2.fileUrl.contains("bn")) {
            book2.pages = settings.getBanglaBookDefaultFontIndex();
        } else if (BookUtils.isEnglishBook(book2)) {
            book2.pages = settings.getEnglishBookDefaultFontIndex();
        } else {
            book2.pages = settings.getBanglaBookDefaultFontIndex();
        }
        return book2;
    }

    /**
     * Same local yyyy-MM-dd HH:mm:ss format as getCurrentTime, so the value can later be passed to
     * getTimeDiffInSecFromCurrentTime.
     */
    public static String setBookLastClosedTime() {
        String time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date d = new Date();
        time = simpleDateFormat.format(d);
        return time;
    }

    /**
     * Adds the current night-mode state under the key "isDarkThemeEnabledInGivenContext", which
     * the receiving screen must read with the same key.
     */
    public static void setDarkThemeToIntent(Context context, Intent intent) {
        intent.putExtra("isDarkThemeEnabledInGivenContext", isDarkThemeEnabledInGivenContext(context));
    }

    /**
     * API 28 is Android 9. At or above it, populateDeviceData switches to ANDROID_ID and a
     * placeholder IMEI.
     */
    public static boolean shouldUseIMEIInDeviceData() {
        return Build.VERSION.SDK_INT < 28;
    }

    /**
     * Like the other show methods, this acts only when the layout is GONE. A layout that is
     * already visible, or invisible, keeps its current text. It sets the same texts as
     * showRetryLayoutForUnknownError.
     */
    public static void showRetryLayoutForAuthNotGiven(View retryLayout, TextView tvRetryTitle, TextView tvRetryMsg) {
        if (retryLayout.getVisibility() == View.GONE) {
            tvRetryTitle.setText(retryLayout.getResources().getString(R.string.something_error_text));
            tvRetryMsg.setText(retryLayout.getResources().getString(R.string.something_error_and_try_again));
            tvRetryTitle.setVisibility(View.VISIBLE);
            tvRetryMsg.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the network-error title and message pair.
     */
    public static void showRetryLayoutForNetworkError(View retryLayout, TextView tvRetryTitle, TextView tvRetryMsg) {
        if (retryLayout.getVisibility() == View.GONE) {
            tvRetryTitle.setText(retryLayout.getResources().getString(R.string.something_error));
            tvRetryMsg.setText(retryLayout.getResources().getString(R.string.error_message));
            tvRetryTitle.setVisibility(View.VISIBLE);
            tvRetryMsg.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the message and hides the title, unlike the other retry layouts.
     */
    public static void showRetryLayoutForTokenExpired(View retryLayout, TextView tvRetryTitle, TextView tvRetryMsg) {
        if (retryLayout.getVisibility() == View.GONE) {
            tvRetryMsg.setText(retryLayout.getResources().getString(R.string.token_expired_message_short));
            tvRetryTitle.setVisibility(View.GONE);
            tvRetryMsg.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the generic error texts; showingProperMessageInApiError uses this for code 3 and any
     * unknown code.
     */
    public static void showRetryLayoutForUnknownError(View retryLayout, TextView tvRetryTitle, TextView tvRetryMsg) {
        if (retryLayout.getVisibility() == View.GONE) {
            tvRetryTitle.setText(retryLayout.getResources().getString(R.string.something_error_text));
            tvRetryMsg.setText(retryLayout.getResources().getString(R.string.something_error_and_try_again));
            tvRetryTitle.setVisibility(View.VISIBLE);
            tvRetryMsg.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on a GenericApiError code from generateApiErrorFromResponseWithAuth. Codes 1 and
     * 3 show retry layouts, code 2 also opens the token-expired logout dialog, and any other code
     * is handled like 3.
     */
    public static void showingProperMessageInApiError(Object errorValue, View retryLayout, TextView tvRetryTitle, TextView tvRetryMsg, FragmentActivity activity, boolean isAddedToStack, boolean useJustInfoDialog, boolean singleButtonNeeded) {
        // errorValue must be a GenericApiError; any other type throws ClassCastException here.
        int errorValueInInt = ((GenericApiError) errorValue).getError();
        if (errorValueInInt == 1) {
            showRetryLayoutForAuthNotGiven(retryLayout, tvRetryTitle, tvRetryMsg);
        } else if (errorValueInInt == 2) {
            showRetryLayoutForTokenExpired(retryLayout, tvRetryTitle, tvRetryMsg);
            // The three boolean flags are passed unchanged to DialogHelper to control how the
            // dialog is shown.
            DialogHelper.showWarningDialogForTokenExpiredAndLogout(activity, isAddedToStack, useJustInfoDialog, singleButtonNeeded);
        } else if (errorValueInInt == 3) {
            showRetryLayoutForUnknownError(retryLayout, tvRetryTitle, tvRetryMsg);
        } else { // wildcard case
            showRetryLayoutForUnknownError(retryLayout, tvRetryTitle, tvRetryMsg);
        }
    }

    /**
     * Companion of toList: copies every key into a HashMap and converts nested arrays and objects
     * recursively. Key order is not preserved.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            // JSONObject.NULL values are stored as that sentinel object, not as Java null.
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Plain multiplication: seek-bar value 3 with multiplier 10 gives 30 percent.
     */
    public static int convertSeekBarLineSpacingValueToPercentValue(int seekBarValue, int multiplier) {
        return seekBarValue * multiplier;
    }
}
