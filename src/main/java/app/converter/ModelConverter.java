/*
 * Converts between API response models, local database models, and UI or bookshelf models for
 * books, authors, categories, story chapters, purchases and reading highlights. Each public static
 * method creates new target objects and copies fields through setters, mostly one target per
 * source item and in source order. Several converters read the current user from
 * UserSessionManager. The author/publisher grid converter writes its log messages into the shared
 * static AppConstants.searchQuery. No instance state is kept, so the methods can be called in any
 * order.
 */
package app.converter;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.dalralia.reader.model.Highlight;
import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;
import com.normeno.app.epub.model.EachChapterItemInStoryInList;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.ListOfChapterItemInStory;
import com.normeno.app.epub.model.TTSDataFromJS;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.DataForSearchResultForBook;
import com.normeno.app.epub.model.api.EachBookDataFromApi;
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;
import com.normeno.app.epub.util.AppUtils;

import app.dialog.BookUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;

import app.model.BookSummary;
import app.model.BookGroup;
import app.model.PurchaseRecord;
import app.model.GiftPurchaseRecord;
import app.model.PublishItem;
import app.model.BookInfo;
import app.book.OfflineBook;
import app.session.UserSessionManager;
import bitmap.NumberLocalizer;
import debug.DebugLog;
import logging.Logger;

public class ModelConverter {

    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * @param authorOrPublisherList This is a list of {@link EachAuthorOrPublisherFromAlphabetApi}
     * @return This returns a List of {@link EachAuthorOrPublisherInAuthorGridUI}
     */
    public static List<EachAuthorOrPublisherInAuthorGridUI> convertAlphabetAuthorOrPublisherList_Api2Ui(List<EachAuthorOrPublisherFromAlphabetApi> authorOrPublisherList) {
        List<EachAuthorOrPublisherInAuthorGridUI> result = new ArrayList<>();
        EachAuthorOrPublisherInAuthorGridUI pptFauth;

        for (EachAuthorOrPublisherFromAlphabetApi authorOrPublisher : authorOrPublisherList) {
            pptFauth = new EachAuthorOrPublisherInAuthorGridUI();
            //set id
            String tempId = String.valueOf(authorOrPublisher.getId());
            // Every failure branch below overwrites the shared static AppConstants.searchQuery
            // with the field message plus the source object's toString(), then logs it. After the
            // loop that field holds the text of the last failed check.
            if (!TextUtils.isEmpty(tempId)) {
                pptFauth.setAuthorId(String.valueOf(authorOrPublisher.getId()));
            } else {
                AppConstants.searchQuery = "'id' is not ok";
                AppConstants.searchQuery += authorOrPublisher.toString();
                Logger.e(AppConstants.searchQuery);
            }
            //set name
            String tempName = authorOrPublisher.getName();
            if (!TextUtils.isEmpty(tempName)) {
                pptFauth.setName(authorOrPublisher.getName());
            } else {
                AppConstants.searchQuery = "'name' is not ok";
                AppConstants.searchQuery += authorOrPublisher.toString();
                Logger.e(AppConstants.searchQuery);
            }
            //set name_bn
            String tempNameBn = authorOrPublisher.getName_bn();
            if (!TextUtils.isEmpty(tempNameBn)) {
                pptFauth.setName_bn(authorOrPublisher.getName_bn());
            } else {
                AppConstants.searchQuery = "'name_bn' is not ok";
                AppConstants.searchQuery += authorOrPublisher.toString();
                Logger.w(AppConstants.searchQuery);
            }
            //set image
            String tempImageUrl = authorOrPublisher.getImage();
            if (!TextUtils.isEmpty(tempImageUrl)) {
                pptFauth.setImageUrl(authorOrPublisher.getImage());
            } else {
                AppConstants.searchQuery = "'image' is not ok";
                AppConstants.searchQuery += authorOrPublisher.toString();
                Logger.e(AppConstants.searchQuery);
            }
            //set book_count
            int tempBookCount = authorOrPublisher.getBooks();
            if (!TextUtils.isEmpty(String.valueOf(tempBookCount))) {
                pptFauth.setBookCount(authorOrPublisher.getBooks());
            } else {
                AppConstants.searchQuery = "'books' field book_count is not ok";
                AppConstants.searchQuery += authorOrPublisher.toString();
                Logger.e(AppConstants.searchQuery);
            }

            result.add(pptFauth);
        }

        return result;
    }

