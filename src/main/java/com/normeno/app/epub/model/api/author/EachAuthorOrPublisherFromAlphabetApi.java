/*
 * Plain data holder for one author or publisher entry, with a numeric id, a book count, an image
 * string and two name strings, exposed through getters and setters.
 */
package com.normeno.app.epub.model.api.author;

public class EachAuthorOrPublisherFromAlphabetApi {

    private int books;
    private int id;
    private String image;
    private String name;
    /**
     * Kept under its own field name, separate from name; both are plain strings with no link or
     * check between them.
     */
    private String name_bn;

    public int getBooks() {
        return books;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setBooks(int books) {
        this.books = books;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }

    /**
     * Lists id first and then the other fields in a different order from their declarations, so
     * log lines read by id.
     */
    @Override
    public String toString() {
        return "EachAuthorOrPublisherFromAlphabetApi{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", name_bn='" + name_bn + '\'' +
                ", image='" + image + '\'' +
                ", books=" + books +
                '}';
    }
}
