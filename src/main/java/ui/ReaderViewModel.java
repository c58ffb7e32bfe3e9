/*
 * Connects the app's screens to local storage and a remote book-store API. The constructor runs
 * init, which fills public fields with repository and database singletons built from the
 * application context. Most small methods forward straight to one of those repositories. Network
 * methods create a fresh MutableLiveData, enqueue a Retrofit call on ReaderApplication's API
 * service, and post the outcome from the callback, so a caller must observe the instance it gets
 * back. The outcome can be a model or null, a 1/0 code, a GenericApiError inside an Object-typed
 * stream, or an error code set on the model. Most callbacks write their log text into the
 * statically imported searchQuery field before logging, so that field holds whatever the latest
 * callback wrote.
 */
package ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.BookTimeSpentWithImageTitle;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.model.TimeSpentInMonth;
import com.normeno.app.epub.model.api.AdminModelForUserValidity;
import com.normeno.app.epub.model.api.ApiHistoryModel;
import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.model.api.ApiUserRewardFullModel;
import com.normeno.app.epub.model.api.ApiUserRewardModel;
import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer;
import com.normeno.app.epub.model.api.BestSellerBookInACategory;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.CheckoutOrderStatus;
import com.normeno.app.epub.model.api.CreditAddObject;
import com.normeno.app.epub.model.api.EachBookDataFromApi;
import com.normeno.app.epub.model.api.EachFollowingItem;
import com.normeno.app.epub.model.api.ErrorObjectFormApi;
import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer;
import com.normeno.app.epub.model.api.QuoteStyleBackgroundResponse;
import com.normeno.app.epub.model.api.QuoteUrl;
import com.normeno.app.epub.model.api.ReviewItem;
import com.normeno.app.epub.model.api.StoryChapterModel;
import com.normeno.app.epub.model.api.UserCreditFromScratchCard;
import com.normeno.app.epub.model.api.UserReview;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.api.category.ApiContentBookListByCategoryId;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.api.home.BookListModelForAPI;
import com.normeno.app.epub.model.ui.EachCollectionInCollectionList;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.model.ui.EachSimilarBookFromApi;
import com.normeno.app.epub.util.AppUtils;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

import app.api.AppConstants;
import app.api.EpubApiService;
import app.api.ResponseCodes;
import app.background.DeferredTaskRunnable;
import app.book.OfflineBook;
import app.converter.ModelConverter;
import app.audiobook.dao.AudioBookDao;
import app.data.store.ApiErrorPoster;
import app.data.store.BookRepository;
import app.data.store.PromoRepository;
import app.data.store.ShortStoryRepository;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import com.google.gson.JsonObject;
import logging.Logger;
import app.model.BookInfo;
import app.model.BookSummary;
import retrofit2.Callback;
import app.repository.BookShelfRepository;
import app.repository.CartRepository;
import app.repository.HomeContentRepository;
import app.repository.ReadingStatisticsRepository;
import app.repository.SecurityDataRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.readium.sdk.android.launcher.ReaderDatabase;

import retrofit2.Call;
import retrofit2.Response;

import static app.common.AppConstants.searchQuery;

/**
 * Extends AndroidViewModel so getApplication() is available both for the singleton lookups in init
 * and for casting to ReaderApplication to reach the API service. Apart from the references filled
 * by init it keeps no state between calls: each network method builds its own result stream and
 * drops it once returned.
 */
public class ReaderViewModel extends AndroidViewModel {

    /**
     * These references are public and not final. Callers can use a repository directly as well as
     * through the wrappers below. If a field is already non-null when init runs, init leaves that
     * reference in place.
     */
    public HomeContentRepository homeContentRepo;
    public BookRepository storeRepo;
    public BookShelfRepository bookShelfRepo;
    public CartRepository cartRepo;
    public SecurityDataRepository securityRepo;
    public ReadingStatisticsRepository readingStatsRepo;
    public PromoRepository rewardRepo;
    public ShortStoryRepository storyRepo;
    /**
     * Used by insertListOnNotDownloadedBookInBookShelf to write not-downloaded shelf entries. It
     * comes from the ReaderDatabase singleton rather than one of the repositories.
     */
    public ReaderDatabase readerDatabase;
    /**
     * Taken from the RidmeDatabase instance during init rather than from a repository. Callers
     * reach it through this public field.
     */
    public AudioBookDao audioBookDao;