    /**
     * Maps each API book to a cart summary through convertApiSmallBookModelToCartBookModel and
     * keeps the input order. A null list throws NullPointerException.
     */
    public static List<BookSummary> convertApiBookModelListToCartBookModelList(List<EachBookDataFromApi> apiBooks) {
        List<BookSummary> cartBooks = new ArrayList<>();
        for (EachBookDataFromApi apiBook : apiBooks) {
            cartBooks.add(convertApiSmallBookModelToCartBookModel(apiBook));
        }
        return cartBooks;
    }

    /**
     * Same per-item mapping as the cart variant, but it produces database BookInfo rows through
     * convertApiBookModelToDbBookModel.
     */
    public static List<BookInfo> convertApiBookModelListToDbBookModelList(List<EachBookDataFromApi> apiBooks) {
        List<BookInfo> dbBooks = new ArrayList<>();
        for (EachBookDataFromApi apiBook : apiBooks) {
            dbBooks.add(convertApiBookModelToDbBookModel(apiBook));
        }
        return dbBooks;

    }

    /**
     * Prices are normalised by converting the API value to text and parsing it back as a double,
     * so a non-numeric value throws NumberFormatException. Unlike the cart converter, the
     * availability date is not copied.
     */
    public static BookInfo convertApiBookModelToDbBookModel(EachBookDataFromApi api) {
        BookInfo bookInfo = new BookInfo();

        String bookId = String.valueOf(api.getId());
        String rating = api.getRating();
        int reviews = api.getReviews();
        String name = api.getTitle();
        List<AuthorFromServer> authors = api.getAuthors();
        // The English and Bangla author strings are built separately from the same author list by
        // BookUtils.
        String commaSeparatedAuthorNames = BookUtils.setCommaSeparatedAuthorNameFromAuthorFromServer(authors);
        String commaSeparatedAuthorNamesBn = BookUtils.setCommaSeparatedAuthorNameBnFromAuthorFromServer(authors);
        String imageUrl = api.getCover();
        // The price is truncated toward zero, not rounded; for example 149.99 becomes "149". The
        // discount keeps its fraction as double text, so 10 becomes "10.0".
        String oldPrice = String.valueOf((int) Double.parseDouble(String.valueOf(api.getPrice())));
        String discount = String.valueOf(Double.parseDouble(String.valueOf(api.getDiscount())));
        boolean isPaid = api.isPaid();
        int type = api.getType();

        bookInfo.setBookId(bookId);
        bookInfo.setImgUrl(imageUrl);
        bookInfo.setBookName(name);
        bookInfo.setCommaSeparatedAuthorNames(commaSeparatedAuthorNames);
        bookInfo.setCommaSeparatedAuthorNamesBn(commaSeparatedAuthorNamesBn);
        bookInfo.setOldPrice(oldPrice);
        bookInfo.setRating(rating);
        bookInfo.setReviews(reviews);
        bookInfo.setDiscount(discount);
        bookInfo.setPaid(isPaid);
        bookInfo.setType(type);
        bookInfo.setPreOrder(api.isPreOrder());

        return bookInfo;
    }

    /**
     * Detail responses carry their own nested Author type. It is first mapped to AuthorFromServer
     * so that the shared BookUtils name-joining helpers can be reused.
     */
    public static BookSummary convertApiDetailBookModelToCartBookModel(BookDetailsFromServer detailBook) {
        BookSummary smallBook = new BookSummary();

        String bookId = String.valueOf(detailBook.getId());
        String name = detailBook.getTitle();
        List<AuthorFromServer> authorFromServers = convertBookDetailAuthorFromServerToAuthorFromServer(detailBook.getAuthors());
        String commaSeparatedAuthorNames = BookUtils.setCommaSeparatedAuthorNameFromAuthorFromServer(authorFromServers);
        String commaSeparatedAuthorNamesBn = BookUtils.setCommaSeparatedAuthorNameBnFromAuthorFromServer(authorFromServers);
        String imageUrl = detailBook.getCoverPath();
        // The float price is cast to int, which truncates, so 99.5 becomes 99. The discount and
        // rating are stored as float text, so 15 becomes "15.0".
        int oldPrice = (int) detailBook.getPrice();
        boolean isPaid = detailBook.isPaid();
        float discount = detailBook.getDiscount();
        float rating = detailBook.getRating();
        int type = detailBook.getType();

        smallBook.setBookId(bookId);
        smallBook.setImgUrl(imageUrl);
        smallBook.setBookName(name);
        smallBook.setCommaSeparatedAuthorNames(commaSeparatedAuthorNames);
        smallBook.setCommaSeparatedAuthorNamesBn(commaSeparatedAuthorNamesBn);
        smallBook.setOldPrice(String.valueOf(oldPrice));
        smallBook.setDiscount(String.valueOf(discount));
        smallBook.setPaid(isPaid);
        smallBook.setRating(String.valueOf(rating));
        smallBook.setType(type);
        smallBook.setPreOrder(detailBook.isPreOrder());
        smallBook.setAvailabilityDate(detailBook.getAvailabilityDate());

        return smallBook;
    }

