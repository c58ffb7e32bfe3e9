package com.normeno.app.epub.model;

/**
 * One choice in the search filter sheet: an author, publisher, category, price, language or
 * sort option, with how many results it has and whether it is picked.
 */
public class ObjectWithNameIdType {
    private int id;
    private String name;
    private String type;
    private int count;
    private boolean selected;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
