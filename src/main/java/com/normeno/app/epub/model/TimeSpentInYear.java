/*
 * Pairs a year, kept as a string, with an int time-spent total; both are plain fields with a
 * getter and setter each.
 */
package com.normeno.app.epub.model;

public class TimeSpentInYear {
    private String year;
    private int timeSpent;

    public int getTimeSpent() {
        return timeSpent;
    }

    public String getYear() {
        return year;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
