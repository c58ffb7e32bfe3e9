/*
 * Holds one history entry of id, amount, time and reason; with no annotations or setters, its
 * fields are set only reflectively by field name, or stay at their defaults.
 */
package com.normeno.app.epub.model.api;

public class ApiHistoryModel {
    private int id;
    private int amount;
    private String time;
    private String reason;

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getTime() {
        return time;
    }
}
