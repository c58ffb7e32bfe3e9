package org.readium.sdk.android.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.dalralia.reader.VideoEnabledWebView;
import com.dalralia.reader.model.ReadiumJSApi;
import com.dalralia.reader.model.Theme;
import com.normeno.app.epub.security.AESCryptor;
import com.normeno.app.epub.security.DecryptionData;
import com.normeno.app.epub.security.DeviceData;

import org.json.JSONException;
import org.json.JSONObject;
import org.readium.sdk.android.Container;
import org.readium.sdk.android.EPub3;
import org.readium.sdk.android.SpineItem;
import org.readium.sdk.android.launcher.util.EpubServer;

import java.util.List;

import app.book.OfflineBook;
import app.common.AppConstants;
import app.session.UserSessionManager;
import logging.Logger;
import normeno.boitoi.R;
import ui.AppPreferences;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;
import ui.ToastHelper;

/**
 * The EPUB reader. The book is opened in the background (SdkLoadingTask), its files are served by
 * a local EpubServer, and the bundled reader page shows one spine item at a time in the WebView;
 * a swipe turns to the next or previous spine item and the position is kept in the shelf
 * database.
 */
public class WebViewActivity extends EpubActivityBase implements SwipeListener {

    /**
     * Path of the custom font the pages are shown in, under CustomFont.CUSTOM_FONT_FOLDER; empty
     * for the book's own fonts.
     */
    public static String currentFontFullName = "";

    public VideoEnabledWebView mWebview;
    public ReadiumJSApi mReadiumJSApi;
    public EpubServer mServer;
    public Container mContainer;
    public long containerId;
    public Context baseContext;
    public ReaderDatabase database;
    public ReaderViewModel mainViewModel;
    public OfflineBook book;
    public int bookCode = -1;
    public String bookIdString;
    public String bookKeyData;
    public int useMediaDRM;
    public boolean bookExpiredHappened;
    public boolean decryptionFailureOccured;
    public int spineIndex;
    public View retryLayout;
    public View progressView;
    public GestureDetector gestureDetector;

    /**
     * A task that belongs to this activity.
     */
    public abstract static class ActivityTaskHolder extends AsyncTask<Void, Void, Boolean> {
        public final WebViewActivity activity;

