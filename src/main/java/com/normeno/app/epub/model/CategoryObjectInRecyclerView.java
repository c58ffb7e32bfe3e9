/*
 * Category with an id, two name strings and a best-seller position. Only the position decides sort
 * order, so sorting puts lower positions first.
 */
package com.normeno.app.epub.model;

public class CategoryObjectInRecyclerView implements Comparable<CategoryObjectInRecyclerView> {
    private int bestSellerPosition;
    private int id;
    private String name;
    private String name_bn;

    public int getBestSellerPosition() {
        return bestSellerPosition;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setBestSellerPosition(int bestSellerPosition) {
        this.bestSellerPosition = bestSellerPosition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }

    /**
     * Integer.compare(3, 1) is positive, so position 1 sorts before 3. Equal positions return 0
     * whatever the id or names hold.
     */
    @Override
    public int compareTo(CategoryObjectInRecyclerView o) {
        return Integer.compare(bestSellerPosition, o.getBestSellerPosition());
    }
}
