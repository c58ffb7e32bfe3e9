/*
 * Returns the integer price after the book's discount, passing the price string and the discount
 * as a string to BookUtils.
 */
package ui;

import app.dialog.BookUtils;
import com.normeno.app.epub.model.api.BookDetailsFromServer;

public final class DiscountPriceUtils {
    public static int getDiscountedPrice(BookDetailsFromServer bookDetailsFromServer, String str) {
        return BookUtils.giveNewPriceAfterDiscountInIntegar(str, String.valueOf(bookDetailsFromServer.getDiscount()));
    }
}