    /**
     * Uses the same price and discount normalisation as convertApiBookModelToDbBookModel, but the
     * rating is copied as the API string without parsing.
     */
    public static BookSummary convertApiSmallBookModelToCartBookModel(EachBookDataFromApi smallBook) {
        BookSummary cartBook = new BookSummary();

        String bookId = String.valueOf(smallBook.getId());
        String name = smallBook.getTitle();
        List<AuthorFromServer> authorFromServers = smallBook.getAuthors();
        String commaSeparatedAuthorNames = BookUtils.setCommaSeparatedAuthorNameFromAuthorFromServer(authorFromServers);
        String commaSeparatedAuthorNamesBn = BookUtils.setCommaSeparatedAuthorNameBnFromAuthorFromServer(authorFromServers);
        String imageUrl = smallBook.getCover();
        // Parsing the price text throws NumberFormatException if the API value is not numeric. The
        // int cast truncates, so 250.75 becomes "250".
        int oldPrice = (int) Double.parseDouble(String.valueOf(smallBook.getPrice()));
        boolean isPaid = smallBook.isPaid();
        double discount = Double.parseDouble(String.valueOf(smallBook.getDiscount()));
        String rating = smallBook.getRating();
        int type = smallBook.getType();

        cartBook.setBookId(bookId);
        cartBook.setImgUrl(imageUrl);
        cartBook.setBookName(name);
        cartBook.setCommaSeparatedAuthorNames(commaSeparatedAuthorNames);
        cartBook.setCommaSeparatedAuthorNamesBn(commaSeparatedAuthorNamesBn);
        cartBook.setOldPrice(String.valueOf(oldPrice));
        cartBook.setDiscount(String.valueOf(discount));
        cartBook.setPaid(isPaid);
        cartBook.setRating(rating);
        cartBook.setType(type);
        cartBook.setPreOrder(smallBook.isPreOrder());
        cartBook.setAvailabilityDate(smallBook.getAvailabilityDate());

        return cartBook;
    }

    /**
     * Turns alphabet author or publisher entries into generic groups. The caller's type string is
     * stamped on every group so that later readers can tell which kind each group holds.
     */
    public static List<BookGroup> convertAuthorInAlphabetListToGroupOtherThanBook(List<EachAuthorOrPublisherFromAlphabetApi> authorsAlphabet, String type) {
        List<BookGroup> authorInAlphabetGroup = new ArrayList<>();
        for (EachAuthorOrPublisherFromAlphabetApi alphabet : authorsAlphabet) {
            BookGroup authorGroup = new BookGroup();
            authorGroup.setGroupId(String.valueOf(alphabet.getId()));
            authorGroup.setCount(alphabet.getBooks());
            authorGroup.setImage(alphabet.getImage());
            authorGroup.setTitle(alphabet.getName());
            authorGroup.setTitleBn(alphabet.getName_bn());
            authorGroup.setType(type);
            authorInAlphabetGroup.add(authorGroup);
        }

        return authorInAlphabetGroup;
    }

    /**
     * Copies only id, name and Bangla name; other fields of the detail author are not carried
     * over. A null list throws NullPointerException.
     */
    public static List<AuthorFromServer> convertBookDetailAuthorFromServerToAuthorFromServer(List<BookDetailsFromServer.Author> bookDetailsAuthors) {
        List<AuthorFromServer> smallAuthors = new ArrayList<>();
        for (BookDetailsFromServer.Author bookDetailsAuthor : bookDetailsAuthors) {
            AuthorFromServer smallAuthor = new AuthorFromServer();
            smallAuthor.setId(bookDetailsAuthor.getId());
            smallAuthor.setName(bookDetailsAuthor.getName());
            smallAuthor.setName_bn(bookDetailsAuthor.getName_bn());

            smallAuthors.add(smallAuthor);
        }

        return smallAuthors;
    }

