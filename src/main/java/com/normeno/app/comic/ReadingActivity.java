/*
 * Shows a comic or manga book as full-screen page images, one image per EPUB spine item, using
 * either a swipeable pager or a page-curl view. onCreate takes the book from the intent or the
 * reader database and applies the stored reader settings. It then opens the EPUB in the
 * background, straight away for device books and otherwise after the phone-state permission check,
 * which fills epubPackage, spineItems and pageCount. When opening finishes, either a
 * CurlPageProvider or the pager is attached. Each page image comes from PageBitmapLoader, which
 * reads the resource from the package or downloads it, decrypts it when the manifest marks it
 * secure, scales it, and hands it to a listener. Shared fields such as currentPage, firstPage and
 * currentBookmark are updated as pages change, saved in onPause, and onDestroy sends one broadcast
 * that describes how reading ended.
 */
package com.normeno.app.comic;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.api.EpubApiService;
import androidx.appcompat.app.AppCompatActivity;
import bookmarks.BookmarksPanel;
import app.book.OfflineBook;
import broadcast.BroadcastSender;
import app.common.AppConstants;
import com.normeno.app.comic.fi.harism.curl.CurlPage;
import curlpages.CachedPageRunnable;

import com.dalralia.reader.model.Bookmark;
import com.ortiz.touch.ExtendedViewPager;
import com.normeno.app.comic.fi.harism.curl.CurlView;
import com.normeno.app.epub.security.AESCryptor;
import com.normeno.app.epub.security.DecryptionData;
import com.normeno.app.epub.security.DeviceData;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.dialog.LocaleHelper;
import app.dialog.PermissionHelper;
import app.dialog.ReadingStreakTracker;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

import org.json.JSONObject;
import org.readium.sdk.android.Container;
import org.readium.sdk.android.EPub3;
import org.readium.sdk.android.ManifestItem;
import org.readium.sdk.android.SdkErrorHandler;
import org.readium.sdk.android.SpineItem;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.util.EpubServer;


import reader.BitmapLoadListener;
import reader.SettingsDialogClickListener;
import reader.ContentsClickListener;
import reader.FailedOpenHandler;
import reader.BookKeyRunnable;
import reader.BookOpenRunnable;

import retrofit2.Response;

import normeno.boitoi.R;

import app.session.UserSessionManager;

import reader2.ReaderSettings;

import ui.AppPreferences;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;
import ui.ToastHelper;

/**
 * Serves as its own listener for curl page changes, for clicks on every button in the layout, and
 * for item clicks in the bookmark list, so each of these routes back into the shared fields below.
 */
