package ui;

import com.normeno.app.epub.model.EachFAQItem;

/**
 * Callers reuse the returned item for the next question and answer pair.
 */
public final class FaqItemFactory {
    // fills the given item and hands back a fresh one for the next entry
    public static EachFAQItem createFaqItem(FaqFragment faqFragment, int id, EachFAQItem item, int id2) {
        item.setQuestion(faqFragment.getResources().getString(id));
        item.setAnswer(faqFragment.getResources().getString(id2));
        // The item that was filled is not returned, so the caller must keep its own reference to
        // it.
        return new EachFAQItem();
    }
}
