/*
 * Starts a book download for three different screens, after the same three checks: a logged-in
 * session, a device id that does not parse to 0, and successful creation of the app folders. Each
 * entry point then asks the API for the book's key and URL through an asynchronous Retrofit call.
 * On success the callback hands the key to a SecurityDataTask on the AsyncTask pool, records the
 * download in ReaderDatabase and in AppConstants.lastUpdateTimes, and passes progress tracking to
 * a polling thread or a LiveData observer. Context must be the hosting activity, because the
 * callbacks cast it to FragmentActivity and AppMainActivity.
 */
package app.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.model.api.BookDownloadResponseError;
import com.normeno.app.epub.model.api.DownloadBookResponse;
import com.normeno.app.epub.model.api.PreOrderAvailabilityCheckError;
import com.normeno.app.epub.model.api.download.DownloadHelper;
import com.normeno.app.epub.model.api.download.DownloadTaskInfo;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import ui.ToastMessageUtil;
import app.session.UserSessionManager;
import app.common.AppConstants;
import app.api.EpubApiService;

import retrofit2.Callback;
import androidx.arch.core.util.Function;
import kotlin.jvm.functions.Function0;
import logging.Logger;
import com.google.gson.JsonElement;
import com.dalralia.libui.BookDownloadIntentService;
import ui.ToastHelper;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;

import org.readium.sdk.android.launcher.ReaderDatabase;

import retrofit2.Call;
import retrofit2.Response;

import normeno.boitoi.R;

public class BookDownloader {