public class ReadingActivity extends AppCompatActivity implements CurlView.OnPaginationChangedListener,
    View.OnClickListener, AdapterView.OnItemClickListener {

  public static final int ZERO = 0;
  /**
   * Read only in onDestroy, where it selects the decryption-failure broadcast; nothing in this
   * class sets it.
   */
  public boolean decryptionFailed = false;
  /**
   * Read in onDestroy, where it marks the book expired in the database and sends the BOOK_EXPIRED
   * broadcast with the book attached.
   */
  public boolean bookExpired = false;
  /**
   * Keyed by zero-based page index. Because sizeOf is not overridden, LruCache counts entries
   * rather than bytes, so the capacity of 2 given in onCreate holds at most two page bitmaps.
   */
  public static class BitmapCache extends LruCache<Integer, Bitmap> {
    public BitmapCache(int size) {
      super(size);
    }
  }

  /**
   * Database key used for bookmarks, the saved position, read percent and last-closed time;
   * onCreate sets it once a book has been found.
   */
  public int bookId = 0;
  /**
   * Rebuilt by PagerAdapter.setPrimaryItem each time a page becomes current. onPause saves its
   * page index as the reading position, and the bookmark button toggles it.
   */
  public Bookmark currentBookmark;
  public OfflineBook book;
  public Container epubContainer;
  public org.readium.sdk.android.Package epubPackage;
  /**
   * Holds one item per page. For manga books it is reversed in place, so index 0 is the book's
   * last spine entry and page labels count down.
   */
  public List<SpineItem> spineItems;
  public BitmapCache pageCache;
  public RelativeLayout topNav;
  public View bottomNav;
  public boolean curlPaged = false;
  public boolean fullScreen;
  public boolean rotationLocked;
  /**
   * Equal to spineCount after the book opens. It stays 0 until then, so both adapters report no
   * pages before loading finishes.
   */
  public int pageCount;
  public int spineCount = 0;
  /**
   * Both currentPage and firstPage are 1-based. firstPage is fixed by the first setPrimaryItem
   * call (tracked by firstPageSet), and the gap between them is the page count logged in onPause.
   */
  public int currentPage;
  public int firstPage;
  public boolean firstPageSet;
  /**
   * A value of -1 means no stored brightness; the system setting is then used for the seek bar and
   * the window is left unchanged.
   */
  public int brightness;
  public ReaderSettings settings;
  public boolean controlsVisible = true;
  public CurlView curlView;
  public ImageView curlSnapshot;
  public ExtendedViewPager viewPager;
  public boolean scrollMode;
  public TextView pageIndicator;
  public SeekBar progressSeekBar, brightnessSeekBar;
  public FontText bookmarkIcon, fullScreenIcon, rotateIcon;
  public TextView buyNowText;
  public List<Bookmark> bookmarks;
  public ListView bookmarkList;
  public Handler handler;
  /**
   * When true, the next onResume clears it and re-reads the system brightness into the seek bar,
   * provided write-settings permission is granted.
   */
  public boolean brightnessRestorePending = false;
  public ReaderDatabase database;
  public EpubApiService apiService;
  /**
   * Touch-tracking state for dispatchTouchEvent. It records whether a second finger is down, the
   * last pointer position, the path length moved since ACTION_DOWN, and whether the gesture is
   * currently being forwarded to the curl view.
   */
  public boolean multiTouch;
  public int touchStartX, touchStartY, swipeDistance;
  public boolean curlDragging;

  /**
   * When true, onDestroy sends the BOOK_CHANGED broadcast carrying the book so the receiver can
   * start a download; this check takes priority over every other outcome.
   */
  public boolean streamDownloadClicked;

  /**
   * Posted 500 ms after a curl drag ends so the static snapshot image returns on top of the curl
   * view. updatePage cancels it once page 0 has its own snapshot.
   */
  public Runnable bringSnapshotToFront = new Runnable() {
    @Override public void run() {
      curlSnapshot.bringToFront();
    }
  };

  /**
   * Receives the result of PageBitmapLoader on the UI thread. The bitmap is null when reading,
   * downloading or decoding failed.
   */
  public interface PageLoadListener {
    void onLoad(Bitmap bitmap);
  }

  // Error layout for failed responses
  public View failedLayout;
  public TextView retryButton;
  public View failedLayoutContainer;

  /**
   * The first three fields are filled in attachBaseContext, before onCreate runs. localizedContext
   * is used for strings that must follow the app's language choice.
   */
  public int languageSetting;
  public AppPreferences normenoSettings;
  public Context localizedContext;
  public String deviceKey;
  /**
   * deviceKey, bookKey and decryptionOffset go into the DecryptionData built in BookOpenTask for
   * sample books.
   */
  public String bookKey;
  public int bookPrice;
  public long readStartTime;
  public ReaderViewModel viewModel;
  public View epubView;
  public String openFragmentKey;
  public int decryptionOffset = 0;

  /**
   * Runs before onCreate, so the preferences, language and localized context already exist when
   * onCreate reads them. The casts depend on LocaleHelper returning them at list positions 0, 1
   * and 2.
   */
  @Override public void attachBaseContext(Context base) {
    List<Object> settingsList = LocaleHelper.initRidmeSettingsForLanguage(base);
    normenoSettings = (AppPreferences) settingsList.get(0);
    languageSetting = (int) settingsList.get(1);
    localizedContext = (Context) settingsList.get(2);
    super.attachBaseContext(localizedContext);
  }

  /**
   * Only in curl mode, taps go through normal dispatch and drags are redirected to the curl view.
   * Movement is summed as path length, and once it passes 10 px with one finger outside the bottom
   * bar, a synthetic DOWN starts a curl and later events go to curlView. For example, moves of 4,
   * 4 and 3 px bring swipeDistance to 11 on the third move, and the drag starts then.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    if (!curlPaged) {
      return super.dispatchTouchEvent(ev);
    }

    int action = ev.getActionMasked();
    int x = (int) ev.getX();
    int y = (int) ev.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // A new gesture resets the path length; the start point is the reference for the first
        // ACTION_MOVE.
        swipeDistance = 0;
        touchStartX = (int) ev.getX();
        touchStartY = (int) ev.getY();

        return super.dispatchTouchEvent(ev);
      case MotionEvent.ACTION_MOVE:

        // Measures the step from the previous move point, because the start point is replaced
        // every move. The compound assignment truncates each float step to int before it is
        // stored.
        float dX = ev.getX() - touchStartX;
        float dY = ev.getY() - touchStartY;
        float dist = (float) Math.sqrt(dX * dX + dY * dY);
        swipeDistance += dist;
        touchStartX = (int) ev.getX();
        touchStartY = (int) ev.getY();
        // With a single finger over the bottom bar, the event goes to normal dispatch so the seek
        // bars keep working and no curl starts.
        if (!multiTouch) {
          int rx = (int) ev.getRawX();
          int ry = (int) ev.getRawY();
          Rect rect = new Rect();
          int[] location = new int[2];
          // getDrawingRect is in the view's local coordinates; shifting it by the on-screen
          // location lets it be compared with the raw screen coordinates of the event.
          bottomNav.getDrawingRect(rect);
          bottomNav.getLocationOnScreen(location);
          rect.offset(location[0], location[1]);
          if (rect.contains(rx, ry)) {
            return super.dispatchTouchEvent(ev);
          }
        }

        if (swipeDistance > 10 && !curlDragging && !multiTouch) {
          curlView.setTouchable(true);
          curlView.bringToFront();
          // The curl view never received the original ACTION_DOWN, so one is made at the current
          // point and the curl begins from where the threshold was crossed, not from where the
          // finger first landed.
          curlView.dispatchTouchEvent(makeMotionEvent(x, y, MotionEvent.ACTION_DOWN));
          curlDragging = true;
          return true;
        } else if (curlDragging) {
          curlView.dispatchTouchEvent(ev);
          return true;
        } else {
          return super.dispatchTouchEvent(ev);
        }

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
        // Any end of a pointer (UP, CANCEL or POINTER_UP) finishes the curl gesture and resets all
        // three flags, so the next gesture starts clean.
        if (curlDragging) {
          curlView.dispatchTouchEvent(ev);
          handler.postDelayed(bringSnapshotToFront, 500);
        }
        // Turning touch off again stops later taps from reaching the curl view directly once it
        // has been brought to the front.
        curlView.setTouchable(false);
        curlDragging = false;
        multiTouch = false;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // Once a second finger lands, no curl starts for the rest of the gesture, so multi-finger
        // gestures keep normal dispatch.
        multiTouch = true;
        return super.dispatchTouchEvent(ev);

      default:
        return super.dispatchTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The locale check runs before super.onCreate, using languageSetting that attachBaseContext
    // filled in.
    LocaleHelper.resetLocaleIfNotSetProperly(languageSetting, this);
    super.onCreate(savedInstanceState);

    AppUtils.disableScreenshot(this);

    setContentView(R.layout.comic);
    epubView = findViewById(R.id.epub_view);
    database = ReaderDatabase.getInstance(getApplicationContext());
    apiService = BookUtils.getApiService(getApplicationContext());

    // Kept so that every onDestroy broadcast can send the same key back.
    if (getIntent().getExtras() != null) openFragmentKey = getIntent().getExtras()
        .getString("book_open_fragment_key");

    try {
      // The serialized book extra is tried first. If it is missing or cannot be cast, the book is
      // looked up in the database by the integer id extra.
      book = (OfflineBook) getIntent().getSerializableExtra("book_comic");
      Logger.d("LL : found in saved:" + book);
    } catch (Exception e) {
      Logger.e("book is not found");
    }
    if (book == null) {
      try {
        int bookID = getIntent().getIntExtra("book_id_comic", 0);
        // The preview price is read only in this fallback path, so a book passed as a serialized
        // extra keeps bookPrice at 0 for the Buy Now label.
        bookPrice = getIntent().getIntExtra("preview_book_price_inside_book", 0);
        book = database.getBookByBookCode(bookID);
        Logger.d("LL : BOOK: " + bookID + ", Book: " + book);
      } catch (Exception e) {
        Logger.e("book is not found");
      }
    }


    if (book != null) {
      bookId = book.status;
    }

    // Every reading-mode flag is taken from stored settings once, here. Changing full screen
    // recreates the activity so these reads run again.
    settings = new ReaderSettings(this);
    curlPaged = settings.isCurlPaged();
    fullScreen = settings.isFullScreen();
    rotationLocked = settings.getLockRotation();
    brightness = Math.round(settings.getBrightness());
    scrollMode = settings.isScrollMode();

    topNav = (RelativeLayout) findViewById(R.id.top_nav);
    bookmarkIcon = (FontText) topNav.findViewById(R.id.bookmark_new);
    buyNowText = (TextView) topNav.findViewById(R.id.tvBuyNowInsideBook);

    bottomNav = findViewById(R.id.bottom_nav);
    fullScreenIcon = (FontText) findViewById(R.id.full_screen);
    rotateIcon = (FontText) findViewById(R.id.screen_rotate);

    viewModel = ViewModelProviders.of(this, new RewardHistoryViewModelFactory(getApplication())).get(ReaderViewModel.class);

    // Error layout for failed responses
    failedLayout = epubView.findViewById(R.id.flForResponseFailed);
    failedLayoutContainer = failedLayout.findViewById(R.id.layoutForResponseFailed);
    retryButton = (TextView) failedLayoutContainer.findViewById(R.id.btnRetry);

    failedLayout.setOnClickListener(this);
    retryButton.setOnClickListener(this);

    // The second assignment replaces the first, so FailedOpenHandler is the handler that is actually
    // in use.
    handler = new Handler();
    handler = new FailedOpenHandler(this);

    if (fullScreen) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    } else {
      fullScreenIcon.setText(getApplicationContext().getResources().getString(R.string.full_screen_text_icon));
    }
    if (rotationLocked) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      rotateIcon.setText(
          getApplicationContext().getResources().getString(R.string.screen_rotate_text_icon));
    }
    // The curl views are looked up only in curl mode. Otherwise curlView and curlSnapshot stay
    // null, so code that touches them is guarded by curlPaged or a null check.
    if (curlPaged) {
      curlSnapshot = (ImageView) findViewById(R.id.image);
      curlView = (CurlView) findViewById(R.id.curl);
      curlView.setOnPaginationChangedListener(this);
      curlView.setCurrentIndex(0);
      curlView.setBackgroundColor(0xFF202830);
      curlView.setAllowLastPageCurl(false);
    }

    // Holds at most two decoded pages, enough for the page on screen and the one a curl reveals.
    pageCache = new BitmapCache(2);

    progressSeekBar = (SeekBar) findViewById(R.id.seek_progress);
    brightnessSeekBar = (SeekBar) findViewById(R.id.seek_progress_brightness);
    progressSeekBar.setOnSeekBarChangeListener(new SeekListener());
    brightnessSeekBar.setOnSeekBarChangeListener(new SeekListener());
    // The 0–255 range matches the system SCREEN_BRIGHTNESS scale, so the system value can be shown
    // on the bar directly; 125 is used if that setting cannot be read.
    brightnessSeekBar.setMax(255);
    brightness = Math.round(settings.getBrightness());
    if (brightness == -1) {
      int sysBrightness =
          Settings.System.getInt(getApplicationContext().getContentResolver(),
              Settings.System.SCREEN_BRIGHTNESS, 125);
      brightnessSeekBar.setProgress(sysBrightness);
    } else {
      // A stored brightness is applied only to this window, after BookUtils converts the bar value
      // into the window brightness scale.
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.screenBrightness = BookUtils.convertSeekbarValueToBrightnessValue(brightness);
      getWindow().setAttributes(lp);
      brightnessSeekBar.setProgress(brightness);
    }

    pageIndicator = (TextView) findViewById(R.id.page);
    TextView comicTitle = (TextView) findViewById(R.id.title);
    // From here on book is dereferenced without a check, so one of the two lookups above must have
    // found it.
    comicTitle.setText(book.title);

    if (book.isPreview) { // if book is a preview book
      // bookmark icon is not needed in preview books
      bookmarkIcon.setVisibility(View.GONE);

      // Change alignment
      TextView btnLibrary = (TextView) topNav.findViewById(R.id.title);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLibrary.getLayoutParams();
      layoutParams.addRule(RelativeLayout.START_OF, buyNowText.getId());
      btnLibrary.setLayoutParams(layoutParams);

      // Show the Buy Now button with the price
      buyNowText.setVisibility(View.VISIBLE);
      buyNowText.setText(localizedContext.getResources().getString(R.string.bdt_with_amount, bookPrice));

      // Three weights remain once the note button is hidden
      LinearLayout bottomNavMenuBar = (LinearLayout) findViewById(R.id.bottomBarMenuInComic);
      // The weight sum is lowered along with hiding the note button, so the remaining buttons
      // share the full bar width.
      bottomNavMenuBar.setWeightSum(3);
      bottomNavMenuBar.findViewById(R.id.note).setVisibility(View.GONE);

    } else {
      buyNowText.setVisibility(View.GONE);
    }

    // controlsVisible starts true and this call flips it, so the reader opens with both bars
    // hidden.
    toggleControls();

    // Books whose id contains the device-book marker open straight away; all others go through the
    // phone-state permission check first.
    if (book.bookId.contains("OFFLINE_DEVICE_BOOK_ID_")) { //check if book is device book
      new BookOpenTask().execute(new Void[0]);
    } else {
      handleIMEIReadPermissionAndProceed();
    }

    try {
      // If building or sending the analytics event fails, the exception is caught here so the
      // screen still opens.
      AnalyticsManager.getInstance(this).sendEvent("comic_reader_view_screen",
          new JSONObject().put("id", book.bookId).put("book_name", book.title).put("stream", book.isPurchased));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Opens the book on a background thread once the permission step is done. It is reached from the
   * permission callback, the permission result, or directly when no permission is needed.
   */
  public final void doTasksWhenPermissionIsAvailable() {
    AsyncTask.execute(new BookOpenRunnable(this, 0));
  }

  /**
   * Stores the resume time in whole seconds; onPause subtracts it to measure reading time for this
   * session.
   */
  @Override public void onResume() {
    super.onResume();
    if (curlView != null) {
      curlView.onResume();
    }
    readStartTime = System.currentTimeMillis() / 1000; // converting to second

    // The system brightness can be re-read only on API 23 and above, and only when write-settings
    // permission is granted. The flag is cleared either way.
    if (brightnessRestorePending) {
      brightnessRestorePending = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (Settings.System.canWrite(getApplicationContext())) {
          int sysBrightness =
              Settings.System.getInt(getApplicationContext().getContentResolver(),
                  Settings.System.SCREEN_BRIGHTNESS, 125);
          brightnessSeekBar.setProgress(sysBrightness);
        }
      }
    }
  }

  /**
   * For non-preview books, saves reading time, pages read, the streak and the last-chapter flag.
   * For every book it saves the close time and, when a page was shown, the position and read
   * percent.
   */
  @Override public void onPause() {
    super.onPause();
    if (curlView != null) {
      curlView.onPause();
    }

    // insert or update time_spent
    if (!book.isPreview) { // if book is not a sample book
      // For example, a resume at 1000 s and a pause at 1090 s log 90 seconds.
      int timeSpent = (int) (System.currentTimeMillis() / 1000 - readStartTime);
      if (database.isBookExistsOnBookReadingTimeTable(book.bookId)) {
        database.updateOnBookReadingTimeTable(book.bookId, timeSpent);
      } else {
        AppConstants.searchQuery = "book is not found in bookReadingTime table. So, not updating time spent value.";
        Logger.d("book is not found in bookReadingTime table. So, not updating time spent value.");
      }
      // Pages read are counted as |currentPage − firstPage| + 1. For example, firstPage 3 and
      // currentPage 7 give 5, and currentPage 1 gives 3.
      database.insertOrUpdateOnDayReadingTimeTable(timeSpent, currentPage - firstPage >= 0 ? (currentPage - firstPage) + 1 : ((currentPage - firstPage) * -1) + 1);

      // The streak is recalculated on every pause, after the day's reading time has been written.
      ReadingStreakTracker tracker = new ReadingStreakTracker(normenoSettings);
      tracker.calculateReadingStreak();
    }

    // update last closed time in books table
    database.updateBookLastClosedTime(bookId, book.isPreview);

    // Set that the user has reached last chapter
    if (!book.isPreview) {
      // book.version still holds the position loaded when the book opened, since it is updated
      // only further down. Equality with the last spine index means that position was the final
      // page.
      if (epubPackage != null && book.version == epubPackage.getSpineItems().size() - 1) {
        AppPreferences normenoSettings = new AppPreferences(this);
        normenoSettings.setHasReachedLastChapter(true);

        JSONObject jsonObject = null;
        try {
          jsonObject =
              new JSONObject().put("book_name", book.title).put("id", book.bookId);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (jsonObject != null) {
          AnalyticsManager.getInstance(this).sendEvent("action_completed_book_read", jsonObject);
        }
      }
    }


    if (currentBookmark != null) {
      // The zero-based page index of the current bookmark becomes the saved position in both the
      // book object and the database.
      book.version = currentBookmark.getPageIndex();

      database.updateBookPosition(bookId, book.version);

      // The percentage uses the 1-based page over the spine count, truncated. For example, index 9
      // of 40 pages gives 10 / 40 × 100 = 25.
      int currSpine = book.version + 1;
      int totalPercentage = 0;
      if (currSpine != 0) {
        Logger.e("currSpine: %s, totalSpine: %s", currSpine, epubPackage.getSpineItems().size());
        float percentage = (float) currSpine / epubPackage.getSpineItems().size() * 100;
        totalPercentage = (int) percentage;
      }
      database.updateBookReadPercent(bookId, totalPercentage);
    }
  }

  /**
   * Back first closes the contents panel. When the bars are showing it hides them, except in full
   * screen, where it shows the closing dialog just as it does when the bars are hidden.
   */
  @Override public void onBackPressed() {
    View contentLayout = findViewById(R.id.stub_contents);
    if (contentLayout.isShown()) {
      hideContentsPanel();
    } else if (topNav.getVisibility() == View.VISIBLE) {
      if (fullScreen) {
        DialogHelper.showBookWarningDialogOnClosingActivity(this, database, book);
      } else {
        toggleControls();
      }
    } else {
      DialogHelper.showBookWarningDialogOnClosingActivity(this, database, book);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Clears every pending runnable and message, including the snapshot runnable and any
    // open-failure message, so none runs after destruction.
    handler.removeCallbacksAndMessages(null);

    // Only one broadcast is sent, chosen in this order: stream download, decryption failure,
    // expiry, then an ordinary change for non-preview books. A preview with none of the flags set
    // sends nothing.
    if (streamDownloadClicked) {
      Intent broadcastToStart =
          new Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED")
              .putExtra("book_id_from_stream_book_to_download", book)
              .putExtra("book_open_fragment_key", openFragmentKey);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastToStart);
    } else if (decryptionFailed) {
      BroadcastSender.send("com.dalralia.reader.action.DECRYPTION_FAILURE",
          LocalBroadcastManager.getInstance(getApplicationContext()));
    } else if (bookExpired) {
      database.updateBookHasExpired(book.status);
      Intent broadcastToStart =
          new Intent().setAction("BOOK_EXPIRED")
              .putExtra("book_open_fragment_key", openFragmentKey)
              .putExtra("book", book);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastToStart);
    } else if (!book.isPreview) {
      BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED",
          LocalBroadcastManager.getInstance(getApplicationContext()));
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Flips bar visibility. INVISIBLE is used instead of GONE so the bars keep their layout space.
   * The system bars follow only in full-screen mode.
   */
  public void toggleControls() {
    Logger.i("LL togC");
    controlsVisible = !controlsVisible;
    int visibility = controlsVisible ? View.VISIBLE : View.INVISIBLE;
    topNav.setVisibility(visibility);
    bottomNav.setVisibility(visibility);

    //Don't hide system UI when it's not in full screen
    boolean hideSystemUI = !controlsVisible;
    toggleHideyBar(hideSystemUI, fullScreen);

    if (controlsVisible) {
      topNav.bringToFront();
      bottomNav.bringToFront();
      pageIndicator.setVisibility(View.VISIBLE);
      progressSeekBar.setVisibility(View.VISIBLE);
      // Coming back into view always shows the page-progress bar rather than the brightness bar,
      // undoing the brightness button's swap.
      brightnessSeekBar.setVisibility(View.INVISIBLE);
    } else {
      // In curl mode, hiding the bars puts the snapshot image back on top, over the curl view.
      if (curlPaged) curlSnapshot.bringToFront();
    }
  }

  /**
   * Reverses what the note button does when it opens the panel: it hides the panel and re-enables
   * both seek bars and pager swiping.
   */
  public final void hideContentsPanel() {
    final View contentLayout = findViewById(R.id.stub_contents);

    Animation hideAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.exit_to_left);
    hideAnim.setDuration(300);
    contentLayout.startAnimation(hideAnim);

    contentLayout.setVisibility(View.GONE);
    progressSeekBar.setEnabled(true);
    brightnessSeekBar.setEnabled(true);
    viewPager.setCanSwipe(true);
  }

  /**
   * Sets or clears exactly these five immersive flags and leaves every other visibility bit as it
   * was. Outside full screen it does nothing, so the system bars stay visible.
   */
  public void toggleHideyBar(boolean hideSystemUI, boolean isInFullScreen) {
    // System bars are only hidden or restored while in full screen
    if (!isInFullScreen) {
      return;
    }
    // The UI options currently enabled are represented by a bitfield.
    // getSystemUiVisibility() gives us that bitfield.
    int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
    int newUiOptions = uiOptions;
    final int FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN |
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    if (hideSystemUI) {
      newUiOptions |= FLAGS;
    } else {
      newUiOptions &= ~FLAGS;
    }
    getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
  }

  /**
   * Backs the non-curl mode with one inflated view per spine item. Pages are loaded asynchronously
   * when they are instantiated.
   */
  public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    @Override public int getCount() {
      return pageCount;
    }

    @Override public boolean isViewFromObject(final View view, final Object obj) {
      return view == obj;
    }

    @Override public int getItemPosition(final Object obj) {
      // recreate every page when the data set changes
      return -2;
    }

    @Override public void destroyItem(final ViewGroup container, final int position,
        final Object obj) {
      container.removeView((View) obj);
    }

    /**
     * The empty page layout is added at once, and its image is filled in later by
     * PagerPageLoadListener. The target size is the decor view's size when the page is created.
     */
    @Override public View instantiateItem(final ViewGroup container, final int position) {
      FrameLayout layout =
          (FrameLayout) LayoutInflater.from(container.getContext())
              .inflate(R.layout.comic_page, null);
      container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

      new PageBitmapLoader(book, epubPackage, spineItems.get(position), getWindow().getDecorView().getWidth(),
          getWindow().getDecorView().getHeight(), apiService,
          new curlpages.PagerPageLoadListener(ReadingActivity.this, container, layout)).execute(new String[0]);

      return layout;
    }

    /**
     * ViewPager calls this again and again for the current item. The first call fixes firstPage,
     * and later calls update currentPage, both 1-based.
     */
    @Override public void setPrimaryItem(final ViewGroup container, final int position, Object obj) {
      super.setPrimaryItem(container, position, obj);

      if (!firstPageSet) {
        firstPage = position + 1;
        firstPageSet = true;
      } else {
        currentPage = position + 1;
      }

      if (book.publisherName.equals(AppConstants.mangaBookType)) {
        // Manga spines are reversed, so the label counts down. For example, with 20 pages,
        // position 0 shows page 20 of 20.
        pageIndicator.setText(
            getResources().getString(R.string.page_x_of_y, spineCount - position, pageCount));
      } else {
        pageIndicator.setText(
            getResources().getString(R.string.page_x_of_y, position + 1, pageCount));
      }
      // The position is used for both index arguments. Whether the page is bookmarked is then
      // looked up in the database so the icon and the flag match.
      currentBookmark = new Bookmark(book.title, null, position, position, null);

      // Animated progress updates exist only from API 24; older devices jump straight to the
      // value.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        progressSeekBar.setProgress(position, true);
      } else {
        progressSeekBar.setProgress(position);
      }

      boolean isBookmarked = database.isBookmarked(bookId, currentBookmark);

      if (isBookmarked) {
        bookmarkIcon.setText(getApplicationContext().getResources().getString(R.string.bookmark_red_icon));
        bookmarkIcon.setTextColor(0xFFFF0000);
        currentBookmark.bookmarked = true;
      } else {
        bookmarkIcon.setText(getApplicationContext().getResources().getString(R.string.bookmark_new));
        bookmarkIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
      }
    }
  }

  /**
   * Supplies pages to the curl view from the shared cache, or loads them on demand. lastPage skips
   * repeated requests for the same index.
   */
  public class CurlPageProvider implements CurlView.PageProvider {
    public int lastPage = -1;

    @Override public int getPageCount() {
      return pageCount;
    }

    @Override public void updatePage(final CurlPage page, int width, int height, final int index) {
      if (index == lastPage)
        return;
      Logger.i("LL UPDATE PAGE: %s", index);
      lastPage = index;
      final Bitmap bitmap = pageCache.get(index);
      // On a cache miss the page is painted plain white first, and CurlPageLoadListener fills it
      // in when the load finishes.
      if (bitmap == null) {
        Logger.i("LL HEELSLLLLL %s", index);
        page.setColor(Color.argb(255, 255, 255, 255), 3);
        new PageBitmapLoader(book, epubPackage, spineItems.get(index), width, height, apiService,
            new curlpages.CurlPageLoadListener(ReadingActivity.this, index, page)).execute(new String[0]);
      } else {
        page.setTexture(bitmap, 3);
        page.setColor(Color.argb(80, 255, 255, 255), 2);
        // For page 0, a copy of the bitmap becomes the static snapshot, and any pending
        // bring-to-front is cancelled because the snapshot is already on top.
        if (index == 0) {
          Logger.d("LL HELLO");
          Bitmap b = Bitmap.createBitmap(bitmap);
          curlSnapshot.setImageBitmap(b);
          curlSnapshot.bringToFront();
          handler.removeCallbacks(bringSnapshotToFront);
        }
      }
    }
  }

  /**
   * Static, so it holds no implicit reference to the activity; everything it needs comes through
   * the constructor. Results reach the UI thread through onPostExecute and the listener.
   */
  public static class PageBitmapLoader extends AsyncTask<String, Void, Bitmap> {

    public SpineItem spineItem;
    public org.readium.sdk.android.Package epubPackage;
    public int width;
    public int height;
    public PageLoadListener listener;
    public OfflineBook book;
    public EpubApiService apiService;

    public PageBitmapLoader(OfflineBook book, org.readium.sdk.android.Package epubPackage,
        SpineItem spineItem, int width, int height, EpubApiService apiService,
        PageLoadListener listener) {
      this.epubPackage = epubPackage;
      this.spineItem = spineItem;
      this.width = width;
      this.height = height;
      this.listener = listener;
      this.book = book;
      this.apiService= apiService;
    }

    /**
     * Runs the request synchronously on the task's background thread. It returns null if the call
     * throws, if the response is not successful, or if the body is missing. Only reading the body
     * bytes can throw IOException.
     */
    public final byte[] downloadBytes(String url) throws IOException {
      Response<ResponseBody> response = null;

      try {
        response = (apiService.downloadFile(url)).execute();
      } catch (Exception e) {
        AppConstants.searchQuery = "exception! ";
        Logger.e(e, AppConstants.searchQuery);
      }

      if (response == null) {
        return null;
      }

      if (!response.isSuccessful()) {
        AppConstants.searchQuery =
            "NormenoLog: !response.isSuccessful(): while fetching bytes for streaming epub.";
        AppConstants.searchQuery = AppConstants.searchQuery + "full file url: " + url;
        Logger.e(AppConstants.searchQuery);
        return null;
      }

      ResponseBody responseBody = response.body();
      if (responseBody == null) {
        return null;
      }

      byte[] byteArray = responseBody.bytes();

      return byteArray;
    }

    @Override
    public Bitmap doInBackground(final String... params) {
      // Books that are not purchased are read from the opened package. A null resource or a failed
      // decode yields null instead of a scaled bitmap.
      if (!book.isPurchased) { // not a stream book
        final byte[] bytes = epubPackage.getResourceAtRelativePath(spineItem.getHref()).readDataFull();
        if (bytes == null) return null;
        Bitmap rawBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The page is scaled to exactly width × height with filtering, so its aspect ratio is not
        // kept.
        return rawBitmap == null ? null : Bitmap.createScaledBitmap(rawBitmap, width, height, true);
      }

      // stream book
      final String fileURL = book.sourceTag + "/" + spineItem.getHref();
      ManifestItem item = epubPackage.getManifestItem(spineItem.getHref());

      try {
        final byte[] bytes = downloadBytes(fileURL);

        if (bytes == null) {
          return null;
        }

        byte[] decryptedBytes;
        // The bytes are decrypted only when the manifest item's secure flag is the string "true";
        // otherwise they are decoded as downloaded.
        if (item != null && item.ismIsSecure().equals("true")) {
          decryptedBytes = AESCryptor.crypt(bytes, System.currentTimeMillis(), 1);
        } else {
          decryptedBytes = bytes;
        }

        Bitmap rawBitmap =
            BitmapFactory.decodeByteArray(decryptedBytes, 0,
                decryptedBytes.length);
        return Bitmap.createScaledBitmap(rawBitmap, width, height, true);
      } catch (IOException e) {
        e.printStackTrace();

      }
      return null;
    }

    /**
     * Runs on the UI thread and passes the bitmap, including a null on failure, straight to the
     * listener.
     */
    @Override public void onPostExecute(Bitmap s) {
      super.onPostExecute(s);
      listener.onLoad(s);
    }
  }

  /**
   * Runs on the UI thread after BookOpenTask finishes in pager mode. It attaches a fresh adapter
   * and jumps to the saved position.
   */
  public Runnable setupPagerTask = new Runnable() {
    @Override public void run() {

      viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);

      // Turn off scroll mode
      scrollMode = false;
      viewPager.setScroll(false);

      viewPager.init();
      viewPager.setVisibility(View.VISIBLE);

      viewPager.setAdapter(new PagerAdapter());

      if (book.publisherName.equals(AppConstants.mangaBookType)) {
        // For manga, a saved position of 0 starts at the last index, which is the book's first
        // page after the reversal. For example, 30 pages open at item 29.
        int pageIndex = book.version == 0 ? spineCount - 1 : book.version;
        viewPager.setCurrentItem(pageIndex);
      } else {
        viewPager.setCurrentItem(book.version);
      }
    }
  };

  /**
   * Jumping to a bookmark closes the contents panel, re-enables the controls, and goes to the
   * bookmark's page index in whichever mode is active.
   */
  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    Object obj = adapterView.getAdapter().getItem(i);

    if (obj instanceof Bookmark) {
      Bookmark bookmark = (Bookmark) obj;
      Logger.i("bookmark : " + bookmark.getPageIndex());
      findViewById(R.id.stub_contents).setVisibility(View.GONE);
      progressSeekBar.setEnabled(true);
      brightnessSeekBar.setEnabled(true);
      viewPager.setCanSwipe(true);

      if (curlPaged) {
        curlView.setCurrentIndex(bookmark.getPageIndex());
        // setCurrentIndex alone does not load the page image here, so the pagination callback is
        // called directly to fill in the page.
        onPaginationChanged(bookmark.getPageIndex(), null);
      } else {
        viewPager.setCurrentItem(bookmark.getPageIndex(), true);
      }
    } else {
      Logger.e("unknown list item");
    }
  }

  /**
   * Opens the EPUB off the UI thread and builds the spine list, then attaches the chosen page view
   * in onPostExecute. Errors raised while opening go through the SDK error handler registered
   * first.
   */
  public class BookOpenTask extends AsyncTask<Void, Void, Void> {
    @Override public Void doInBackground(Void... voids) {
      // The handler has to be registered before openBook so that native errors raised while
      // opening reach it. Expiry and decryption errors run BookKeyRunnable with mode 0 or 1 on the
      // UI thread and cancel this task.
      EPub3.setSdkErrorHandler(new SdkErrorHandler() {
        @Override public boolean handleSdkError(String message, boolean isSevereEpubError) {
          AppConstants.searchQuery = "error msg : " + message;
          AppConstants.searchQuery = AppConstants.searchQuery + " , isSevereEpubError : " + isSevereEpubError;
          Logger.e(AppConstants.searchQuery);

          if (TextUtils.isEmpty(message)) {
            AppConstants.searchQuery = "TextUtils.isEmpty(message)";
            Logger.e(AppConstants.searchQuery);
            return true;
          }

          if (message.equals("ERROR_BOOK_EXPIRY_DATE_EXCEEDED")) {
            runOnUiThread(new BookKeyRunnable(ReadingActivity.this, 0));

            BookOpenTask.this.cancel(true);
            return false;
          }

          if (message.equals("ERROR_DECRYPTION_FAILURE")) {
            runOnUiThread(new BookKeyRunnable(ReadingActivity.this, 1));

            BookOpenTask.this.cancel(true);
            return false;
          }

          AppConstants.searchQuery = "unknown error message from native code.";
          Logger.e(AppConstants.searchQuery);
          return true;
        }
      });

      if (book.isSample) { // if sample book, then only do decryption
        String key = bookKey;

        String userID = String.valueOf(UserSessionManager.getInstance().getUserID());
        // A user id of -1 leads to the sign-in prompt, and the book is not opened.
        if (userID.equals("-1")) {
          runOnUiThread(new reader.SignInRequiredRunnable(ReadingActivity.this));
          return null;
        }

        DeviceData data = DeviceData.getInstance(getApplicationContext());
        // Decryption data has to be injected before openBook, because the container reads the
        // encrypted content while opening.
        AESCryptor.injectDecryptionMetaData(
            new DecryptionData(key, userID, deviceKey, data, decryptionOffset),
            ReadingActivity.this);

        epubContainer = EPub3.openBook(book.filePath);
      } else {
        // Other books open with decryption turned off, so no earlier metadata affects them.
        AESCryptor.turnOffDecryption();
        epubContainer = EPub3.openBook(book.filePath);
      }

      try {
        epubPackage = epubContainer.getDefaultPackage();
        if (epubPackage != null) {
          spineItems = epubPackage.getSpineItems();

          // Reverse the spine order for manga books
          if (book.publisherName.equals(AppConstants.mangaBookType)) {
            Collections.reverse(spineItems);
          }

          // pageCount equals the number of spine items, and the progress bar's maximum is the last
          // zero-based index.
          spineCount = spineItems.size();
          pageCount = spineCount;
          progressSeekBar.setMax(pageCount - 1);

          AppConstants.searchQuery = "LLITEMS: " + spineItems.size();
          Logger.d(AppConstants.searchQuery);
        }

        // Resources are resolved against the local HTTP server on EpubServer's port.
        String rootHref = "http://127.0.0.1:" + EpubServer.HTTP_PORT + "/";
        epubPackage.setRootUrls(rootHref, null);
      } catch (Exception e) {
        Logger.e(e);
        // Any failure while reading the package sends message 0 to the handler, which is the
        // FailedOpenHandler set in onCreate.
        handler.sendEmptyMessage(0);
      }
      return null;
    }

    @Override public void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      Logger.i("LL : before server");

      // Manga books use their own progress drawable, matching their reversed page order.
      progressSeekBar.setProgressDrawable(
          getResources().getDrawable(book.publisherName.equals(AppConstants.mangaBookType) ?
              R.drawable.progress_drawable_manga :
              R.drawable.progress_drawable));

      if (curlPaged) {
        curlView.setPageProvider(new CurlPageProvider());
      } else {
        findViewById(R.id.progress).setVisibility(View.GONE);
        // The pager setup is posted instead of run inline, so it goes through the handler's queue
        // on the UI thread.
        handler.postDelayed(setupPagerTask, 0);
      }
      Logger.i("LL : Server started");
    }
  }

  /**
   * Sends a reader action event with the book's id, title, purchase state and publisher name
   * attached.
   */
  public final void sendActionEvent(String eventName) {
    EventJsonBuilder.sendComicReaderActionEvent(this, eventName, book.bookId, book.title, book.isPurchased, book.publisherName);
  }

  /**
   * A single listener class serves both seek bars and branches on the view id. Page changes apply
   * on release, and brightness applies live.
   */
  public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * While the user drags the page bar, only the label changes; the page itself moves in
     * onStopTrackingTouch. For manga, the label is spineCount minus the 1-based position.
     */
    @Override public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
      if (seekBar.getId() == R.id.seek_progress && fromUser) {
        currentPage = i + 1;
        Logger.e("currentPage: %s", currentPage);
        if (book.publisherName.equals(AppConstants.mangaBookType)) {
          pageIndicator.setText(
              getResources().getString(R.string.page_x_of_y, (spineCount - (currentPage)), pageCount));
        } else {
          pageIndicator.setText(
              getResources().getString(R.string.page_x_of_y, currentPage, pageCount));
        }
      } else if (seekBar.getId() == R.id.seek_progress_brightness) {
        // Brightness is applied to the window live while dragging, but it is saved to settings
        // only when the drag ends.
        int brightness = seekBar.getProgress();
        BookUtils.changeActivityBrightness(brightness, getApplicationContext(), ReadingActivity.this);
      }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

      // In curl mode, jumping to a page sets the index and then loads the page by calling the
      // pagination callback directly. In pager mode, an animated setCurrentItem is enough.
      if (seekBar.getId() == R.id.seek_progress && curlPaged) {
        curlView.setCurrentIndex(seekBar.getProgress());
        onPaginationChanged(seekBar.getProgress(), null);
      } else if (seekBar.getId() == R.id.seek_progress && !curlPaged) {
        viewPager.setCurrentItem(seekBar.getProgress(), true);
      } else if (seekBar.getId() == R.id.seek_progress_brightness) {
        int brightness = seekBar.getProgress();
        BookUtils.changeActivityBrightness(brightness, getApplicationContext(), ReadingActivity.this);
        settings.setBrightness(brightness);
      }
    }
  }

  /**
   * Shows the page at currentIndex. A cached bitmap is applied through CachedPageRunnable on the
   * UI thread; otherwise it is loaded at the curl view's page-bitmap size, and BitmapLoadListener
   * handles the result.
   */
  @Override public void onPaginationChanged(int currentIndex, CurlPage partingPage) {
    Logger.i("LL PAGI CHANGED: %s", currentIndex);
    final Bitmap bitmap = pageCache.get(currentIndex);
    if (bitmap != null) {
      runOnUiThread(new CachedPageRunnable(this, currentIndex, bitmap));
    } else {
      new PageBitmapLoader(book, epubPackage, spineItems.get(currentIndex), curlView.getPageBitmapWidth(),
          curlView.getPageBitmapHeight(), apiService, new BitmapLoadListener(this, currentIndex))
          .execute(new String[0]);
    }
  }

  /**
   * While the contents panel is open, most buttons only close it and do nothing else.
   */
  @Override public void onClick(View view) {
    int viewID = view.getId();
    switch (viewID) {
      case R.id.screen_rotate:
        sendActionEvent("action_rotate");
        if (findViewById(R.id.stub_contents).isShown()) {
          hideContentsPanel();
        } else {
          rotationLocked = !rotationLocked;
          if (rotationLocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            settings.setRotationLock(true);
            rotateIcon.setText(
                getApplicationContext().getResources().getString(R.string.screen_rotate_text_icon));
            ToastHelper.showCustomToastMessage(this,
                getResources().getString(R.string.rotation_locked),
                Toast.LENGTH_SHORT).show();
          } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            settings.setRotationLock(false);
            rotateIcon.setText(
                getApplicationContext().getResources().getString(R.string.screen_rotate_lock_icon));
            ToastHelper.showCustomToastMessage(this,
                getResources().getString(R.string.rotation_unlocked),
                Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case R.id.full_screen:
        sendActionEvent("action_change_fullscreen_mode");
        if (findViewById(R.id.stub_contents).isShown()) {
          hideContentsPanel();
        } else {
          if (fullScreen) {
            settings.setFullScreen(false);
            fullScreen = false;
            fullScreenIcon.setText(
                getApplicationContext().getResources().getString(R.string.full_screen_text_icon));
            ToastHelper.showCustomToastMessage(this,
                getResources().getString(R.string.full_screen_off),
                Toast.LENGTH_SHORT).show();
          } else {
            settings.setFullScreen(true);
            fullScreen = true;
            fullScreenIcon.setText(
                getApplicationContext().getResources().getString(R.string.full_screen_text_icon2));
            ToastHelper.showCustomToastMessage(this,
                getResources().getString(R.string.full_screen_on),
                Toast.LENGTH_SHORT).show();
          }
          // The activity is recreated so onCreate reads the new full-screen setting and applies
          // the window flags and icon again.
          recreate();
        }
        break;
      case R.id.btn_lib:
        DialogHelper.showBookWarningDialogOnClosingActivity(this, database, book);
        break;
      case R.id.bookmark_new:
        if (findViewById(R.id.stub_contents).isShown()) hideContentsPanel();
        else {
          // Does nothing until a page has become current. Otherwise it deletes or inserts the
          // bookmark in the database, then flips its flag to match.
          if (currentBookmark != null) {
            if (currentBookmark.bookmarked) {
              bookmarkIcon.setText(getApplicationContext().getResources().getString(R.string.bookmark_new));
              bookmarkIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
              database.delete(currentBookmark, bookId);
            } else {
              bookmarkIcon.setText(getApplicationContext().getResources().getString(R.string.bookmark_red_icon));
              bookmarkIcon.setTextColor(0xFFFF0000);
              database.insert(currentBookmark, bookId);
            }
            currentBookmark.bookmarked = !currentBookmark.bookmarked;
          }
        }
        break;
      case R.id.note:
        sendActionEvent("action_view_bookmarks");
        if (findViewById(R.id.stub_contents).isShown()) hideContentsPanel();
        else {
          // Opens the bookmark panel and disables both seek bars and pager swiping until
          // hideContentsPanel or a bookmark click turns them back on. The list is reloaded from
          // the database each time the panel opens.
          final View contentLayout = findViewById(R.id.stub_contents);

          Animation showAnim =
              AnimationUtils.loadAnimation(getBaseContext(), R.anim.enter_from_left);
          showAnim.setDuration(300);
          contentLayout.startAnimation(showAnim);

          contentLayout.setVisibility(View.VISIBLE);
          progressSeekBar.setEnabled(false);
          brightnessSeekBar.setEnabled(false);
          viewPager.setCanSwipe(false);

          if (bookmarkList == null) {
            bookmarkList = (ListView) findViewById(R.id.list_content);
          }
          bookmarks = database.getBookmarks(bookId);

          bookmarkList.setAdapter(
              new BookmarksPanel.BookmarkAdapter(this, bookmarks, 0xFF000000, Typeface.DEFAULT));
          registerForContextMenu(bookmarkList);
          bookmarkList.setOnItemClickListener(this);
        }
        break;
      case R.id.brightness:
        sendActionEvent("action_change_brightness");
        if (findViewById(R.id.stub_contents).isShown()) hideContentsPanel();
        else {
          pageIndicator.setVisibility(View.GONE);
          progressSeekBar.setVisibility(View.INVISIBLE);
          brightnessSeekBar.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.tvBuyNowInsideBook:
        try {
          AnalyticsManager.getInstance(this).sendEvent("action_click_buy_book",
              new JSONObject().put("id", book.bookId).put("book_name", book.title).put("type", book.totalPages));
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Hands the book id back to the caller as an OK result and closes the reader.
        Intent data = new Intent();
        data.putExtra("preview_book_buy_now_intent_book_id_from_book", book.bookId);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
        break;
      case R.id.c_curl:
        view.setSelected(true);
        throw null;
      case R.id.c_slide:
        view.setSelected(true);
        throw null;
      case R.id.z_hoop:
        throw null;
      case R.id.top_nav:
      case R.id.bottom_nav:
        if (findViewById(R.id.stub_contents).isShown()) hideContentsPanel();
        break;
      case R.id.image:
        if (findViewById(R.id.stub_contents).isShown()) hideContentsPanel();
        else toggleControls();
        break;
      // Because getItemPosition asks for every page to be recreated, this reloads all pages
      // currently instantiated, restarting their image loads.
      case R.id.btnRetry:
        if (failedLayout.getVisibility() == View.VISIBLE) failedLayout.setVisibility(View.GONE);
        // Reload the pages
        Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();
        break;
      case 303:
        toggleControls();
        break;
      default:
        break;
    }
  }

  /**
   * Builds a single-pointer event with its down time and event time both set to now and no meta
   * state. dispatchTouchEvent uses it to start a curl mid-gesture.
   */
  public MotionEvent makeMotionEvent(int x, int y, int action) {
    final MotionEvent dupEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);

    return dupEvent;
  }

  /**
   * For the handled request code, a grant opens the book. A denial, or an empty result, shows the
   * secure-reading message and closes the reader.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    AppConstants.searchQuery = "NormenoLog: call came to onRequestPermissionsResult() on ComicActivity";
    Logger.i(AppConstants.searchQuery);

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 10003:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          doTasksWhenPermissionIsAvailable();
        } else {
          // secure book reading failed.
          ToastHelper.showCustomToastMessage(this,
              localizedContext.getResources().getString(R.string.safe_book_reading_messgae),
              Toast.LENGTH_SHORT).show();
          finish();
        }
    }
  }

  /**
   * Asks for phone-state permission only when AppUtils says device data uses the IMEI; otherwise
   * the book opens straight away. Each callback either opens the book or shows a warning dialog.
   */
  public void handleIMEIReadPermissionAndProceed() {
    if (AppUtils.shouldUseIMEIInDeviceData()) {
      PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE, new PermissionHelper.PermissionCallback() {
        @Override public void onPermissionGranted() {
          doTasksWhenPermissionIsAvailable();
        }

        @Override public void onNeedPermission() {
          DialogHelper.showDialogForReadPhoneStatePermissionWarning(ReadingActivity.this);
        }

        @Override public void onPermissionPreviouslyDeniedOnly() {
          AppConstants.searchQuery =
              "NormenoLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again";
          Logger.i(AppConstants.searchQuery);
          DialogHelper.showDialogForReadPhoneStatePermissionWarning(ReadingActivity.this);
        }

        // When the permission was permanently denied, a custom dialog is built with localized
        // text. Its two buttons are handled by SettingsDialogClickListener and
        // ContentsClickListener.
        @Override public void onPermissionDisabled() {
          AppConstants.searchQuery = "NormenoLog: Permission was made disabled by clicking 'Never Show Again' previously";
          Logger.i(AppConstants.searchQuery);

          ReadingActivity activity = ReadingActivity.this;
          Dialog dialog = new Dialog(activity);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          DialogHelper.setBackgroundOfDialogWindow(dialog);
          dialog.setContentView(R.layout.custom_alert_dialouge);
          TextView yesButton = (TextView) dialog.findViewById(R.id.tvYes);
          yesButton.setText(activity.localizedContext.getResources().getString(R.string.generic_ok));
          yesButton.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));
          TextView noButton = (TextView) dialog.findViewById(R.id.tvNo);
          noButton.setText(activity.localizedContext.getResources().getString(R.string.cancel_text));
          ((TextView) dialog.findViewById(R.id.titleText)).setText(activity.localizedContext.getResources()
              .getString(R.string.permissions_read_phone_state_for_imei_title));
          ((TextView) dialog.findViewById(R.id.belowTitleText)).setText(activity.localizedContext.getResources()
              .getString(R.string.permissions_read_phone_state_for_imei_message));
          yesButton.setOnClickListener(new SettingsDialogClickListener(activity, dialog, 0));
          noButton.setOnClickListener(new ContentsClickListener(activity, noButton, dialog));
          dialog.show();
          DialogHelper.setDialogWidth(activity, dialog);
        }
      });
    } else {
      doTasksWhenPermissionIsAvailable();
    }
  }

  /**
   * Setting this to true makes onDestroy send the book in the BOOK_CHANGED broadcast, ahead of
   * every other outcome.
   */
  public void setStreamBookDownloadClicked(boolean clicked) {
    this.streamDownloadClicked = clicked;
  }
}
