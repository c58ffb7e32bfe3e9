/*
 * Acts as the single access point for short-story data: it reads and writes local tables and sends
 * the authoring and reading calls to the remote API. Each network method creates a fresh
 * MutableLiveData, enqueues one Retrofit call and returns the LiveData at once; the callback later
 * posts a single value into it. The home-feed fetch saves its last successful body in an instance
 * field, and the short-story table is written only when a caller passes a string to
 * insertIntoShortStoryTable. Every callback also overwrites the shared static
 * AppConstants.searchQuery with its log text, so that field holds the message of whichever
 * callback ran most recently.
 */
package app.data.store;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.EpubApiService;
import app.book.OfflineBook;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dao.ShortStoryHomeDao;
import logging.Logger;
import app.model.ShortStoryHomeCache;
import retrofit2.Callback;

import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.ListOfChapterItemInStory;
import com.normeno.app.epub.model.api.ApiBookPublishRequestModel;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.ApiModelForStoryBookContentItem;
import com.normeno.app.epub.model.api.ApiStorybookListModel;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.ShortStoryUserChapterContentApiModel;
import com.normeno.app.epub.model.api.StoryChapterModel;
import com.normeno.app.epub.model.api.StoryPostApiModel;
import com.normeno.app.epub.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.readium.sdk.android.launcher.ReaderDatabase;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most network methods here return LiveData<Object>, and the posted value may be of several types.
 * An observer has to test the value with instanceof: the typed response model or a converted model
 * on success, a GenericApiError on a non-2xx reply or an empty body, and null when the request
 * never completes.
 */
public class ShortStoryRepository {

    /**
     * volatile makes a fully constructed instance visible to every thread once the double-checked
     * block in getInstance has assigned it.
     */
    public static volatile ShortStoryRepository instance;

    /**
     * Room-style DAO for the cached home JSON of short stories. It is taken from RidmeDatabase in
     * the constructor.
     */
    public ShortStoryHomeDao homeContentDao;
    /**
     * Reader-side store for offline short-story books and their last-closed times.
     */
    public ReaderDatabase readerDatabase;

    /**
     * Holds the body of the latest successful home-feed response, kept only in memory. It stays
     * null until such a response arrives and is not cleared when a later request fails.
     */
    public String cachedHomeData;

    /**
     * Retrofit service that sends every remote call in this class.
     */
    public EpubApiService apiService;