    /**
     * Restores the idle look of a book row: full icon opacity (255), hidden bar and label, bar
     * left at 100 and the info text shown again. The stream path calls this on each failure that
     * happens after the views were switched into the downloading look.
     */
    public static void resetProgressViews(ImageView fileTypeLogoView, ProgressBar progressBar, TextView progressText, TextView infoTextView) {
        fileTypeLogoView.setImageAlpha(255);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        progressText.setText("");
        progressBar.setProgress(100);
        infoTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Downloads a book file through the system DownloadManager after fetching its key and URL.
     * When isDownloadNeeded is true, a successful response only calls actionForDDMDownload, and no
     * key is stored and nothing is enqueued. A "pre-order" error that carries an availability date
     * goes to availabilityNoticeForPreOrder instead of a toast. The views change only on the
     * success path, so failures leave them untouched.
     */
    public static void doAllTaskForBookDownload(String bookId, String bookTitle, ImageView fileTypeLogoView, TextView progressText, ProgressBar progressBar, TextView infoTextView,
                                                Context context, boolean isDownloadNeeded,
                                                Function<String, Void> availabilityNoticeForPreOrder, Function0<Void> actionForDDMDownload) {
        // The login check comes first, so a signed-out user never causes an API call.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            ToastMessageUtil.showToastFromResource(context, R.string.failed_to_download_login, context, Toast.LENGTH_LONG);
            return;
        }

        // A device id that parses to 0 stops the download with the device-limit warning, and a
        // null id skips this check. A non-numeric id makes parseInt throw here, before the try
        // below, so the exception reaches the caller.
        if (UserSessionManager.getInstance().getDeviceId() != null
                && Integer.parseInt(UserSessionManager.getInstance().getDeviceId()) == 0) {
            DialogHelper.showDialogForWarningForDeviceLimit(context, context.getResources().getString(R.string.warning_text_book_download));
            return;
        }

        // The folders must exist before the destination path under AppConstants.downloadDirectory
        // is used. A failure is only logged, with no toast. The message is built in the shared
        // static AppConstants.searchQuery, which every log step in this class overwrites.
        if (!AppUtils.createNecessaryFolders(context)) {
            AppConstants.searchQuery = "areFoldersAvailable = false";
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Could not create necessary app folder and its sub-folders.");
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Aborting ... ");
            Logger.e(AppConstants.searchQuery);

            return;
        }

        // This try only guards building and enqueuing the call. Exceptions thrown later inside the
        // callbacks run outside it and are not caught here.
        try {
            EpubApiService apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();

            // The second argument is null and the third is "false". The stream method passes
            // "true" as the third argument.
            Call<DownloadBookResponse> downloadInfoApiCall = apiService.getDownloadInfo(bookId, null, String.valueOf(false), String.valueOf(false));
            downloadInfoApiCall.enqueue(new Callback<DownloadBookResponse>() {
                @Override
                public void onResponse(Call<DownloadBookResponse> call, Response<DownloadBookResponse> response) {
                    // For a non-2xx response, the error body is read as JSON and mapped twice:
                    // first to BookDownloadResponseError, where the detail "must-buy" gives the
                    // purchase toast, and then to PreOrderAvailabilityCheckError. Any exception
                    // while reading or mapping gives the generic toast. With a null error body the
                    // failure is only logged.
                    if (!response.isSuccessful()) {
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        try {
                            if (response.errorBody() != null) {
                                JsonParser parser = new JsonParser();
                                JsonElement element = parser.parse(response.errorBody().string());

                                Gson gson = new Gson();
                                BookDownloadResponseError error = gson.fromJson(element, BookDownloadResponseError.class);

                                if (error.getDetail() != null && error.getDetail().equals("must-buy")) {
                                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.must_buy_before_download), Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Gson availabilityGson = new Gson();
                                    PreOrderAvailabilityCheckError availabilityCheckError = availabilityGson.fromJson(element, PreOrderAvailabilityCheckError.class);
                                    if (availabilityCheckError.getError() != null
                                            && availabilityCheckError.getError().equals("pre-order")
                                            && availabilityCheckError.getAvailabilityDate() != null) {
                                        // Example: error "pre-order" with an availability date.
                                        // The date string is passed to the caller's function,
                                        // which decides how to show it.
                                        availabilityNoticeForPreOrder.apply(availabilityCheckError.getAvailabilityDate());
                                    } else {
                                        ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        return;
                    }

                    // A 2xx response with an empty body gets the generic toast and stops before
                    // any view or download state changes.
                    if (response.body() == null) {
                        ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.body() == null , response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        return;
                    }

                    // This is checked only after a successful response, so actionForDDMDownload
                    // runs only for a book the server agreed to serve.
                    if (isDownloadNeeded) {
                        actionForDDMDownload.invoke();
                        return;
                    }

                    String bookKey = response.body().getKey();
                    String bookUrl = response.body().getUrl();
                    // The ViewModel is scoped to the activity in context. The cast throws if
                    // context is not a FragmentActivity.
                    ReaderViewModel readerViewModel = ViewModelProviders.of((FragmentActivity) context, new RewardHistoryViewModelFactory(((FragmentActivity) context).getApplication())).get(ReaderViewModel.class);
                    // The key is stored off the main thread. The last argument is 0 here, 2 on the
                    // bookshelf path and 1 on the stream path.
                    AsyncTask.execute(new SecurityDataTask(readerViewModel, bookId, bookKey, context, 0));

                    DownloadManager manager;
                    Uri downloadUri = Uri.parse(bookUrl);

                    manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    // Both Wi-Fi and mobile data are allowed, so the download is not held back
                    // waiting for Wi-Fi.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    // The last path segment of the URL is used to derive the extension. A URL
                    // ending in /abc.epub gives "abc.epub". If the URL has no slash, lastIndexOf
                    // returns -1, +1 gives 0, and the whole string is used.
                    String keyInPath2= bookUrl.substring(bookUrl.lastIndexOf('/') + 1, bookUrl.length());
                    String fileExtension = BookUtils.giveFileExtensionWithRDMKorEPUB(keyInPath2);
                    long currentDownloadCount = new Date().getTime();
                    String currentFileName = bookId + "_" + fileExtension;

                    request.setTitle(currentFileName + " downloading");
                    // The system notification is hidden, so these row views are the only progress
                    // display.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();

                    // An alpha of 127 dims the icon to about half while downloading, and
                    // resetProgressViews sets it back to 255.
                    fileTypeLogoView.setImageAlpha(127);
                    progressText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    infoTextView.setVisibility(View.GONE);

                    request.setDestinationInExternalFilesDir(context, "storage", AppConstants.downloadDirectory + File.separator + currentFileName);
                    // The id returned by enqueue ties together the static map entry, the database
                    // row, the service intent and the polling thread.
                    long downloadId = manager.enqueue(request);
                    // The numeric book id is mapped to the DownloadManager id in a shared static
                    // map that other code can read.
                    AppConstants.lastUpdateTimes.put(Integer.parseInt(bookId), downloadId);
                    int bID = Integer.parseInt(bookId.trim());
                    ReaderDatabase db = ReaderDatabase.getInstance(context.getApplicationContext());
                    // The row is stored with 1 as the fifth argument. The stream path stores 0
                    // there, together with its own download id.
                    db.storeDownloadInfo(bID, downloadId, null, bookUrl, 1, bookTitle);

                    // The service is started only when AppConstants.showWelcome is false. It
                    // receives the book id and download id as extras.
                    if(!AppConstants.showWelcome) {
                        Intent intent = new Intent(context, BookDownloadIntentService.class);
                        intent.putExtra("book_id", Integer.parseInt(bookId));
                        intent.putExtra("download_id", downloadId);
                        context.startService(intent);
                    }

                    // Progress is polled on a plain new thread. The cast means this method works
                    // only when context is an AppMainActivity.
                    new Thread( new BookDownloadPollingTask(downloadId, manager, (AppMainActivity) context,
                            progressText, progressBar, context, fileTypeLogoView,
                            infoTextView, bID ) ).start();
                }

                @Override
                public void onFailure(Call<DownloadBookResponse> call, Throwable t) {
                    // A network or conversion failure is only logged and toasted. No view was
                    // changed yet, so none needs restoring.
                    AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: %s", t.getMessage());
                    Logger.e(AppConstants.searchQuery);

                    ToastMessageUtil.showToastFromResource(context, R.string.failed_to_download_check_connection, context, Toast.LENGTH_SHORT);
                }
            });

        } catch (Exception ex) {
            // Exceptions are only logged here and the user sees nothing.
            AppConstants.searchQuery = "NormenoLog:  exception: ";
            Logger.e(ex, AppConstants.searchQuery);
        }
    }

    // 1 book download
    public static void doAllTaskForBookDownloadForBookShelf(String bookId, String title,
                                                            ImageView fileType,
                                                            TextView fileSize,
                                                            ProgressBar progress,
                                                            Context context) {
        // This bookshelf variant follows the same flow without the isDownloadNeeded shortcut or
        // the pre-order handling, so every error other than "must-buy" gets the generic toast. It
        // updates three views, with no info text view, and hands progress to DownloadPollingTask.
        // As above, the login check comes first.
        if(!UserSessionManager.getInstance().isLoggedIn()) {
            ToastMessageUtil.showToastFromResource(context, R.string.failed_to_download_login, context, Toast.LENGTH_LONG);
            return;
        }

        // The device-limit rule and the parseInt exception behaviour are the same as in the method
        // above.
        if (UserSessionManager.getInstance().getDeviceId() != null
                && Integer.parseInt(UserSessionManager.getInstance().getDeviceId()) == 0) {
            DialogHelper.showDialogForWarningForDeviceLimit(context, context.getResources().getString(R.string.warning_text_book_download));
            return;
        }

        if (!AppUtils.createNecessaryFolders(context)) {
            AppConstants.searchQuery = "areFoldersAvailable = false";
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Could not create necessary app folder and its sub-folders.");
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Aborting ... ");
            Logger.e(AppConstants.searchQuery);

            return;
        }

        try {
            EpubApiService apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();

            Call<DownloadBookResponse> downloadInfoApiCall = apiService.getDownloadInfo(bookId, null, String.valueOf(false), String.valueOf(false));
            downloadInfoApiCall.enqueue(new Callback<DownloadBookResponse>() {
                @Override
                public void onResponse(Call<DownloadBookResponse> call, Response<DownloadBookResponse> response) {

                    if (!response.isSuccessful()) {
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        try {
                            if (response.errorBody() != null) {
                                JsonParser parser = new JsonParser();
                                JsonElement element = parser.parse(response.errorBody().string());

                                Gson gson = new Gson();
                                BookDownloadResponseError error = gson.fromJson(element, BookDownloadResponseError.class);

                                // Only "must-buy" is told apart here. Any other error body,
                                // including a pre-order one, gets the generic message.
                                if (error.getDetail() != null && error.getDetail().equals("must-buy")) {
                                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.must_buy_before_download), Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        return;
                    }

                    if (response.body() == null) {
                        ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.body() == null , response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        return;
                    }

                    String bookKey = response.body().getKey();
                    String bookUrl = response.body().getUrl();
                    ReaderViewModel readerViewModel = ViewModelProviders.of((FragmentActivity) context, new RewardHistoryViewModelFactory(((FragmentActivity) context).getApplication())).
                            get(ReaderViewModel.class);
                    // The last argument is 2 for this bookshelf entry point.
                    AsyncTask.execute(new SecurityDataTask(readerViewModel, bookId, bookKey, context, 2));

                    DownloadManager manager;
                    Uri downloadUri = Uri.parse(bookUrl);

                    manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    String keyInPath2 = bookUrl.substring(bookUrl.lastIndexOf('/') + 1, bookUrl.length());
                    String fileExtension = BookUtils.giveFileExtensionWithRDMKorEPUB(keyInPath2);
                    long currentDownloadTime = new Date().getTime();
                    String currentFileName = bookId + "_" + fileExtension;

                    request.setTitle(currentFileName + " downloading");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();

                    // Only the icon, the size text and the bar change. This screen passes no info
                    // view to hide.
                    fileType.setImageAlpha(127);
                    fileSize.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);

                    request.setDestinationInExternalFilesDir(context, "storage", AppConstants.downloadDirectory + File.separator + currentFileName);
                    long downloadId = manager.enqueue(request);
                    AppConstants.lastUpdateTimes.put(Integer.parseInt(bookId), downloadId);
                    // bookId must be numeric. If it is not, parseInt on the line above has already
                    // thrown inside the callback.
                    int bID = Integer.valueOf(bookId);
                    ReaderDatabase db = ReaderDatabase.getInstance(context.getApplicationContext());
                    db.storeDownloadInfo(bID, downloadId, null, bookUrl, 1, title);

                    if(!AppConstants.showWelcome) {
                        Intent intent = new Intent(context, BookDownloadIntentService.class);
                        intent.putExtra("book_id", Integer.parseInt(bookId));
                        intent.putExtra("download_id", downloadId);
                        context.startService(intent);
                    }

                    // This path uses DownloadPollingTask rather than BookDownloadPollingTask and
                    // passes no info view.
                    new Thread(new DownloadPollingTask(downloadId, manager, (AppMainActivity) context,
                            fileSize, progress, context, fileType,bID)).start();
                }

                @Override
                public void onFailure(Call<DownloadBookResponse> call, Throwable t) {
                    AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: %s", t.getMessage());
                    Logger.e(AppConstants.searchQuery);
                    ToastMessageUtil.showToastFromResource(context, R.string.failed_to_download_check_connection, context, Toast.LENGTH_SHORT);
                }
            });

        } catch (Exception ex) {
            AppConstants.searchQuery = "NormenoLog:  exception: ";
            Logger.e(ex, AppConstants.searchQuery);
        }
    }

    // 1 stream book download
    public static void doAllTaskForStreamBookDownload(String bookId,
                                                      String title,
                                                      ImageView fileTypeImageView,
                                                      TextView streamProgressTextView,
                                                      ProgressBar streamDownloadProgress,
                                                      TextView streamNotDownloadedInfo,
                                                      Context context, Fragment fragment,
                                                      int bookTypeCode, String bookType) {
        // This stream variant switches the row to the downloading look before the request is sent,
        // so every failure below, including the outer catch, calls resetProgressViews. Instead of
        // DownloadManager, it downloads one file through DownloadHelper and a LiveData observer
        // bound to the fragment. bookTypeCode 1 selects manifest.json, and every other code
        // selects stream.rdmk. The login check uses the "open" messages rather than the "download"
        // ones.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            ToastMessageUtil.showToastFromResource(context, R.string.failed_to_open_login, context, Toast.LENGTH_LONG);
            return;
        }

        if (UserSessionManager.getInstance().getDeviceId() != null
                && Integer.parseInt(UserSessionManager.getInstance().getDeviceId()) == 0) {
            DialogHelper.showDialogForWarningForDeviceLimit(context, context.getResources().getString(R.string.warning_text_book_open));
            return;
        }

        if (!AppUtils.createNecessaryFolders(context)) {
            AppConstants.searchQuery = "areFoldersAvailable = false";
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Could not create necessary app folder and its sub-folders.");
            AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " , Aborting ... ");
            Logger.e(AppConstants.searchQuery);

            return;
        }

        try {
            // The bar starts at 0 with the percentage text hidden. It moves to 25 once the URL is
            // known.
            fileTypeImageView.setImageAlpha(127);
            streamProgressTextView.setVisibility(View.GONE);
            streamDownloadProgress.setVisibility(View.VISIBLE);
            streamNotDownloadedInfo.setVisibility(View.GONE);
            streamDownloadProgress.setProgress(0);

            EpubApiService apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
            Call<DownloadBookResponse> downloadInfoApiCall;

            // Both branches send "true" as the third argument. Only code 1 also sends "false" as
            // the second argument instead of null.
            if(bookTypeCode == 1) {
                downloadInfoApiCall = apiService.getDownloadInfo(bookId, String.valueOf(false), String.valueOf(true), String.valueOf(false));
            } else {
                downloadInfoApiCall = apiService.getDownloadInfo(bookId, null, String.valueOf(true), String.valueOf(false));
            }

            downloadInfoApiCall.enqueue(new Callback<DownloadBookResponse>() {
                @Override
                public void onResponse(Call<DownloadBookResponse> call, Response<DownloadBookResponse> response) {

                    if (!response.isSuccessful()) {
                        // The views are reset before the error body is read, so they recover even
                        // if parsing throws.
                        resetProgressViews(fileTypeImageView, streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo);
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        try {
                            if (response.errorBody() != null) {
                                JsonParser parser = new JsonParser();
                                JsonElement element = parser.parse(response.errorBody().string());

                                Gson gson = new Gson();
                                BookDownloadResponseError error = gson.fromJson(element, BookDownloadResponseError.class);

                                if (error.getDetail() != null && error.getDetail().equals("must-buy")) {
                                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.must_buy_before_download), Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        return;
                    }

                    if (response.body() == null) {
                        ToastHelper.showCustomToastMessage(context, context.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: response.body() == null , response.message() = %s", response.message());
                        Logger.e(AppConstants.searchQuery);
                        // The reset is needed here too, because the views were already switched
                        // before the request.
                        resetProgressViews(fileTypeImageView, streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo);
                        return;
                    }

                    String bookKey = response.body().getKey();
                    String bookUrl = response.body().getUrl();
                    ReaderViewModel readerViewModel = ViewModelProviders.of((FragmentActivity) context, new RewardHistoryViewModelFactory(((FragmentActivity) context).getApplication())).get(ReaderViewModel.class);
                    AsyncTask.execute(new SecurityDataTask(readerViewModel, bookId, bookKey, context, 1));

                    Uri downloadUri;

                    // The bar shows a quarter once the URL has been resolved, before any bytes
                    // arrive.
                    streamDownloadProgress.setProgress(25);

                    // The file name is appended to bookUrl, so the last path segment taken below
                    // is always "manifest.json" or "stream.rdmk".
                    if (bookTypeCode == 1)
                        downloadUri = Uri.parse(bookUrl + "/manifest.json");
                    else
                        downloadUri = Uri.parse(bookUrl + "/stream.rdmk");

                    String keyInPath2 = downloadUri.toString().substring(downloadUri.toString().lastIndexOf('/') + 1);
                    // Example: user 7, book 42, code 1 gives "7_42_manifest.json", stored at
                    // streamDirectory + "/" + that name. The user id prefix keeps each user's
                    // stream file separate.
                    String storageFileName = UserSessionManager.getInstance().getUserID() + "_" + bookId + "_" + keyInPath2;
                    String localFilePath = android.text.TextUtils.join("", new String[]{AppConstants.streamDirectory, "/", storageFileName});

                    // If the local file cannot be created, nothing is downloaded and the else
                    // branch restores the views.
                    boolean isFileAvailable = BookUtils.tryToCreateFile(context, localFilePath);

                    if (isFileAvailable) {
                        // The absolute target is the external "storage" files directory, then a
                        // separator, then the relative stream path.
                        String downloadDir = context.getExternalFilesDir("storage") + File.separator + localFilePath;
                        DownloadHelper downloadHelper = DownloadHelper.getInstance(context.getApplicationContext());
                        DownloadTaskInfo taskInfo = new DownloadTaskInfo(storageFileName, downloadUri.toString(), downloadDir);
                        // This id comes from DownloadTaskInfo, not DownloadManager. It is stored
                        // with 0 as the fifth argument, where the full-download paths store 1.
                        int downloadId = taskInfo.getDownloadId();

                        int bID = Integer.valueOf(bookId);
                        ReaderDatabase db = ReaderDatabase.getInstance(context.getApplicationContext());
                        db.storeDownloadInfo(bID, downloadId, null, bookUrl, 0, title);

                        // The same activity and class give back the ViewModel instance already
                        // obtained above.
                        ReaderViewModel viewModel = ViewModelProviders.of((FragmentActivity) context, new RewardHistoryViewModelFactory(((FragmentActivity) context).getApplication())).get(ReaderViewModel.class);

                        // The observer stays bound to the fragment's lifecycle. It receives the
                        // helper, the task info, the views, the target path and the ids, so it
                        // handles progress and completion.
                        viewModel.downloadStreamBook(taskInfo.getDownloadUrl()).observe(fragment, new DownloadObserver(
                                downloadHelper, taskInfo, context, downloadId, bookTypeCode, title,
                                (AppMainActivity) context, fileTypeImageView,
                                streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo,
                                downloadDir, bookUrl, bID, bookType
                        ));
                    } else {
                        // This path only logs and resets, with no toast for the user.
                        AppConstants.searchQuery = String.format(Locale.ENGLISH, "isFileAvailable = %s", String.valueOf(isFileAvailable));
                        AppConstants.searchQuery = AppConstants.searchQuery+String.format(Locale.ENGLISH, " . Aborting ...");
                        Logger.e(AppConstants.searchQuery);

                        resetProgressViews(fileTypeImageView, streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo);
                    }
                }

                @Override
                public void onFailure(Call<DownloadBookResponse> call, Throwable t) {
                    AppConstants.searchQuery = String.format(Locale.ENGLISH, "NormenoLog: getDownloadInfo() api call failed!. Details: %s", t.getMessage());
                    Logger.e(AppConstants.searchQuery);

                    // A network failure shows the connection toast and restores the views that
                    // were dimmed before the request.
                    ToastMessageUtil.showToastFromResource(context, R.string.failed_to_open_check_connection, context, Toast.LENGTH_SHORT);
                    resetProgressViews(fileTypeImageView, streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo);
                }
            });

        } catch (Exception ex) {
            AppConstants.searchQuery = "NormenoLog:  exception: ";
            Logger.e(ex, AppConstants.searchQuery);
            // Exceptions from view setup or from building the call also restore the row.
            resetProgressViews(fileTypeImageView, streamDownloadProgress, streamProgressTextView, streamNotDownloadedInfo);
        }
    }
}
