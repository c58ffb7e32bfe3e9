/*
 * Downloads a file's whole content into memory through the app's Retrofit EpubApiService, using
 * one process-wide instance created on first request. getBytesSync blocks the calling thread. It
 * returns null when the call throws, when the response is unsuccessful, or when there is no body.
 * The first two cases are logged, and their message is also written to the shared static
 * AppConstants.searchQuery.
 */
package app.download;

import android.content.Context;

import app.dialog.BookUtils;

import java.io.IOException;

import app.common.AppConstants;

import okhttp3.ResponseBody;

import app.api.EpubApiService;

import retrofit2.Response;

import logging.Logger;

public class BookFileFetcher {
    public static BookFileFetcher instance;
    public Context context;

    public BookFileFetcher(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: only the first call creates the instance. Later calls get the object
     * holding the first caller's context, and their own context argument is ignored.
     */
    public static BookFileFetcher getInstance(Context context) {
        if(instance == null) {
            synchronized (BookFileFetcher.class) {
                if(instance == null) {
                    instance = new BookFileFetcher(context);
                }
            }
        }
        return instance;
    }

    public byte[] getBytesSync(String url) throws IOException {
        byte[] sourceBytes = null;
        EpubApiService epubApiService = BookUtils.getApiService(context);

        Response<ResponseBody> response = null;
        try {
            // execute runs the request synchronously on the current thread; any exception is
            // logged and turns into a null result instead of propagating.
            response = epubApiService.downloadFile(url).execute();
        } catch (Exception e) {
            AppConstants.searchQuery = "exception! ";
            Logger.e(e, AppConstants.searchQuery);
        }
        if(response == null)
            return sourceBytes;

        if(!response.isSuccessful()) {
            AppConstants.searchQuery = "ReaderLog: !response.isSuccessful(): " +
                    "while fetching bytes for streaming epub.";
            AppConstants.searchQuery = AppConstants.searchQuery + "full file url: " + url;
            Logger.e(AppConstants.searchQuery);
            return sourceBytes;
        }

        ResponseBody body = response.body();
        if(body == null)
            return sourceBytes;
        // bytes reads the entire body into one array; an IOException here is not caught and leaves
        // the method.
        sourceBytes = body.bytes();

        return sourceBytes;
    }

}
