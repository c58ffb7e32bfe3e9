/*
 * Fetches store content from the API with Retrofit, hands each result to a fresh LiveData, and
 * keeps in-memory copies of paged results so later screens can read accumulated lists without
 * fetching again. Each fetch method enqueues an asynchronous call whose callback posts the body,
 * or null on any failure. Before logging an error, the callback writes a diagnostic text into the
 * shared static AppConstants.searchQuery. Getters return the cached lists or read DAOs
 * synchronously, while the insert methods queue writes through GroupWriteTask or
 * DeferredTaskRunnable on AsyncTask's serial executor. One instance is shared through getInstance.
 */
package app.data.store;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.EpubApiService;
import app.background.DeferredTaskRunnable;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dao.BookDetailDao;
import app.dao.BookGroupDao;
import app.dao.BookGroupIdDao;
import app.dao.GroupDetailsDao;
import app.model.BookGroup;
import app.model.BookInfo;
import app.repository.HomeContentRepository;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.api.category.ApiContentBookListByCategoryId;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Callback;

import retrofit2.Call;
import retrofit2.Response;

import logging.Logger;

public class BookRepository {
    /**
     * Published through double-checked locking in getInstance; volatile so a thread that sees it
     * non-null also sees the fields the constructor set.
     */
    public static volatile BookRepository instance;
    public BookGroupDao bookGroupDao;
    public BookDetailDao bookDetailDao;
    public BookGroupIdDao bookGroupIdWithBookIdDao;
    public GroupDetailsDao groupOtherThanBookDao;

    /**
     * Accumulated featured categories, replaced when getFeaturedCategory gets offset 1 and
     * appended for other offsets; null until the first such response arrives.
     */
    public List<EachCategoryInfoFromApi> categoryFeatured;
    /**
     * Accumulated authors or publishers for the empty-alphabet listing only: page 1 replaces it
     * and later pages append to it.
     */
    public List<EachAuthorOrPublisherFromAlphabetApi> authorList;

    // book lists fetched from the store, keyed by content type
    public HashMap<String, List<BookInfo>> bookListsByType = new HashMap<>();

    public Context context;

    public EpubApiService apiService;

