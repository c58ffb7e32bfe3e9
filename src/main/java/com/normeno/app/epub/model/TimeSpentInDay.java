/*
 * Per-day reading statistics: an int time spent, a pages-read count, and strings for the day and
 * its name, each set on its own with defaults of zero or null.
 */
package com.normeno.app.epub.model;

public class TimeSpentInDay {
    private int timeSpent;
    private int pagesRead;
    private String dayName;
    /**
     * Separate from dayName; nothing here links the two strings or checks one against the other.
     */
    private String day;

    public String getDay() {
        return day;
    }

    public String getDayName() {
        return dayName;
    }

    public int getPagesRead() {
        return pagesRead;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setPagesRead(int pagesRead) {
        this.pagesRead = pagesRead;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}
