/*
 * Per-month reading statistics with time spent and pages read as ints plus month and dayName
 * strings. Fields stay zero or null until their setters run.
 */
package com.normeno.app.epub.model;

public class TimeSpentInMonth {
    private int timeSpent;
    private int pagesRead;
    private String month;
    /**
     * Stored exactly as given and independent of month; no method here derives one from the other.
     */
    private String dayName;

    public String getDayName() {
        return dayName;
    }

    public String getMonth() {
        return month;
    }

    public int getPagesRead() {
        return pagesRead;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPagesRead(int pagesRead) {
        this.pagesRead = pagesRead;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}
