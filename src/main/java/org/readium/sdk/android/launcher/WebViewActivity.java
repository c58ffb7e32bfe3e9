/*
 * onCreate loads the book record named by the intent, builds the controls, then opens the book
 * with SdkLoadingTask, which registers the container in ContainerHolder, starts the local server
 * and loads the reader page. The page calls EpubInterface on a WebView background thread, and each
 * of those calls posts its work to the main thread, where the static actions below update the
 * shared state: spineIndex, the popup, the read-aloud list and the database. The static methods
 * are the bodies run by the helper runnables and click listeners, grouped by caller. onDestroy
 * stops the server, sensors, speech and auto-scroll, removes the container and sends one outcome
 * broadcast.
 */
package org.readium.sdk.android.launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalralia.reader.VideoEnabledWebView;
import com.dalralia.reader.model.Bookmark;
import com.dalralia.reader.model.Highlight;
import com.dalralia.reader.model.Page;
import com.dalralia.reader.model.ReadiumJSApi;
import com.dalralia.reader.model.Theme;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.security.AESCryptor;
import com.normeno.app.epub.security.DecryptionData;
import com.normeno.app.epub.security.DeviceData;

import org.json.JSONException;
import org.json.JSONObject;
import org.readium.sdk.android.Container;
import org.readium.sdk.android.EPub3;
import org.readium.sdk.android.ResourceInputStream;
import org.readium.sdk.android.SpineItem;
import org.readium.sdk.android.launcher.util.EpubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.book.OfflineBook;
import app.bookdetails.TaskRunnable;
import app.common.AppConstants;
import app.dialog.DialogHelper;
import app.observers.CallbackRunnable;
import app.session.UserSessionManager;
import broadcast.BroadcastSender;
import logging.Logger;
import normeno.boitoi.R;
import reader.ContentsClickListener;
import reader2.EpubMediaHandler;
import reader2.ReaderWebChromeClient;
import ui.AppPreferences;
import ui.ReaderViewModel;
import ui.ResultListener;
import ui.RewardHistoryViewModelFactory;
import ui.ToastHelper;
import ui.TtsFeatureWarningDialog;
import ui.UiTaskRunnable;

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
    /**
     * Null until SdkLoadingTask finishes; openSpineItem returns early while it is null, so swipes
     * and taps before the book opens do nothing.
     */
    public ReadiumJSApi mReadiumJSApi;
    /**
     * Started in SdkLoadingTask.onPostExecute and stopped in runDestroyTask.
     */
    public EpubServer mServer;
    public Container mContainer;
    /**
     * Key of the open container in ContainerHolder, also passed to the contents screen; 0 means
     * none was registered, and runDestroyTask then skips the removal.
     */
    public long containerId;
    /**
     * Used for string lookups from SdkLoadingTask.
     */
    public Context baseContext;
    public ReaderDatabase database;
    public ReaderViewModel mainViewModel;
    /**
     * Null when no record matches the intent; onCreate then finishes early, and runDestroyTask
     * sends no broadcast.
     */
    public OfflineBook book;
    /**
     * First read from the "book_id" extra to find the record, then replaced by the record's
     * status; all bookmark, highlight and position calls use the replaced value.
     */
    public int bookCode = -1;
    /**
     * Looked up for the security data of a protected book and returned in the buy-now result.
     */
    public String bookIdString;
    public String bookKeyData;
    /**
     * Read once in onCreate and passed into the decryption data of protected books.
     */
    public int useMediaDRM;
    public boolean bookExpiredHappened;
    /**
     * When set, runDestroyTask sends the decryption failure broadcast instead of the book changed
     * one.
     */
    public boolean decryptionFailureOccured;
    /**
     * Index of the shown spine item; starts from the saved position and moves with
     * onSpineItemShown and runPaginationPage.
     */
    public int spineIndex;
    public View retryLayout;
    public View progressView;
    public GestureDetector gestureDetector;
    public View topNav;
    public View bottomNav;
    public TextView bookmarkIcon;
    /**
     * Starts false, so the controls begin hidden until the first toggle.
     */
    public boolean controlsVisible;
    /**
     * Set by full screen video; while true, back does not just hide the controls.
     */
    public boolean fullScreen;
    public boolean scrollMode;
    /**
     * When true, runDestroyTask sends the book itself in the broadcast so the stream book can be
     * downloaded.
     */
    public boolean streamDownloadClicked;
    /**
     * Makes the phone state dialog appear at most once for this activity instance.
     */
    public boolean askedPhoneState;
    /**
     * Passed on unchanged in the download broadcast.
     */
    public String openFragmentKey;
    public AppPreferences appPreferences;
    public EpubMediaHandler mediaHandler;
    public ReaderWebChromeClient webChromeClient;
    public ShakeDetector shakeDetector;
    public SensorManager sensorManager;
    /**
     * At most one reader dialog at a time: every place that shows one calls closePopup first and
     * stores the new one here.
     */
    public AlertDialog popup;

    /**
     * Auto-scroll turns to the next spine item every autoScrollDelay milliseconds while the
     * controls are hidden.
     */
    public Handler handlerForAutoScroll;
    /**
     * The turn is posted by doTaskOnHandlerAutoScroll with a lambda of its own.
     */
    public Runnable autoScrollTask;
    /**
     * 30000 ms, so one spine item every 30 seconds.
     */
    public long autoScrollDelay = 30000;

    /**
     * Read aloud: the text of the spine item is split into sentences (kept as highlights of that
     * spine item) and read one by one; when the last is done the next spine item follows.
     */
    public TextToSpeech textToSpeech;
    /**
     * Holds the sentences of one spine item only; they are never saved to the database.
     */
    public List<Highlight> tempHighlightsForTTS = new ArrayList<>();
    /**
     * Index of the sentence being spoken; advanced on the speech engine's callback thread.
     */
    public int currentIndexToRead;
    /**
     * Spine item being read aloud, kept apart from spineIndex so reading continues from its own
     * position.
     */
    public int ttsSpineIndex;

    /**
     * A task that belongs to this activity.
     */
    public abstract static class ActivityTaskHolder extends AsyncTask<Void, Void, Boolean> {
        /**
         * Held strongly for the life of the task.
         */
        public final WebViewActivity activity;

        public ActivityTaskHolder(WebViewActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The host of the reader page's JavaScript loader.
     */
    public abstract static class o_2 extends ActivityTaskHolder {
        /**
         * Same object as activity.
         */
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

        /**
         * Runs off the main thread; it fills mContainer, mPackage and containerId, which
         * onPostExecute then reads on the main thread.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Set before openBook so errors raised while opening reach the handler.
            EPub3.setSdkErrorHandler(new WebViewErrorHandler(this));
            // Only books flagged isSample go through the decryption set-up.
            if (activity.book.isSample) {
                Pair<String, Integer> securityData = activity.mainViewModel.getSecurityDataByBookId(activity.bookIdString);
                // Without stored security data, bookKeyData keeps its earlier value.
                if (securityData != null) {
                    activity.bookKeyData = securityData.first;
                }
                String userID = String.valueOf(UserSessionManager.getInstance().getUserID());
                // A user id of -1 means no session: the toast and finish are posted to the main
                // thread ahead of the result, so onPostExecute finds the activity finishing and
                // shows no second toast.
                if (userID.equals("-1")) {
                    activity.runOnUiThread(() -> {
                        ToastHelper.showCustomToastMessage(activity,
                                activity.baseContext.getResources().getString(R.string.failed_to_open_login),
                                Toast.LENGTH_SHORT).show();
                        activity.finish();
                    });
                    return false;
                }
                // Injected before openBook, so the container is opened with this book's key, user,
                // book id, device and DRM flag already in place.
                AESCryptor.injectDecryptionMetaData(new DecryptionData(activity.bookKeyData, userID, activity.bookIdString,
                        DeviceData.getInstance(activity.getApplicationContext()), activity.useMediaDRM), activity);
            }
            activity.mContainer = EPub3.openBook(activity.book.filePath);
            // A missing container or default package counts as a failed open.
            if (activity.mContainer == null || activity.mContainer.getDefaultPackage() == null) {
                return false;
            }
            activity.mPackage = activity.mContainer.getDefaultPackage();
            // The identity hash of the container becomes its key, letting the contents screen find
            // it by a plain long extra.
            activity.containerId = System.identityHashCode(activity.mContainer);
            ContainerHolder.getInstance().put(activity.containerId, activity.mContainer);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean opened) {
            // The user may have left while the book was opening; nothing more is started then.
            if (activity.isFinishing()) {
                return;
            }
            // A failed open shows the error and closes the reader.
            if (!opened) {
                ToastHelper.showCustomToastMessage(activity,
                        activity.baseContext.getResources().getString(R.string.failed_to_open_book),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // openSpineItem builds its URLs from the same host and port, so both must match what
            // the server listens on.
            activity.mServer = new EpubServer(EpubServer.HTTP_HOST, EpubServer.HTTP_PORT, activity.mPackage,
                    activity.quiet, activity.dataPreProcessor);
            activity.mServer.startServer();
            // Each script from the API is handed to the WebView as a URL to load.
            activity.mReadiumJSApi = new ReadiumJSApi(js -> activity.mWebview.loadUrl(js));
            // Loading the reader page leads to onReaderInitialized, which opens the saved spine
            // item.
            activity.mWebview.loadUrl(READER_SKELETON);
        }
    }

    /**
     * The activity whose book key data and media DRM flag TaskRunnable stores for a book id.
     */
    public static class k {
        /**
         * Holds the activity for the caller; no other state.
         */
        public final WebViewActivity this$0;

        public k(WebViewActivity activity) {
            this$0 = activity;
        }
    }

    /**
     * Reading aloud: each finished sentence starts the next one; after the last the next spine
     * item is read.
     */
    public static class b extends UtteranceProgressListener {
        public final WebViewActivity activity;

        public b(WebViewActivity activity) {
            this.activity = activity;
        }

        /**
         * The index check keeps a late callback from reading past the list after stopTts cleared
         * it.
         */
        @Override
        public void onStart(String utteranceId) {
            if (activity.currentIndexToRead < activity.tempHighlightsForTTS.size()) {
                activity.runOnUiThread(new WebViewStringRunnable(activity,
                        activity.tempHighlightsForTTS.get(activity.currentIndexToRead).text, 1));
            }
        }

        @Override
        public void onDone(String utteranceId) {
            // onDone runs off the main thread, so further work is posted to the main thread.
            activity.currentIndexToRead++;
            // Example: with 3 sentences, finishing sentence 1 gives index 2, still below 3, so the
            // next is started; finishing sentence 2 gives 3 and the list is done.
            if (activity.currentIndexToRead < activity.tempHighlightsForTTS.size()) {
                activity.runOnUiThread(new UiTaskRunnable(this));
            } else {
                activity.runOnUiThread(new WebViewActivityRunnable(activity, 21));
            }
        }

        @Override
        public void onError(String utteranceId) {
            // Only logged; no next sentence is started, so reading stops there.
            Logger.e("TTS failed on %s", utteranceId);
        }
    }

    public class EpubWebViewClient extends BaseWebClient {
        /**
         * Scripts may be requested from any thread, so they are run through the main thread, where
         * the WebView must be used.
         */
        @Override
        public void evaluateJavascript(String js) {
            runOnUiThread(new TaskRunnable(this, js));
        }

        /**
         * Static entry for TaskRunnable; the result of the script is ignored.
         */
        public static void a(EpubWebViewClient client, String js) {
            client.this$web().mWebview.evaluateJavascript(js, null);
        }

        WebViewActivity this$web() {
            return WebViewActivity.this;
        }
    }

    /**
     * Called by the reader page ("LauncherUI").
     */
    public class EpubInterface {

        /**
         * Every method here is called on a WebView background thread, so each one posts its work
         * to the main thread.
         */
        @JavascriptInterface
        public void onReaderInitialized() {
            runOnUiThread(() -> openSpineItem(spineIndex));
        }

        @JavascriptInterface
        public void onPaginationChanged(String currentPagesInfo) {
            try {
                // The page sends pagination as JSON; text that does not parse is logged and
                // dropped.
                Page page = Page.fromJson(currentPagesInfo);
                runOnUiThread(new EpubInterfacePageRunnable(this, page, 0));
            } catch (JSONException e) {
                Logger.e(e, "pagination info: %s", currentPagesInfo);
            }
        }

        @JavascriptInterface
        public void onContentLoaded() {
            runOnUiThread(new EpubInterfaceRunnable(this, 12));
        }

        @JavascriptInterface
        public void onSettingsApplied() {
            runOnUiThread(new EpubInterfaceRunnable(this, 4));
        }

        @JavascriptInterface
        public void onMediaClicked(String url) {
            runOnUiThread(new EpubInterfaceStringRunnable(this, url, 0));
        }

        @JavascriptInterface
        public void onQuestionClicked(String question) {
            runOnUiThread(new EpubInterfaceStringRunnable(this, question, 1));
        }

        @JavascriptInterface
        public void onSelectionText(String text, String cfi) {
            // The selection text and its CFI travel together to the main thread.
            runOnUiThread(new CallbackRunnable(this, text, cfi));
        }

        @JavascriptInterface
        public void onTap() {
            runOnUiThread(new EpubInterfaceRunnable(this, 0));
        }

        public WebViewActivity host() {
            return WebViewActivity.this;
        }

        public static void callToggleControls(EpubInterface epubInterface) {
            epubInterface.host().toggleControls();
        }

        /**
         * A media overlay that starts playing hides the controls.
         */
        public static void runOverlayStatusChanged(EpubInterface epubInterface) {
            WebViewActivity activity = epubInterface.host();
            // Only hides; controls that are already hidden stay hidden.
            if (activity.controlsVisible) {
                activity.toggleControls();
            }
        }

        public static void callOnPagingDone(EpubInterface epubInterface) {
            epubInterface.host().progressView.setVisibility(View.GONE);
        }

        public static void runPaginationCompleted(EpubInterface epubInterface) {
            WebViewActivity.runPaginationTask(epubInterface.host());
        }

        public static void runPaginationRefresh(EpubInterface epubInterface) {
            epubInterface.host().recalculatePaging();
        }

        public static void callOnPaginationChanged(EpubInterface epubInterface) {
            // Treats the current spineIndex as shown again, saving the position.
            epubInterface.host().onSpineItemShown(epubInterface.host().spineIndex);
        }

        public static void callOnPaginationChangedRefresh(EpubInterface epubInterface) {
            epubInterface.host().updateBookmarkIcon();
        }

        public static void runReloadPages(EpubInterface epubInterface) {
            WebViewActivity activity = epubInterface.host();
            activity.progressView.setVisibility(View.VISIBLE);
            // Reloads the whole reader page, with the progress view up until loading ends.
            activity.mWebview.reload();
        }

        public static void callEpOverlayHide(EpubInterface epubInterface) {
            WebViewActivity activity = epubInterface.host();
            // The page is told the segment finished before the media view is hidden.
            activity.mReadiumJSApi.epOverlaySegmentFinished();
            activity.hide(activity.findViewById(R.id.epub_media));
        }

        public static void runSpineLoadingFinished(EpubInterface epubInterface) {
            epubInterface.host().progressView.setVisibility(View.GONE);
        }

        public static void runPaginationChangedOnActivity(WebViewActivity activity) {
            activity.updateBookmarkIcon();
        }

        public static void runSpineLoadingStart(WebViewActivity activity) {
            activity.progressView.setVisibility(View.VISIBLE);
        }

        public static void callOnTtsData(EpubInterface epubInterface) {
            WebViewActivity.triggerShowTtsControls(epubInterface.host());
        }

        public static void callOnMediaOverlayAvailable(EpubInterface epubInterface) {
            epubInterface.host().findViewById(R.id.tts).setVisibility(View.VISIBLE);
        }

        /**
         * A newly shown spine item gets the theme and the highlight colours.
         */
        public static void callOnContentLoaded(EpubInterface epubInterface) {
            WebViewActivity activity = epubInterface.host();
            // Theme before highlight colours, then the progress view is removed.
            activity.applyTheme();
            activity.updateHighlightColors();
            WebViewActivity.EpubInterface.runSpineLoadingFinished(epubInterface);
        }

        public static void callOnHighlightClicked(EpubInterface epubInterface, Rect rect) {
            epubInterface.host().showHighlightPopup(rect, true);
        }

        public static void callOnSelectionInfo(EpubInterface epubInterface, Rect rect) {
            epubInterface.host().showHighlightPopup(rect, false);
        }

        /**
         * Audio files play in the audio strip, anything else as video.
         */
        public static void runMediaClicked(EpubInterface epubInterface, String url) {
            // Lower-cased with Locale.ROOT so "TRACK.MP3" counts as audio; an address ending in
            // anything else, such as "a.mp3?x", plays as video.
            String lower = url.toLowerCase(Locale.ROOT);
            epubInterface.host().mediaHandler.showVideo(url,
                    lower.endsWith(".mp3") || lower.endsWith(".m4a") || lower.endsWith(".ogg"));
        }

        public static void runQuestionClicked(EpubInterface epubInterface, String question) {
            WebViewActivity activity = epubInterface.host();
            activity.closePopup();
            // Replaces any open reader dialog with the question and an OK button.
            activity.popup = new AlertDialog.Builder(activity).setMessage(question)
                    .setPositiveButton(R.string.generic_ok, null).show();
        }

        public static void callOnPaginationChangedWithPage(EpubInterface epubInterface, Page page) {
            epubInterface.host().onSpineItemShown(page.spineIndex);
        }

        public static void runPaginationPage(EpubInterface epubInterface, Page page) {
            WebViewActivity activity = epubInterface.host();
            // Updates the index and bookmark icon only; unlike onSpineItemShown it does not save
            // the position.
            activity.spineIndex = page.spineIndex;
            activity.updateBookmarkIcon();
        }

        public static void j(EpubInterface epubInterface, SpineItem spineItem) {
            WebViewActivity activity = epubInterface.host();
            // indexOf gives -1 for an item not in the package, which openSpineItem ignores.
            activity.openSpineItem(activity.getSpineItems().indexOf(spineItem));
        }

        /**
         * Keeps the selected text of the shown spine item as a highlight.
         */
        public static void r(EpubInterface epubInterface, String text, String cfi) {
            WebViewActivity activity = epubInterface.host();
            Highlight highlight = new Highlight();
            highlight.bookId = activity.bookCode;
            // The highlight belongs to the spine item shown now, with its idref taken from that
            // item.
            highlight.spineIndex = activity.spineIndex;
            highlight.idref = activity.getSpineItems().get(activity.spineIndex).getIdRef();
            highlight.text = text;
            highlight.cfi = cfi;
            highlight.title = activity.book.title;
            highlight.type = "highlight";
            // The colour saved is the one of the theme in use when the highlight is made.
            highlight.fillColor = activity.getHighlightColor();
            highlight.time = System.currentTimeMillis();
            // Inserted off the main thread; the popup closes without waiting for it.
            AsyncTask.execute(() -> activity.database.insert(highlight));
            activity.closePopup();
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        baseContext = getBaseContext();

        // Index 0 is the light theme and index 1 the dark one; getHighlightColor relies on this
        // order.
        themes.add(new Theme("#ffffff", "#000000"));
        themes.add(new Theme("#121212", "#e0e0e0"));
        currentThemeIndex = getIntent().getBooleanExtra("isDarkThemeEnabledInGivenContext", false) ? 1 : 0;

        progressView = findViewById(R.id.progress);
        retryLayout = findViewById(R.id.flForResponseFailed);
        findViewById(R.id.btnRetry).setOnClickListener(new WebViewClickListener(this, 10));

        mWebview = findViewById(R.id.webview);
        // The reader page is script driven and loads local files, so both settings are needed.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        // The page and the selection script in showHighlightPopup both call this object by the
        // name "LauncherUI".
        mWebview.addJavascriptInterface(new EpubInterface(), "LauncherUI");
        mWebview.setWebViewClient(new EpubWebViewClient());
        // Fed the WebView's touches through onWebViewTouched; its listener reports the swipes and
        // taps handled below.
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        mWebview.setOnTouchListener(new app.camera.ui.TouchListener(this));

        database = ReaderDatabase.getInstance(getApplicationContext());
        mainViewModel = new ViewModelProvider(this, new RewardHistoryViewModelFactory(getApplication())).get(ReaderViewModel.class);
        appPreferences = new AppPreferences(getApplicationContext());
        useMediaDRM = appPreferences.useMediaDRM();

        bookCode = getIntent().getIntExtra("book_id", -1);
        openFragmentKey = getIntent().getStringExtra("book_open_fragment_key");
        String streamingBookId = getIntent().getStringExtra("normeno_specific_string_type_book_id");
        // The streaming id takes precedence; only without it is the book found by its code.
        book = streamingBookId != null ? database.getStreamingBookById(streamingBookId) : database.getBookByBookCode(bookCode);
        // An unknown book ends the activity before any set-up, leaving most fields null for
        // onDestroy.
        if (book == null) {
            ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bookCode = book.status;
        bookIdString = book.bookId;
        // The record's version holds the saved spine index, written back by onSpineItemShown; a
        // negative value such as -1 becomes 0.
        spineIndex = Math.max(0, book.version);

        // The rest of the set-up, in order: controls, fragment results, shake, media, full
        // screen video, then the book itself once the permissions allow it.
        new WebViewActivityRunnable(this, 11).run();
        new WebViewActivityRunnable(this, 8).run();
        new WebViewActivityRunnable(this, 9).run();
        new WebViewActivityRunnable(this, 7).run();
        new WebViewActivityRunnable(this, 10).run();
        new WebViewActivityRunnable(this, 5).run();
    }

    public List<SpineItem> getSpineItems() {
        return mPackage.getSpineItems();
    }

    /**
     * Shows the spine item at the index; an index outside the book is ignored.
     */
    public void openSpineItem(int index) {
        // Out-of-range indexes make the edges safe: a right swipe on item 0 asks for -1 and a left
        // swipe on the last item asks for the size, and both are ignored.
        if (mPackage == null || mReadiumJSApi == null || index < 0 || index >= getSpineItems().size()) {
            return;
        }
        WebViewActivity.EpubInterface.runSpineLoadingStart(this);
        mReadiumJSApi.openSpineItem("http://" + EpubServer.HTTP_HOST + ":" + EpubServer.HTTP_PORT + "/",
                getSpineItems().get(index).getHref(), index, getSpineItems().size());
    }

    /**
     * Opens the spine item of a link or contents entry (any "#fragment" is dropped).
     */
    public void openHref(String href) {
        // Example: "text/ch2.xhtml#sec3" becomes "text/ch2.xhtml".
        String path = href.contains("#") ? href.substring(0, href.indexOf('#')) : href;
        List<SpineItem> items = getSpineItems();
        for (int i = 0; i < items.size(); i++) {
            // Matches an exact href or one preceded by a path, so "../text/ch2.xhtml" finds the
            // item "text/ch2.xhtml"; the first match wins.
            if (items.get(i).getHref().equals(path) || path.endsWith("/" + items.get(i).getHref())) {
                openSpineItem(i);
                return;
            }
        }
        // An unmatched link only logs; the shown item stays.
        Logger.w("No spine item for %s", href);
    }

    /**
     * The page reports the spine item it shows: it becomes the reading position.
     */
    public void onSpineItemShown(int index) {
        spineIndex = index;
        // Kept on the in-memory record; the database write happens in runPaginationTask.
        book.version = index;
        progressView.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        updateBookmarkIcon();
        runPaginationTask(this);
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

    public void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public View getBottomNavBar() {
        return bottomNav;
    }

    public void setStreamBookDownloadClicked(boolean clicked) {
        this.streamDownloadClicked = clicked;
    }

    public void toggleControls() {
        controlsVisible = !controlsVisible;
        // INVISIBLE keeps the bars' space, so the page does not move when they toggle.
        int visibility = controlsVisible ? View.VISIBLE : View.INVISIBLE;
        topNav.setVisibility(visibility);
        bottomNav.setVisibility(visibility);
        toggleHideyBar(!controlsVisible, fullScreen);
    }

    public Bookmark currentBookmark() {
        SpineItem item = getSpineItems().get(spineIndex);
        // Built from the spine item alone, so every page of one spine item gives the same
        // bookmark.
        return new Bookmark(book.title, item.getIdRef(), spineIndex, 0, "");
    }

    public void updateBookmarkIcon() {
        // Before the book opens there is no spine item to check.
        if (mPackage == null) {
            return;
        }
        boolean bookmarked = database.isBookmarked(bookCode, currentBookmark());
        // Red marks a bookmarked spine item, black an unmarked one.
        bookmarkIcon.setTextColor(bookmarked ? Color.RED : Color.BLACK);
    }

    public Theme currentTheme() {
        // A negative index falls back to the first theme.
        return themes.get(Math.max(0, currentThemeIndex));
    }

    /**
     * The reader page takes the colours of the chosen theme.
     */
    public void applyTheme() {
        Theme theme = currentTheme();
        // The view's own background is set too, so space around the page body matches the theme.
        mWebview.setBackgroundColor(Color.parseColor(theme.backgroundColor));
        // JSONObject.quote turns each colour into a quoted, escaped script string.
        mWebview.evaluateJavascript("document.body.style.background=" + JSONObject.quote(theme.backgroundColor)
                + ";document.body.style.color=" + JSONObject.quote(theme.textColor) + ";", null);
    }

    public String getHighlightColor() {
        // Dark theme gets a darker yellow so highlighted text stays readable.
        return currentThemeIndex == 1 ? "#8a6d00" : "#fff176";
    }

    /**
     * The reader page draws the highlights in the colour that reads on the current theme.
     */
    public void updateHighlightColors() {
        mWebview.evaluateJavascript("document.documentElement.style.setProperty('--highlight-color', "
                + JSONObject.quote(getHighlightColor()) + ");", null);
    }

    public void closePopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Cleared even when the dialog was already gone, so later checks see no popup.
        popup = null;
    }

    /**
     * The popup of a selection keeps it as a highlight; the one of a highlight removes all of the
     * book's highlights after asking.
     */
    public void showHighlightPopup(Rect rect, boolean onHighlight) {
        closePopup();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (onHighlight) {
            builder.setMessage(R.string.delete_all_highlights)
                    .setPositiveButton(R.string.delete, (dialog, which) -> showDeleteAllDialog());
        } else {
            builder.setMessage(R.string.highlight_note_question)
                    .setPositiveButton(R.string.save_text, (dialog, which) ->
                            mWebview.evaluateJavascript("LauncherUI.onSelectionText(String(window.getSelection()), '');", null));
        }
        popup = builder.setNegativeButton(R.string.cancel_text, null).create();
        Window window = popup.getWindow();
        // The dialog is moved to the selection's top when a rectangle is given; otherwise it keeps
        // its default place.
        if (window != null && rect != null) {
            window.getAttributes().y = rect.top;
        }
        popup.show();
    }

    /**
     * Takes string resource ids; the buttons get no listeners here, so each caller sets them.
     */
    public Dialog buildAlertDialog(int title, int message, int yes, int no) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Background set before the content view, as the helper expects the bare dialog.
        DialogHelper.setBackgroundOfDialogWindow(dialog);
        dialog.setContentView(R.layout.custom_alert_dialouge);
        ((TextView) dialog.findViewById(R.id.titleText)).setText(title);
        ((TextView) dialog.findViewById(R.id.belowTitleText)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvYes)).setText(yes);
        ((TextView) dialog.findViewById(R.id.tvNo)).setText(no);
        return dialog;
    }

    public void showDeleteAllDialog() {
        closePopup();
        Dialog dialog = buildAlertDialog(R.string.delete_all_highlights, R.string.highlight_note_answer,
                R.string.delete, R.string.cancel_text);
        // Different actions for yes and no of the same dialog.
        dialog.findViewById(R.id.tvYes).setOnClickListener(new WebViewDialogClickListener(this, dialog, 2));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new WebViewDialogClickListener(this, dialog, 1));
        dialog.show();
        DialogHelper.setDialogWidth(this, dialog);
    }

    public void initHandlerForAutoScroll() {
        // Tied to the main looper, so the turns run on the main thread.
        handlerForAutoScroll = new Handler(Looper.getMainLooper());
        autoScrollTask = new WebViewActivityRunnable(this, 6);
    }

    public void releaseHandlerForAutoScroll() {
        if (handlerForAutoScroll != null) {
            // Cancels a pending turn before the handler is dropped.
            handlerForAutoScroll.removeCallbacksAndMessages(null);
        }
        handlerForAutoScroll = null;
    }

    /**
     * Turns to the next spine item after the delay, and again after each turn, while it runs.
     */
    public void doTaskOnHandlerAutoScroll() {
        // A null handler ends the chain, so a turn already running stops rescheduling after
        // release.
        if (handlerForAutoScroll == null) {
            return;
        }
        // Each turn reschedules itself; on the last spine item the turn is ignored but the chain
        // keeps firing every 30 seconds.
        handlerForAutoScroll.postDelayed(() -> {
            onSwipeLeft();
            doTaskOnHandlerAutoScroll();
        }, autoScrollDelay);
    }

    /**
     * Reads the text of the spine item off the main thread; the sentences are read aloud from
     * onEmptyTtsDataLoaded.
     */
    public void loadTextForTts(int index) {
        // Set before the background read, so runTtsNextPageTask continues from this item even if
        // the reader moved.
        ttsSpineIndex = index;
        String href = getSpineItems().get(index).getHref();
        AsyncTask.execute(() -> {
            String text = "";
            try {
                ResourceInputStream stream = mPackage.getResourceAtRelativePath(href);
                // Html.fromHtml drops the tags, leaving the plain text; the file is read as UTF-8.
                text = Html.fromHtml(new String(stream.readDataFull(), "UTF-8"), Html.FROM_HTML_MODE_LEGACY).toString();
                stream.close();
            } catch (IOException | RuntimeException e) {
                Logger.e(e, "text of %s", href);
            }
            runOnUiThread(new WebViewStringRunnable(this, text, 3));
        });
    }

    public void startReadingThroughTTS(String text, String utteranceId) {
        // QUEUE_FLUSH drops anything still queued, so only this sentence plays; the id reaches the
        // progress listener.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public void stopTts() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        // Clearing the list and index makes any late callback find nothing to read.
        tempHighlightsForTTS.clear();
        currentIndexToRead = 0;
    }

    public void showTTSWarningBottomSheet() {
        new TtsFeatureWarningDialog().show(getSupportFragmentManager(), "tts_feature_warning");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onCreateNavClick uses, and "href" is the extra the navigation
        // list returns.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            openHref(data.getStringExtra("href"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10003 is the phone state request; the action runs whatever the answer. 10004 is the
        // storage request; its action runs only when granted.
        if (requestCode == 10003) {
            new WebViewActivityRunnable(this, 15).run();
        } else if (requestCode == 10004 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new WebViewActivityRunnable(this, 19).run();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides visible controls; otherwise, or in full screen, it shows the closing
        // warning.
        if (controlsVisible && !fullScreen) {
            toggleControls();
        } else {
            DialogHelper.showBookWarningDialogOnClosingActivity(this, database, book);
        }
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe moves forward one spine item.
        openSpineItem(spineIndex + 1);
    }

    @Override
    public void onSwipeRight() {
        openSpineItem(spineIndex - 1);
    }

    @Override
    public void onSingleTap() {
        new WebViewActivityRunnable(this, 12).run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the release of sensors, speech, server and container.
        new WebViewActivityRunnable(this, 23).run();
    }

    // Actions of WebViewActivityRunnable.

    /**
     * Nothing to read in this spine item: the next one is read.
     */
    public static void runEmptyTtsArrayTask(WebViewActivity activity) {
        runTtsNextPageTask(activity);
    }

    public static void triggerRecalculatePaging(WebViewActivity activity) {
        activity.recalculatePaging();
    }

    /**
     * Switches between turning spine items by swipe and by auto-scroll.
     */
    public static void runScrollModeChangedTask(WebViewActivity activity) {
        // Any running auto-scroll is cancelled first, so switching never leaves two chains
        // running.
        activity.scrollMode = !activity.scrollMode;
        activity.releaseHandlerForAutoScroll();
        if (activity.scrollMode) {
            activity.initHandlerForAutoScroll();
            activity.doTaskOnHandlerAutoScroll();
        }
    }

    public static void runHideOnBoardingTask(WebViewActivity activity) {
        // The time the guide was dismissed is saved before the controls are hidden.
        activity.appPreferences.setEbookOnBoardingShowTime(System.currentTimeMillis());
        if (activity.controlsVisible) {
            activity.toggleControls();
        }
    }

    /**
     * Opens the book when the permissions it needs are there.
     */
    public static void runPostConstructSeventhTask(WebViewActivity activity) {
        runInitialPermissionTask(activity);
    }

    /**
     * Keeps the reading position and the read percentage of the shown spine item.
     */
    public static void runPaginationTask(WebViewActivity activity) {
        if (activity.mPackage == null) {
            return;
        }
        int index = activity.spineIndex;
        // Example: index 4 of 10 items gives 5 * 100 / 10 = 50; index 0 of 3 gives 33, as integer
        // division rounds down.
        int percent = (index + 1) * 100 / activity.getSpineItems().size();
        // The index and percent were read first, so the background write saves the values of this
        // call.
        AsyncTask.execute(() -> {
            activity.database.updateBookPosition(activity.bookCode, index);
            activity.database.updateBookReadPercent(activity.bookCode, percent);
        });
    }

    public static void runPostConstructFifthTask(WebViewActivity activity) {
        activity.mediaHandler = new EpubMediaHandler(activity);
    }

    public static void runPostConstructThirdTask(WebViewActivity activity) {
        // The listener follows the activity's lifecycle; results under this key reach m.
        activity.getSupportFragmentManager().setFragmentResultListener("ACKNOWLEDGE_TTS_WARNING", activity,
                new ResultListener(activity));
    }

    public static void runPostConstructFourthTask(WebViewActivity activity) {
        // No sensor service or no accelerometer means no shake detection; the reader works without
        // it.
        activity.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        activity.shakeDetector = new ShakeDetector();
        activity.shakeDetector.setOnShakeListener(new WebViewShakeListener(activity, 0));
        Sensor accelerometer = activity.sensorManager == null ? null
                : activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // Registered here and unregistered in runDestroyTask.
            activity.sensorManager.registerListener(activity.shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Full screen video of the pages goes through the chrome client.
     */
    public static void runPostConstructSixthTask(WebViewActivity activity) {
        ViewGroup root = activity.findViewById(R.id.epub_view);
        activity.webChromeClient = new ReaderWebChromeClient(activity.mWebview, root, activity.progressView, activity.mWebview);
        activity.webChromeClient.setOnToggledFullscreen(new WebViewShakeListener(activity, 1));
        // Set after the fullscreen callback so the client is complete when the WebView gets it.
        activity.mWebview.setWebChromeClient(activity.webChromeClient);
    }

    /**
     * The reader's controls and their clicks.
     */
    public static void runPostConstructTask(WebViewActivity activity) {
        activity.topNav = activity.findViewById(R.id.top_nav);
        activity.bottomNav = activity.findViewById(R.id.bottom_nav);
        activity.bookmarkIcon = activity.topNav.findViewById(R.id.bookmark_new);
        ((TextView) activity.topNav.findViewById(R.id.title)).setText(activity.book.title);
        activity.topNav.findViewById(R.id.title).setOnClickListener(new WebViewClickListener(activity, 5));
        activity.bookmarkIcon.setOnClickListener(new WebViewClickListener(activity, 4));
        // Returning true consumes the long press, so the ordinary click does not fire as well.
        activity.bookmarkIcon.setOnLongClickListener(v -> {
            onSetupBookmarkClick(activity, v);
            return true;
        });
        activity.bottomNav.findViewById(R.id.contents).setOnClickListener(new WebViewClickListener(activity, 2));
        activity.bottomNav.findViewById(R.id.settings).setOnClickListener(new WebViewClickListener(activity, 7));
        activity.bottomNav.findViewById(R.id.tts).setOnClickListener(new WebViewClickListener(activity, 1));
        // A long press on settings opens the search.
        activity.bottomNav.findViewById(R.id.settings).setOnLongClickListener(v -> {
            onCreateSearchClick(activity, v);
            return true;
        });
    }

    public static void runOnClickAction(WebViewActivity activity) {
        activity.closePopup();
        activity.toggleControls();
    }

    /**
     * Reads the shown spine item aloud from its first sentence.
     */
    public static void triggerShowTtsControls(WebViewActivity activity) {
        activity.findViewById(R.id.tts).setVisibility(View.VISIBLE);
        // Stopping first clears any sentences of an earlier item before the new text loads.
        activity.stopTts();
        activity.loadTextForTts(activity.spineIndex);
    }

    /**
     * The phone state identifies the device for protected books; it is asked for once before the
     * book opens.
     */
    public static void runInitialPermissionTask(WebViewActivity activity) {
        // Only sample books ask, only once, and only when the permission is missing; every other
        // case opens the book at once.
        if (activity.book.isSample && !activity.askedPhoneState
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            runReadPhonePermissionTask(activity);
        } else {
            new SdkLoadingTask(activity).execute();
        }
    }

    public static void runReadPhonePermissionTask(WebViewActivity activity) {
        // Set before the dialog shows, so a later call goes straight to loading.
        activity.askedPhoneState = true;
        Dialog dialog = activity.buildAlertDialog(R.string.permissions_read_phone_state_for_imei_title,
                R.string.permissions_read_phone_state_for_imei_message, R.string.generic_ok, R.string.cancel_text);
        TextView yes = dialog.findViewById(R.id.tvYes);
        yes.setOnClickListener(new WebViewTextDialogClickListener(activity, yes, dialog, 3));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new WebViewDialogClickListener(activity, dialog, 9));
        // Not cancelable, so one of the two buttons must be used.
        dialog.setCancelable(false);
        dialog.show();
        DialogHelper.setDialogWidth(activity, dialog);
    }

    /**
     * Saving the page picture needs the storage permission on older systems.
     */
    public static void runStoragePermissionTask(WebViewActivity activity) {
        Dialog dialog = activity.buildAlertDialog(R.string.permission_required, R.string.storage_permission_needed,
                R.string.generic_ok, R.string.cancel_text);
        dialog.findViewById(R.id.tvYes).setOnClickListener(new WebViewDialogClickListener(activity, dialog, 0));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new WebViewDialogClickListener(activity, dialog, 6));
        dialog.show();
        DialogHelper.setDialogWidth(activity, dialog);
    }

    /**
     * Offers to share a picture of the shown page.
     */
    public static void runScreenShotDialogTask(WebViewActivity activity) {
        Dialog dialog = activity.buildAlertDialog(R.string.screenshot_take_question, R.string.screenshot_take_answer,
                R.string.generic_ok, R.string.cancel_text);
        dialog.findViewById(R.id.tvYes).setOnClickListener(new WebViewDialogClickListener(activity, dialog, 7));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new WebViewDialogClickListener(activity, dialog, 6));
        dialog.show();
        DialogHelper.setDialogWidth(activity, dialog);
    }

    /**
     * The next spine item is read aloud; after the last one reading stops.
     */
    public static void runTtsNextPageTask(WebViewActivity activity) {
        int next = activity.ttsSpineIndex + 1;
        // Example: with 10 items and reading at index 9, next is 10, so reading stops.
        if (next >= activity.getSpineItems().size()) {
            activity.stopTts();
            return;
        }
        // The page follows the reading, and the new item's text is loaded for speech.
        activity.openSpineItem(next);
        activity.loadTextForTts(next);
    }

    public static void triggerInitTts(WebViewActivity activity) {
        // An engine already made starts reading at once.
        if (activity.textToSpeech != null) {
            triggerShowTtsControls(activity);
            return;
        }
        // The engine starts asynchronously; reading begins from the init callback only on success.
        activity.textToSpeech = new TextToSpeech(activity.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                activity.runOnUiThread(new WebViewActivityRunnable(activity, 13));
            } else {
                Logger.e("TTS init failed: %s", status);
            }
        });
        // Set right away, before init ends, so no utterance starts without it.
        activity.textToSpeech.setOnUtteranceProgressListener(new b(activity));
    }

    public static void runDestroyTask(WebViewActivity activity) {
        activity.releaseHandlerForAutoScroll();
        if (activity.textToSpeech != null) {
            activity.textToSpeech.shutdown();
        }
        if (activity.sensorManager != null && activity.shakeDetector != null) {
            activity.sensorManager.unregisterListener(activity.shakeDetector);
        }
        if (activity.mServer != null) {
            activity.mServer.stop();
        }
        // The container is dropped from the shared holder only when one was registered.
        if (activity.containerId != 0) {
            ContainerHolder.getInstance().remove(activity.containerId);
        }
        if (activity.book == null) {
            return;
        }
        // One outcome broadcast, as the comic reader sends it.
        if (activity.streamDownloadClicked) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent()
                    .setAction("com.dalralia.reader.action.BOOK_CHANGED")
                    .putExtra("book_id_from_stream_book_to_download", activity.book)
                    .putExtra("book_open_fragment_key", activity.openFragmentKey));
        } else if (activity.decryptionFailureOccured) {
            BroadcastSender.send("com.dalralia.reader.action.DECRYPTION_FAILURE",
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()));
        } else if (!activity.book.isPreview) {
            BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED",
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()));
        }
    }

    // Clicks of WebViewClickListener.

    public static void onTtsListenerClick(WebViewActivity activity, View v) {
        // The play control toggles: speaking stops it, otherwise reading starts.
        if (activity.textToSpeech != null && activity.textToSpeech.isSpeaking()) {
            activity.stopTts();
        } else {
            triggerInitTts(activity);
        }
    }

    /**
     * Read aloud starts after the warning was acknowledged once.
     */
    public static void onTtsPlayClick(WebViewActivity activity, View v) {
        // Until the warning is acknowledged, the warning sheet shows instead; its result arrives
        // in m.
        if (activity.appPreferences.hasTTSWarningAcknowledged()) {
            onTtsListenerClick(activity, v);
        } else {
            activity.showTTSWarningBottomSheet();
        }
    }

    public static void onCreateNavClick(WebViewActivity activity, View v) {
        // The container id lets the contents screen find the open book; code 1 routes the result
        // to onActivityResult.
        activity.startActivityForResult(new Intent(activity, TableOfContentsActivity.class)
                .putExtra("containerId", activity.containerId), 1);
    }

    /**
     * How highlights and notes are made.
     */
    public static void onCreateHelpClick(WebViewActivity activity, View v) {
        activity.closePopup();
        activity.popup = new AlertDialog.Builder(activity).setTitle(R.string.highlight_note_question)
                .setMessage(R.string.highlight_note_answer).setPositiveButton(R.string.generic_ok, null).show();
    }

    public static void onCreateBookmarkClick(WebViewActivity activity, View v) {
        Bookmark bookmark = activity.currentBookmark();
        // Toggles the bookmark of the shown spine item; the time is set only when adding.
        if (activity.database.isBookmarked(activity.bookCode, bookmark)) {
            activity.database.delete(bookmark, activity.bookCode);
        } else {
            bookmark.time = System.currentTimeMillis();
            activity.database.insert(bookmark, activity.bookCode);
        }
        activity.updateBookmarkIcon();
    }

    public static void onToolbarButtonClick(WebViewActivity activity, View v) {
        activity.onBackPressed();
    }

    public static void onCreateMenuClick(WebViewActivity activity, View v) {
        activity.toggleControls();
    }

    /**
     * Switches to the next theme.
     */
    public static void onCreateSettingsClick(WebViewActivity activity, View v) {
        // Example: with 2 themes, index 1 becomes (1 + 1) % 2 = 0; a negative index counts as 0
        // and becomes 1.
        activity.currentThemeIndex = (Math.max(0, activity.currentThemeIndex) + 1) % activity.themes.size();
        activity.applyTheme();
        activity.updateHighlightColors();
    }

    /**
     * Opens the first spine item from the shown one on whose text the query is found.
     */
    public static void onCreateSearchClick(WebViewActivity activity, View v) {
        EditText queryView = new EditText(activity);
        activity.closePopup();
        activity.popup = new AlertDialog.Builder(activity).setTitle(R.string.search_in_book).setView(queryView)
                .setPositiveButton(R.string.generic_ok, (dialog, which) -> {
                    // Both the query and the text are lower-cased with Locale.ROOT, making the
                    // match case-insensitive.
                    String query = queryView.getText().toString().toLowerCase(Locale.ROOT);
                    AsyncTask.execute(() -> {
                        List<SpineItem> items = activity.getSpineItems();
                        for (int i = 0; i < items.size(); i++) {
                            // Wraps around from the shown item: at index 3 of 5 it checks 3, 4, 0,
                            // 1, 2, so a match in the shown item reopens it.
                            int index = (activity.spineIndex + i) % items.size();
                            try {
                                ResourceInputStream stream = activity.mPackage.getResourceAtRelativePath(items.get(index).getHref());
                                String text = Html.fromHtml(new String(stream.readDataFull(), "UTF-8"), Html.FROM_HTML_MODE_LEGACY).toString();
                                stream.close();
                                // An empty query never matches, so every item is read and the
                                // not-found toast follows.
                                if (!query.isEmpty() && text.toLowerCase(Locale.ROOT).contains(query)) {
                                    activity.runOnUiThread(() -> activity.openSpineItem(index));
                                    // Ends the background search at the first match.
                                    return;
                                }
                            } catch (IOException | RuntimeException e) {
                                // An item that fails to read is logged and the search goes on.
                                Logger.e(e, "search in %s", items.get(index).getHref());
                            }
                        }
                        // Reached only when no item matched.
                        activity.runOnUiThread(new WebViewStringRunnable(activity, query, 0));
                    });
                })
                .setNegativeButton(R.string.cancel_text, null).show();
    }

    public static void onCreateOverflowClick(WebViewActivity activity, View v) {
        activity.showDeleteAllDialog();
    }

    public static void onRetryButtonClick(WebViewActivity activity, View v) {
        activity.recalculatePaging();
    }

    public static void onSetupMenuClick(WebViewActivity activity, View v) {
        runScrollModeChangedTask(activity);
    }

    public static void onSetupNavigationClick(WebViewActivity activity, View v) {
        onCreateNavClick(activity, v);
    }

    /**
     * Lists the book's bookmarks; a chosen one opens its spine item.
     */
    public static void onSetupBookmarkClick(WebViewActivity activity, View v) {
        List<Bookmark> bookmarks = activity.database.getBookmarks(activity.bookCode);
        String[] titles = new String[bookmarks.size()];
        for (int i = 0; i < titles.length; i++) {
            // Numbered from one: a bookmark at spine index 2 shows as "3. " plus its idref.
            titles[i] = (bookmarks.get(i).getSpineIndex() + 1) + ". " + bookmarks.get(i).getIdref();
        }
        activity.closePopup();
        activity.popup = new AlertDialog.Builder(activity).setTitle(R.string.bookmark_new)
                .setItems(titles, (dialog, which) -> activity.openSpineItem(bookmarks.get(which).getSpineIndex()))
                .show();
    }

    public static void onSetupSettingsClick(WebViewActivity activity, View v) {
        onCreateSettingsClick(activity, v);
    }

    // Clicks of WebViewDialogClickListener.

    public static void onWriteStorageDialogClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // 10004 brings the answer to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10004);
    }

    public static void onDeleteAllCancelClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Removes all highlights of the book, then asks whether the notes go too.
     */
    public static void onDeleteAllOkClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // The delete runs off the main thread; the follow-up dialog asks about the notes.
        AsyncTask.execute(() -> activity.database.deleteAllHighlightsNew(activity.bookCode));
        activity.updateHighlightColors();
        Dialog notesDialog = activity.buildAlertDialog(R.string.delete_all_highlights, R.string.highlight_note_question,
                R.string.delete, R.string.cancel_text);
        TextView yes = notesDialog.findViewById(R.id.tvYes);
        yes.setOnClickListener(new WebViewTextDialogClickListener(activity, yes, notesDialog, 0));
        notesDialog.findViewById(R.id.tvNo).setOnClickListener(new WebViewDialogClickListener(activity, notesDialog, 3));
        notesDialog.show();
        DialogHelper.setDialogWidth(activity, notesDialog);
    }

    public static void onDeleteAllSecondClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.updateHighlightColors();
    }

    public static void onBrightnessPermissionAllowClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                .setData(Uri.parse("package:" + activity.getPackageName())));
    }

    public static void onBrightnessPermissionDenyClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        ToastHelper.showCustomToastMessage(activity,
                activity.getResources().getString(R.string.permission_brightness_denied_message), Toast.LENGTH_SHORT).show();
    }

    public static void onScreenShotCancelClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Draws the shown page and keeps it in the pictures, off the main thread.
     */
    public static void onScreenShotShareClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // Below API 29 saving needs the storage permission; from 29 on the picture is saved
        // without asking.
        if (android.os.Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            runStoragePermissionTask(activity);
            return;
        }
        // Bitmap.createBitmap rejects a width or height of 0, so a WebView not yet laid out still
        // gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, activity.mWebview.getWidth()),
                Math.max(1, activity.mWebview.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawn on the main thread; only the save runs in the background.
        activity.mWebview.draw(new Canvas(bitmap));
        AsyncTask.execute(() -> {
            // insertImage gives null when saving fails, which onScreenShotSaveResult reports.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, activity.book.title, null);
            activity.runOnUiThread(new WebViewStringRunnable(activity, uri, 2));
        });
    }

    public static void onBuyNowPreviewClick(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // The caller gets the book id to buy under "buy_now_book_id".
        activity.setResult(RESULT_OK, new Intent().putExtra("buy_now_book_id", activity.bookIdString));
        activity.finish();
    }

    public static void onReadPhoneStateDialogDismiss(WebViewActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        // Cancelling the phone state request still opens the book.
        new SdkLoadingTask(activity).execute();
    }

    // Clicks of WebViewTextDialogClickListener.

    public static void onDeleteAllConfirmed(WebViewActivity activity, TextView textView, Dialog dialog, View v) {
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        dialog.dismiss();
        // Notes only; highlights were removed before this dialog.
        AsyncTask.execute(() -> activity.database.deleteAllNotessNew(activity.bookCode));
    }

    public static void onDeleteAllRetryClick(WebViewActivity activity, TextView textView, Dialog dialog, View v) {
        dialog.dismiss();
        activity.recalculatePaging();
    }

    public static void onDeleteAllThirdClick(WebViewActivity activity, TextView textView, Dialog dialog, View v) {
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        dialog.dismiss();
        AsyncTask.execute(() -> {
            activity.database.deleteAllHighlightsNew(activity.bookCode);
            activity.database.deleteAllNotessNew(activity.bookCode);
        });
    }

    public static void onReadPhoneStateDialogConfirmed(WebViewActivity activity, TextView textView, Dialog dialog, View v) {
        dialog.dismiss();
        // 10003 brings the answer to onRequestPermissionsResult, which continues either way.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 10003);
    }

    /**
     * The read phone state permission stays off: the reader closes.
     */
    public static void f(WebViewActivity activity, TextView textView, View view, View v) {
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        final String query = "ReaderLog: Permission for read phone state is kept to remain 'Disabled'. You will be asked again later";
        // The message is kept in AppConstants.searchQuery as well as logged.
        AppConstants.searchQuery = query;
        Logger.i(query);
        view.setVisibility(View.GONE);
        activity.finish();
    }

    // Actions of WebViewStringRunnable.

    /**
     * The search found nothing.
     */
    public static void onStringClickAction(WebViewActivity activity, String text) {
        ToastHelper.showCustomToastMessage(activity,
                activity.getResources().getString(R.string.nothing_found) + ": " + text, Toast.LENGTH_SHORT).show();
    }

    public static void onTtsPlayedText(WebViewActivity activity, String text) {
        Logger.d("TTS reads: %s", text);
    }

    public static void onScreenShotSaveResult(WebViewActivity activity, String uri) {
        // A null address means saving failed; the error toast shows and nothing is shared.
        if (uri == null) {
            ToastHelper.showCustomToastMessage(activity,
                    activity.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the share chooser for the saved picture, titled with the book's title.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri)), activity.book.title));
    }

    /**
     * The text of the spine item arrived: its sentences are read aloud one by one.
     */
    public static void onEmptyTtsDataLoaded(WebViewActivity activity, String text) {
        activity.tempHighlightsForTTS.clear();
        activity.currentIndexToRead = 0;
        // Splits after ".", "!", "?" or the other listed mark when whitespace follows, and at line
        // breaks: "Hi there. Bye!\nNext" gives "Hi there.", "Bye!" and "Next".
        for (String sentence : text.split("(?<=[.!?\u0964])\\s+|\\n+")) {
            // Blank pieces are skipped, so text of only whitespace gives no sentences.
            if (!sentence.trim().isEmpty()) {
                Highlight highlight = new Highlight();
                highlight.bookId = activity.bookCode;
                highlight.spineIndex = activity.ttsSpineIndex;
                highlight.text = sentence.trim();
                activity.tempHighlightsForTTS.add(highlight);
            }
        }
        if (activity.tempHighlightsForTTS.isEmpty()) {
            new WebViewActivityRunnable(activity, 0).run();
        } else {
            // Only the first sentence is started here; the progress listener starts each following
            // one.
            activity.startReadingThroughTTS(activity.tempHighlightsForTTS.get(0).text, "onTTSStart");
        }
    }

    // Actions of WebViewViewRunnable and WebViewFontOptionsClickListener (the reader's first-run
    // guide).

    public static void onOnBoardingPageClick(WebViewActivity activity, View view) {
        view.setVisibility(View.GONE);
        runHideOnBoardingTask(activity);
    }

    public static void onOnBoardingNextClick(WebViewActivity activity, View view) {
        // Forwards to the view's own click handling.
        view.performClick();
    }

    /**
     * Each click shows the next of the three steps (icon, label and font of that step); after the
     * third the guide closes.
     */
    public static void onOnBoardingStepShown(WebViewActivity activity, AtomicInteger counter, ImageView icon,
                                             TextView labelOne, TextView labelTwo, TextView labelThree,
                                             FontText fontOne, FontText fontTwo, FontText fontThree,
                                             Group group, View rootView, View clicked) {
        // Example: from 0 the first click gives step 1, showing the first label and font; the
        // fourth click gives step 4, past the three steps, so the guide closes.
        int step = counter.incrementAndGet();
        TextView[] labels = {labelOne, labelTwo, labelThree};
        FontText[] fonts = {fontOne, fontTwo, fontThree};
        if (step > labels.length) {
            group.setVisibility(View.GONE);
            activity.runOnUiThread(new WebViewViewRunnable(activity, rootView, 0));
            return;
        }
        for (int i = 0; i < labels.length; i++) {
            labels[i].setVisibility(i == step - 1 ? View.VISIBLE : View.INVISIBLE);
            fonts[i].setVisibility(i == step - 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // The icon is moved level with the label of the current step.
        icon.setTranslationY(labels[step - 1].getY());
    }

    // Other entry points.

    /**
     * A shake offers to share the shown page.
     */
    public static void onShakeDetected(WebViewActivity activity, int count) {
        // The shake count is not used; every counted shake runs the same action.
        new WebViewActivityRunnable(activity, 19).run();
    }

    /**
     * Full screen video on or off: the system bars follow.
     */
    public static void onWebViewScrollChanged(WebViewActivity activity, boolean fullscreen) {
        activity.fullScreen = fullscreen;
        // The system bars are hidden while video is full screen and shown again after.
        activity.toggleHideyBar(fullscreen, true);
    }

    public static boolean onWebViewTouched(WebViewActivity activity, View view, MotionEvent event) {
        // Returns whether the gesture detector used the event.
        return activity.gestureDetector.onTouchEvent(event);
    }

    public static void onRetryLayoutClick(View view) {
        ((WebViewActivity) view.getContext()).recalculatePaging();
    }

    /**
     * Fragment results: the acknowledged read-aloud warning starts reading.
     */
    public static void m(WebViewActivity activity, String requestKey, Bundle result) {
        // Both the key and the true flag are needed; the acknowledgement is saved so later plays
        // skip the warning.
        if ("ACKNOWLEDGE_TTS_WARNING".equals(requestKey) && result.getBoolean("ACKNOWLEDGE_TTS_WARNING_KEY")) {
            activity.appPreferences.setHasTTSWarningAcknowledged(true);
            triggerInitTts(activity);
        }
    }
}
