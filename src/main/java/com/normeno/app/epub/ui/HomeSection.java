/*
 * Names the app's home and related screen sections, each tied to a fixed display label that
 * toString returns instead of the constant name. Labels are written out per constant rather than
 * derived from the names, so they differ in case and wording and must be changed by hand.
 */
package com.normeno.app.epub.ui;

public enum HomeSection {
    NEW_THIS_WEEK("NEW THIS WEEK"),
    CONTINUE_READING("CONTINUE READING"),
    AUTHOR_OF_THE_WEEK("AUTHOR OF THE WEEK"),
    FOR_YOU("FOR YOU"),
    SHOP("SHOP"),
    COLLECTION("COLLECTION"),
    PROFILE("PROFILE"),
    BOOK_SHELF("BOOK SHELF"),
    LIST_PROFILE("LIST PROFILE"),
    WEEKLY_READING_STATUS("WEEKLY READING STATUS"),
    MY_CHOICES("MY CHOICE"),
    MY_SUBSCRIPTIONS("MY SUBSCRIPTIONS"),
    HELP_AND_FEEDBACK("HELP AND FEEDBACK"),
    SOME_SIMILAR_BOOKS("SOME SIMILAR BOOKS"),
    EACH_LIBRARY_BOOK("EACH_LIBRARY_BOOK"),
    SEARCH_HISTORY("Search History"),
    SEARCH_SUGGESTION("Search Suggestion"),
    SEARCH_RESULT("Search Result"),
    REVIEWS("Review"),
    PROFILE_BIO("Author Bio"),
    PROFILE_PIC("PROFILE PIC"),
    BEST_SELLERS_IN_AUTHOR_OR_PUBLISHER("BEST SELLER BOOKS"),
    CHECKOUT("CHECKOUT"),
    DUMMY("DUMMY");

    public final String label;

    HomeSection(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
