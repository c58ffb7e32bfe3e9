/*
 * Holds the full book-detail response parsed by Gson: identity, authors, categories, publisher,
 * pricing, ratings and reviews, standings, bundle items, chapters and purchase flags, each bound
 * from the JSON key in its annotation. The nested Category, Publisher, Author, SelectedReview,
 * BookStandings and MyReview are non-static inner classes, so each one keeps a reference to its
 * enclosing book. The book and its nested types implement Serializable, so Java serialization of a
 * book needs every element type in its lists to be serializable too. Only bundleBooks and
 * isPreOrder have setters.
 */
package com.normeno.app.epub.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.normeno.app.epub.model.ui.EachSmallBookInBookList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookDetailsFromServer implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Null when authors is absent, empty when the array is empty; the same holds for the other
     * list fields.
     */
    @SerializedName("authors")
    private ArrayList<Author> authors;
    @SerializedName("cover")
    private String coverPath;
    @SerializedName("description")
    private String description;
    @SerializedName("language")
    private int language;
    @SerializedName("status")
    private int status;
    @SerializedName("pages")
    private int pageCount;
    @SerializedName("type")
    private int type;
    /**
     * Held as a long because a 13-digit number exceeds int's maximum of 2147483647.
     */
    @SerializedName("isbn")
    private long isbn;
    @SerializedName("file_size")
    private int file_size;
    @SerializedName("date_published")
    private String date_published;
    @SerializedName("categories")
    private ArrayList<Category> categories;
    @SerializedName("publisher")
    private Publisher publisher;
    /**
     * price and discount are floats, while priceAndroid is a separate string; nothing here derives
     * any one of them from another.
     */
    @SerializedName("price")
    private float price;
    @SerializedName("price_android")
    private String priceAndroid;
    /**
     * A long here, while the credit fields in CheckoutOrderInfo and other response types are ints.
     */
    @SerializedName("credit")
    private long credit;
    @SerializedName("discount")
    private float discount;
    @SerializedName("reviews")
    private int reviews;
    @SerializedName("text_reviews")
    private int textReviewsCount;
    /**
     * The book's average is a float, while SelectedReview and MyReview hold ratings as ints.
     */
    @SerializedName("rating")
    private float rating;
    @SerializedName("selected_review")
    private SelectedReview selectedReview;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("standings")
    private ArrayList<BookStandings> bookStandings;
    /**
     * The element type comes from the UI model package, and setBundleBooks can replace the parsed
     * list.
     */
    @SerializedName("bundle_items")
    private ArrayList<EachSmallBookInBookList> bundleBooks;
    @SerializedName("has_preview")
    private boolean hasPreview;
    @SerializedName("author_followers_count")
    private long authorFollowersCount;
    @SerializedName("bought")
    private boolean bought;
    @SerializedName("paid")
    private boolean paid;
    /**
     * Chapters reuse the Serializable ApiGetModelForStoryBookItem, so the list can be serialized
     * with the book.
     */
    @SerializedName("chapters")
    private List<ApiGetModelForStoryBookItem> chapterList;
    @SerializedName("is_following_author")
    private boolean isFollowingAuthor;
    @SerializedName("show_credit_as_payment_option")
    private boolean showCreditAsPaymentOption;
    /**
     * The Java field is named isPreOrder, so its accessors are written by hand as isPreOrder and
     * setPreOrder.
     */
    @SerializedName("pre_order")
    private boolean isPreOrder;
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    @SerializedName("availability_date")
    private String availabilityDate;
    @SerializedName("my_review")
    private MyReview myReview;

    public long getAuthorFollowersCount() {
        return authorFollowersCount;
    }

    public ArrayList<Author> getAuthors() {
        return authors;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public ArrayList<BookStandings> getBookStandings() {
        return bookStandings;
    }

    public ArrayList<EachSmallBookInBookList> getBundleBooks() {
        return bundleBooks;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public List<ApiGetModelForStoryBookItem> getChapterList() {
        return chapterList;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCredit() {
        return credit;
    }

    public String getDate_published() {
        return date_published;
    }

    public String getDescription() {
        return description;
    }

    public float getDiscount() {
        return discount;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getId() {
        return id;
    }

    public long getIsbn() {
        return isbn;
    }

    public int getLanguage() {
        return language;
    }

    public MyReview getMyReview() {
        return myReview;
    }

    public int getPageCount() {
        return pageCount;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceAndroid() {
        return priceAndroid;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public float getRating() {
        return rating;
    }

    public int getReviews() {
        return reviews;
    }

    public SelectedReview getSelectedReview() {
        return selectedReview;
    }

    public String getShareUrl(){
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getTextReviewsCount() {
        return textReviewsCount;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isBought() {
        return bought;
    }

    public boolean isFollowingAuthor() {
        return isFollowingAuthor;
    }

    public boolean isHasPreview() {
        return hasPreview;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * Autoboxes the primitive field, so the Boolean it returns is never null.
     */
    public Boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isShowCreditAsPaymentOption() {
        return showCreditAsPaymentOption;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show
     * through this book.
     */
    public void setBundleBooks(ArrayList<EachSmallBookInBookList> bundleBooks) {
        this.bundleBooks = bundleBooks;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    /**
     * Both Serializable and Parcelable. bestSellerPosition has no annotation, so Gson binds it
     * only from a key literally named bestSellerPosition; otherwise it stays 0 until
     * setBestSellerPosition is called.
     */
    public class Category implements Serializable, Parcelable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("name_bn")
        private String name_bn;

        public Category() {
        }

        /**
         * Reads id, name, name_bn and bestSellerPosition in exactly the order writeToParcel writes
         * them; if either side is reordered, the values shift into the wrong fields.
         */
        public Category(Parcel in) {
            id = in.readInt();
            name = in.readString();
            name_bn = in.readString();
            bestSellerPosition = in.readInt();
        }

        /**
         * createFromParcel hands the parcel to the Parcel constructor, and newArray allocates an
         * array of nulls of the requested size.
         */
        public final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_bn() {
            return name_bn;
        }

        /**
         * Declared after the getters, but it is the fourth value in the parcel.
         */
        private int bestSellerPosition;

        @Override
        public int describeContents() {
            // Zero states that the parcelled content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is int, string, string, int, and it must mirror the Parcel
            // constructor.
            parcel.writeInt(id);
            parcel.writeString(name);
            parcel.writeString(name_bn);
            parcel.writeInt(bestSellerPosition);
        }

        public int getBestSellerPosition() {
            return bestSellerPosition;
        }

        public void setBestSellerPosition(int bestSellerPosition) {
            this.bestSellerPosition = bestSellerPosition;
        }
    }

    public class Publisher implements Serializable {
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

    /**
     * Carries id and both name forms like AuthorFromServer, adds an int type and an image path,
     * and omits that class's other fields.
     */
    public class Author implements Serializable{
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("name_bn")
        private String name_bn;
        @SerializedName("type")
        private int type;
        @SerializedName("image")
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getName_bn() {
            return name_bn;
        }

        public void Authors() {

        }
    }

    /**
     * A short review excerpt: its text plus an int rating, separate from the book's float average.
     */
    public class SelectedReview implements Serializable {
        @SerializedName("text")
        private String text;
        @SerializedName("rating")
        private int rating;

        public int getRating() {
            return rating;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Refers to a category only by categoryId, with no Category reference; position is an int read
     * as is.
     */
    public class BookStandings implements Serializable {
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("position")
        private int position;

        public int getCategoryId() {
            return categoryId;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * The viewer's own review, with rating, text, spoiler and expert flags, an int status and
     * last_updated as a raw string; null when my_review is absent.
     */
    public class MyReview implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("rating")
        private int rating;

        @SerializedName("text")
        private String text;

        @SerializedName("spoiler")
        private boolean spoiler;

        @SerializedName("status")
        private int status;

        @SerializedName("expert")
        private boolean expert;

        @SerializedName("last_updated")
        private String last_updated;

        public int getId() {
            return id;
        }

        public String getLast_updated() {
            return last_updated;
        }

        public int getRating() {
            return rating;
        }

        public int getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public boolean isExpert() {
            return expert;
        }

        public boolean isSpoiler() {
            return spoiler;
        }
    }
}
