/*
 * Holds one book hit from a search: id, English title, price and discount as floats, image, type,
 * a list of authors and a paid flag. Gson binds the fields by SerializedName, each field has a
 * getter and setter, and toString joins id, title, image and type into one line.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchResultFromServerForBook {
    @SerializedName("id")
    private int id;

    /**
     * Comes from "text_en" and is read through getTitle, while its setter keeps the name
     * setText_en.
     */
    @SerializedName("text_en")
    private String text_en;

    /**
     * A float, unlike the string prices in the other book models, so no parsing is needed, but the
     * value can carry float rounding.
     */
    @SerializedName("discount")
    private float discount;

    @SerializedName("image")
    private String image;

    @SerializedName("price")
    private float price;

    @SerializedName("type")
    private String type;

    /**
     * Each entry becomes the inner Author, which has only an id and a name. The list stays null
     * when the key is missing.
     */
    @SerializedName("authors")
    private ArrayList<Author> authors;

    @SerializedName("paid")
    private boolean isPaid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return text_en;
    }

    public float getDiscount() {
        return discount;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Author> getAuthors() {
        return authors;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText_en(String text_en) {
        this.text_en = text_en;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthors(ArrayList<Author> authors) {
        this.authors = authors;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    @Override
    public String toString() {
        // Uses the getters rather than the fields, so the printed name is the text_en value.
        return "Id: '" + getId() + "'" +
                ", name: '" + getTitle() + "'" +
                ", image: '" + getImage() + ", type: '" + getType();
    }

    public class Author {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
