/*
 * Time helpers for display. The first parses a UTC "yyyy-MM-dd HH:mm:ss" string into epoch
 * milliseconds and is reached through INSTANCE; the other two are static. getTimeAgo turns epoch
 * milliseconds into a relative label, in English when the app language equals
 * AppConstants.secondLevel and in Bengali otherwise. The last helper formats an ISO zoned
 * date-time string in UTC. getTimeAgo casts its context to AppMainActivity, so any other context
 * type throws ClassCastException.
 */
package app.dialog;

import android.content.Context;

import com.normeno.app.epub.ui.AppMainActivity;

import app.common.AppConstants;
import bitmap.NumberLocalizer;
import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    // get timestamp in millisecond from time in string
    public final Long getTimeStampFromTimeString(String inputTime) {
        // Null is returned for null input and also, below, for text that fails to parse, so
        // callers must handle null.
        if (inputTime == null) {
            return null;
        }


        // Input time is in UTC
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // With UTC set, the text is read as UTC wall time, and the result does not shift with the
        // device's zone.
        DateFor.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = DateFor.parse(inputTime);
            // Convert the parsed date to a timestamp in milliseconds
            return (parsedDate != null) ? parsedDate.getTime() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static final String getTimeAgo(Context activityContext, long timestamp) {
        Intrinsics.checkNotNullParameter(activityContext, "context");

        int appLang = ((AppMainActivity) activityContext).getAppLanguage();

        long timeInMillis = System.currentTimeMillis(); // current time
        long timestampInMillis = timestamp;

        // A timestamp in the future gives a negative difference, which lands in the first branch
        // and reads as one minute ago.
        long difference = timeInMillis - timestampInMillis;
        long MINUTE_IN_MILLISECONDS = 60 * 1000; // 1 minute
        long HOUR_IN_MILLISECONDS = 60 * MINUTE_IN_MILLISECONDS; // 1 hour
        long DAY_IN_MILLISECONDS = 24 * HOUR_IN_MILLISECONDS; // 1 day

        if (difference < MINUTE_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return "1 min ago";
            } else {
                return "১ মিনিট আগে";
            }
        } else if (difference < 2 * MINUTE_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return "1 min ago";
            } else {
                return "১ মিনিট আগে";
            }
        } else if (difference < 50 * MINUTE_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return difference / MINUTE_IN_MILLISECONDS + " mins ago";
            } else {
                return NumberLocalizer.getNumberByLanguage(activityContext, String.valueOf(difference / MINUTE_IN_MILLISECONDS)) + " মিনিট আগে";
            }
        } else if (difference < 90 * MINUTE_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return "1 hour ago";
            } else {
                return "১ ঘন্টা আগে";
            }
        } else if (difference < 24 * HOUR_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return difference / HOUR_IN_MILLISECONDS + " hours ago";
            } else {
                return NumberLocalizer.getNumberByLanguage(activityContext, String.valueOf(difference / HOUR_IN_MILLISECONDS)) + " ঘন্টা আগে";
            }
        } else if (difference >= DAY_IN_MILLISECONDS && difference < 2 * DAY_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return TimeUnit.MILLISECONDS.toDays(difference) + " day ago";
            } else {
                return NumberLocalizer.getNumberByLanguage(activityContext, String.valueOf(TimeUnit.MILLISECONDS.toDays(difference))) + " দিন আগে";
            }
        } else if (difference >= 2 * DAY_IN_MILLISECONDS) {
            if (appLang == AppConstants.secondLevel) {
                return TimeUnit.MILLISECONDS.toDays(difference) + " days ago";
            } else {
                return NumberLocalizer.getNumberByLanguage(activityContext, String.valueOf(TimeUnit.MILLISECONDS.toDays(difference))) + " দিন আগে";
            }
        } else {
            if (appLang == AppConstants.secondLevel) {
                return TimeUnit.MILLISECONDS.toDays(difference) + " days ago";
            } else {
                return NumberLocalizer.getNumberByLanguage(activityContext, String.valueOf(TimeUnit.MILLISECONDS.toDays(difference))) + " দিন আগে";
            }
        }
    }

    /**
     * A null input gives "". Other text must be ISO-8601 with an offset or zone, or
     * ZonedDateTime.parse throws DateTimeParseException, which is not caught here.
     */
    public static final String getPreOrderBookAvailabilityDateWithTime(String timeString) {
        // Converts the time to UTC and formats it as day, month, year and hour

        if (timeString == null) {
            return "";
        }

        // Parse the input timeString into a ZonedDateTime object
        ZonedDateTime dateTime = ZonedDateTime.parse(timeString);

        // Convert the dateTime to UTC
        ZonedDateTime gmtDateTime = dateTime.withZoneSameInstant(ZoneId.of("UTC"));

        // Format the UTC time into the desired format
        String formattedGMTTime = gmtDateTime.format(
                DateTimeFormatter.ofPattern("dd MMM yyyy, hh a."));
        return formattedGMTTime;
    }

}
