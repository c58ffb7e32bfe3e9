/*
 * Reward row with a description, a point count and a flag for whether that count is a percentage.
 */
package com.normeno.app.epub.model;

public class EachRewardItemInList {
    private String rewardDescription;
    private int pointCount;
    private boolean isInPercent;

    /**
     * Sets only description and points, which have no setters; isInPercent stays false until
     * setInPercent is called.
     */
    public EachRewardItemInList(String rewardDescription, int pointCount) {
        this.rewardDescription = rewardDescription;
        this.pointCount = pointCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public boolean isInPercent() {
        return isInPercent;
    }

    public void setInPercent(boolean inPercent) {
        isInPercent = inPercent;
    }
}