    /**
     * Calls init during construction, so the repository fields are filled before any other method
     * of the instance can run. The plain storeRepo wrappers depend on this and would throw if the
     * field stayed null.
     */
    public ReaderViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        init();
    }

    /**
     * Returns a stream where 1 means home content is available and 0 means the request failed. The
     * network is skipped only when the repository both records an earlier successful call and
     * still holds home content data. If either check fails, for example because that data is no
     * longer held, a new request is made.
     */
    public LiveData<Integer> fetchAndStoreHomeContentOneTime() {
        if (homeContentRepo.isHasCalledNetworkFirstTime() &&
                homeContentRepo.getHomeContentData() != null) {
            final MutableLiveData<Integer> result = new MutableLiveData<>();
            // On the cached path 1 is posted and the repository is asked to republish its stored
            // data for the home screen, so no request is made.
            result.postValue(1);
            pullUpDataForHomeGUI();
            return result;
        } else {
            // A one-slot array lets the anonymous callback store the body in a variable declared
            // outside it. Java only allows inner classes to capture effectively final locals, and
            // the array reference is final while its slot can change.
            final String[] holder = new String[1];
            EpubApiService epubApiService =
                    ((ReaderApplication) getApplication()).getApiService();
            // Each call gets its own result stream, so two concurrent calls before the first
            // success can both go to the network.
            final MutableLiveData<Integer> result = new MutableLiveData<>();
            epubApiService.getHomeContent().enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Logger.error(t, "network error!");
                    // The first-call flag is only set on success, so after a network failure the
                    // next call tries the network again.
                    result.postValue(0);
                }

                @Override
                public void onResponse(Call<String> call, Response<String>
                        response) {
                    if (response.isSuccessful()) {
                        holder[0] = response.body();
                        // Note the order: 1 is posted, then the flag is set, then processing is
                        // handed off. Storing the body finishes later on AsyncTask's background
                        // executor. A 1 therefore means the body arrived, not that the repository
                        // already holds it.
                        result.postValue(1);
                        // This flag, together with the held content data, is what lets later calls
                        // take the cached branch above.
                        homeContentRepo.setHasCalledNetworkFirstTime(true);
                        // DeferredTaskRunnable receives this ViewModel and the raw JSON string,
                        // and runs off the callback thread so parsing and storing don't block the
                        // caller.
                        AsyncTask.execute(new DeferredTaskRunnable(ReaderViewModel.this, holder[0]));
                    } else {
                        // A non-2xx reply posts 0, the same as a network failure, and leaves the
                        // first-call flag unset.
                        searchQuery = "ReaderLog: Api hit: /home," +
                                "   result: !response.isSuccessful()";
                        Logger.error(searchQuery);
                        result.postValue(0);
                    }
                }
            });

            // The stream is returned before the request completes. Its value arrives later through
            // postValue.
            return result;
        }
    }

    /**
     * Forwards to the repository. The cached branch of fetchAndStoreHomeContentOneTime uses it,
     * and a screen can call it directly to have the stored home data republished.
     */
    public void pullUpDataForHomeGUI() {
        homeContentRepo.pullUpAllDataForHomeGUI();
    }

    /**
     * Looks up each dependency with the application context. Each lookup is guarded by a null
     * check, so calling init again keeps existing instances, including any a caller assigned
     * beforehand. None of these lookups reads another field, so their order does not matter.
     */
    public void init() {
        if (homeContentRepo == null) {
            // The application context is passed rather than an activity, so singletons that keep
            // it do not hold on to a screen.
            homeContentRepo = HomeContentRepository.getInstance(getApplication().getApplicationContext());
        }
        if (storeRepo == null) {
            storeRepo = BookRepository.getInstance(getApplication().getApplicationContext());
        }
        if (bookShelfRepo == null) {
            bookShelfRepo = BookShelfRepository.getInstance(getApplication().getApplicationContext());
        }
        if (cartRepo == null) {
            cartRepo = CartRepository.getInstance(getApplication().getApplicationContext());
        }
        if (securityRepo == null) {
            securityRepo = SecurityDataRepository.getInstance(getApplication().getApplicationContext());
        }
        if (readingStatsRepo == null) {
            readingStatsRepo = ReadingStatisticsRepository.getInstance(getApplication().getApplicationContext());
        }
        if (rewardRepo == null) {
            rewardRepo = PromoRepository.getInstance(getApplication().getApplicationContext());
        }
        if (storyRepo == null) {
            storyRepo = ShortStoryRepository.getInstance(getApplication().getApplicationContext());
        }
        if (readerDatabase == null) {
            readerDatabase = ReaderDatabase.getInstance(getApplication().getApplicationContext());
        }
        if (audioBookDao == null) {
            // The DAO is taken from the RidmeDatabase instance rather than from a repository
            // singleton.
            audioBookDao = RidmeDatabase.getDatabase(getApplication().getApplicationContext()).audioBookDao();
        }
    }

    /**
     * Returns the repository's own stream of home content as JSON text. No request is made here.
     */
    public LiveData<String> getHomeContentAsJsonString() {
        return homeContentRepo.getHomeContentAsJsonString();
    }

    /**
     * Forwards to the repository. fetchAndStoreHomeContentOneTime checks getHomeContentData() for
     * null, so if releasing leaves that data null, the next fetch goes to the network again.
     */
    public void releaseHomeContentData() {
        homeContentRepo.releaseHomeContentData();
    }

    /**
     * Writes one row per item through readerDatabase, with a separate call for each item, on the
     * caller's thread. An empty list writes nothing. A null list throws in the loop.
     */
    public void insertListOnNotDownloadedBookInBookShelf(List<EachNotDownloadedBookInBookShelf>
                                                                 bookList) {
        // Items are inserted in list order. How duplicates are handled is up to the database
        // method.
        for (EachNotDownloadedBookInBookShelf book : bookList) {
            readerDatabase.insertOnNotDownloadedBookInBookShelf(book);
        }
    }

    /**
     * Reads one cart row by its item id from the local cart table through cartRepo. What comes
     * back for an unknown id is up to the repository.
     */
    public BookSummary getSingleCartItemFromDb(int itemId) {
        return cartRepo.getSingleCartItemFromDb(itemId);
    }

    /**
     * Returns every row of the local cart table as BookSummary objects. This is the same model
     * that insertAllCartItemToCartTable and saveCartItemInDb write.
     */
    public List<BookSummary> getAllCartItemFromCartTable() {
        return cartRepo.getAllCartItemsFromDb();
    }

    /**
     * Returns the String and Integer pair that securityRepo holds for the book.
     * setSecurityDataByBookId writes that data and deleteBookSecurityData removes it.
     */
    public Pair<String, Integer> getSecurityDataByBookId(String bookId) {
        return securityRepo.getSecurityDataOfABookByBookId(bookId);
    }

    /**
     * forGrid is passed through unchanged. The repository decides how grid and list results
     * differ.
     */
    public List<OfflineBook> getBooksFromBookShelf(boolean forGrid) {
        return bookShelfRepo.getBooksFromBookShelf(forGrid);
    }

    /**
     * Forwards to bookShelfRepo, which decides which shelf books this selection returns.
     */
    public List<OfflineBook> getOnlyNormenoBooksForBookShelf() {
        return bookShelfRepo.getOnlyNormenoBooksForBookShelf();
    }

    /**
     * Returns shelf entries for books that are not downloaded, with the same forGrid passthrough
     * as getBooksFromBookShelf.
     */
    public List<EachNotDownloadedBookInBookShelf> getBooksNotDownloadedForBookShelf(boolean forGrid) {
        return bookShelfRepo.getBooksNotDownloadedForBookShelf(forGrid);
    }

    /**
     * Returns audiobook rows for the shelf as AudioBookInDb, again with forGrid passed straight
     * through.
     */
    public List<AudioBookInDb> getAudioBooksForBookShelf(boolean forGrid) {
        return bookShelfRepo.getAudioBooksForBookShelf(forGrid);
    }

    /**
     * Forwards to cartRepo, which decides which cart items are selected for moving to the
     * bookshelf.
     */
    public List<BookSummary> getListOfCartItemToBeInsertedToBookShelf() {
        return cartRepo.getListOfCartItemToBeInsertedToBookShelf();
    }

    /**
     * Returns storeRepo's locally held initial author list without a network call.
     */
    public List<EachAuthorOrPublisherFromAlphabetApi> getListOfInitialAuthor() {
        return storeRepo.getListOfInitialAuthor();
    }

    /**
     * Returns storeRepo's locally held featured category list without a network call.
     */
    public List<EachCategoryInfoFromApi> getListOfCategoryFeatured() {
        return storeRepo.getListOfCategoryFeatured();
    }

    /**
     * Returns null instead of throwing when storeRepo is unset. The caller cannot tell that case
     * apart from a repository that itself returned null.
     */
    public List<BookInfo> getDataOnStoreBook(String parameterType) {
        if (storeRepo != null) {
            return storeRepo.getDataOnStoreBook(parameterType);
        } else {
            return null;
        }
    }

    /**
     * Unlike getDataOnStoreBook there is no null guard here, so this call needs init to have set
     * storeRepo.
     */
    public List<BookInfo> getBookListByType(String parameterType) {
        return storeRepo.getBookListByType(parameterType);
    }

    /**
     * Removes the book's stored security data through securityRepo. A later
     * getSecurityDataByBookId reads whatever the repository returns once the data is gone.
     */
    public void deleteBookSecurityData(String bookId) {
        securityRepo.deleteBookSecurityData(bookId);
    }

    /**
     * Stores one key and value for the book and returns the long that securityRepo's write
     * reports.
     */
    public long setSecurityDataByBookId(String bookId, String key, int value) {
        return securityRepo.setSecurityDataOfABookByBookId(bookId, key, value);
    }

    /**
     * Same null guard as getDataOnStoreBook: returns null when storeRepo is missing, and otherwise
     * returns the author or publisher rows for the given list.
     */
    public List<EachAuthorOrPublisherFromAlphabetApi> getDataOnAuthorOrPublisherInStoreBook(String publisherList) {
        if (storeRepo != null) {
            return storeRepo.getDataOnAuthorOrPublisherForStoreBook(publisherList);
        } else {
            return null;
        }
    }

    /**
     * Returns null when storeRepo is missing, otherwise the locally stored featured categories.
     */
    public List<EachCategoryInfoFromApi> getDataOnFeaturedCategory() {
        if (storeRepo != null) {
            return storeRepo.getDataOnFeaturedCategory();
        } else {
            return null;
        }
    }

    /**
     * Deletes the cart row whose book id matches. Other rows are not touched.
     */
    public void deleteSingleBookFromCartTable(String bookId) {
        cartRepo.deleteSingleBookFromCartTable(bookId);
    }

    /**
     * Empties the local cart table. It is often paired with insertAllCartItemToCartTable when the
     * cart is replaced by a server copy.
     */
    public void deleteAllCartItemToCartTable() {
        cartRepo.deleteAllCartItemsFromDb();
    }

    /**
     * Writes a whole list of cart items through cartRepo. Whether existing rows are replaced or
     * added to is decided there.
     */
    public void insertAllCartItemToCartTable(List<BookSummary> itemList) {
        cartRepo.saveAllCartItemInDb(itemList);
    }

    /**
     * Writes one cart item and returns the long that the repository's insert reports.
     */
    public long saveCartItemInDb(BookSummary item) {
        return cartRepo.saveCartItemInDb(item);
    }

    /**
     * obj, offset and searchTag are passed unchanged to storeRepo, which supplies and fills the
     * stream. offset is the paging position that repository understands.
     */
    public LiveData<List<EachAuthorOrPublisherFromAlphabetApi>> getAllAuthorsOrPublishersByAlphabet(String obj,
                                                                                                    int offset,
                                                                                                    String searchTag
    ) {
        return storeRepo.getAllAuthorsOrPublishersByAlphabet(obj, offset, searchTag);
    }

    /**
     * Returns cartRepo's LiveData for the number of rows in the cart table. Unlike the network
     * methods, nothing is requested here.
     */
    public LiveData<Integer> listenToCartTableEntryCount() {
        return cartRepo.getCartItemsCountLive();
    }

    /**
     * Does nothing when storeRepo is null, so the caller gets no signal that the write was
     * skipped. Otherwise the author list and the obj grouping value go to storeRepo together.
     */
    public void insertDataOnBookGroupTableAndGroupDetailsTableAndGroupIdGroupDetailsIdTableForAuthor(List<EachAuthorOrPublisherFromAlphabetApi> authorList,
                                                                                                     String obj) {
        if (storeRepo != null) {
            storeRepo.insertDataOnBookGroupTableAndGroupDetailsTableAndGroupIdGroupDetailsIdTableForAuthor(authorList,
                    obj);
        }
    }

    /**
     * Same silent skip on a null storeRepo. Category rows are written by the repository.
     */
    public void insertDataOnGroupDetailsTable(List<EachCategoryInfoFromApi> categoryList) {
        if (storeRepo != null) {
            storeRepo.insertDataOnGroupDetailsTable(categoryList);
        }
    }

    /**
     * Same silent skip on a null storeRepo. The book list and its obj grouping value go to
     * storeRepo together.
     */
    public void insertDataOnBookGroupAndBookDetailAndBookIdGroupIdTables(List<BookInfo> bookList,
                                                                         String obj) {
        if (storeRepo != null) {
            storeRepo.insertDataOnBookGroupAndBookDetailAndBookIdGroupIdTables(bookList, obj);
        }
    }

    /**
     * Reads back the single-book flag saved by setTransactionDataAfterBuyBook.
     */
    public boolean isSingleBookAfterBuyBook() {
        return cartRepo.isSingleBookAfterBuyBook();
    }

    /**
     * Reports whether the transaction info saved after a purchase is null, as tracked by cartRepo.
     */
    public boolean isTransactionInfoNullAfterBuyingBook() {
        return cartRepo.isTransactionInfoNullAfterBuyingBook();
    }

    /**
     * Stores the payment library's TransactionInfoModel together with whether one book or the
     * whole cart was bought, plus the cart items involved. The getters above and below read that
     * same cartRepo state, and the clear method resets it.
     */
    public void setTransactionDataAfterBuyBook(TransactionInfoModel transactionInfo,
                                               boolean isSingleBook,
                                               List<BookSummary> allCartItems) {
        cartRepo.setTransactionDataAfterBuyBook(
                transactionInfo, isSingleBook, allCartItems);
    }

    /**
     * Returns the TransactionInfoModel stored by setTransactionDataAfterBuyBook, or whatever
     * cartRepo holds after a clear.
     */
    public TransactionInfoModel getSslCommerzTransactionDataAfterBuyBook() {
        return cartRepo.getSslCommerzTransactionDataAfterBuyBook();
    }

    /**
     * Resets the stored purchase transaction in cartRepo. After this,
     * isTransactionInfoNullAfterBuyingBook reports what the repository now holds.
     */
    public void clearSslCommerzTransactionDataAfterBuyBook() {
        cartRepo.clearSslCommerzTransactionDataAfterBuyBook();
    }

    /**
     * Short stories for the shelf come from bookShelfRepo, not storyRepo, with the same forGrid
     * passthrough as the other shelf lists.
     */
    public List<OfflineBook> getShortStoriesFromShelf(boolean forGrid) {
        return bookShelfRepo.getShortStoriesFromBookShelf(forGrid);
    }

    /**
     * Passes a raw body string to storyRepo, which parses it and writes the short story table.
     */
    public void insertIntoShortStoryTable(String body) {
        storyRepo.insertIntoShortStoryTable(body);
    }

    /**
     * Looks up a short story book by its id as text, through storyRepo.
     */
    public OfflineBook getShortStoryBookById(String storyBookId) {
        return storyRepo.getShortStoryBookById(storyBookId);
    }

    /**
     * Returns the stored short-story home content as text, read synchronously from storyRepo.
     */
    public String getHomeStoryContentDataFromDb() {
        return storyRepo.getHomeStoryContentDataFromDb();
    }

    /**
     * Stream variant of the short-story home content. The stream belongs to storyRepo.
     */
    public LiveData<String> getHomeContentDataForShortStory() {
        return storyRepo.getHomeContentDataForShortStory();
    }

    /**
     * Returns storyRepo's data string for short stories synchronously.
     */
    public String getDataStringForShortStory() {
        return storyRepo.getDataStringForShortStory();
    }

    /**
     * This stream is typed Object, so observers must check the emitted value's class to tell data
     * from an error.
     */
    public LiveData<Object> getAllChapterOfABook(int storyId) {
        return storyRepo.getAllChapterOfABook(storyId);
    }

    /**
     * Loads one chapter by its server chapter id. The result arrives as an Object whose type the
     * observer checks.
     */
    public LiveData<Object> getContentOfAChapter(long serverChapterId) {
        return storyRepo.getContentOfAChapter(serverChapterId);
    }

    /**
     * The chapter lookup used from book details is scoped by both the book id and the server
     * chapter id.
     */
    public LiveData<Object> getContentOfAChapterInBookDetails(int bookId, long serverChapterId) {
        return storyRepo.getContentOfAChapterInBookDetails(bookId, serverChapterId);
    }

    /**
     * All ids, the title, the body and editCount are passed unchanged to storyRepo, which supplies
     * the Object-typed result stream.
     */
    public LiveData<Object> saveAChapter(int storyBookId,
                                         String title,
                                         String body,
                                         int chapterId, int editCount, int serverChapterId) {
        return storyRepo.saveAChapter(storyBookId, title, body,
                chapterId, editCount, serverChapterId);
    }

    /**
     * Asks storyRepo to send a publish request for the story book. The observer reads the outcome
     * from the Object stream.
     */
    public LiveData<Object> requestABookForPublish(int storyBookId) {
        return storyRepo.requestABookForPublish(storyBookId);
    }

    /**
     * Sends the cart info with both auth tokens and posts the CheckoutOrderInfo body. A network
     * failure, a non-2xx status and an empty body all post null, so null cannot tell the caller
     * which of these happened.
     */
    public LiveData<CheckoutOrderInfo> postCartItems(String serverId,
                                                     boolean forSingleItem,
                                                     Integer catItemKey,
                                                     String accessToken,
                                                     String idToken) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // The result stream is created before the request is enqueued and returned at once. The
        // callback fills it later.
        final MutableLiveData<CheckoutOrderInfo> result = new MutableLiveData<>();
        // catItemKey is a boxed Integer and is passed as given, null included. Any handling of
        // null is left to the API service definition.
        epubApiService.postCartInfo(
                serverId, forSingleItem, catItemKey,
                accessToken, idToken).enqueue(new Callback<CheckoutOrderInfo>() {
            @Override
            public void onFailure(Call<CheckoutOrderInfo> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot post cart items";
                Logger.error(t, searchQuery);
                // A network failure posts null, the same as the two error branches below.
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<CheckoutOrderInfo> call, Response<CheckoutOrderInfo> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The log line uses the body's toString, so how much it shows depends on
                        // the model class.
                        searchQuery = "response body: " + response.body().toString();
                        result.postValue(response.body());
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /post_cart_items," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }


    /**
     * Same flow and outcomes as postCartItems but on the postSingleCartInfo endpoint.
     * forSingleItem is still passed by the caller, not fixed here.
     */
    public LiveData<CheckoutOrderInfo> postASingleCartItem(String serverId,
                                                           boolean forSingleItem,
                                                           Integer catItemKey,
                                                           String accessToken,
                                                           String idToken) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<CheckoutOrderInfo> result = new MutableLiveData<>();
        // All five arguments go to the service unchanged. A non-2xx reply or an empty body posts
        // null.
        epubApiService.postSingleCartInfo(
                serverId, forSingleItem, catItemKey,
                accessToken, idToken).enqueue(new Callback<CheckoutOrderInfo>() {
            @Override
            public void onFailure(Call<CheckoutOrderInfo> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot post a single cart items";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<CheckoutOrderInfo> call, Response<CheckoutOrderInfo> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "response body: " + response.body().toString();
                        result.postValue(response.body());
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /post_a_single_cart_item," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    // transactionId is not sent to the server
    public LiveData<Integer> getBookAfterGPay(String transactionId, String accessToken,
                                              String idToken, String url, String userId,
                                              String lastItem) {
        // Posts one of three values: 1 for a 2xx reply with a body, 0 for a non-2xx reply or an
        // empty body, and null when the call itself fails. Observers must treat null separately
        // from 0.
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Integer> result = new MutableLiveData<>();
        epubApiService.getBookAfterGPay(accessToken, idToken,
                url, userId, lastItem).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot getBookAfterGPay()";
                Logger.error(t, searchQuery);
                // Because Integer is boxed, posting null here is how a network failure differs
                // from the 0 of a server rejection.
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "response body: " + response.body().toString();
                        // The body itself is not kept. Only the fact that it was present turns
                        // into 1.
                        result.postValue(1);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        // An empty 2xx body counts as failure and posts 0, the same as an error
                        // status.
                        result.postValue(0);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getBookAfterGPay," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(0);
                }
            }
        });
        return result;
    }

    /**
     * Records the closing time for the chosen story through storyRepo. It returns nothing, so the
     * caller gets no confirmation.
     */
    public void updateShortStoryLastClosedTime(int selectedBookId) {
        storyRepo.updateShortStoryLastClosedTime(selectedBookId);
    }

    /**
     * Sends the selected chapters for the self-published book in one request made by storyRepo.
     * The Object result stream carries the outcome.
     */
    public LiveData<Object> publishMultipleChapters(int selfBookId,
                                                    ArrayList<StoryChapterModel>
                                                            selectedChapterList
    ) {
        return storyRepo.publishMultipleChapters(selfBookId, selectedChapterList);
    }

    /**
     * partsMap holds the text form fields and cover holds the image part. hasCover and
     * sourceCodeToModifyData are passed on for storyRepo to interpret.
     */
    public LiveData<Object> startAShortStoryBook(Map<String, String> partsMap,
                                                 MultipartBody.Part cover, boolean hasCover,
                                                 int sourceCodeToModifyData) {
        return storyRepo.startAShortStoryBook(partsMap,
                cover, hasCover, sourceCodeToModifyData);
    }

    /**
     * Posts an AuthorProfileDetailsFromServer on success, a GenericApiError for an empty body or
     * an error status, and null on network failure, so observers check which type arrived.
     */
    public LiveData<Object> loadAuthorProfileData(int authorId) {

        // The base URL comes from a JVM system property with a built-in default, so setting that
        // property changes every profile, book-detail and more-books URL built in this class. With
        // base B and authorId 42 the request goes to B followed by books/v1/authors/42/details/.
        String url = System.getProperty("boitoi.api.url", "https://api.ebook-store.example/") + "books/v1/authors/" + String.valueOf(authorId)
                + "/details/";
        // The stream is typed Object because it may carry either the profile model or an error
        // object.
        final MutableLiveData<Object> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        epubApiService.getAuthorProfileDetails(url).enqueue(new Callback<AuthorProfileDetailsFromServer>() {
            @Override
            public void onFailure(Call<AuthorProfileDetailsFromServer> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: Fail !!! Could not fetch Author profile details from remote'";
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<AuthorProfileDetailsFromServer> call, Response<AuthorProfileDetailsFromServer> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AuthorProfileDetailsFromServer authorProfileDetailsFromServer = response.body();
                        result.postValue(authorProfileDetailsFromServer);
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        // An empty 2xx body is reported through ApiErrorPoster as a generic error
                        // with code 3 rather than null. That keeps null for network failure only.
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /author profile data," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    // A non-2xx reply is turned into a GenericApiError by AppUtils from the error
                    // body, so the observer receives an object it can inspect instead of null.
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Mirrors loadAuthorProfileData for publishers: same base property, the same three kinds of
     * outcome and the same Object-typed stream.
     */
    public LiveData<Object> loadPublisherProfileData(int publisherId) {

        // With base B and publisherId 9 the request goes to B followed by
        // books/v1/publishers/9/details/.
        String url = System.getProperty("boitoi.api.url", "https://api.ebook-store.example/") + "books/v1/publishers/" + String.valueOf(publisherId)
                + "/details/";
        final MutableLiveData<Object> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        epubApiService.getPublisherProfileDetails(url).enqueue(new Callback<PublisherProfileDetailsFromServer>() {
            @Override
            public void onFailure(Call<PublisherProfileDetailsFromServer> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: Fail !!! Could not fetch Publisher profile details from remote'";
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<PublisherProfileDetailsFromServer> call, Response<PublisherProfileDetailsFromServer> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        PublisherProfileDetailsFromServer authorProfileDetailsFromServer = response.body();
                        result.postValue(authorProfileDetailsFromServer);
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /publisher profile details," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Loads book details with the same three-way outcome as the profile loaders: the model, a
     * GenericApiError, or null on network failure.
     */
    public LiveData<Object> loadBookDataForBookDetailFragment(int bookId) {
        // With base B and bookId 15 the request goes to B followed by books/v1/books/15/details/.
        String url = System.getProperty("boitoi.api.url", "https://api.ebook-store.example/") + "books/v1/books/" + String.valueOf(bookId) + "/details/";
        final MutableLiveData<Object> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        epubApiService.getBookDetail(url).enqueue(new Callback<BookDetailsFromServer>() {
            @Override
            public void onFailure(Call<BookDetailsFromServer> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: Fail !!! Could not fetch BookDetail from remote'";
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<BookDetailsFromServer> call, Response<BookDetailsFromServer> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BookDetailsFromServer bookDetailsFromServer = response.body();
                        result.postValue(bookDetailsFromServer);
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /book_details," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Fetches one page of reviews. A network failure, an error status and an empty body all post
     * null, while a page with no reviews arrives as whatever list the server sends.
     */
    public LiveData<List<ReviewItem>> getReviewsForBook(int bookId, int pageNo) {
        final MutableLiveData<List<ReviewItem>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // bookId and pageNo go straight to the service. Paging is driven by the caller
        // incrementing pageNo.
        epubApiService.getReviewsForBook(bookId, pageNo).enqueue(new Callback<List<ReviewItem>>() {
            @Override
            public void onFailure(Call<List<ReviewItem>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch reviews for books from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<List<ReviewItem>> call, Response<List<ReviewItem>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        List<ReviewItem> bodyList = response.body();
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get reviews for book," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;
    }

    /**
     * Creates the user's review and rating for the book and posts the UserReview the server
     * returns. Every failure path posts null.
     */
    public LiveData<UserReview> postReview(int bookId,
                                           String reviewText,
                                           int userRatingForThisBook) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<UserReview> result = new MutableLiveData<>();
        // The review text and the rating are sent as given. Range checks on the rating are left to
        // the server.
        epubApiService.postReview(bookId, reviewText, userRatingForThisBook)
                .enqueue(new Callback<UserReview>() {
                    @Override
                    public void onFailure(Call<UserReview> call, Throwable t) {

                        searchQuery = "ReaderLog: Fail !!! Could not post user review'";
                        Logger.error(t, searchQuery);
                        result.postValue(null);

                    }

                    @Override
                    public void onResponse(Call<UserReview> call, Response<UserReview> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                searchQuery = "ReaderLog: response body: " + response.body().toString();
                                result.postValue(response.body());
                                Logger.info(searchQuery);
                            } else {
                                searchQuery = "ReaderLog: response == null || response.body() == null";
                                Logger.error(searchQuery);
                                result.postValue(null);

                            }

                        } else {
                            searchQuery = "ReaderLog: Api hit: /posting_user_review," +
                                    "   result: !response.isSuccessful()";
                            Logger.error(searchQuery);
                            result.postValue(null);
                        }
                    }
                });
        return result;
    }

    /**
     * Same shape as postReview but on the updateReview endpoint. The observer gets the server's
     * updated UserReview or null.
     */
    public LiveData<UserReview> updateReview(int bookId,
                                             String reviewText,
                                             int userRatingForThisBook) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<UserReview> result = new MutableLiveData<>();
        // Sends the edited text and rating for the existing review on this book.
        epubApiService.updateReview(bookId, reviewText, userRatingForThisBook)
                .enqueue(new Callback<UserReview>() {
                    @Override
                    public void onFailure(Call<UserReview> call, Throwable t) {

                        searchQuery = "ReaderLog: Fail !!! Could not post user review'";
                        Logger.error(t, searchQuery);
                        result.postValue(null);
                    }

                    @Override
                    public void onResponse(Call<UserReview> call, Response<UserReview> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                searchQuery = "ReaderLog: response body: " + response.body().toString();
                                result.postValue(response.body());
                                Logger.info(searchQuery);
                            } else {
                                searchQuery = "ReaderLog: response == null || response.body() == null";
                                Logger.error(searchQuery);
                                result.postValue(null);
                            }

                        } else {
                            searchQuery = "ReaderLog: Api hit: /updating_user_review," +
                                    "   result: !response.isSuccessful()";
                            Logger.error(searchQuery);
                            result.postValue(null);
                        }
                    }
                });
        return result;
    }

    /**
     * Fire-and-forget: nothing is returned and failures are only logged, so a lost update is not
     * retried here. timeDiff is sent as given, in whatever unit the caller measured.
     */
    public void updateReadStats(int bookId,
                                int timeDiff) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // Both outcome branches below only log. No state in this class changes either way.
        epubApiService.updateReadStats(bookId, timeDiff).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not post user review'";
                // Only the log records a failure, and the caller has no way to learn of it.
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                    }

                } else {
                    searchQuery = "ReaderLog: Api hit: /updating_user_review," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                }
            }
        });

    }

    /**
     * Fetches a caller-supplied URL through downloadFileFromPublicWeb and posts the raw
     * ResponseBody. A 2xx reply posts the body as it is, even if null, and failures post null.
     */
    public LiveData<ResponseBody> downloadStreamBook(String httpUrlForEpubServer) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        // The URL is passed whole, so it does not depend on the base URL property used elsewhere.
        epubApiService.downloadFileFromPublicWeb(httpUrlForEpubServer)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        searchQuery = "network error for downloading stream book!";
                        Logger.error(t, searchQuery);
                        result.postValue(null);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            searchQuery = "server contacted and has file";
                            Logger.debug(searchQuery);
                            // An OkHttp ResponseBody can be read only once and holds its
                            // connection until closed, so the observer that consumes it must also
                            // close it.
                            result.postValue(response.body());
                        } else {
                            // The message and HTTP code go into the log only. The observer just
                            // sees null.
                            searchQuery = " Server contact failed";
                            searchQuery += " , !response.isSuccessful()";
                            searchQuery += " , response.message() : " + response.message();
                            searchQuery += " , response.code() : " + response.code();
                            Logger.error(searchQuery);
                            result.postValue(null);
                        }
                    }
                });

        return result;

    }

    /**
     * Fetches the user's scratch-card credit and posts the model. A network failure, an error
     * status and an empty body all post null.
     */
    public LiveData<UserCreditFromScratchCard> getUserCreditFromScratchCard() {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<UserCreditFromScratchCard> result = new MutableLiveData<>();
        // Takes no arguments here, so which user's credit is returned is decided by the API
        // service or the request setup.
        epubApiService.getUserCreditFromScratchCard().enqueue(new Callback<UserCreditFromScratchCard>() {
            @Override
            public void onFailure(Call<UserCreditFromScratchCard> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get credit from scratch card from a user'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<UserCreditFromScratchCard> call,
                                   Response<UserCreditFromScratchCard> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_scratch_card_credit," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    /**
     * Posts the admin's view of the user on success. A 'not-exist' error becomes a model carrying
     * only that message, and every other failure posts null.
     */
    public LiveData<AdminModelForUserValidity> getUserValidationFromAdmin(String userId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<AdminModelForUserValidity> result= new MutableLiveData<>();
        // userId is sent as text to the validation endpoint.
        epubApiService.getUserValidationFromAdmin(userId).enqueue(new Callback<AdminModelForUserValidity>() {
            @Override
            public void onFailure(Call<AdminModelForUserValidity> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get user info by admin'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<AdminModelForUserValidity> call,
                                   Response<AdminModelForUserValidity> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_user_info_from_admin," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    // A missing error body skips parsing and posts null in the else branch at the
                    // end.
                    if (response.errorBody() != null) {
                        String errorMessage = null;
                        // errorBody().string() consumes the stream. Any read or JSON exception is
                        // printed and leaves errorMessage null, which then falls through to the
                        // null post.
                        try {
                            Gson gson = new Gson();
                            ErrorObjectFormApi responseError = gson.fromJson(response.errorBody().string(),
                                    ErrorObjectFormApi.class);
                            errorMessage = responseError.getError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: if the parsed error text is not-exist, the observer gets an
                        // AdminModelForUserValidity whose error message is not-exist. Any other
                        // text, such as expired, posts null.
                        if (!TextUtils.isEmpty(errorMessage) &&
                                errorMessage.equals("not-exist")) {
                            AdminModelForUserValidity adminModelForUserValidity= new AdminModelForUserValidity();
                            adminModelForUserValidity.setErrorMessage(errorMessage);
                            result.postValue(adminModelForUserValidity);
                        }else {
                            result.postValue(null);
                        }
                    }else {
                        // Reached when the failing response has no error body at all.
                        result.postValue(null);
                    }

                }
            }
        });
        return result;
    }

    /**
     * Posts the wish list as List<BookInfo> after conversion, a GenericApiError for an empty body
     * or an error status, or null on network failure.
     */
    public LiveData<Object> getAllWishListItemFromServer(int userId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // userId goes into the request, and the response arrives as the API list wrapper
        // BookListModelForAPI.
        epubApiService.getWishListItems(userId).enqueue(new Callback<BookListModelForAPI>() {
            @Override
            public void onFailure(Call<BookListModelForAPI> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch wish list from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<BookListModelForAPI> call,
                                   Response<BookListModelForAPI> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        BookListModelForAPI bookListModelForAPI = response.body();
                        // getBooks() is converted by ModelConverter to the local BookInfo model,
                        // so observers receive BookInfo items rather than the API model.
                        List<EachBookDataFromApi> mList = bookListModelForAPI.getBooks();
                        List<BookInfo> returnList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                mList
                        );
                        result.postValue(returnList);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        // An empty 2xx body is reported as a generic error with code 3, as in the
                        // profile loaders.
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get_all_wish_list_items," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Same flow as the wish list, but for purchased books. getAll is passed as text to the
     * endpoint to control how much is returned.
     */
    public LiveData<Object> getAllPurchasedItemFromServer(int userId, String getAll) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // The same conversion to BookInfo is applied on success, and errors become
        // GenericApiError.
        epubApiService.getPurchasedBooks(userId, getAll).enqueue(new Callback<BookListModelForAPI>() {
            @Override
            public void onFailure(Call<BookListModelForAPI> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch wish list from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<BookListModelForAPI> call,
                                   Response<BookListModelForAPI> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        BookListModelForAPI bookListModelForAPI = response.body();
                        List<EachBookDataFromApi> mList = bookListModelForAPI.getBooks();
                        List<BookInfo> returnList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                mList
                        );
                        result.postValue(returnList);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get_all_purchased_items," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Posts the server cart as List<BookSummary>, the same model that insertAllCartItemToCartTable
     * takes, so the result can be written to the local cart table directly.
     */
    public LiveData<Object> getAllCartItemFromServer(int userId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        epubApiService.getCartItems(userId).enqueue(new Callback<BookListModelForAPI>() {
            @Override
            public void onFailure(Call<BookListModelForAPI> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch Cart items from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<BookListModelForAPI> call,
                                   Response<BookListModelForAPI> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        BookListModelForAPI bookListModelForAPI = response.body();
                        List<EachBookDataFromApi> mList = bookListModelForAPI.getBooks();
                        // The raw API list is serialised with Gson only for the log line below.
                        // The posted value is the converted list.
                        Gson gsonListView = new Gson();
                        String listFromApi = gsonListView.toJson(mList);

                        Logger.error("listFromApi: %s",listFromApi);

                        // This uses the cart converter rather than the BookInfo converter used by
                        // the wish list and purchased calls.
                        List<BookSummary> cartList = ModelConverter.convertApiBookModelListToCartBookModelList(
                                mList
                        );
                        result.postValue(cartList);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting cart items," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Posts the redeem model on success. Otherwise it posts a ConversionMode: MODE_FIRST when the
     * first error text is not-enough-points, and MODE_SECOND for an empty body, an unreadable
     * error or any other error text. A network failure posts null.
     */
    public LiveData<Object> convertPointToCredit(int amount) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        epubApiService.convertPointToCredit(amount).enqueue(new Callback<ApiRedeemModel>() {
            @Override
            public void onFailure(Call<ApiRedeemModel> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot convert point to credit";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ApiRedeemModel> call,
                                   Response<ApiRedeemModel> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success the observer gets an ApiRedeemModel, so its type check must
                        // handle three things: the model, a ConversionMode value, and null.
                        result.postValue(response.body());
                        searchQuery = "response body: " + response.body().toString();
                        Logger.info(searchQuery);

                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        // An empty 2xx body is treated like an unknown error and posts
                        // MODE_SECOND.
                        result.postValue(AppConstants.ConversionMode.MODE_SECOND);
                    }
                } else {

                    // The error body here is read as a JSON array of strings, not as the
                    // ErrorObjectFormApi object used elsewhere in this class.
                    JsonArray convertedJsonData = null;
                    try {
                        JsonParser jsonParser = new JsonParser();
                        // A body that is not a JSON array makes getAsJsonArray throw. The catch
                        // leaves convertedJsonData null, which leads to MODE_SECOND below.
                        convertedJsonData = jsonParser.parse(response.errorBody().string()).getAsJsonArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String errorMessage = null;
                    // Only the first array element is read. For example,
                    // ["not-enough-points","other"] gives MODE_FIRST, ["limit"] gives MODE_SECOND,
                    // and [] gives MODE_SECOND through the size check.
                    if (convertedJsonData != null && convertedJsonData.size() > 0) {
                        String firstErrorObj = convertedJsonData.get(0).getAsString();
                        errorMessage = firstErrorObj;
                        Logger.error("Convert credit error message : " + errorMessage);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            // This is the only error text that leads to MODE_FIRST.
                            if (errorMessage.equals("not-enough-points")) {
                                result.postValue(AppConstants.ConversionMode.MODE_FIRST);
                            } else {
                                result.postValue(AppConstants.ConversionMode.MODE_SECOND);
                            }
                        } else {
                            result.postValue(AppConstants.ConversionMode.MODE_SECOND);
                        }
                    } else {
                        result.postValue(AppConstants.ConversionMode.MODE_SECOND);
                    }


                }
            }
        });
        return result;
    }

    /**
     * Posts the raw ResponseBody on success, a GenericApiError for an empty body or an error
     * status, and null on network failure. The throwable is not passed to the log here.
     */
    public LiveData<Object> makeAReviewExpert(int reviewId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // reviewId is the only argument. The server's reply body is passed to the observer unread.
        epubApiService.makeAReviewExpert(reviewId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not save chapter of a short story in server'";
                Logger.error(searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /make_expert," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;

    }

    /**
     * Sends a support ticket built from the given type and contact fields. The outcome follows the
     * same three-way pattern as makeAReviewExpert.
     */
    public LiveData<Object> createTicket(int type, String name, String email, String phone,
                                         String subject, String message) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // All six fields go to the service as given. Checking things like the email format is left
        // to the caller or the server.
        epubApiService.createTicket(type, name, email, phone, subject, message).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not save chapter of a short story in server'";
                Logger.error(searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /saving_story_book_chapter," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;

    }

    /**
     * Posts the ResponseBody, or null on any failure.
     */
    public LiveData<ResponseBody> processASingleCartItemInServer(String userId, int cartItemId) {
        // The cart item id goes with the user id as text. This call returns the raw body instead
        // of a model.
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        epubApiService.processASingleCartItem(userId, cartItemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot process cart item";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Posting comes before logging. The body is not read here beyond toString,
                        // so the observer that reads it also has to close it.
                        result.postValue(response.body());
                        searchQuery = "response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /process a single cart items," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }

    /**
     * Posts the CheckoutOrderStatus for the invoice from the payment gateway endpoint. A network
     * failure, an error status and an empty body all post null.
     */
    public LiveData<CheckoutOrderStatus> getOrderStatus(String invoiceNo) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<CheckoutOrderStatus> result = new MutableLiveData<>();
        // invoiceNo is passed unchanged. Repeated polling is up to the caller, which calls this
        // again for a fresh stream.
        epubApiService.getOrderStatusInPaymentGateWay(invoiceNo).enqueue(new Callback<CheckoutOrderStatus>() {
            @Override
            public void onFailure(Call<CheckoutOrderStatus> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot get order status for this order";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<CheckoutOrderStatus> call, Response<CheckoutOrderStatus> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        result.postValue(response.body());
                        searchQuery = "response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get_order_status," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }


    /**
     * Posts the ResponseBody, or null on any failure.
     */
    public LiveData<ResponseBody> processASingleWishListItemInServer(String userId, int cartItemId) {
        // Handles one wish-list item for the user. The parameter is named cartItemId but is sent
        // to the wish-list endpoint.
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        epubApiService.processASingleWishListItem(userId, cartItemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot process wish list items";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        result.postValue(response.body());
                        searchQuery = "response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /process_a_single_wish_list_item," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }

    /**
     * Sends all item ids in one request. An empty list is still sent as it is, and every failure
     * posts null.
     */
    public LiveData<ResponseBody> processMultipleWishListItemInServer(String userId, List<Integer> cartItemList) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        // The list object goes to the service unchanged, so how it is encoded depends on the API
        // service definition.
        epubApiService.processMultipleWishListItem(userId, cartItemList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog:  cannot process wish list items";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        result.postValue(response.body());
                        searchQuery = "response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /process_multiple_wish_list," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }

    /**
     * Posts the ResponseBody, or null on any failure.
     */
    public LiveData<ResponseBody> postFollow(int userId, String accessToken, String idToken) {
        // Sends the target user id with both auth tokens. On success the raw body is posted for
        // the caller to read and close.
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        // This is one endpoint with no separate follow and unfollow calls here. Which action
        // happens is decided by the server.
        epubApiService.postFollow(userId, accessToken, idToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not follow/unfollow'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /posting_following," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }

    /**
     * Fetches one page of followed items. The stream carries the list on success, a
     * GenericApiError for an empty body or an error status, and null on network failure.
     */
    public LiveData<Object> getFollowingList(String userId, int pageNo) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // pageNo drives the paging, and userId is sent as text.
        epubApiService.getFollowingList(userId, pageNo).enqueue(new Callback<List<EachFollowingItem>>() {
            @Override
            public void onFailure(Call<List<EachFollowingItem>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get follow list'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<List<EachFollowingItem>> call,
                                   Response<List<EachFollowingItem>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_following_list," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;

    }

    /**
     * Posts the raw JsonObject results of the main search, leaving parsing to the caller. Every
     * failure path posts null.
     */
    public LiveData<ArrayList<JsonObject>> getSearchResultsForMainSearch(String searchKey) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<ArrayList<JsonObject>> result = new MutableLiveData<>();
        // searchKey is passed unchanged, and any encoding is handled by the API service.
        epubApiService.getSearchResult(searchKey).enqueue(new Callback<ArrayList<JsonObject>>() {
            @Override
            public void onFailure(Call<ArrayList<JsonObject>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch main search results from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ArrayList<JsonObject>> call,
                                   Response<ArrayList<JsonObject>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get_main_search_results," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;

    }

    /**
     * Posts only the backgrounds list taken from the response wrapper, not the wrapper itself.
     * Failures post null.
     */
    public LiveData<ArrayList<QuoteUrl>> getQuoteBackgroundsFromServer() {

        final MutableLiveData<ArrayList<QuoteUrl>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // The endpoint returns a QuoteStyleBackgroundResponse, which is unwrapped below.
        epubApiService.getQuoteBackgroundsFromServer().enqueue(new Callback<QuoteStyleBackgroundResponse>() {
            @Override
            public void onFailure(Call<QuoteStyleBackgroundResponse> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch reviews for books from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<QuoteStyleBackgroundResponse> call, Response<QuoteStyleBackgroundResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        QuoteStyleBackgroundResponse bodyList = response.body();
                        if (bodyList != null) {
                            // Whatever getBackgrounds() returns is posted as it is, including null
                            // if the wrapper holds none.
                            ArrayList<QuoteUrl> videos = bodyList.getBackgrounds();
                            result.postValue(videos);
                            Logger.info(searchQuery);
                        }
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get reviews for book," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;
    }


    /**
     * Posts the server's similar-book list for the given book unchanged, or null on any failure.
     */
    public LiveData<List<EachSimilarBookFromApi>> getSomeSimilarBooks(int bookId) {

        final MutableLiveData<List<EachSimilarBookFromApi>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        epubApiService.getSimilarBooks(bookId).enqueue(new Callback<List<EachSimilarBookFromApi>>() {
            @Override
            public void onFailure(Call<List<EachSimilarBookFromApi>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch some similar books from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<List<EachSimilarBookFromApi>> call,
                                   Response<List<EachSimilarBookFromApi>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        List<EachSimilarBookFromApi> bodyList = response.body();
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /similar books," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;
    }

    /**
     * Posts best sellers for the category. A successful reply posts the list without writing a log
     * line, and every failure posts null.
     */
    public LiveData<List<BestSellerBookInACategory>> getBestSellerBookList(int categoryId) {

        final MutableLiveData<List<BestSellerBookInACategory>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        epubApiService.getBestSellerBooksInACategory(categoryId).enqueue(new Callback<List<BestSellerBookInACategory>>() {
            @Override
            public void onFailure(Call<List<BestSellerBookInACategory>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch reviews for books from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<List<BestSellerBookInACategory>> call,
                                   Response<List<BestSellerBookInACategory>> response) {

                if (response.isSuccessful()) {
                    // The list goes out without conversion, as BestSellerBookInACategory items.
                    if (response.body() != null) {
                        List<BestSellerBookInACategory> bodyList = response.body();
                        result.postValue(bodyList);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get reviews for book," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    /**
     * Posts the reward history list, a GenericApiError for an empty body or an error status, or
     * null on network failure. Here the value is posted before the log line is written.
     */
    public LiveData<Object> getRewardHistory(int userId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        epubApiService.getRewardHistory(userId).enqueue(new Callback<List<ApiHistoryModel>>() {
            @Override
            public void onFailure(Call<List<ApiHistoryModel>> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: Fail !!! Could not fetch reward history from remote'";
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<List<ApiHistoryModel>> call,
                                   Response<List<ApiHistoryModel>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        result.postValue(response.body());
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                    } else {
                        // Code 3 through ApiErrorPoster marks an empty 2xx body, matching the
                        // other Object-typed calls.
                        ApiErrorPoster.postGenericApiError(3, result);
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                    }
                } else {
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                    searchQuery = "ReaderLog: Api hit: /reward_history," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);

                }
            }
        });
        return result;
    }

    /**
     * Fetches a caller-built URL and posts the body as a String after logging it. Every failure
     * path posts null.
     */
    public LiveData<String> getBookForSearchResultByFullUrl(String fullUrl) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<String> result = new MutableLiveData<>();
        epubApiService.getBookForSearchResultByFullUrl(fullUrl).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch book search results from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get_book_search_results," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;
    }

    /**
     * Same endpoint and outcomes as getBookForSearchResultByFullUrl, but the body is posted
     * without being logged. The Call object is built first and enqueued below.
     */
    public LiveData<String> getBookDataForSearchResultByFullUrl(String fullUrl) {
        // The service call only creates the request. Nothing is sent until enqueue runs.
        Call<String> bookForSearchResultByFullUrl = ((ReaderApplication) getApplication()).getApiService()
                .getBookForSearchResultByFullUrl(fullUrl);
        final MutableLiveData<String> result = new MutableLiveData<>();
        bookForSearchResultByFullUrl.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: cannot get search results for books";
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String body = response.body();
                        result.postValue(body);
                    } else {
                        result.postValue(null);
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                    }
                } else {
                    result.postValue(null);
                    searchQuery = "ReaderLog: Api hit: /book store search," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                }
            }
        });
        return result;
    }

    /**
     * Reads one Remote Config string by key and posts it. A failed fetch posts nothing, so
     * observers then receive no value at all rather than null.
     */
    public LiveData<String> getProductFromFirebaseForDollarPrice(String remoteConfigKey, Activity activity) {

        final MutableLiveData<String> result = new MutableLiveData<>();

        // Get Remote Config instance.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 600 seconds means a fetch within ten minutes of the last one
        // is served from cached values. This applies to the app-wide default Remote Config
        // instance, not just to this call.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        // The settings update runs asynchronously and is not awaited before the fetch below
        // starts.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // fetch
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    // The listener is tied to the activity. The Tasks API removes it when the
                    // activity stops, so if that happens before the fetch completes, nothing is
                    // posted.
                    if (task.isSuccessful()) {
                        // Fetch successful. Parameters updated.
                        String attributeValue = mFirebaseRemoteConfig.getString(remoteConfigKey);
                        // The value is read from the activated config after fetchAndActivate, so
                        // it reflects the server value or the app's default for that key.
                        result.postValue(attributeValue);
                        Logger.info("Fetch successful. Parameters updated. attributeValue: " + attributeValue);

                    } else {
                        // This branch only logs, and the stream stays without a value.
                        Logger.error("Fetch failed to get value from server");
                    }
                });
        return result;
    }

    /**
     * Posts the Remote Config boolean that switches the new card recharge option. It uses the same
     * settings, activity-bound listener and no-post-on-failure behaviour as the string lookup
     * above.
     */
    public LiveData<Boolean> getRechargeOptionFromFirebase(Activity activity) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        // Get Remote Config instance.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The same 600-second minimum fetch interval is applied again to the shared instance.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // fetch
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity,  task -> {
                    if (task.isSuccessful()) {
                        // Fetch successful. Parameters updated.
                        boolean attributeValue = mFirebaseRemoteConfig.getBoolean("new_card_recharge_option_enable_in_android");
                        // A key that exists neither on the server nor in the defaults reads as
                        // false in Remote Config, so false can also mean the key was never set.
                        result.postValue(attributeValue);
                        Logger.info("Fetch successful. Parameters updated. attributeValue: " + attributeValue);
                    } else {
                        // On failure nothing is posted, so an observer waiting for a Boolean
                        // receives no value.
                        Logger.error("Fetch failed to get value from server");
                    }
                });
        return result;
    }

    /**
     * Reads a JSON string from Remote Config and posts it parsed as ApiUserRewardModel. A failed
     * fetch or a parse error posts nothing.
     */
    public LiveData<ApiUserRewardModel> getRewardsFromFirebase(Activity activity) {

        final MutableLiveData<ApiUserRewardModel> result = new MutableLiveData<>();

        // Get Remote Config instance.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The same 600-second interval, so a quick second call sees the cached reward JSON.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // fetch
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        // Fetch successful. Parameters updated.
                        String remoteConfigKey = "reward_value_in_score_in_android";
                        String attributeValue = mFirebaseRemoteConfig.getString(remoteConfigKey);
                        try {
                            Gson gson = new Gson();
                            // Gson maps the JSON fields onto ApiUserRewardModel by name. JSON that
                            // does not match throws into the catch below.
                            ApiUserRewardModel rewardModel = gson.fromJson(attributeValue, ApiUserRewardModel.class);
                            result.postValue(rewardModel);
                        } catch (Exception e) {
                            // A parse failure is only printed, and the raw value is still logged
                            // after the try.
                            e.printStackTrace();
                        }
                        Logger.info("Fetch successful. Parameters updated. attributeValue: " + attributeValue);

                    } else {
                        // A fetch failure leaves the stream without a value, the same as a parse
                        // failure.
                        Logger.error("Fetch failed to get value from server");
                    }
                });
        return result;
    }

    /**
     * Every path posts a non-null CreditAddObject, and the observer reads the outcome from its
     * error code. That code is STATUS_OK, STATUS_CONTINUE, CODE_37, or one of the error-text
     * mappings below.
     */
    public LiveData<CreditAddObject> addCreditUsingScratchCard(String scratchCardCode) {
        final MutableLiveData<CreditAddObject> result = new MutableLiveData<>();

        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // The scratch card code is sent as given. Trimming or format checks are left to the caller
        // or the server.
        epubApiService.addCreditUsingScratchCard(scratchCardCode).
                enqueue(new Callback<CreditAddObject>() {
                    @Override
                    public void onFailure(Call<CreditAddObject> call, Throwable t) {
                        searchQuery = "ReaderLog: Fail !!! Could not add credit of a user'";
                        Logger.error(t, searchQuery);
                        // A network failure produces an otherwise empty object carrying CODE_37.
                        CreditAddObject apiResult = new CreditAddObject();
                        apiResult.setErrorCode(ResponseCodes.CODE_37);
                        result.postValue(apiResult);
                    }

                    @Override
                    public void onResponse(Call<CreditAddObject> call, Response<CreditAddObject> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                searchQuery = "ReaderLog: response body: " + response.body();
                                Logger.info(searchQuery);
                                // The success code is written onto the server's own object, so
                                // observers check the same field for every outcome.
                                response.body().setErrorCode(ResponseCodes.STATUS_OK);
                                result.postValue(response.body());
                            } else {
                                searchQuery = "ReaderLog: response == null || response.body() == null";
                                Logger.error(searchQuery);
                                // An empty 2xx body gives an empty object with STATUS_CONTINUE,
                                // which is kept apart from real errors.
                                CreditAddObject apiResult = new CreditAddObject();
                                apiResult.setErrorCode(ResponseCodes.STATUS_CONTINUE);
                                result.postValue(apiResult);
                            }
                        } else {
                            searchQuery = "ReaderLog: Api hit: /adding_credit_of_a_user," +
                                    "   result: !response.isSuccessful()";
                            Logger.error(searchQuery);
                            // A single object collects the mapped code for whichever error branch
                            // is taken below, and it is posted once at the end.
                            CreditAddObject apiResult = new CreditAddObject();
                            if (response.errorBody() != null) {
                                String errorMessage = null;
                                // The error body is consumed here. A read or JSON failure is
                                // printed and leaves errorMessage null, which maps to CODE_137.
                                try {
                                    Gson gson = new Gson();
                                    ErrorObjectFormApi responseError = gson.fromJson(response.errorBody().string(),
                                            ErrorObjectFormApi.class);
                                    errorMessage = responseError.getError();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // errorMessage is null only when parsing failed or the parsed
                                // model had no error text. Both cases map to CODE_137.
                                if (errorMessage != null) {

                                    Logger.error("Credit add error message : " + errorMessage);
                                    if (!TextUtils.isEmpty(errorMessage)) {
                                        // Mapping: already-used gives STATUS_BAD_REQUEST,
                                        // too-many-try gives CODE_237, invalid-code gives
                                        // STATUS_SERVER_ERROR. Any other text, such as expired,
                                        // gives CODE_137.
                                        if (errorMessage.equals("already-used")) {
                                            apiResult.setErrorCode(ResponseCodes.STATUS_BAD_REQUEST);
                                        } else if (errorMessage.equals("too-many-try")) {
                                            apiResult.setErrorCode(ResponseCodes.CODE_237);
                                        } else if (errorMessage.equals("invalid-code")) {
                                            apiResult.setErrorCode(ResponseCodes.STATUS_SERVER_ERROR);
                                        } else {
                                            apiResult.setErrorCode(ResponseCodes.CODE_137);
                                        }
                                    } else {
                                        apiResult.setErrorCode(ResponseCodes.CODE_137);
                                    }
                                } else {
                                    apiResult.setErrorCode(ResponseCodes.CODE_137);
                                }
                            } else {
                                // A non-2xx reply with no error body also ends as CODE_137.
                                Logger.error("credit add error message : errorBody has no content");
                                apiResult.setErrorCode(ResponseCodes.CODE_137);
                            }
                            // Each error branch sets a code on apiResult before this single post.
                            result.postValue(apiResult);
                        }
                    }
                });
        return result;
    }

    /**
     * Promo redemption goes through rewardRepo, which supplies an Integer status stream, unlike
     * the network methods here that build their own.
     */
    public LiveData<Integer> addPromo(String code) {
        return rewardRepo.addPromoCode(code);
    }

    /**
     * Lists a user's short stories through storyRepo's Object-typed stream.
     */
    public LiveData<Object> getAllShortStoryOfAUser(int userId) {
        return storyRepo.getAllShortStoryOfAUser(userId);
    }

    /**
     * Sends changed story fields as parts, together with the ids of genres to remove. storyRepo
     * makes the request.
     */
    public LiveData<Object> updateAStoryBook(int storyId,
                                             Map<String, String> partsMap,
                                             List<Integer> removedGenres) {
        return storyRepo.updateAStoryBook(storyId,
                partsMap, removedGenres);
    }

    /**
     * type and contentType are passed unchanged, and storeRepo supplies the book list stream.
     */
    public LiveData<List<BookInfo>> getBookStoreContentByTypeAndOffset(String type, int contentType) {
        return storeRepo.getBookStoreContentByTypeAndOffset(type, contentType);
    }

    /**
     * Paged featured categories: offset and searchKey go to storeRepo unchanged.
     */
    public LiveData<List<EachCategoryInfoFromApi>>
    getFeaturedCategory(int offset, String searchKey) {
        return storeRepo.getFeaturedCategory(offset, searchKey);
    }

    /**
     * Fetches a caller-built URL for home items that are not books and posts the list unchanged.
     * Every failure path posts null.
     */
    public LiveData<List<EachObjectOtherThanBookForHome>>
    getObjectListOtherThanBookByFullUrl(String fullUrl) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<List<EachObjectOtherThanBookForHome>> result = new MutableLiveData<>();
        // The full URL comes from the caller, so it is not built from the base URL property.
        epubApiService.getObjectListOtherThanBookByFullUrl(fullUrl).enqueue(new Callback<List<EachObjectOtherThanBookForHome>>() {
            @Override
            public void onFailure(Call<List<EachObjectOtherThanBookForHome>> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get object list other than book'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<List<EachObjectOtherThanBookForHome>> call,
                                   Response<List<EachObjectOtherThanBookForHome>> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);

                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_object_list_other_than_book," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;
    }

    /**
     * Posts the following-count model for selfId, or null on a network failure, an error status or
     * an empty body.
     */
    public LiveData<FollowingCountMe> getFollowingCount(String selfId) {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<FollowingCountMe> result = new MutableLiveData<>();
        epubApiService.getFollowingCount(selfId).enqueue(new Callback<FollowingCountMe>() {
            @Override
            public void onFailure(Call<FollowingCountMe> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get following count'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<FollowingCountMe> call,
                                   Response<FollowingCountMe> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_following_count," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);

                }
            }
        });
        return result;

    }

    /**
     * Builds a paged URL for an author's or publisher's extra books and posts the API book list
     * unconverted. Every failure path posts null.
     */
    public LiveData<List<EachBookDataFromApi>> getMoreBooksForAuthorOrPublisher(int authorId,
                                                                               int loadNo,
                                                                               boolean isAuthor) {
        final MutableLiveData<List<EachBookDataFromApi>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // Starts empty and gets exactly one of the two path prefixes depending on isAuthor.
        String part = "";
        String basePath = System.getProperty("boitoi.api.url", "https://api.ebook-store.example/");
        if (isAuthor) {
            part += "books/v1/authors/";
        } else {
            part += "books/v1/publishers/";
        }
        // loadNo becomes the page query value, for example 2 becomes ?page=2.
        String nextPageLoad = "?page=" + loadNo;

        // With base B, isAuthor true, authorId 7 and loadNo 2 the URL is B, then
        // books/v1/authors/7, then AppConstants.moreBooksPath, then ?page=2. With isAuthor false
        // the publishers path is used instead.
        String fullUrlAuthor = basePath
                + part
                + authorId
                + AppConstants.moreBooksPath + nextPageLoad;
        // The response is read as ApiContentBookListByCategoryId, and only its getBooks() list is
        // posted.
        epubApiService.getMoreBooksForAuthorOrPublisher(fullUrlAuthor).enqueue(new Callback<ApiContentBookListByCategoryId>() {
            @Override
            public void onFailure(Call<ApiContentBookListByCategoryId> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch reviews for books from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ApiContentBookListByCategoryId> call,
                                   Response<ApiContentBookListByCategoryId> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        // Unlike the collection loaders below, the books are not converted to
                        // BookInfo here.
                        List<EachBookDataFromApi> bodyList = response.body().getBooks();
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /get reviews for book," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    /**
     * Loads a later page of a collection from a caller-supplied URL and posts the books converted
     * to BookInfo. Every failure path posts null.
     */
    public LiveData<List<BookInfo>> getLiveBookListForDetailCollectionByCollectionDataForPagination(String loadUrl) {

        final MutableLiveData<List<BookInfo>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // This is the same getCollectionDetail endpoint as
        // getLiveBookListForDetailCollectionByCollectionData, but the URL comes in ready-made for
        // paging.
        epubApiService.getCollectionDetail(loadUrl).enqueue(new Callback<ApiContentBookListByCategoryId>() {
            @Override
            public void onFailure(Call<ApiContentBookListByCategoryId> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch CollectionDetail from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ApiContentBookListByCategoryId> call, Response<ApiContentBookListByCategoryId> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        List<EachBookDataFromApi> fromApi = response.body().getBooks();
                        // The conversion keeps the result in the same BookInfo model the store
                        // tables use.
                        List<BookInfo> bodyList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                fromApi
                        );
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    result.postValue(null);
                    searchQuery = "ReaderLog: Api hit: /collection detail for pagination," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                }
            }
        });
        return result;
    }

    /**
     * Loads a "more books" list from a caller-supplied URL and posts the books converted to
     * BookInfo. Every failure path posts null.
     */
    public LiveData<List<BookInfo>> getLiveBookListForMoreBooksByURL(String moreBookUrl) {

        final MutableLiveData<List<BookInfo>> result = new MutableLiveData<>();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // getMoreBooks returns BookListModelForAPI, not the ApiContentBookListByCategoryId used by
        // the collection loaders.
        epubApiService.getMoreBooks(moreBookUrl).enqueue(new Callback<BookListModelForAPI>() {
            @Override
            public void onFailure(Call<BookListModelForAPI> call, Throwable t) {
                result.postValue(null);
                searchQuery = "ReaderLog: Fail !!! Could not fetch 'MORE BOOKS' from remote'. " + t.getMessage();
                Logger.error(t, searchQuery);
            }

            @Override
            public void onResponse(Call<BookListModelForAPI> call, Response<BookListModelForAPI> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        // getBooks() is converted the same way as in the collection loaders, so
                        // observers get BookInfo either way.
                        List<EachBookDataFromApi> fromApi = response.body().getBooks();
                        List<BookInfo> bodyList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                fromApi
                        );
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        result.postValue(null);
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                    }
                } else {
                    result.postValue(null);
                    searchQuery = "ReaderLog: Api hit: /more books," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                }
            }
        });
        return result;
    }

    /**
     * Builds the first collection URL from the collection's more field and posts the converted
     * books. Every failure path posts null.
     */
    public LiveData<List<BookInfo>> getLiveBookListForDetailCollectionByCollectionData(EachCollectionInCollectionList parameterInfo) {

        final MutableLiveData<List<BookInfo>> result = new MutableLiveData<>();
        // The base again comes from the system property with its default.
        String SEARCH_BASE_URL = System.getProperty("boitoi.api.url", "https://api.ebook-store.example/") + "books/v1/books/";
        String moreBaseUrl = "more/";
        // The path ends in more/? so that the collection's query string can be appended directly
        // after it.
        String more = SEARCH_BASE_URL + moreBaseUrl + "?";
        // For example, if getMore() returns type=new, the request goes to B followed by
        // books/v1/books/more/?type=new.
        more += parameterInfo.getMore();
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        // Same endpoint and conversion as the pagination variant above, so later pages can be
        // loaded from a URL the caller builds.
        epubApiService.getCollectionDetail(more).enqueue(new Callback<ApiContentBookListByCategoryId>() {
            @Override
            public void onFailure(Call<ApiContentBookListByCategoryId> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not fetch CollectionDetail from remote'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ApiContentBookListByCategoryId> call, Response<ApiContentBookListByCategoryId> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        List<EachBookDataFromApi> fromApi = response.body().getBooks();
                        List<BookInfo> bodyList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                fromApi
                        );
                        result.postValue(bodyList);
                        Logger.info(searchQuery);
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        result.postValue(null);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /detail collection," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    /**
     * Inserts a local short story book and returns the long that storyRepo's insert reports.
     */
    public long insertShortStoryBook(OfflineBook book) {
        return storyRepo.insertShortStoryBook(book);
    }

    /**
     * Sends the changed chapter fields as parts for the given server chapter id through storyRepo.
     */
    public LiveData<Object> updateAChapter(long serverChapterId, Map<String, String> partsMap) {
        return storyRepo.updateAChapter(serverChapterId, partsMap);
    }

    /**
     * Returns one TimeSpentInDay per entry the repository builds for the month, read synchronously
     * on the caller's thread.
     */
    public List<TimeSpentInDay> loadDataForMonthlyReadingStatus() {
        return readingStatsRepo.loadDataForMonthlyStatus();
    }

    /**
     * The context is wrapped in a WeakReference so the repository does not keep it alive. The
     * referent can be cleared by the time it is read.
     */
    public List<TimeSpentInDay> loadDataForWeeklyReadingStatus(WeakReference<Context> weakRefContext) {
        return readingStatsRepo.loadDataForWeeklyStatus(weakRefContext);
    }

    /**
     * Yearly figures come back as TimeSpentInMonth entries rather than per-day ones.
     */
    public List<TimeSpentInMonth> loadDataForYearlyReadingStatus() {
        return readingStatsRepo.loadDataForYearlyStatus();
    }

    /**
     * Fills today's figures inside readingStatsRepo and returns nothing. timeSpentToday and the
     * page counts below read that repository state.
     */
    public void loadDataForToday(WeakReference<Context> weakContext) {
        readingStatsRepo.loadDataForToday(weakContext);
    }

    /**
     * These getters return boxed Integer, so assigning one to an int at the call site throws if
     * the repository returns null.
     */
    public Integer timeSpentToday() {
        return readingStatsRepo.timeSpentToday();
    }

    /**
     * Week total from readingStatsRepo, and the average follows the same boxed Integer rule.
     */
    public Integer timeSpentInThisWeek() {
        return readingStatsRepo.timeSpentInThisWeek();
    }

    /**
     * The average is computed in the repository. This method only forwards it.
     */
    public Integer averageTimeSpentInThisWeek() {
        return readingStatsRepo.averageTimeSpentInThisWeek();
    }

    public Integer timeSpentInThisMonth() {
        return readingStatsRepo.timeSpentInThisMonth();
    }

    public Integer averageTimeSpentInThisMonth() {
        return readingStatsRepo.averageTimeSpentInThisMonth();
    }

    public Integer timeSpentInThisYear() {
        return readingStatsRepo.timeSpentInThisYear();
    }

    public Integer averageTimeSpentInThisYear() {
        return readingStatsRepo.averageTimeSpentInThisYear();
    }

    /**
     * Returns per-book reading totals paired with the title and image, ready for a list.
     */
    public List<BookTimeSpentWithImageTitle> getListTotalReadingTimeOnABookWithTitleAndImage() {
        return readingStatsRepo.getListTotalReadingTimeOnABookWithTitleAndImage();
    }

    /**
     * Book counts are forwarded unchanged from readingStatsRepo.
     */
    public Integer getTotalBookCount() {
        return readingStatsRepo.getTotalBookCount();
    }

    /**
     * Counts books for the current user as the repository defines it, separately from
     * getTotalBookCount.
     */
    public Integer getTotalBookCountOfAUser() {
        return readingStatsRepo.getTotalBookCountOfAUser();
    }

    /**
     * Page counts for day, week, month and year are each forwarded from the repository as boxed
     * Integer.
     */
    public Integer getTotalPagesReadToday() {
        return readingStatsRepo.getTotalPagesReadToday();
    }

    public Integer getTotalPagesReadThisWeek() {
        return readingStatsRepo.getTotalPagesReadThisWeek();
    }

    public Integer getTotalPagesReadThisMonth() {
        return readingStatsRepo.getTotalPagesReadThisMonth();
    }

    public Integer getTotalPagesReadThisYear() {
        return readingStatsRepo.getTotalPagesReadThisYear();
    }

    /**
     * Note and highlight totals also come straight from readingStatsRepo.
     */
    public Integer getTotalNotes() {
        return readingStatsRepo.getTotalNotes();
    }

    public Integer getTotalHighlights() {
        return readingStatsRepo.getTotalHighlights();
    }

    /**
     * Clears the statistics held by readingStatsRepo, so later getters return whatever the
     * repository reports after the reset.
     */
    public void clearDataForReadingStatus() {
        readingStatsRepo.clearData();
    }

    /**
     * Passes the caller's preferences to rewardRepo, which builds the referral link and supplies
     * the String stream.
     */
    public LiveData<String> createDynamicLinkForReferAFriend(
            AppPreferences preferences) {
        return rewardRepo.createDynamicLinkForReferAFriend(preferences);
    }

    /**
     * Posts the full reward model on success, a GenericApiError for an empty body or an error
     * status, and null on network failure.
     */
    public LiveData<Object> getUserRewardFromApi() {
        EpubApiService epubApiService =
                ((ReaderApplication) getApplication()).getApiService();
        final MutableLiveData<Object> result = new MutableLiveData<>();
        // The endpoint takes no arguments here. The response is ApiUserRewardFullModel, unlike the
        // Remote Config reward model.
        epubApiService.getUserRewardFromApi().enqueue(new Callback<ApiUserRewardFullModel>() {
            @Override
            public void onFailure(Call<ApiUserRewardFullModel> call, Throwable t) {
                searchQuery = "ReaderLog: Fail !!! Could not get user reward'";
                Logger.error(t, searchQuery);
                result.postValue(null);
            }

            @Override
            public void onResponse(Call<ApiUserRewardFullModel> call,
                                   Response<ApiUserRewardFullModel> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.info(searchQuery);
                        result.postValue(response.body());
                    } else {
                        searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.error(searchQuery);
                        // Code 3 through ApiErrorPoster marks the empty-body case, as elsewhere in
                        // this class.
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    searchQuery = "ReaderLog: Api hit: /getting_user_reward," +
                            "   result: !response.isSuccessful()";
                    Logger.error(searchQuery);
                    // The error body becomes a GenericApiError through AppUtils, the same as in
                    // the other Object-typed calls.
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }
        });
        return result;
    }

    /**
     * Referral count comes from rewardRepo's Object-typed stream, so observers check the type.
     */
    public LiveData<Object> getReferCount() {
        return rewardRepo.getReferCount();
    }

    /**
     * Lists the user's active promos through rewardRepo. The result is an Object-typed stream
     * whose value the observer inspects.
     */
    public LiveData<Object> getActivePromoListOfAUser() {
        return rewardRepo.getActivePromoListOfAUser();
    }

}