        public ActivityTaskHolder(WebViewActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The host of the reader page's JavaScript loader.
     */
    public abstract static class o_2 extends ActivityTaskHolder {
        public final WebViewActivity this$0;

        public o_2(WebViewActivity activity) {
            super(activity);
            this$0 = activity;
        }
    }

    /**
     * Opens the book's container (with its decryption data for protected books) off the main
     * thread, then starts the local server and loads the reader page.
     */
    public static class SdkLoadingTask extends o_2 {

        public SdkLoadingTask(WebViewActivity activity) {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            EPub3.setSdkErrorHandler(new WebViewErrorHandler(this));
            if (activity.book.isSample) {
                Pair<String, Integer> securityData = activity.mainViewModel.getSecurityDataByBookId(activity.bookIdString);
                if (securityData != null) {
                    activity.bookKeyData = securityData.first;
                }
                String userID = String.valueOf(UserSessionManager.getInstance().getUserID());
                if (userID.equals("-1")) {
                    activity.runOnUiThread(() -> {
                        ToastHelper.showCustomToastMessage(activity,
                                activity.baseContext.getResources().getString(R.string.failed_to_open_login),
                                Toast.LENGTH_SHORT).show();
                        activity.finish();
                    });
                    return false;
                }
                AESCryptor.injectDecryptionMetaData(new DecryptionData(activity.bookKeyData, userID, activity.bookIdString,
                        DeviceData.getInstance(activity.getApplicationContext()), activity.useMediaDRM), activity);
            }
            activity.mContainer = EPub3.openBook(activity.book.filePath);
            if (activity.mContainer == null || activity.mContainer.getDefaultPackage() == null) {
                return false;
            }
            activity.mPackage = activity.mContainer.getDefaultPackage();
            activity.containerId = System.identityHashCode(activity.mContainer);
            ContainerHolder.getInstance().put(activity.containerId, activity.mContainer);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean opened) {
            if (activity.isFinishing()) {
                return;
            }
            if (!opened) {
                ToastHelper.showCustomToastMessage(activity,
                        activity.baseContext.getResources().getString(R.string.failed_to_open_book),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            activity.mServer = new EpubServer(EpubServer.HTTP_HOST, EpubServer.HTTP_PORT, activity.mPackage,
                    activity.quiet, activity.dataPreProcessor);
            activity.mServer.startServer();
            activity.mReadiumJSApi = new ReadiumJSApi(js -> activity.mWebview.loadUrl(js));
            activity.mWebview.loadUrl(READER_SKELETON);
        }
    }

    public class EpubWebViewClient extends BaseWebClient {
        @Override
        public void evaluateJavascript(String js) {
            runOnUiThread(() -> mWebview.evaluateJavascript(js, null));
        }
    }

    /**
     * Called by the reader page ("LauncherUI").
     */
    public class EpubInterface {

        @JavascriptInterface
        public void onReaderInitialized() {
            runOnUiThread(() -> openSpineItem(spineIndex));
        }

        @JavascriptInterface
        public void onPaginationChanged(String currentPagesInfo) {
            try {
                int index = new JSONObject(currentPagesInfo).getInt("spineIndex");
                runOnUiThread(() -> onSpineItemShown(index));
            } catch (JSONException e) {
                Logger.e(e, "pagination info: %s", currentPagesInfo);
            }
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        baseContext = getBaseContext();

        themes.add(new Theme("#ffffff", "#000000"));
        themes.add(new Theme("#121212", "#e0e0e0"));

        progressView = findViewById(R.id.progress);
        retryLayout = findViewById(R.id.flForResponseFailed);
        findViewById(R.id.btnRetry).setOnClickListener(v -> recalculatePaging());

        mWebview = findViewById(R.id.webview);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.addJavascriptInterface(new EpubInterface(), "LauncherUI");
        mWebview.setWebViewClient(new EpubWebViewClient());
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        mWebview.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        database = ReaderDatabase.getInstance(getApplicationContext());
        mainViewModel = new ViewModelProvider(this, new RewardHistoryViewModelFactory(getApplication())).get(ReaderViewModel.class);
        useMediaDRM = new AppPreferences(getApplicationContext()).useMediaDRM();

        bookCode = getIntent().getIntExtra("book_id", -1);
        String streamingBookId = getIntent().getStringExtra("normeno_specific_string_type_book_id");
        book = streamingBookId != null ? database.getStreamingBookById(streamingBookId) : database.getBookByBookCode(bookCode);
        if (book == null) {
            ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bookCode = book.status;
        bookIdString = book.bookId;
        spineIndex = Math.max(0, book.version);

        new SdkLoadingTask(this).execute();
    }

    public List<SpineItem> getSpineItems() {
        return mPackage.getSpineItems();
    }

    /**
     * Shows the spine item at the index; an index outside the book is ignored.
     */
    public void openSpineItem(int index) {
        if (mPackage == null || mReadiumJSApi == null || index < 0 || index >= getSpineItems().size()) {
            return;
        }
        mReadiumJSApi.openSpineItem("http://" + EpubServer.HTTP_HOST + ":" + EpubServer.HTTP_PORT + "/",
                getSpineItems().get(index).getHref(), index, getSpineItems().size());
    }

    /**
     * The page reports the spine item it shows: it becomes the reading position.
     */
    public void onSpineItemShown(int index) {
        spineIndex = index;
        book.version = index;
        progressView.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        AsyncTask.execute(() -> {
            database.updateBookPosition(bookCode, index);
            database.updateBookReadPercent(bookCode, (index + 1) * 100 / getSpineItems().size());
        });
    }

    public void showRetryLayout() {
        progressView.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the current spine item again.
     */
    public void recalculatePaging() {
        retryLayout.setVisibility(View.GONE);
        openSpineItem(spineIndex);
    }

    @Override
    public void onSwipeLeft() {
        openSpineItem(spineIndex + 1);
    }

    @Override
    public void onSwipeRight() {
        openSpineItem(spineIndex - 1);
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mServer != null) {
            mServer.stop();
        }
        if (containerId != 0) {
            ContainerHolder.getInstance().remove(containerId);
        }
    }
}