    /**
     * A null input returns an empty list rather than failing.
     */
    public static List<EachNotDownloadedBookInBookShelf> convertBookDetailListToEachNotDownloadedBookInBookShelfList(List<BookInfo> bookInfos) {
        List<EachNotDownloadedBookInBookShelf> defaultBooks = new ArrayList<>();
        if (bookInfos == null) return defaultBooks;
        EachNotDownloadedBookInBookShelf defaultBook;
        for (BookInfo bookInfo : bookInfos) {
            defaultBook = new EachNotDownloadedBookInBookShelf();

            defaultBook.setBookId(bookInfo.getBookId());
            defaultBook.setTitle(bookInfo.getBookName());
            defaultBook.setImage(bookInfo.getImgUrl());
            defaultBook.setBookType(bookInfo.getType());
            // Every entry is marked as not downloaded and is tagged with the currently signed-in
            // user ID, read once per item from the session singleton.
            defaultBook.setDownloaded(false);
            defaultBook.setUserId(UserSessionManager.getInstance().getUserID());
            defaultBook.setPreOrder(bookInfo.isPreOrder());
            defaultBook.setAvailabilityDate(bookInfo.getAvailabilityDate());

            defaultBooks.add(defaultBook);
        }

        return defaultBooks;
    }

    /**
     * A null input yields an empty list. Each OfflineBook is filled through public fields with the
     * layout shown below, which readers of these rows must follow.
     */
    public static List<OfflineBook> convertBookDetailListToShortStoryBookInBookShelfList(List<BookInfo> bookInfos) {
        List<OfflineBook> shortStoryBooks = new ArrayList<>();
        if (bookInfos == null) return shortStoryBooks;

        OfflineBook shortStoryBook;
        for (BookInfo bookInfo : bookInfos) {
            shortStoryBook = new OfflineBook();

            shortStoryBook.bookId = bookInfo.getBookId();
            shortStoryBook.title = bookInfo.getBookName();
            // publisherName carries the story book type constant, coverPath holds the value
            // returned by AppUtils.setBookLastClosedTime(), and displayName holds the cover image
            // URL.
            shortStoryBook.publisherName = AppConstants.storyBookType;
            shortStoryBook.coverPath = AppUtils.setBookLastClosedTime();
            shortStoryBook.displayName = bookInfo.getImgUrl();

            // lastOpenedPosition carries the user ID when someone is logged in, and 0 otherwise.
            if(UserSessionManager.getInstance().isLoggedIn()) {
                shortStoryBook.lastOpenedPosition = UserSessionManager.getInstance().getUserID();
            }else{
                shortStoryBook.lastOpenedPosition = 0;
            }
            shortStoryBooks.add(shortStoryBook);
        }

        return shortStoryBooks;
    }

    /**
     * Mirrors convertBookDetailListToEachNotDownloadedBookInBookShelfList, but reads from cart
     * summaries. A null input returns an empty list.
     */
    public static List<EachNotDownloadedBookInBookShelf> convertCartItemListToEachNotDownloadedBookInBookShelfList(List<BookSummary> cartItems) {
        List<EachNotDownloadedBookInBookShelf> defaultBooks = new ArrayList<>();
        if (cartItems == null) return defaultBooks;

        EachNotDownloadedBookInBookShelf defaultBook;
        for (BookSummary cartItem : cartItems) {
            defaultBook = new EachNotDownloadedBookInBookShelf();

            defaultBook.setBookId(cartItem.getBookId());
            defaultBook.setTitle(cartItem.getBookName());
            defaultBook.setImage(cartItem.getImgUrl());
            defaultBook.setDownloaded(false);
            defaultBook.setUserId(UserSessionManager.getInstance().getUserID());
            defaultBook.setBookType(cartItem.getType());
            defaultBook.setPreOrder(cartItem.isPreOrder());
            defaultBook.setAvailabilityDate(cartItem.getAvailabilityDate());

            defaultBooks.add(defaultBook);
        }

        return defaultBooks;
    }

