package com.normeno.app.epub.model;

/**
 * One author name in an author list; an id of -1 marks the comma between two names.
 */
public class AuthorObjectInRv {
    private int id;
    private String name;
    private String name_bn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }
}
