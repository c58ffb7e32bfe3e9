/*
 * Appends the four given FAQ items to the list in argument order. ArrayList accepts null, so a
 * null item is added as an entry.
 */
package ui;

import com.normeno.app.epub.model.EachFAQItem;

import java.util.ArrayList;

public final class FaqItemUtils {

    public static void addFaqItems(ArrayList<EachFAQItem> arrayList, EachFAQItem section1, EachFAQItem section2, EachFAQItem section3, EachFAQItem section4){
        arrayList.add(section1);
        arrayList.add(section2);
        arrayList.add(section3);
        arrayList.add(section4);
    }
}
