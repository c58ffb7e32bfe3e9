/*
 * Holds one chapter entry of a story: its text data, an id from the API, a local database row id,
 * owner, pricing, publish status, type, title and a weight. Only the weight drives compareTo, so
 * sorting a list of these, such as the one ListOfChapterItemInStory wraps, arranges chapters by
 * ascending weight.
 */
package com.normeno.app.epub.model;

/**
 * Raw Comparable, so compareTo takes Object and casts it itself.
 */
public class EachChapterItemInStoryInList implements Comparable {
    private String data;
    private long contentIdFromApi;
    private int userId;
    private int pricing;
    private int publishStatus;
    /**
     * Sort key; two entries with equal weight compare as 0 even if every other field differs.
     */
    private int weight;
    private int bookId;
    private int type;
    private String title;
    /**
     * Separate from contentIdFromApi: one id comes from the API, the other from a local database
     * row.
     */
    private long dbRowId;

    @Override
    public int compareTo(Object o) {
        // An argument of any other type fails this cast with ClassCastException.
        EachChapterItemInStoryInList e = (EachChapterItemInStoryInList) o;
        int currentWeight = e.getWeight();
        // Weights 5 and 2 give 3, a positive result, so the weight-2 chapter sorts ahead.
        return this.weight - currentWeight;
    }

    public int getBookId() {
        return bookId;
    }

    public long getContentIdFromApi() {
        return contentIdFromApi;
    }

    public String getData() {
        return data;
    }

    public long getDbRowId() {
        return dbRowId;
    }

    public int getPricing() {
        return pricing;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setContentIdFromApi(long contentIdFromApi) {
        this.contentIdFromApi = contentIdFromApi;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDbRowId(long dbRowId) {
        this.dbRowId = dbRowId;
    }

    public void setPricing(int pricing) {
        this.pricing = pricing;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
