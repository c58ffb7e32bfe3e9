/*
 * Describes one promo code offer as the server returns it: the code, title, image, expiry text,
 * discount figures, usage counts and limits, and an optional link to an author, book, category or
 * publisher. Gson fills the fields by their own names, and the class exposes them only through
 * getters.
 */
package com.normeno.app.epub.model.api;

public class EachPromoItemFromApi {
    /**
     * Reuses the nested types declared in BookDetailsFromServer, so the promo JSON for these
     * objects is parsed with that same shape.
     */
    private BookDetailsFromServer.Author author;
    private Book book;
    private int used_count;
    private int user_limit;
    private int system_limit;
    private BookDetailsFromServer.Category category;
    private String code;
    private int max_discount;
    private int discount;
    private String expiry;
    private int id;
    private String image;
    private int type;
    private BookDetailsFromServer.Publisher publisher;
    /**
     * Boxed so that a missing or null user stays null rather than becoming 0 as the int fields do.
     */
    private Integer user;
    private int min_purchase_value;
    private String title;
    private boolean flat;

    public BookDetailsFromServer.Author getAuthor() {
        return author;
    }

    public Book getBook() {
        return book;
    }

    public int getUsed_count() {
        return used_count;
    }

    public int getUser_limit() {
        return user_limit;
    }

    public int getSystem_limit() {
        return system_limit;
    }

    public BookDetailsFromServer.Category getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public int getMax_discount() {
        return max_discount;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExpiry() {
        return expiry;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public BookDetailsFromServer.Publisher getPublisher() {
        return publisher;
    }

    public Integer getUser() {
        return user;
    }

    public int getMin_purchase_value() {
        return min_purchase_value;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlat() {
        return flat;
    }

    /**
     * A minimal book reference holding only an id and a title, filled from the nested "book"
     * object.
     */
    public class Book {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