    /**
     * Uses the same OfflineBook field layout as the BookInfo variant: story type in publisherName,
     * the AppUtils time value in coverPath, the image URL in displayName, and the user ID or 0 in
     * lastOpenedPosition.
     */
    public static List<OfflineBook> convertCartItemListToShortStoryBookInBookShelfList(List<BookSummary> cartItems) {
        List<OfflineBook> shortStoryBooks = new ArrayList<>();
        if (cartItems == null) return shortStoryBooks;

        OfflineBook shortStoryBook;
        for (BookSummary cartItem : cartItems) {
            shortStoryBook = new OfflineBook();

            shortStoryBook.bookId = cartItem.getBookId();
            shortStoryBook.title = cartItem.getBookName();
            shortStoryBook.publisherName = AppConstants.storyBookType;
            shortStoryBook.coverPath = AppUtils.setBookLastClosedTime();
            shortStoryBook.displayName = cartItem.getImgUrl();
            if(UserSessionManager.getInstance().isLoggedIn()) {
                shortStoryBook.lastOpenedPosition = UserSessionManager.getInstance().getUserID();
            }else{
                shortStoryBook.lastOpenedPosition = 0;
            }

            shortStoryBooks.add(shortStoryBook);
        }

        return shortStoryBooks;
    }

    /**
     * Unlike the author converter, the group type is fixed to "category_featured" here and is not
     * supplied by the caller.
     */
    public static List<BookGroup> convertCategoryListToGroupOtherThanBook(List<EachCategoryInfoFromApi> categoryFeatured) {
        List<BookGroup> categoryFeaturedGroup = new ArrayList<>();
        for (EachCategoryInfoFromApi category : categoryFeatured) {
            BookGroup categoryGroup = new BookGroup();
            categoryGroup.setGroupId(String.valueOf(category.getId()));
            categoryGroup.setCount(category.getBooks());
            categoryGroup.setImage(category.getImage());
            categoryGroup.setTitle(category.getName());
            categoryGroup.setTitleBn(category.getName_bn());
            categoryGroup.setType("category_featured");
            categoryFeaturedGroup.add(categoryGroup);
        }

        return categoryFeaturedGroup;
    }

    /**
     * Only id and name are copied. The Bangla name is left unset.
     */
    public static List<AuthorFromServer> convertDataForSearchResultForBookAuthorToAuthorFromServer(List<DataForSearchResultForBook.Author> authors) {
        List<AuthorFromServer> newAuthors = new ArrayList<>();

        // The whole loop sits inside the try block. If it fails, the authors converted so far are
        // returned. A null list is caught as well, logged, and turned into an empty list.
        try {
            for (DataForSearchResultForBook.Author author : authors) {
                AuthorFromServer newAuthor = new AuthorFromServer();
                newAuthor.setId(author.getId());
                newAuthor.setName(author.getName());
                newAuthors.add(newAuthor);
            }
        } catch (Exception e) {
            Logger.e("authors: %s", authors);
            e.printStackTrace();
        }

        return newAuthors;
    }

    /**
     * Reverses convertAuthorInAlphabetListToGroupOtherThanBook. The group type is dropped because
     * the API model has no field for it.
     */
    public static List<EachAuthorOrPublisherFromAlphabetApi> convertDbAuthorDataToApiAuthorFromAlphabet(List<BookGroup> authors) {
        List<EachAuthorOrPublisherFromAlphabetApi> alphabetAuthorsFromApi = new ArrayList<>();

        EachAuthorOrPublisherFromAlphabetApi alphabetAuthorFromApi;
        for (BookGroup author : authors) {
            alphabetAuthorFromApi = new EachAuthorOrPublisherFromAlphabetApi();
            // The group ID must be decimal integer text; otherwise Integer.parseInt throws
            // NumberFormatException and the whole conversion fails.
            alphabetAuthorFromApi.setId(Integer.parseInt(author.getGroupId()));
            alphabetAuthorFromApi.setBooks(author.getCount());
            alphabetAuthorFromApi.setImage(author.getImage());
            alphabetAuthorFromApi.setName(author.getTitle());
            alphabetAuthorFromApi.setName_bn(author.getTitleBn());

            alphabetAuthorsFromApi.add(alphabetAuthorFromApi);
        }
        return alphabetAuthorsFromApi;
    }

