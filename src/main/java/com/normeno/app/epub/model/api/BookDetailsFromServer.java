package com.normeno.app.epub.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.normeno.app.epub.model.ui.EachSmallBookInBookList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mf.b_2;

/**
 * Book details. Serializable, so every nested type it holds must be Serializable too. That is why
 * the inner classes implement it and why they are inner classes of a Serializable outer class.
 */
public class BookDetailsFromServer implements Serializable {
    @b_2("id")
    private int id;
    @b_2("title")
    private String title;
    @b_2("authors")
    private ArrayList<Author> authors;
    @b_2("cover")
    private String coverPath;
    @b_2("description")
    private String description;
    @b_2("language")
    private int language;
    @b_2("status")
    private int status;
    @b_2("pages")
    private int pageCount;
    @b_2("type")
    private int type;
    /**
     * Kept as long because an ISBN-13 does not fit in an int.
     */
    @b_2("isbn")
    private long isbn;
    @b_2("file_size")
    private int file_size;
    @b_2("date_published")
    private String date_published;
    @b_2("categories")
    private ArrayList<Category> categories;
    @b_2("publisher")
    private Publisher publisher;
    /**
     * price is numeric, while price_android is a separate string the server sends.
     */
    @b_2("price")
    private float price;
    @b_2("price_android")
    private String priceAndroid;
    /**
     * Held as long here but as int in CheckoutOrderInfo, so mixing the two needs a cast.
     */
    @b_2("credit")
    private long credit;
    @b_2("discount")
    private float discount;
    @b_2("reviews")
    private int reviews;
    @b_2("text_reviews")
    private int textReviewsCount;
    @b_2("rating")
    private float rating;
    @b_2("selected_review")
    private SelectedReview selectedReview;
    @b_2("share_url")
    private String shareUrl;
    @b_2("standings")
    private ArrayList<BookStandings> bookStandings;
    @b_2("bundle_items")
    private ArrayList<EachSmallBookInBookList> bundleBooks;
    @b_2("has_preview")
    private boolean hasPreview;
    @b_2("author_followers_count")
    private long authorFollowersCount;
    @b_2("bought")
    private boolean bought;
    @b_2("paid")
    private boolean paid;
    @b_2("chapters")
    private List<ApiGetModelForStoryBookItem> chapterList;
    @b_2("is_following_author")
    private boolean isFollowingAuthor;
    @b_2("show_credit_as_payment_option")
    private boolean showCreditAsPaymentOption;
    @b_2("pre_order")
    private boolean isPreOrder;
    @b_2("availability_date")
    private String availabilityDate;
    @b_2("my_review")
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
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isShowCreditAsPaymentOption() {
        return showCreditAsPaymentOption;
    }

    public void setBundleBooks(ArrayList<EachSmallBookInBookList> bundleBooks) {
        this.bundleBooks = bundleBooks;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    /**
     * Inner, non-static class. Parcel creation through CREATOR therefore needs an enclosing
     * instance, and CREATOR is an instance field, not static.
     */
    public class Category implements Serializable, Parcelable {
        @b_2("id")
        private int id;
        @b_2("name")
        private String name;
        @b_2("name_bn")
        private String name_bn;

        public Category() {
        }

        /**
         * The reads must follow the exact order of the writes in writeToParcel: id, name, name_bn,
         * bestSellerPosition.
         */
        public Category(Parcel in) {
            id = in.readInt();
            name = in.readString();
            name_bn = in.readString();
            bestSellerPosition = in.readInt();
        }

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
         * Has no JSON key, so it is set locally, and 0 until then.
         */
        private int bestSellerPosition;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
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
        @b_2("id")
        private int id;
        @b_2("name")
        private String name;
        @b_2("name_bn")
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

    public class Author implements Serializable{
        @b_2("id")
        private int id;
        @b_2("name")
        private String name;
        @b_2("name_bn")
        private String name_bn;
        @b_2("type")
        private int type;
        @b_2("image")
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

        /**
         * Despite its name, this is an empty void method and not a constructor.
         */
        public void Authors() {

        }
    }

    public class SelectedReview implements Serializable {
        @b_2("text")
        private String text;
        @b_2("rating")
        private int rating;

        public int getRating() {
            return rating;
        }

        public String getText() {
            return text;
        }
    }

    public class BookStandings implements Serializable {
        @b_2("category_id")
        private int categoryId;
        @b_2("position")
        private int position;

        public int getCategoryId() {
            return categoryId;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * The viewer's own review, which may be null if none exists.
     */
    public class MyReview implements Serializable {
        @b_2("id")
        private int id;

        @b_2("rating")
        private int rating;

        @b_2("text")
        private String text;

        @b_2("spoiler")
        private boolean spoiler;

        @b_2("status")
        private int status;

        @b_2("expert")
        private boolean expert;

        @b_2("last_updated")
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
