/*
 * Handles the result of the book download-info request for a ReadingActivity. A transport failure,
 * a non-2xx response or an empty body shows a toast and finishes the activity. On success it
 * stores the returned key on the activity and reads a setting from AppPreferences into
 * decryptionOffset. It then starts a DeferredTaskRunnable on AsyncTask's shared executor. Finally
 * it either finishes the activity when the key is empty or starts the activity's BookOpenTask.
 */
package com.normeno.app.comic;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.normeno.app.epub.model.api.BookDownloadResponseError;
import com.normeno.app.epub.model.api.DownloadBookResponse;

import retrofit2.Callback;
import app.background.DeferredTaskRunnable;
import app.common.AppConstants;
import logging.Logger;

import retrofit2.Call;
import retrofit2.Response;

import normeno.boitoi.R;

import ui.AppPreferences;
import ui.ToastHelper;

public class DownloadInfoCallback implements Callback<DownloadBookResponse> {

    /**
     * The activity whose fields this callback sets and which it finishes on every error path.
     */
    public final ReadingActivity activity;
    public final String bookId;

    public DownloadInfoCallback(ReadingActivity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;

    }

    @Override
    public void onFailure(@NonNull Call<DownloadBookResponse> call, Throwable t) {
        // Each log message is also assigned to the static AppConstants.searchQuery before being
        // logged.
        Logger.e(t, AppConstants.searchQuery = "getDownloadInfo() api call failed!. Details: " + t.getMessage());

        ToastHelper.showCustomToastMessage(activity, activity.localizedContext.getResources().getString(R.string.failed_to_open_check_connection), Toast.LENGTH_SHORT).show();

        activity.finish();
    }

    @Override
    public void onResponse(@NonNull Call<DownloadBookResponse> call, @NonNull Response<DownloadBookResponse> response) {
        if (!response.isSuccessful()) {
            Logger.e(AppConstants.searchQuery = "NormenoLog: getDownloadInfo() api call failed!. Details: response.message() = " + response.message());

            if (response.errorBody() != null) {
                try {
                    JsonParser parser = new JsonParser();
                    // The error body can be read only once; parsing it as generic JSON and then
                    // mapping it to BookDownloadResponseError sends malformed JSON to the catch
                    // below.
                    JsonElement elem = parser.parse(response.errorBody().string());

                    BookDownloadResponseError err = new Gson().fromJson(elem, BookDownloadResponseError.class);

                    // A detail of exactly "must-buy" picks the purchase message; any other or
                    // missing detail gets the generic error.
                    if (err.getDetail() != null && err.getDetail().equals("must-buy"))
                        ToastHelper.showCustomToastMessage(activity, activity.localizedContext.getResources().getString(R.string.must_buy_before_download), Toast.LENGTH_SHORT).show();
                    else
                        ToastHelper.showCustomToastMessage(activity, activity.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ToastHelper.showCustomToastMessage(activity, activity.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // Reached whether or not an error body was present; with no error body no toast is
            // shown, only the finish.
            activity.finish();
            return;
        }

        if (response.body() == null) {
            ToastHelper.showCustomToastMessage(activity, activity.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
            Logger.e(AppConstants.searchQuery = "NormenoLog: getDownloadInfo() api call failed!. Details: response.body() == null , response.message() = " + response.message());

            activity.finish();
            return;
        }

        String decryptionKey = response.body().getKey();
        response.body().getUrl();

        activity.bookKey = decryptionKey;

        AppPreferences appPreferences = new AppPreferences(activity.getApplicationContext());
        activity.decryptionOffset = appPreferences.useMediaDRM();

        String finalBookId = bookId;
        // Started before the empty-key check below, so it runs even when the activity is then
        // finished.
        Runnable runnable = new DeferredTaskRunnable(this, finalBookId);
        AsyncTask.execute(runnable);

        // TextUtils.isEmpty treats both null and "" as empty, so either one finishes the activity
        // instead of opening the book.
        if (TextUtils.isEmpty(activity.bookKey)) {
            AppConstants.searchQuery = "NormenoLog: We tried to fetch decryption data from remote api for this book, but the decryption data is null or empty. Finish ReadingActivity";
            Logger.w(AppConstants.searchQuery += " bookId : " + activity.deviceKey);

            activity.finish();
            return;
        }

        // BookOpenTask is an inner class of ReadingActivity, so the activity.new syntax binds the
        // new task to this activity.
        activity.new BookOpenTask().execute();
    }
}