    /**
     * Reverses convertCategoryListToGroupOtherThanBook. As with authors, a non-numeric group ID
     * makes Integer.parseInt throw.
     */
    public static List<EachCategoryInfoFromApi> convertDbCategoryFeaturedToApiCategoryInfo(List<BookGroup> categoryFeatured) {
        List<EachCategoryInfoFromApi> eachCategoryInfoFromApis = new ArrayList<>();

        EachCategoryInfoFromApi eachCategoryInfoFromApi;
        for (BookGroup bookGroup : categoryFeatured) {
            eachCategoryInfoFromApi = new EachCategoryInfoFromApi();
            eachCategoryInfoFromApi.setId(Integer.parseInt(bookGroup.getGroupId()));
            eachCategoryInfoFromApi.setBooks(bookGroup.getCount());
            eachCategoryInfoFromApi.setImage(bookGroup.getImage());
            eachCategoryInfoFromApi.setName(bookGroup.getTitle());
            eachCategoryInfoFromApi.setName_bn(bookGroup.getTitleBn());

            eachCategoryInfoFromApis.add(eachCategoryInfoFromApi);
        }
        return eachCategoryInfoFromApis;
    }

    /**
     * Single-item form of the not-downloaded shelf converter. Unlike the list variants, it does
     * not set the book type.
     */
    public static EachNotDownloadedBookInBookShelf convertDetailBookToEachNotDownloadedBookInBookShelfList(BookDetailsFromServer bookInfo) {
        EachNotDownloadedBookInBookShelf defaultBook = new EachNotDownloadedBookInBookShelf();

        defaultBook.setBookId(String.valueOf(bookInfo.getId()));
        defaultBook.setTitle(bookInfo.getTitle());
        defaultBook.setImage(bookInfo.getCoverPath());
        defaultBook.setDownloaded(false);
        defaultBook.setUserId(UserSessionManager.getInstance().getUserID());
        defaultBook.setPreOrder(bookInfo.isPreOrder());
        defaultBook.setAvailabilityDate(bookInfo.getAvailabilityDate());

        return defaultBook;
    }

    /**
     * Single-item form of the short-story shelf converter, using the same field layout: the
     * AppUtils time value in coverPath, the cover path in displayName, and the user ID or 0 in
     * lastOpenedPosition.
     */
    public static OfflineBook convertDetailBookToShortStoryBookInBookShelf(BookDetailsFromServer bookInfo) {
        OfflineBook shortStoryBook = new OfflineBook();

        shortStoryBook.bookId = String.valueOf(bookInfo.getId());
        shortStoryBook.title = bookInfo.getTitle();
        shortStoryBook.publisherName = AppConstants.storyBookType;
        shortStoryBook.coverPath = AppUtils.setBookLastClosedTime();
        shortStoryBook.displayName = bookInfo.getCoverPath();

        if(UserSessionManager.getInstance().isLoggedIn()) {
            shortStoryBook.lastOpenedPosition = UserSessionManager.getInstance().getUserID();
        }else{
            shortStoryBook.lastOpenedPosition = 0;
        }
        return shortStoryBook;
    }

    /**
     * Returns null for a null chapter instead of an empty draft.
     */
    public static PublishItem convertEachChapterItemInStoryInListToStoryDraftItemInDb(EachChapterItemInStoryInList chapterItem) {
        if (chapterItem == null) return null;
        PublishItem publishItem = new PublishItem();
        publishItem.setRowId(chapterItem.getDbRowId());
        publishItem.setBookId(chapterItem.getBookId());
        publishItem.setTitle(chapterItem.getTitle());
        publishItem.setData(chapterItem.getData());
        publishItem.setWeight(chapterItem.getWeight());
        publishItem.setType(chapterItem.getType());
        publishItem.setUserId(chapterItem.getUserId());
        // The API content ID is narrowed to int. The publish status and pricing of the chapter are
        // not copied into the draft.
        publishItem.setApiId((int) chapterItem.getContentIdFromApi());
        return publishItem;
    }

    /**
     * Only the first product ID of the Play Billing purchase is stored, so a purchase with an
     * empty product list throws IndexOutOfBoundsException. The time stamp is the current time at
     * conversion, not the purchase time.
     */
    public static PurchaseRecord convertPurchaseToPurchasedObjectNotConsumed(Purchase purchase, String bookId, String bookName,
                                                                             String phone, String email) {
        PurchaseRecord purchaseObj = new PurchaseRecord();
        purchaseObj.setBookId(bookId);
        purchaseObj.setBookName(bookName);
        purchaseObj.setPurchasedToken(purchase.getPurchaseToken());
        purchaseObj.setTimeStamp(AppUtils.getCurrentTime());
        purchaseObj.setProductId(purchase.getProducts().get(0));
        purchaseObj.setGiftPhone(phone);
        purchaseObj.setGiftEmail(email);

        return purchaseObj;
    }

