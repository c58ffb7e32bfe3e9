/*
 * Gson fills these fields from a search response by the JSON key in each @SerializedName
 * annotation, not by the Java field name. There are only getters, so an instance is read-only once
 * it is parsed. A key missing from the JSON leaves its field at the Java default: 0 for the
 * numbers, false for paid, and null for the strings and the authors list. Each element of the
 * authors array becomes one Author.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One book hit of the main search. Price, discount and rating are numbers here; author names
 * arrive as "name#id".
 */
public class DataForSearchResultForBook {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("name_bn")
    private String name_bn;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private float price;
    @SerializedName("discount")
    private float discount;
    @SerializedName("rating")
    private float rating;
    @SerializedName("reviews")
    private int reviews;
    @SerializedName("book_type")
    private int book_type;
    @SerializedName("type")
    private String type;
    @SerializedName("count")
    private int count;
    @SerializedName("paid")
    private boolean paid;
    /**
     * This is null, not an empty list, when the hit has no authors key.
     */
    @SerializedName("authors")
    private ArrayList<Author> authors;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName_bn() {
        return name_bn;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public float getRating() {
        return rating;
    }

    public int getReviews() {
        return reviews;
    }

    public int getBook_type() {
        return book_type;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public boolean isPaid() {
        return paid;
    }

    public ArrayList<Author> getAuthors() {
        return authors;
    }

    /**
     * Each element of the authors array maps to one Author by its own id, name and name_bn keys. A
     * missing key leaves 0 or null.
     */
    public static class Author {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("name_bn")
        private String name_bn;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_bn() {
            return name_bn;
        }
    }
}
