/*
 * Holds a non-book search hit: id, a name in two forms, image, follower and count numbers, and a
 * type string. getTitle returns name, so the value written by setName is read back as the title.
 * Setters for every field let a result be built by hand as well as parsed.
 */
package com.normeno.app.epub.model.api;

public class DataForSearchResultOtherThanBook {
    private int id;
    private String name;
    private String name_bn;
    private String image;
    private int follower;
    private int count;
    private String type;

    public int getCount() {
        return count;
    }

    public int getFollower() {
        return follower;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFollower(int follower) {
        this.follower = follower;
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

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a one-line description from id, title, image and type, leaving out follower,
        // count and name_bn.
        return "Id: '" + String.valueOf(getId()) + "', name: '" + getTitle() + "', image: '" + getImage() + ", type: '" + getType();
    }
}