    /**
     * Copies book, product, token and gift contact fields. The time stamp of the source record is
     * not carried over.
     */
    public static GiftPurchaseRecord convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend(PurchaseRecord purchaseObj) {
        GiftPurchaseRecord purchasedObjectPendingFromBackend = new GiftPurchaseRecord();
        purchasedObjectPendingFromBackend.
                setBookId(purchaseObj.getBookId());
        purchasedObjectPendingFromBackend.
                setBookName(purchaseObj.getBookName());
        purchasedObjectPendingFromBackend.
                setProductId(purchaseObj.getProductId());
        purchasedObjectPendingFromBackend.
                setPurchasedToken(purchaseObj.getPurchasedToken());
        purchasedObjectPendingFromBackend.
                setGiftPhone(purchaseObj.getGiftPhone());
        purchasedObjectPendingFromBackend.
                setGiftEmail(purchaseObj.getGiftEmail());

        return purchasedObjectPendingFromBackend;
    }

    public static EachCategoryInfoFromApi convertToEachCategoryInfoFromParams(int id, String translitName,
                                                                              String translitBn_name,
                                                                              String image, int book_count) {
        EachCategoryInfoFromApi firstEachCategoryInfoFromApi = new EachCategoryInfoFromApi();
        firstEachCategoryInfoFromApi.setId(id);
        firstEachCategoryInfoFromApi.setName(translitName);
        firstEachCategoryInfoFromApi.setName_bn(translitBn_name);
        firstEachCategoryInfoFromApi.setImage(image);
        firstEachCategoryInfoFromApi.setBooks(book_count);

        return firstEachCategoryInfoFromApi;
    }

