/*
 * Exercises the Room DAOs of the app database against Robolectric's SQLite. Each test writes rows
 * through one DAO and reads them back through queries of the same or a related DAO, checking
 * replace on conflict, deletes by id and lookups per user. The static instance is cleared before
 * and after each test, so getDatabase builds a new database bound to the current test's
 * application.
 */
package com.normeno.app.epub.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.dao.CartDao;
import app.dao.GroupDetailsDao;
import app.dao.StoryDraftDao;
import app.dao.WishListDao;
import app.model.BookGroup;
import app.model.BookGroupCount;
import app.model.BookGroupEntry;
import app.model.BookIdRef;
import app.model.BookInfo;
import app.model.BookKeyRecord;
import app.model.BookSummary;
import app.model.PublishItem;

/**
 * The Room DAOs on the app's database, in Robolectric's default SQLite mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RidmeDatabaseTest {

    /**
     * Built in open and closed in close; every test takes its DAOs from this instance.
     */
    private RidmeDatabase db;

    @Before
    public void open() {
        // Clearing the static singleton makes getDatabase build a new instance for this test's
        // application instead of returning one left by an earlier test.
        RidmeDatabase.instance = null;
        db = RidmeDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        // Dropping the reference after closing keeps later tests, in this class or others, from
        // being handed a closed database.
        RidmeDatabase.instance = null;
    }

    /**
     * Price and paid flag are fixed, so cart rows built here differ only in book id and name.
     */
    private static BookSummary cartItem(String bookId, String name) {
        BookSummary item = new BookSummary();
        item.setBookId(bookId);
        item.setBookName(name);
        item.setOldPrice("150");
        item.setPaid(true);
        return item;
    }

    @Test
    public void cartAndWishListKeepOneRowPerBook() {
        CartDao cart = db.cartItemDao();
        cart.insert(cartItem("101", "The River Road"));
        // The second "101" row replaces the first instead of adding to it: the count is 2 (ids 101
        // and 103), and the stored name is the later one.
        cart.insertAllItem(Arrays.asList(cartItem("101", "The River Road, 2nd ed."), cartItem("103", "Signals from Titan")));
        assertEquals(2, cart.getCartItemCount());
        // Rows were stored with the string id "101", yet this lookup passes the number 101 and
        // still finds the row.
        assertEquals("The River Road, 2nd ed.", cart.getSingleCartItem(101).getBookName());
        cart.deleteSingleBookFromCartTable("101");
        assertNull(cart.getSingleCartItem(101));
        // After 101 is deleted, only 103 remains, so it is the first row returned.
        assertEquals("103", cart.getAllCartItems().get(0).getBookId());

        WishListDao wishList = db.bookLikeReactDao();
        for (int id : new int[]{101, 102, 103}) {
            BookIdRef ref = new BookIdRef();
            ref.setBookId(id);
            wishList.insertWithReplace(ref);
        }
        // Deleting by a list removes only the listed ids, so 102 survives while 101 and 103 are
        // gone.
        wishList.deleteMultipleBooksFromWishListInDb(Arrays.asList(101, 103));
        assertNull(wishList.getBookId(101));
        assertNotNull(wishList.getBookId(102));
    }

    @Test
    public void storeGroupsListTheirBooksAndReplaceByType() {
        // The group entry holds only the group and book ids, so the name and pre-order flag read
        // back below must come from this detail row.
        BookInfo book = new BookInfo();
        book.setBookId("101");
        book.setBookName("The River Road");
        book.setPreOrder(true);
        db.bookDetailDao().insertListOfBookDetail(Arrays.asList(book));
        BookGroupCount group = new BookGroupCount();
        group.setBookGroupId("new");
        group.setCount(1);
        db.bookGroupDao().insertWithReplace(group);
        BookGroupEntry entry = new BookGroupEntry();
        entry.setBookGroupId("new");
        entry.setBookId("101");
        db.bookGroupIdWithBookIdDao().insertList(Arrays.asList(entry));
        List<BookInfo> inGroup = db.bookGroupIdWithBookIdDao().getBooksByBookGroupId("new");
        assertEquals("The River Road", inGroup.get(0).getBookName());
        assertEquals(true, inGroup.get(0).isPreOrder());

        // Group details are replaced by type: deleting every "author_a" row before the second
        // insert leaves exactly one author, with the updated title.
        GroupDetailsDao details = db.groupOtherThanBookDao();
        BookGroup author = new BookGroup();
        author.setGroupId("1");
        author.setTitle("Anika Rahman");
        author.setType("author_a");
        details.insertListWithReplace(Arrays.asList(author));
        details.deleteAllThisGroupId("author_a");
        author.setTitle("Anika Rahman (updated)");
        details.insertListWithReplace(Arrays.asList(author));
        List<BookGroup> authors = details.getDetailsByGroupType("author_a");
        assertEquals(1, authors.size());
        assertEquals("Anika Rahman (updated)", authors.get(0).getTitle());
    }

    @Test
    public void draftsAndBookKeysAreKeptPerUser() {
        StoryDraftDao drafts = db.storyDraftItemDao();
        PublishItem chapter = new PublishItem();
        chapter.setBookId(7);
        chapter.setUserId(1);
        chapter.setTitle("Chapter one");
        chapter.setApiId(70);
        // The insert returns the new row id, which is set on the object so that the update below
        // targets the row just stored.
        long rowId = drafts.insertWithReplace(chapter);
        chapter.setRowId(rowId);
        chapter.setPublishStatus(2);
        drafts.updateStoryDraftItem(chapter);
        // User 1, book 7 and api id 70 match the values set above, and the query sees the updated
        // status 2.
        assertEquals(2, drafts.getChapterByApiId(1, 7, 70).getPublishStatus());
        // The same book under user 2 has no drafts, because the chapter belongs to user 1.
        assertEquals(0, drafts.getAllDraftOfABookOfAUser(7, 2).size());

        BookKeyRecord key = new BookKeyRecord();
        key.setBookId("101");
        key.setBookKeyData("k-1");
        key.setUserId(1);
        db.securityDataDao().insertWithReplace(key);
        key.setBookKeyData("k-2");
        // The second insert with the same book and user replaces the first, so the cursor holds
        // one row with "k-2".
        db.securityDataDao().insertWithReplace(key);
        // The query returns a raw Cursor whose first column is the key data. It must be moved to
        // the first row before reading and closed afterwards.
        Cursor cursor = db.securityDataDao().getBookKeyDataByBookId("101", 1);
        cursor.moveToFirst();
        assertEquals("k-2", cursor.getString(0));
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
