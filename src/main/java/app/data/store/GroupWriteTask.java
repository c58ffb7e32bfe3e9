/*
 * Performs one queued database write for BookRepository, choosing its work by mode. Mode 0
 * converts an author or publisher list into BookGroup rows and replaces every row stored under the
 * group id. Any other mode records the list's size as the group count, links each book that has an
 * id to the group, and saves the book details. In both cases old rows for the group are deleted
 * before the new ones are inserted, so a rewrite leaves only the latest list.
 */
package app.data.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;

import app.converter.ModelConverter;
import app.model.BookGroup;
import app.model.BookGroupCount;
import app.model.BookGroupEntry;
import app.model.BookInfo;

public final class GroupWriteTask implements Runnable {
    // 0 stores author/publisher groups, any other value stores a book group with its books
    public final int mode;
    public final BookRepository repository;
    /**
     * Raw list whose element type depends on mode: author or publisher API models for mode 0,
     * BookInfo for any other mode.
     */
    public final List items;
    public final String groupId;

    public GroupWriteTask(BookRepository bookRepository, List list, String str, int i) {
        this.mode = i;
        this.repository = bookRepository;
        this.items = list;
        this.groupId = str;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.mode) {
            case 0:
                BookRepository authorRepository = this.repository;
                List<EachAuthorOrPublisherFromAlphabetApi> authorList = this.items;
                String authorGroupId = this.groupId;
                Objects.requireNonNull(authorRepository);
                List<BookGroup> groups = ModelConverter.convertAuthorInAlphabetListToGroupOtherThanBook(authorList, authorGroupId);
                authorRepository.groupOtherThanBookDao.deleteAllThisGroupId(authorGroupId);
                authorRepository.groupOtherThanBookDao.insertListWithReplace(groups);
                return;
            default:
                BookRepository bookRepository = this.repository;
                List bookList = this.items;
                String bookGroupId = this.groupId;
                Objects.requireNonNull(bookRepository);
                // The count is the full list size, including books without an id: for 5 books of
                // which 1 has a null id, the count is 5 but only 4 link entries are written.
                BookGroupCount bookGroupCount = new BookGroupCount();
                bookGroupCount.setBookGroupId(bookGroupId);
                bookGroupCount.setCount(bookList.size());
                ArrayList entries = new ArrayList();
                ArrayList<BookInfo> bookListCopy = new ArrayList<>(bookList);
                int size = bookListCopy.size();
                while (true) {
                    if (i < size) {
                        BookInfo bookInfo = (BookInfo) bookListCopy.get(i);
                        if (bookInfo.getBookId() != null) {
                            BookGroupEntry bookGroupEntry = new BookGroupEntry();
                            bookGroupEntry.setBookId(bookInfo.getBookId());
                            bookGroupEntry.setBookGroupId(bookGroupId);
                            entries.add(bookGroupEntry);
                        }
                        i++;
                    } else {
                        // Old links are deleted first so books dropped from the group lose their
                        // links; the count and details are then upserted and the new links added.
                        bookRepository.bookGroupIdWithBookIdDao.deleteListOfGroupId(bookGroupId);
                        bookRepository.bookGroupDao.insertWithReplace(bookGroupCount);
                        bookRepository.bookDetailDao.insertListOfBookDetail(bookList);
                        bookRepository.bookGroupIdWithBookIdDao.insertList(entries);
                        return;
                    }
                }
        }
    }
}