    /**
     * Null and empty inputs both return a holder containing a new empty list, so callers never get
     * a null list.
     */
    public static ListOfChapterItemInStory covertApiGetModelForStoryBookItemToListOfChapterItemInStory(List<ApiGetModelForStoryBookItem> apiGetModelForStoryBookItems, int bookId) {
        ListOfChapterItemInStory chapterList = new ListOfChapterItemInStory();
        if (apiGetModelForStoryBookItems == null) {
            chapterList.setList(new ArrayList<>());
            return chapterList;
        }
        int size = apiGetModelForStoryBookItems.size();
        if (size == 0) {
            chapterList.setList(new ArrayList<>());
            return chapterList;
        }
        // This stays 0 throughout the loop, so every chapter gets row ID 0.
        long autoIncrementPrimaryKey = 0L;
        // The user ID is read once before the loop and shared by all chapters.
        int userID = UserSessionManager.getInstance().getUserID();
        List<EachChapterItemInStoryInList> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ApiGetModelForStoryBookItem each = apiGetModelForStoryBookItems.get(i);
            EachChapterItemInStoryInList eachChapter = new EachChapterItemInStoryInList();
            eachChapter.setBookId(bookId);
            eachChapter.setTitle(each.getTitle());
            // Chapter content is left null; only metadata, the draft ID and pricing come from the
            // API item.
            eachChapter.setData(null);
            eachChapter.setWeight(each.getWeight());
            eachChapter.setType(each.getType());
            eachChapter.setDbRowId(autoIncrementPrimaryKey);
            eachChapter.setUserId(userID);
            eachChapter.setContentIdFromApi(each.getDraftId());
            eachChapter.setPricing(each.getPricing());
            list.add(eachChapter);
        }
        chapterList.setList(list);
        return chapterList;
    }

    /**
     * Unlike the list version below, this copies the stored API ID and the publish status.
     * getApiId() is unboxed with intValue(), so a null API ID throws NullPointerException.
     */
    public static EachChapterItemInStoryInList covertStoryDraftItemInDbToChapterItemInStory(PublishItem PublishItem) {
        EachChapterItemInStoryInList chapterItem = new EachChapterItemInStoryInList();
        chapterItem.setBookId(PublishItem.getBookId());
        chapterItem.setTitle(PublishItem.getTitle());
        chapterItem.setData(PublishItem.getData());
        chapterItem.setWeight(PublishItem.getWeight());
        chapterItem.setType(PublishItem.getType());
        chapterItem.setDbRowId(PublishItem.getRowId());
        chapterItem.setUserId(PublishItem.getUserId());
        chapterItem.setContentIdFromApi(PublishItem.getApiId().intValue());
        chapterItem.setPublishStatus(PublishItem.getPublishStatus());
        return chapterItem;
    }

    /**
     * Null and empty inputs both return a holder with a new empty list.
     */
    public static ListOfChapterItemInStory covertStoryDraftItemInDbToListOfChapterItemInStory(
            List<PublishItem> PublishItems) {
        ListOfChapterItemInStory chapterList = new ListOfChapterItemInStory();
        if (PublishItems == null) {
            List<EachChapterItemInStoryInList> list = new ArrayList<>();
            chapterList.setList(list);
            return chapterList;
        }
        int size = PublishItems.size();
        if (size == 0) {
            List<EachChapterItemInStoryInList> list = new ArrayList<>();
            chapterList.setList(list);
            return chapterList;
        }
        List<EachChapterItemInStoryInList> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PublishItem each = PublishItems.get(i);
            EachChapterItemInStoryInList eachChapter = new EachChapterItemInStoryInList();
            eachChapter.setBookId(each.getBookId());
            eachChapter.setTitle(each.getTitle());
            eachChapter.setData(each.getData());
            eachChapter.setWeight(each.getWeight());
            eachChapter.setType(each.getType());
            eachChapter.setDbRowId(each.getRowId());
            eachChapter.setUserId(each.getUserId());
            // Every chapter built here gets content ID 0 and no publish status, even when the
            // stored draft has an API ID.
            eachChapter.setContentIdFromApi(0L);
            list.add(eachChapter);
        }
        chapterList.setList(list);
        return chapterList;
    }

    /**
     * A null input yields an empty list. Only ID, title and cover path are mapped, and categories
     * are set to null.
     */
    public static List<EachStoryBookModelFromApi> convertEachUnpublishedBookToEachStoryBookModelFromApi(
            List<UnpublishedShortStoryBookInfoModel> unpublishedShortStoryBookInfoModels) {
        List<EachStoryBookModelFromApi> list = new ArrayList<>();
        if (unpublishedShortStoryBookInfoModels == null) {
            return list;
        }
        for (UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModel : unpublishedShortStoryBookInfoModels) {
            EachStoryBookModelFromApi book = new EachStoryBookModelFromApi();
            book.setId(unpublishedShortStoryBookInfoModel.getBookId());
            book.setTitle(unpublishedShortStoryBookInfoModel.getBookName());
            book.setCover(unpublishedShortStoryBookInfoModel.getCoverImagePath());
            book.setCategories(null);
            list.add(book);
        }
        return list;
    }

    public static ArrayList<Highlight> convertTTSDataModelToHighlightForTTSHighlight(ArrayList<TTSDataFromJS> TTSDataFromJSArrayList, int startOffset, int endOffset, String startCfi) {
        ArrayList<Highlight> result = new ArrayList<>();
        // Any exception, including a null input list, stops the loop. The highlights built before
        // the failure are still returned.
        try {
            for(TTSDataFromJS cur : TTSDataFromJSArrayList){
                Highlight highlight = Highlight.fromSelectionInfo("{\"cfi\":\"" + cur.getCfi() + "\",\"idref\":\"" + cur.getIdref() + "\"}", startOffset, endOffset, cur.getText(), startCfi, cur.getCfi() + "@0:0", 0);
                if(highlight != null){
                    // Every generated highlight gets the same fixed ID and the yellow fill color
                    // #FFF200.
                    highlight.id = 35320L;
                    highlight.fillColor = "#FFF200";
                    result.add(highlight);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mutates the given Highlight objects in place: fillColor is replaced by the theme-adjusted
     * color. The returned list holds those same objects in the same order. A null input returns an
     * empty list.
     */
    public static ArrayList<Highlight> getHighlightListWithProperHighlightColor(List<Highlight> highlights, int theme) {
        if (highlights == null) return new ArrayList<>();
        ArrayList<Highlight> newHighlights = new ArrayList<>();
        String newHighlightColor;
        for (Highlight cur : highlights) {
            newHighlightColor = NumberLocalizer.getHighlightColorBasedOnTheme(cur.fillColor, theme);
            DebugLog.log("highlightColor: ", newHighlightColor, "ConverterClass");
            cur.fillColor = newHighlightColor;
            newHighlights.add(cur);
        }
        return newHighlights;
    }
}
