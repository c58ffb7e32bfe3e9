/*
 * Tracks consecutive reading days in AppPreferences. calculateReadingStreak compares today's date
 * with the stored last reading day. It then leaves the streak alone, extends it through
 * incrementReadingStreak, or restarts it at 1. The longest streak rises whenever the current
 * streak passes it.
 */
package app.dialog;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ui.AppPreferences;

public class ReadingStreakTracker {

    public String logTag = "ReadingStreak";

    public AppPreferences streakStore;

    public ReadingStreakTracker(AppPreferences streakStore) {
        this.streakStore = streakStore;
    }

    /**
     * Example: current 4 and longest 4 become 5 and 5; current 2 and longest 6 change only the
     * current streak, to 3.
     */
    public final void incrementReadingStreak() {

        int newStreak = streakStore.getCurrentReadingStreak() + 1;
        streakStore.setCurrentReadingStreak(newStreak);


        int longestStreak = streakStore.getLongestReadingStreak();
        if (newStreak > longestStreak)
            streakStore.setLongestReadingStreak(newStreak);
    }

    public void calculateReadingStreak() {
        // Days are compared as dd-MM-yyyy strings in the default time zone, so only the calendar
        // day matters, not the hour.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // today
        Date today = new Date();
        String todayDate = dateFormat.format(today);

        // last reading day
        String lastReadingDate = streakStore.getLastReadingDay();


        // going to yesterday
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdayDate = dateFormat.format(calendar.getTime());


        if (lastReadingDate == null) {
            streakStore.setLastReadingDate(todayDate);
            incrementReadingStreak();
            Log.e(logTag, "first time");
            return;
        }

        // reading on same day many times no problem!
        if (lastReadingDate.equals(todayDate)) {
            Log.e(logTag, "same day");
            return;
        }

        if (lastReadingDate.equals(yesterdayDate)) {
            Log.e(logTag, "streak continued");
            streakStore.setLastReadingDate(todayDate);
            incrementReadingStreak();
            return;
        }

        // Reached after a gap of two or more days, or when the stored date is after today. The
        // streak restarts at 1, and the longest streak is kept.
        Log.e(logTag, "streak broken");
        streakStore.setLastReadingDate(todayDate);
        streakStore.setCurrentReadingStreak(1);
    }

}