    /**
     * Returns the shared instance, creating it on first use inside a lock with a second null check
     * so two racing threads build only one; the context passed on later calls is ignored.
     */
    public static BookRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeContentRepository.class) {
                if (instance == null) {
                    instance = new BookRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Takes the API service from the application object, so the context's application must be a
     * ReaderApplication or the cast throws; each DAO comes from the RidmeDatabase for this
     * context.
     */
    public BookRepository(Context context) {
        this.context = context;
        if(apiService == null) {
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }

        if (bookGroupDao == null) {
            bookGroupDao = RidmeDatabase.getDatabase(this.context).bookGroupDao();
        }
        if (bookGroupIdWithBookIdDao == null) {
            bookGroupIdWithBookIdDao = RidmeDatabase.getDatabase(this.context).bookGroupIdWithBookIdDao();
        }
        if (bookDetailDao == null) {
            bookDetailDao = RidmeDatabase.getDatabase(this.context).bookDetailDao();
        }
        if (groupOtherThanBookDao == null) {
            groupOtherThanBookDao = RidmeDatabase.getDatabase(this.context).groupOtherThanBookDao();
        }
    }

    public LiveData<List<EachAuthorOrPublisherFromAlphabetApi>> getAllAuthorsOrPublishersByAlphabet(String alphabet, int page, String itemType){
        final MutableLiveData<List<EachAuthorOrPublisherFromAlphabetApi>> liveData =
                new MutableLiveData<List<EachAuthorOrPublisherFromAlphabetApi>>();

        Call<List<EachAuthorOrPublisherFromAlphabetApi>> call = null;
        // Any itemType other than "authors_featured" falls through to the publishers endpoint.
        if (itemType.equals("authors_featured")) {
            call = apiService.getAuthorsByAlphabet(alphabet, page);
        } else {
            call = apiService.getPublishersByAlphabet(alphabet, page);
        }

        // The callback runs later, so the returned LiveData stays empty until it posts the list on
        // success or null on any failure; observers must treat null as an error.
        call.enqueue(new Callback<List<EachAuthorOrPublisherFromAlphabetApi>>() {
            @Override
            public void onResponse(Call<List<EachAuthorOrPublisherFromAlphabetApi>> call, Response<List<EachAuthorOrPublisherFromAlphabetApi>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<EachAuthorOrPublisherFromAlphabetApi> bookList = response.body();
                        liveData.postValue(bookList);

                        // The cache receives the list from AppUtils.copyAuthorListOfAlphabet
                        // rather than the posted list. Only the unfiltered listing (empty
                        // alphabet) is cached: page 1 with 30 items sets authorList to those 30,
                        // and page 2 with 30 more makes it 60.
                        List<EachAuthorOrPublisherFromAlphabetApi> copiedAuthorList = AppUtils.copyAuthorListOfAlphabet(response.body());
                        if (alphabet.equals("")) {
                            if (page == 1) {
                                authorList = copiedAuthorList;
                            } else {
                                authorList.addAll(copiedAuthorList);
                            }
                        }
                    } else {
                        liveData.postValue(null);

                        // searchQuery is a shared static, so it holds only the most recently
                        // written diagnostic from any callback.
                        AppConstants.searchQuery = "response.body() == null";
                        Logger.e("response.body() == null");
                    }
                } else {
                    liveData.postValue(null);
                    AppConstants.searchQuery = "url hit: authors by alphabet";
                    AppConstants.searchQuery += "\nresult: !response.isSuccessful()";
                    Logger.e(AppConstants.searchQuery);
                }
            }

            @Override
            public void onFailure(Call<List<EachAuthorOrPublisherFromAlphabetApi>> call, Throwable t) {
                liveData.postValue(null);
                AppConstants.searchQuery = "Fail !!! Could not fetch authors by alphabet";
                AppConstants.searchQuery += "\n";
                AppConstants.searchQuery += "url hit: authors by alphabet";
                Logger.e(t, AppConstants.searchQuery);
            }
        });

        return liveData;
    }

    /**
     * Loads one page of books of the given type, converts the API models to BookInfo database
     * models, posts them and merges them into bookListsByType.
     */
    public LiveData<List<BookInfo>> getBookStoreContentByTypeAndOffset(final String type, final int offset) {
        final MutableLiveData<List<BookInfo>> liveData =
                new MutableLiveData<List<BookInfo>>();

        Call<ApiContentBookListByCategoryId> call = apiService.getBookStoreContentByTypeAndOffset(type, offset);
        call.enqueue(new Callback<ApiContentBookListByCategoryId>() {
            @Override
            public void onResponse(Call<ApiContentBookListByCategoryId> call, Response<ApiContentBookListByCategoryId> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<BookInfo> bookList = ModelConverter.convertApiBookModelListToDbBookModelList(
                                                                    response.body().getBooks());
                        liveData.postValue(bookList);

                        List<BookInfo> copiedBookList = AppUtils.copyBookDetailList(bookList);
                        // Offset 0 starts the cache entry afresh. A nonzero offset appends only if
                        // an entry already exists; otherwise the page is posted but not cached.
                        // Example: offset 0 with 20 books stores 20, then an offset-20 call
                        // returning 20 grows the entry to 40.
                        if (offset == 0) {
                            bookListsByType.put(type, copiedBookList);
                        } else {
                            List<BookInfo> bookList1 = bookListsByType.get(type);
                            if (bookList1 != null) {
                                bookList1.addAll(copiedBookList);
                                bookListsByType.put(type, bookList1);
                            }
                        }
                    } else {
                        liveData.postValue(null);
                        AppConstants.searchQuery = "AppLog: response body null in getting book store content";
                        Logger.e(AppConstants.searchQuery);
                    }
                } else {
                    liveData.postValue(null);
                    AppConstants.searchQuery = "AppLog: Api hit: /book_store/?id=xxx,  "
                            + " result: !response.isSuccessful() " + type;
                    Logger.e(AppConstants.searchQuery);
                }
            }

            @Override
            public void onFailure(Call<ApiContentBookListByCategoryId> call, Throwable t) {
                liveData.postValue(null);
                AppConstants.searchQuery = "AppLog: network error! during api call to 'book_store"
                        + type + "' ";
                Logger.e(t, AppConstants.searchQuery);
            }
        });

        return liveData;
    }

    /**
     * Reads stored groups of the given type synchronously from the DAO and converts them back into
     * API author models, so the read runs on the caller's thread.
     */
    public List<EachAuthorOrPublisherFromAlphabetApi> getDataOnAuthorOrPublisherForStoreBook(String groupType) {
        List<BookGroup> bookGroupCursor = groupOtherThanBookDao.getDetailsByGroupType(groupType);
        return ModelConverter.convertDbAuthorDataToApiAuthorFromAlphabet(bookGroupCursor);
    }

    /**
     * Returns the cached list object itself, or null if no page of that type has been stored.
     */
    public List<BookInfo> getBookListByType(String type) {
        return bookListsByType.get(type);
    }

    public List<BookInfo> getDataOnStoreBook(String bookGroupId) {
        return bookGroupIdWithBookIdDao.getBooksByBookGroupId(bookGroupId);
    }
    
    /**
     * Same as getDataOnAuthorOrPublisherForStoreBook but fixed to the "category_featured" group
     * type and converted to category models.
     */
    public List<EachCategoryInfoFromApi> getDataOnFeaturedCategory() {
        List<BookGroup> bookGroupCursor = groupOtherThanBookDao.getDetailsByGroupType("category_featured");
        return ModelConverter.convertDbCategoryFeaturedToApiCategoryInfo(bookGroupCursor);
    }

    /**
     * AsyncTask.execute runs the runnable on the shared serial executor, so writes queued from
     * this class run one after another in submission order.
     */
    public void insertDataOnGroupDetailsTable(List<EachCategoryInfoFromApi> groupDetails) {
        Runnable groupWrite = new DeferredTaskRunnable(this, groupDetails);
        AsyncTask.execute(groupWrite);
    }

    /**
     * Mode 0 tells GroupWriteTask to replace all author or publisher rows stored under
     * groupTypeWithPlatform.
     */
    public void insertDataOnBookGroupTableAndGroupDetailsTableAndGroupIdGroupDetailsIdTableForAuthor(
            List<EachAuthorOrPublisherFromAlphabetApi> alphabetApiList, String groupTypeWithPlatform) {
        Runnable groupWrite = new GroupWriteTask(this, alphabetApiList, groupTypeWithPlatform, 0);
        AsyncTask.execute(groupWrite);
    }

    /**
     * Mode 1 makes GroupWriteTask rewrite the group count, book details and group-to-book links; a
     * null group id returns before anything is queued.
     */
    public synchronized void insertDataOnBookGroupAndBookDetailAndBookIdGroupIdTables(
            List<BookInfo> bookInfo, final String groupTypeWithPlatform) {

        if (groupTypeWithPlatform == null) {
            return;
        }
        Runnable groupWrite = new GroupWriteTask(this, bookInfo, groupTypeWithPlatform, 1);
        AsyncTask.execute(groupWrite);
    }

    public List<EachAuthorOrPublisherFromAlphabetApi> getListOfInitialAuthor() {
        return authorList;
    }

    public List<EachCategoryInfoFromApi> getListOfCategoryFeatured() {
        return categoryFeatured;
    }


    /**
     * Fetches featured categories and posts them or null, in the same way as the other fetch
     * methods.
     */
    public LiveData<List<EachCategoryInfoFromApi>> getFeaturedCategory(int offset, String type) {
        final MutableLiveData<List<EachCategoryInfoFromApi>> liveData =
                new MutableLiveData<List<EachCategoryInfoFromApi>>();

        Call<List<EachCategoryInfoFromApi>> call = apiService.getFeaturedCategory(offset, type);
        call.enqueue(new Callback<List<EachCategoryInfoFromApi>>() {
            @Override
            public void onResponse(Call<List<EachCategoryInfoFromApi>> call, Response<List<EachCategoryInfoFromApi>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<EachCategoryInfoFromApi> categoryInfos = response.body();
                        liveData.postValue(categoryInfos);

                        List<EachCategoryInfoFromApi> copiedCategoryList = AppUtils.copyListOfCategory(response.body());
                        // Unlike the book store pages, the first page here is offset 1: that
                        // offset replaces categoryFeatured, and any other offset appends to it.
                        if (offset == 1) {
                            categoryFeatured = copiedCategoryList;
                        } else {
                            categoryFeatured.addAll(copiedCategoryList);
                        }
                    } else {
                        liveData.postValue(null);
                        AppConstants.searchQuery = "AppLog: response body null in getting featured_category";
                        Logger.e(AppConstants.searchQuery);
                    }
                } else {
                    liveData.postValue(null);
                    AppConstants.searchQuery = "AppLog: Api hit: /featured_category/?id=xxx,  "
                                                   + " result: !response.isSuccessful() ";
                    Logger.e(AppConstants.searchQuery);
                }
            }

            @Override
            public void onFailure(Call<List<EachCategoryInfoFromApi>> call, Throwable t) {
                liveData.postValue(null);
                AppConstants.searchQuery = "AppLog: network error! during api call to 'featured category'";
                Logger.e(t, AppConstants.searchQuery);
            }
        });

        return liveData;
    }
}