    /**
     * Lazy shared instance that uses double-checked locking. Once it exists, the context passed to
     * later calls is ignored, so the first caller's context decides which databases and API
     * service get used.
     */
    public static ShortStoryRepository getInstance(Context context) {
        // The first check outside the lock avoids synchronizing on every call after the instance
        // exists.
        if (instance == null) {
            synchronized (ShortStoryRepository.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new ShortStoryRepository(context);
                }
            }
        }
        return instance;
    }


    /**
     * Every field starts out null here, so each guarded branch runs once per construction and
     * fills that field.
     */
    public ShortStoryRepository(Context context) {
        if (apiService == null) {
            // The application context must be a ReaderApplication, or this cast throws
            // ClassCastException. Taking the application context keeps the service from holding on
            // to an Activity.
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }

        if (homeContentDao == null) {
            // Both the DAO here and the reader database below come from the application-wide
            // database accessors, not from new connections.
            RidmeDatabase db = RidmeDatabase.getDatabase(context);
            homeContentDao = db.homeContentForShortStoryDao();
        }

        if (readerDatabase == null) {
            readerDatabase = ReaderDatabase.getInstance(context);
        }
    }


    /**
     * Passes the book id on to the reader database with the flag set to false. The call blocks the
     * calling thread for as long as the database write takes.
     */
    public void updateShortStoryLastClosedTime(int bookId) {
        readerDatabase.updateBookLastClosedTime(bookId, false);
    }

    /**
     * Returns the stored home JSON for short stories, which may be null when no row has been
     * saved. This is a synchronous DAO read.
     */
    public String getHomeStoryContentDataFromDb() {
        return homeContentDao.getHomeJsonContentForShortStory();
    }

    /**
     * Replaces the cached home JSON. Deleting before inserting leaves this method's row as the
     * table's only one, whatever key the earlier rows had.
     */
    public void insertIntoShortStoryTable(String shortStoryCache) {
        // Without this delete, rows with other keys would pile up, and
        // getHomeStoryContentDataFromDb might return an old row.
        homeContentDao.deleteAllRowsFromShortStory();
        ShortStoryHomeCache ridmeHomeCache = new ShortStoryHomeCache();
        ridmeHomeCache.setHomeJsonStringForShortStory(shortStoryCache);
        // The replace strategy also covers a leftover row with the same key, so this insert does
        // not fail on a conflict.
        homeContentDao.insertWithReplace(ridmeHomeCache);
    }

    /**
     * Fetches the short-story home feed over the network. It does not write to the local table; a
     * caller that wants the result kept must pass the posted string to insertIntoShortStoryTable.
     */
    public LiveData<String> getHomeContentDataForShortStory() {

        // Starts with no value, so observers get nothing until the callback posts.
        MutableLiveData<String> apiResult = new MutableLiveData<>();

        // enqueue runs the request off the calling thread. postValue can be called from any thread
        // and hands the value to observers on the main thread.
        apiService.getHomeContentForShortStory().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.e(t,"network error on fetching home short story!");
                // Posting null tells observers that the request failed, but the cause of the
                // failure is not passed on.
                apiResult.postValue(null);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {

                    String apiResponse = response.body();
                    // Only this success path updates the in-memory copy. A failed or non-2xx call
                    // keeps the previous value, so getDataStringForShortStory can return data that
                    // is out of date.
                    cachedHomeData = response.body();
                    apiResult.postValue(apiResponse);

                } else {
                    // On a non-2xx reply, observers get null, the same value a network failure
                    // produces, so they cannot tell the two apart.
                    AppConstants.searchQuery = "ReaderLog: Api hit: /home short story, result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /home short story, result: !response.isSuccessful()");
                    apiResult.postValue(null);
                }
            }
        });

        return apiResult;
    }

    /**
     * Returns the in-memory home body and does no I/O. It returns null until
     * getHomeContentDataForShortStory has had one successful response on this instance.
     */
    public String getDataStringForShortStory() {
        return cachedHomeData;
    }

    /**
     * Saves an offline short-story book through the reader database and returns the long value
     * that its insertShortStoryBook gives back.
     */
    public long insertShortStoryBook(OfflineBook offlineBook) {
        return readerDatabase.insertShortStoryBook(offlineBook);
    }

    /**
     * Synchronous lookup that takes the book id as a string.
     */
    public OfflineBook getShortStoryBookById(String bookId) {
        return readerDatabase.getShortStoryBookById(bookId);
    }

    /**
     * Loads the user's short-story list. Its result follows the four-way pattern described on the
     * class.
     */
    public LiveData<Object> getAllShortStoryOfAUser(int userId) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.getAllShortStoryOfAUser(userId).enqueue(new Callback<ApiStorybookListModel>() {
            @Override
            public void onResponse(Call<ApiStorybookListModel> call, Response<ApiStorybookListModel> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // The log message is built from the body's toString and is also saved in
                        // the shared static field.
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);

                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        // A success status with an empty body still counts as an error: the helper
                        // gets the code 3 and the result LiveData, and is responsible for posting
                        // the error value into it.
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /getting_story_book_draft,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /getting_story_book_draft,   result: !response.isSuccessful()");
                    // The error body from the server is turned into a GenericApiError through the
                    // auth-aware helper, so a non-2xx reply reaches observers as an error object,
                    // not as null.
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ApiStorybookListModel> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not get draft of a short story from server'";
                Logger.e("ReaderLog: Fail !!! Could not get draft of a short story from server'");
                // A transport failure such as no connection or a timeout posts null, not a
                // GenericApiError.
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Creates a book when newBook is true and updates book bookId when it is false. In both cases
     * the form fields and the cover part are sent as multipart.
     */
    public LiveData<Object> startAShortStoryBook(Map<String, String> allRequestBody, MultipartBody.Part coverValues, boolean newBook, int bookId) {
        MutableLiveData<Object> result = new MutableLiveData<>();

        Call<StoryPostApiModel> call;

        // When newBook is true, bookId is never read, so any value can be passed for a new book.
        if (newBook) {
            call = apiService.startAShortStoryBook(allRequestBody, coverValues);
        } else {
            // The update goes to the endpoint that also takes a cover part, so coverValues is
            // passed on for an existing book as well.
            call = apiService.updateAShortStoryBookWithCover(bookId, allRequestBody, coverValues);
        }

        call.enqueue(new Callback<StoryPostApiModel>() {
            @Override
            public void onResponse(Call<StoryPostApiModel> call, Response<StoryPostApiModel> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /posting_story_book_draft,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /posting_story_book_draft,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<StoryPostApiModel> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not save draft of a short story in server'";
                Logger.e("ReaderLog: Fail !!! Could not save draft of a short story in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Updates an existing book's form fields and its tag id list without sending a cover. It posts
     * the same StoryPostApiModel type as startAShortStoryBook.
     */
    public LiveData<Object> updateAStoryBook(int bookId, Map<String, String> allRequestBody, List<Integer> tags) {
        MutableLiveData<Object> result = new MutableLiveData<>();

        // The call is built before enqueue, so it goes out once, with the bookId, map and tags it
        // was given at the time of the call.
        Call<StoryPostApiModel> call = apiService.updateAStoryBook(bookId, allRequestBody, tags);

        call.enqueue(new Callback<StoryPostApiModel>() {
            @Override
            public void onResponse(Call<StoryPostApiModel> call, Response<StoryPostApiModel> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: updating short story book,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: updating short story book,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<StoryPostApiModel> call, Throwable t) {

                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not update short story book in server'";
                Logger.e("ReaderLog: Fail !!! Could not update short story book in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Sends changed fields for one chapter, identified by a long id. On success it posts the
     * updated chapter model.
     */
    public LiveData<Object> updateAChapter(long chapterId, Map<String, String> allRequestBody) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.updateAChapter(chapterId, allRequestBody).enqueue(new Callback<ApiModelForStoryBookContentItem>() {
            @Override
            public void onResponse(Call<ApiModelForStoryBookContentItem> call, Response<ApiModelForStoryBookContentItem> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /updating_story_book_chapter,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /updating_story_book_chapter,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ApiModelForStoryBookContentItem> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not update chapter of a short story in server'";
                Logger.e("ReaderLog: Fail !!! Could not update chapter of a short story in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Publishes several chapters of a book in a single request. On success the raw OkHttp
     * ResponseBody is posted without being parsed, so the observer has to read it and is
     * responsible for closing it.
     */
    public LiveData<Object> publishMultipleChapters(int bookId, ArrayList<StoryChapterModel> chapters) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.publishMultipleChapters(bookId, chapters).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        // Unlike the other methods, this one posts a ResponseBody, not a typed
                        // model. An observer that checks types has to expect that class here.
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /saving_story_book_chapter,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /saving_story_book_chapter,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not save chapter of a short story in server'";
                Logger.e("ReaderLog: Fail !!! Could not save chapter of a short story in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Creates one chapter from separate parameters for title, HTML content, approval status,
     * weight and sort order. The shown code passes each one to the API unchanged and does not
     * check its range.
     */
    public LiveData<Object> saveAChapter(int bookId, String chapterTitle, String chapterContentHtml, int approvalStatus, int weight, int sortOrder) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.saveAChapter(bookId, chapterTitle, chapterContentHtml, approvalStatus, weight, sortOrder).enqueue(new Callback<ApiModelForStoryBookContentItem>() {
            @Override
            public void onResponse(Call<ApiModelForStoryBookContentItem> call, Response<ApiModelForStoryBookContentItem> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /saving_story_book_chapter,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /saving_story_book_chapter,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ApiModelForStoryBookContentItem> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not save chapter of a short story in server'";
                Logger.e("ReaderLog: Fail !!! Could not save chapter of a short story in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Fetches one chapter by id for editing. On success it posts the same chapter model type that
     * saveAChapter and updateAChapter post.
     */
    public LiveData<Object> getContentOfAChapter(long chapterId) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.getContentOfAChapter(chapterId).enqueue(new Callback<ApiModelForStoryBookContentItem>() {
            @Override
            public void onResponse(Call<ApiModelForStoryBookContentItem> call, Response<ApiModelForStoryBookContentItem> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /getting_story_book_chapter,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /getting_story_book_chapter,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ApiModelForStoryBookContentItem> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not get chapter of a short story in server'";
                Logger.e("ReaderLog: Fail !!! Could not get chapter of a short story in server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Fetches one chapter in a book's details view. This needs both the book id and the chapter
     * id, and the result is a different model type from getContentOfAChapter.
     */
    public LiveData<Object> getContentOfAChapterInBookDetails(int bookId, long chapterId) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.getContentOfAChapterInBookDetails(bookId, chapterId).enqueue(new Callback<ShortStoryUserChapterContentApiModel>() {
            @Override
            public void onResponse(Call<ShortStoryUserChapterContentApiModel> call, Response<ShortStoryUserChapterContentApiModel> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /getting_story_book_chapter in book details,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /getting_story_book_chapter in book details,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ShortStoryUserChapterContentApiModel> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not get chapter of a short story in server in book details'";
                Logger.e("ReaderLog: Fail !!! Could not get chapter of a short story in server in book details'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Fetches all chapters of a book. On success it posts a converted ListOfChapterItemInStory,
     * not the raw API list.
     */
    public LiveData<Object> getAllChapterOfABook(int bookId) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.getAllChapterOfABook(bookId).enqueue(new Callback<List<ApiGetModelForStoryBookItem>>() {
            @Override
            public void onResponse(Call<List<ApiGetModelForStoryBookItem>> call, Response<List<ApiGetModelForStoryBookItem>> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        // The converter gets bookId as well, because the list from the server is
                        // not enough on its own to attach the chapters to their book. An empty
                        // list is still non-null, so it goes through this conversion and is not
                        // treated as an error.
                        ListOfChapterItemInStory listOfChapterItemInStory =
                                ModelConverter.covertApiGetModelForStoryBookItemToListOfChapterItemInStory(response.body(),bookId);
                        result.postValue(listOfChapterItemInStory);

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /getting_story_book_all_chapters,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /getting_story_book_all_chapters,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<List<ApiGetModelForStoryBookItem>> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! Could not get all chapter of a short story from server'";
                Logger.e("ReaderLog: Fail !!! Could not get all chapter of a short story from server'");
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Asks the server to publish book bookId. On success it posts the ApiBookPublishRequestModel,
     * and it handles errors the same way as the other calls.
     */
    public LiveData<Object> requestABookForPublish(int bookId) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        apiService.requestABookForPublish(bookId).enqueue(new Callback<ApiBookPublishRequestModel>() {
            @Override
            public void onResponse(Call<ApiBookPublishRequestModel> call, Response<ApiBookPublishRequestModel> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        AppConstants.searchQuery = "ReaderLog: response body: " + response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        result.postValue(response.body());

                    } else {
                        AppConstants.searchQuery = "ReaderLog: response == null || response.body() == null";
                        Logger.e("ReaderLog: response == null || response.body() == null");
                        ApiErrorPoster.postGenericApiError(3, result);
                    }
                } else {
                    AppConstants.searchQuery = "ReaderLog: Api hit: /requestABookForPublish,   result: !response.isSuccessful()";
                    Logger.e("ReaderLog: Api hit: /requestABookForPublish,   result: !response.isSuccessful()");
                    GenericApiError genericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    result.postValue(genericApiError);
                }
            }

            @Override
            public void onFailure(Call<ApiBookPublishRequestModel> call, Throwable t) {
                AppConstants.searchQuery = "ReaderLog: Fail !!! requestABookForPublish'";
                Logger.e("ReaderLog: Fail !!! requestABookForPublish'");
                result.postValue(null);
            }
        });
        return result;
    }


}
