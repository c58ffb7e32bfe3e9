/*
 * Shows the user's library in a RecyclerView that switches between a multi-column grid and a
 * single-column list. It mixes downloaded books, not-yet-downloaded books (pre-order books among
 * them) and audiobooks, always behind an "add book" entry at position 0. onActivityCreated loads
 * the three groups from the ReaderViewModel and sorts them into one list that the fragment and the
 * adapter share; the adapter picks a layout from each item's class and the current span count.
 * Taps open a reader, start a download, or show the pre-order or download sheets, while long
 * presses record the item and offer delete and report options. Local broadcasts start
 * RefreshBooksTask, which rebuilds the list off the main thread and can start the download of a
 * stream book that was just closed.
 */
package com.normeno.app.epub.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.book.OfflineBook;
import broadcast.BroadcastSender;
import app.otp.ui.SignInFailureAction;
import app.common.AppConstants;
import app.audiobook.dao.HeardAudioBookDao;
import app.adapters.GridSpacingDecoration;
import app.dialog.BackupFileHelper;
import app.dialog.BookDownloader;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.dialog.TimeUtils;
import logging.Logger;
import kotlin.Pair;
import app.session.UserSessionManager;
import bitmap.NumberLocalizer;
import app.bookdetails.BookDetailsViewHolder2;
import app.bookdetails.ContinueReadingSection;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.dalralia.importer.ImportActivity;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.audio_book.model.HeardAudioBookModel;
import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.util.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import ui.AppPreferences;
import ui.BookDetailFragment;
import ui.BookDownloadClickListener;
import ui.BookSearchFilter;
import ui.BookShelfResultListener;
import ui.CoverPlaceholderFragment;
import ui.DeferredGridLayoutManager;
import ui.DialogViewHelper;
import ui.DimensionUtils;
import ui.HomeFragment;
import ui.MultiCallbackAdapter;
import ui.OptionPickerBottomSheet;
import ui.PaymentMethodBottomSheet;
import ui.PreOrderBookSheet;
import ui.ReaderViewModel;
import ui.ReadingProblemFragment;
import ui.RewardHistoryViewModelFactory;
import ui.SearchCloseListener;
import ui.ToastHelper;

public class BookShelfFragment extends Fragment implements View.OnClickListener {

  public boolean isDataLoaded;

  public View rootView;
  public RecyclerView recyclerView;
  /**
   * Holds the same list object the adapter receives in onActivityCreated, so it also carries the
   * null header that the adapter inserts; the search listener filters from it, and
   * getBookShelfBookCount subtracts that header.
   */
  public List<GenericBookShelfModel> books;
  public BookShelfAdapter adapter;
  public AppPreferences shelfPreferences;
  public GridLayoutManager layoutManager;

  /**
   * Written by the adapter's long-press handler and read by goToReportAProblemPage to decide which
   * book the report is about.
   */
  public Object clickedItem;

  public FragmentActivity hostActivity;
  public ReaderDatabase database;

  /**
   * Adapter position of the downloaded book tapped last; -1 means none, and onResume resets it to
   * -1.
   */
  public int lastOpenedPosition = -1;

  public boolean isUserVisible;
  public SearchView searchView;


  public ReaderViewModel viewModel;

  /**
   * Created once in onCreate and reused for every pre-order tap; onClick checks isAdded before
   * showing it, so a quick second tap cannot show it twice.
   */
  public PreOrderBookSheet preOrderBottomSheet;
  public static final int ADD_BOOK_POSITION = 0;
  /**
   * This field and savedClickPosition are written together when a pre-order book is tapped, kept
   * across recreation by onSaveInstanceState and onViewStateRestored, and read by
   * resumeDownloadOfClickedBook to find the row to drive.
   */
  public EachNotDownloadedBookInBookShelf selectedNotDownloadedBook;
  public int savedClickPosition;


  /**
   * Runs after onCreateView, so rootView, shelfPreferences and database already exist; it builds
   * the list, layout manager, adapter and decoration, then registers the file result listener and
   * logs a view event.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The ViewModel is scoped to the host activity, so other fragments of that activity get the
    // same instance.
    viewModel = ViewModelProviders.of(hostActivity, new RewardHistoryViewModelFactory(hostActivity.getApplication())).get(ReaderViewModel.class);

    // The groups are joined in the order not-downloaded, downloaded, audio; Collections.sort is
    // stable, so items that GenericBookShelfModel's natural ordering ranks equal keep this group
    // order.
    List<OfflineBook> downloadedBooks = viewModel.getBooksFromBookShelf(false);
    List<EachNotDownloadedBookInBookShelf> notDownloadedBooks = viewModel.getBooksNotDownloadedForBookShelf(false);
    List<AudioBookInDb> downloadedAudioBooks = viewModel.getAudioBooksForBookShelf(true);

    List<GenericBookShelfModel> booksViewItems = new ArrayList<>();
    booksViewItems.addAll(notDownloadedBooks);
    booksViewItems.addAll(downloadedBooks);
    booksViewItems.addAll(downloadedAudioBooks);

    Collections.sort(booksViewItems);

    // books and the adapter's items become the same list object; the adapter constructor inserts
    // the null header into it, so books also starts with null.
    books = booksViewItems;

    recyclerView = (RecyclerView) rootView.findViewById(R.id.rvGridOfBookShelf);
    // The span comes from getColumnCount, which reads the saved list-view preference, so the
    // user's grid or list choice is restored here.
    DeferredGridLayoutManager deferredGridLayoutManager = new DeferredGridLayoutManager(this, hostActivity, getColumnCount());
    recyclerView.setLayoutManager(deferredGridLayoutManager);
    layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

    adapter = new BookShelfAdapter(hostActivity, booksViewItems, layoutManager, new WeakReference<>(this));
    recyclerView.setAdapter(adapter);



    // Spacing decoration is only added in grid mode; in list mode existing decorations are cleared
    // so none stay from grid mode.
    if (layoutManager.getSpanCount() != 1) {
      addGridItemDecoration();
    } else {
      NumberLocalizer.clearDecorations(recyclerView);
    }
    // Mode 0 of BookShelfResultListener handles results posted under the chosen-file key.
    getParentFragmentManager().setFragmentResultListener("CHOSEN_FILE_URI_RESULT_CODE", this, new BookShelfResultListener(this, 0));


    try {
      // books.size() also counts the null header, so a shelf of 5 books reports 6 here.
      AnalyticsManager.getInstance(getContext()).sendEvent("book_shelf_view_screen", new JSONObject().put("books_in_shelf", books.size()));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Backs the shelf RecyclerView with one list whose index 0 holds the null add-book placeholder.
   * View types depend on the item's class and on the shared layout manager's span count, and the
   * adapter itself is the click and long-click listener for every row it inflates.
   */
  public class BookShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener{


    public List<GenericBookShelfModel> items;
    public LayoutInflater inflater;
    /**
     * Timestamp for the 500 ms double-tap guard in onClick; because it starts at construction
     * time, a tap within 500 ms of the adapter being created is ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    /**
     * The same GridLayoutManager the fragment holds; the binders read its span count, where 1
     * means list mode, to decide which badges and controls to show.
     */
    public GridLayoutManager layoutManager;

    /**
     * Holder for downloaded books in both the grid and the list layouts; views that a layout may
     * lack, such as the three-dots button and the last-opened text, are null-checked in
     * customBind.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
      public View itemView;
      public ImageView coverImage;
      public CustomTextView bookName;
      public TextView readPercentText;
      public ProgressBar readProgress;

      public View streamContainer;
      public FontText streamIcon;
      public TextView streamLabel;

      public ImageView audioIcon;

      public CustomTextView pdfLabel;

      public TextView lastOpenedText;

      public TextView threeDotsButton;

      /**
       * Weak reference to the second constructor argument, which onCreateViewHolder supplies as
       * the fragment's root view; it is passed to the cover loader together with the ImageView.
       */
      public WeakReference<View> coverImageRef;
      public static final int  DEFAULT_POSITION = 0;
      public BookViewHolder(View itemView, View coverImageView) {
        super(itemView);
        coverImageRef = new WeakReference<>(coverImageView);
        this.itemView = itemView;
        coverImage = (ImageView) itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
        bookName = (CustomTextView) itemView.findViewById(R.id.tvBookNameForEachBookItem);
        TextView read = (TextView) itemView.findViewById(R.id.tvRead);
        readPercentText = (TextView) itemView.findViewById(R.id.tvReadPercent);
        readProgress = (ProgressBar) itemView.findViewById(R.id.prReadPercent);
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_option);

        streamContainer = itemView.findViewById(R.id.vStream);
        streamIcon = (FontText) itemView.findViewById(R.id.tvStreamIcon);
        streamLabel = (TextView) itemView.findViewById(R.id.tvStream);

        TextView downloadedBytesText = (TextView)itemView.findViewById(R.id.tvBytesDownloaded);
        ProgressBar downloadPercentage = (ProgressBar)itemView.findViewById(R.id.progressBarCircularForDownload);

        audioIcon = (ImageView) itemView.findViewById(R.id.iconAudioBook);
        pdfLabel = (CustomTextView) itemView.findViewById(R.id.labelPDFBook);

        lastOpenedText = (TextView) itemView.findViewById(R.id.tvLastOpenedDate);

        threeDotsButton = (TextView) itemView.findViewById(R.id.btnThreeDots);
      }

      /**
       * Loads the cover from displayName and tags the image with version. In list mode the title
       * gets a type label, the last-opened line is parsed from coverPath, and a progress bar shows
       * rating. A null book is only logged, and the views keep whatever they showed before.
       */
      public void customBind(OfflineBook book){
        if(book == null) {
          AppConstants.searchQuery = "AppLog: book == null";
          Logger.e("AppLog: book == null");
          return;
        }
        coverImage.setTag(book.version);
        BookUtils.setImageBitmapInBookShelfBook(coverImage, coverImageRef ,book.displayName);
        if(book.title != null){
          bookName.setText(book.title);

          // In list mode the stream or PDF label is drawn at the end of the title rather than as a
          // separate badge; the bottom padding is applied from the view's layout callback.
          if(layoutManager.getSpanCount() == 1) {
            if (book.isPurchased) {
              bookName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_stream_label, 0);
            }
            else if(book.publisherName.equals("pdf_book")) {
              bookName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pdf_label, 0);
            }

            bookName.setOnLayoutListener(() ->
                    bookName.setPadding(
                        0,
                        0,
                        0,
                        getResources().getDimensionPixelSize(R.dimen.book_name_bottom_padding)
                    )
            );
          }
          bookName.setVisibility(View.VISIBLE);
        } else {
          bookName.setVisibility(View.INVISIBLE);
          Logger.e("book name is null in book shelf");
        }

        // Grid mode shows the stream badge only for purchased books; list mode always hides it
        // because the title drawable carries that label.
        if (layoutManager.getSpanCount() != 1 && book.isPurchased) {
          streamContainer.setVisibility(View.VISIBLE);
          streamIcon.setVisibility(View.VISIBLE);
          streamLabel.setVisibility(View.VISIBLE);
          streamLabel.setText(itemView.getContext().getString(R.string.stream_in_caps));
        } else {
          streamContainer.setVisibility(View.INVISIBLE);
          streamIcon.setVisibility(View.INVISIBLE);
          streamLabel.setVisibility(View.INVISIBLE);
        }
        // Downloaded books never show the audio icon.
        audioIcon.setVisibility(View.GONE);
        if(layoutManager.getSpanCount() != 1 && book.publisherName != null && book.publisherName.equals("pdf_book")) {
          pdfLabel.setVisibility(View.VISIBLE);
        } else {
          pdfLabel.setVisibility(View.GONE);
        }

        // Grid cells hide all list-only details: the progress text and bar, the three-dots menu
        // and the last-opened text.
        if(layoutManager.getSpanCount() != 1){
          readPercentText.setVisibility(View.GONE);
          readProgress.setVisibility(View.GONE);
          if(threeDotsButton != null)
            threeDotsButton.setVisibility(View.GONE);
          if(lastOpenedText != null) {
            lastOpenedText.setVisibility(View.GONE);
          }
        } else {
          if(threeDotsButton != null) {
            threeDotsButton.setVisibility(View.VISIBLE);
            // The three-dots button goes through the long-press path, so it opens the same options
            // sheet for this row's item.
            threeDotsButton.setOnClickListener(v -> onLongClick(itemView));
          }
          String lastClosingTime = book.coverPath;
          // A null or empty coverPath means no closing time is recorded, so the line is hidden;
          // otherwise the value is turned into milliseconds and shown as a relative time.
          if(lastClosingTime != null && !lastClosingTime.isEmpty()) {
              lastOpenedText.setVisibility(View.VISIBLE);
              long oldTimeInMillis = AppUtils.getTimeInMillisFromDateTimeInString(book.coverPath);
              lastOpenedText.setText(HtmlCompat.fromHtml(itemView.getContext().getString(R.string.last_ebook_opened_x_date, TimeUtils.getTimeAgo(itemView.getContext(), oldTimeInMillis)), HtmlCompat.FROM_HTML_MODE_LEGACY));
          } else {
              lastOpenedText.setVisibility(View.GONE);
          }

          // rating is used as the read percentage for both the text and the ProgressBar value; 0
          // hides both, so an unopened book shows no bar.
          if(book.rating>0){
            readPercentText.setVisibility(View.VISIBLE);
            readProgress.setVisibility(View.VISIBLE);
            readPercentText.setText(HtmlCompat.fromHtml(itemView.getContext().getString(R.string.x_percent_ebook_complete, book.rating), HtmlCompat.FROM_HTML_MODE_LEGACY));
            readProgress.setProgress(book.rating);
          }
          else{
            readPercentText.setVisibility(View.GONE);
            readProgress.setVisibility(View.GONE);
          }
        }

      }
    }

    /**
     * Holder for the fixed position-0 entry. Its own onClick is empty; taps reach the adapter's
     * onClick, which onCreateViewHolder registers on the item view.
     */
    public class AddBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

      public View itemView;
      public TextView addBooksFromText;
      public TextView phoneText;

      public AddBookViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        addBooksFromText = (TextView) itemView.findViewById(R.id.tvAddBooksFrom);
        phoneText = (TextView) this.itemView.findViewById(R.id.tvPhoneText);
      }

      public void customBind(){
        addBooksFromText.setText(itemView.getContext().getString(R.string.add_book_from));
        phoneText.setText(itemView.getContext().getString(R.string.phone));
      }

      @Override
      public void onClick(View v) {


      }
    }

    /**
     * Holder for not-downloaded books, pre-order books included; it owns the release
     * CountDownTimer, which onViewDetachedFromWindow stops through stopCountDownTimer.
     */
    public class NotDownloadedBookViewHolder extends RecyclerView.ViewHolder {

      public View itemView;
      public ImageView coverImage;
      public TextView bookName;
      public TextView notDownloadedText;
      public TextView downloadIconText;
      public TextView threeDotsButton;
      public ImageView audioIcon;
      public ProgressBar downloadProgress;
      public TextView bytesDownloadedText;
      public CountDownTimer countDownTimer;
      public TextView timerLeftText;
      public ShapeableImageView preOrderSticker;
      public View transparentOverlay;
      public TextView availableInText;

      public WeakReference<View> coverImageRef;

      public NotDownloadedBookViewHolder(View itemView, View coverImage) {
        super(itemView);
        coverImageRef = new WeakReference<>(coverImage);
        this.itemView = itemView;
        this.coverImage = (ImageView) this.itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
        bookName = (TextView) this.itemView.findViewById(R.id.tvBookNameForEachBookItem);
        CheckBox checkBox = (CheckBox) this.itemView.findViewById(R.id.checkbox_option);
        notDownloadedText = (TextView) this.itemView.findViewById(R.id.notDownloaded);
        downloadIconText = (TextView) this.itemView.findViewById(R.id.tvDownloadIcon);
        audioIcon = itemView.findViewById(R.id.iconAudioBook);
        bytesDownloadedText = (TextView)this.itemView.findViewById(R.id.tvBytesDownloaded);
        threeDotsButton = (TextView) itemView.findViewById(R.id.btnThreeDots);
        downloadProgress = (ProgressBar)this.itemView.findViewById(R.id.progressBarCircularForDownload);
        preOrderSticker = itemView.findViewById(R.id.ivPreOrderSticker);
        transparentOverlay = itemView.findViewById(R.id.viewTransparent);
        availableInText = itemView.findViewById(R.id.tvAvailableIn);
        timerLeftText = itemView.findViewById(R.id.tvTimerLeftForRelease);
      }

      /**
       * Sets the status views in three passes: running download versus idle from
       * AppConstants.lastUpdateTimes, then pre-order versus normal, then the type-1 audio override
       * and the three-dots setup. Each pass can overwrite visibility set by an earlier one, so
       * their order decides what shows. A layout has notDownloadedText or downloadIconText, hence
       * the fallbacks.
       */
      public void customBind(EachNotDownloadedBookInBookShelf eachNotDownloadedBookInBookShelf){
        if(eachNotDownloadedBookInBookShelf == null) {
          AppConstants.searchQuery = "AppLog: eachNotDownloadedBookInBookShelf == null";
          Logger.e("AppLog: eachNotDownloadedBookInBookShelf == null");
          return;
        }
        Logger.i("name: %s, type: %s", eachNotDownloadedBookInBookShelf.getTitle(), eachNotDownloadedBookInBookShelf.getBookType());
        BookUtils.setImageBitmapInBookShelfBook(coverImage, coverImageRef ,eachNotDownloadedBookInBookShelf.getImage());
        if(eachNotDownloadedBookInBookShelf.getTitle() != null){
          bookName.setText(eachNotDownloadedBookInBookShelf.getTitle());
          bookName.setVisibility(View.VISIBLE);
        } else {
          bookName.setVisibility(View.INVISIBLE);
          Logger.e("book name is null in book shelf");
        }
        // a running download of this book has an entry here
        if(AppConstants.lastUpdateTimes.get(Integer.parseInt(eachNotDownloadedBookInBookShelf.getBookId()))!=null){
          // While a download runs, the status text gives way to the circular progress bar and the
          // byte count.
          if(notDownloadedText!=null)
            notDownloadedText.setVisibility(View.GONE);
          else if(downloadIconText!=null)
            downloadIconText.setVisibility(View.GONE);
          downloadProgress.setVisibility(View.VISIBLE);
          bytesDownloadedText.setVisibility(View.VISIBLE);
        }
        else {
          if(notDownloadedText!=null)
            notDownloadedText.setVisibility(View.VISIBLE);
          else if(downloadIconText!=null)
            downloadIconText.setVisibility(View.VISIBLE);

          downloadProgress.setVisibility(View.GONE);
          bytesDownloadedText.setVisibility(View.GONE);

        }

        // Pre-order books hide every download hint and the overlay and show the corner sticker,
        // whose top-left corner is rounded by big_image_round_corner_radius.
        if (eachNotDownloadedBookInBookShelf.isPreOrder()) {
          if(notDownloadedText!=null)
            notDownloadedText.setVisibility(View.GONE);
          if(downloadIconText!=null)
            downloadIconText.setVisibility(View.GONE);
          if(transparentOverlay!=null)
            transparentOverlay.setVisibility(View.GONE);
          float borderRadius = DimensionUtils.getDimension2(itemView, R.dimen.big_image_round_corner_radius);
          preOrderSticker.setVisibility(View.VISIBLE);
          preOrderSticker.setShapeAppearanceModel(preOrderSticker.getShapeAppearanceModel().toBuilder()
              .setTopLeftCorner(CornerFamily.ROUNDED, borderRadius)
              .build());
          // Layouts without a timer view return here, so for pre-order books in those layouts the
          // audio-icon and three-dots steps below do not run.
          if (timerLeftText == null) return;
          if(eachNotDownloadedBookInBookShelf.getAvailabilityDate() != null)
            setTimerForReleaseDate(eachNotDownloadedBookInBookShelf.getAvailabilityDate());
        } else {
          // Normal books bring back the download hint; a layout that uses downloadIconText also
          // shows the transparent overlay. Timer views are hidden only if currently visible, which
          // clears what an earlier pre-order bind left on this reused holder.
          if(notDownloadedText!=null) {
            notDownloadedText.setVisibility(View.VISIBLE);
            notDownloadedText.setText(itemView.getContext().getString(R.string.not_downloaded_text));
          } else {
            if(downloadIconText!=null) {
              downloadIconText.setVisibility(View.VISIBLE);
            }
            if (transparentOverlay != null) {
              transparentOverlay.setVisibility(View.VISIBLE);
            }
          }
          preOrderSticker.setVisibility(View.GONE);
          if (timerLeftText != null) {
            if (timerLeftText.getVisibility() == View.VISIBLE) {
              timerLeftText.setVisibility(View.GONE);
              if (availableInText != null) {
                availableInText.setVisibility(View.GONE);
              }
            }
          }
        }

        // For book type 1 in grid mode, the text hint becomes INVISIBLE, keeping its space, and
        // the audio icon takes its place unless the book is a pre-order.
        if(layoutManager.getSpanCount() != 1 && eachNotDownloadedBookInBookShelf.getBookType() == 1) {

          if (notDownloadedText != null)
            notDownloadedText.setVisibility(View.INVISIBLE);
          else if(downloadIconText!=null)
            downloadIconText.setVisibility(View.INVISIBLE);

          if(!eachNotDownloadedBookInBookShelf.isPreOrder()) {
            audioIcon.setVisibility(View.VISIBLE);
          } else {
            audioIcon.setVisibility(View.GONE);
          }
        } else {
          audioIcon.setVisibility(View.GONE);
        }
        if(layoutManager.getSpanCount() != 1) {
          if(threeDotsButton != null)
            threeDotsButton.setVisibility(View.GONE);
        } else {
          if(threeDotsButton != null) {
            threeDotsButton.setVisibility(View.VISIBLE);
            threeDotsButton.setOnClickListener(v -> onLongClick(itemView));
          }
        }

      }

      /**
       * Parses availabilityDate with Instant.parse, which expects an ISO-8601 instant and throws
       * DateTimeParseException otherwise, and counts down to it in one-second ticks. A date
       * already past is clamped to 0, so the timer finishes at once. Each tick splits the
       * remaining milliseconds into days, hours, minutes and seconds and shows them as
       * DD:HH:MM:SS, with digits localized by NumberLocalizer.
       */
      public void setTimerForReleaseDate(String availabilityDate) {
        timerLeftText.setVisibility(View.VISIBLE);
        if (availableInText != null) {
          availableInText.setVisibility(View.VISIBLE);
        }
        Instant releaseInstant = Instant.parse(availabilityDate);
        long futureInMillis = releaseInstant.toEpochMilli();

        long millisDiff = futureInMillis - System.currentTimeMillis();
        long remainingTime = Math.max(millisDiff, 0);

        countDownTimer =  new CountDownTimer(remainingTime, 1000) {

          public void onTick(long millisUntilFinished) {
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Example: 90,061,000 ms left gives 1 day (86,400,000) with 3,661,000 left, then 1
            // hour with 61,000 left, 1 minute with 1,000 left and 1 second, shown as
            // "01:01:01:01". Days are not capped, so 100 or more days print three digits.
            long elapsedDays = millisUntilFinished / daysInMilli;
            millisUntilFinished = millisUntilFinished % daysInMilli;

            long elapsedHours = millisUntilFinished / hoursInMilli;
            millisUntilFinished = millisUntilFinished % hoursInMilli;

            long elapsedMinutes = millisUntilFinished / minutesInMilli;
            millisUntilFinished = millisUntilFinished % minutesInMilli;

            long elapsedSeconds = millisUntilFinished / secondsInMilli;

            // A tick can arrive after the fragment is detached; the context check skips formatting
            // when there is no context.
            if (getContext() != null)
              timerLeftText.setText(NumberLocalizer.getNumberByLanguage(BookShelfFragment.this.getContext(), String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds)));
          }

          public void onFinish() {
            Logger.i("Finish");

          }
        }.start();
      }

      /**
       * Called from onViewDetachedFromWindow so a row that has left the screen stops updating its
       * text.
       */
      public void stopCountDownTimer() {
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
      }
    }

    /**
     * Holder for downloaded audiobooks in either layout; it binds like the downloaded-book holder
     * but uses the heard percentage and the audiobook's last closing time, and it always hides the
     * stream badge.
     */
    public class AudioBookViewHolder extends RecyclerView.ViewHolder {
      public View itemView;
      public ImageView coverImage;
      public TextView bookName;
      public TextView readPercentText;
      public ProgressBar readProgress;
      public ImageView audioIcon;
      public WeakReference<View> coverImageRef;

      public View streamContainer;
      public FontText streamIcon;
      public TextView streamText;
      public TextView lastOpenedText;
      public TextView threeDotsButton;
      public AudioBookViewHolder(View itemView, View coverImageView) {
        super(itemView);
        coverImageRef = new WeakReference<>(coverImageView);
        this.itemView = itemView;
        coverImage = (ImageView) itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
        bookName = (TextView) itemView.findViewById(R.id.tvBookNameForEachBookItem);
        TextView read = (TextView) itemView.findViewById(R.id.tvRead);
        readPercentText = (TextView) itemView.findViewById(R.id.tvReadPercent);
        readProgress = (ProgressBar) itemView.findViewById(R.id.prReadPercent);
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_option);

        streamContainer = itemView.findViewById(R.id.vStream);
        streamIcon = (FontText) itemView.findViewById(R.id.tvStreamIcon);
        streamText = (TextView) itemView.findViewById(R.id.tvStream);

        TextView downloadedBytesText = (TextView)itemView.findViewById(R.id.tvBytesDownloaded);
        ProgressBar downloadPercentage = (ProgressBar)itemView.findViewById(R.id.progressBarCircularForDownload);

        audioIcon = itemView.findViewById(R.id.iconAudioBook);

        lastOpenedText = (TextView) itemView.findViewById(R.id.tvLastOpenedDate);
        threeDotsButton = (TextView) itemView.findViewById(R.id.btnThreeDots);
      }

      public void customBind(AudioBookInDb audioBookInDb){
        Logger.i("audioBookInShelf: %s", audioBookInDb.toString());

        BookUtils.setImageBitmapInBookShelfBook(coverImage, coverImageRef, audioBookInDb.getCoverImagePath());

        if(audioBookInDb.getBookName() != null){
          bookName.setText(audioBookInDb.getBookName());
          if(layoutManager.getSpanCount() == 1) {
            bookName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_audio_book_label_for_shelf_list_view, 0);

          }
          bookName.setVisibility(View.VISIBLE);
          bookName.setVisibility(View.VISIBLE);
        } else {
          bookName.setVisibility(View.INVISIBLE);
          Logger.e("book name is null in book shelf");
        }
        streamContainer.setVisibility(View.INVISIBLE);
        streamIcon.setVisibility(View.INVISIBLE);
        streamText.setVisibility(View.INVISIBLE);
        // Grid cells mark the audiobook with the icon; list rows rely on the title drawable set
        // above instead.
        if(layoutManager.getSpanCount() != 1 ) {
          audioIcon.setVisibility(View.VISIBLE);
          readPercentText.setVisibility(View.GONE);
          readProgress.setVisibility(View.GONE);
          if(threeDotsButton != null)
            threeDotsButton.setVisibility(View.GONE);
          if(lastOpenedText != null) {
            lastOpenedText.setVisibility(View.GONE);
          }
        } else {
          audioIcon.setVisibility(View.GONE);
          if(threeDotsButton != null) {
            threeDotsButton.setVisibility(View.VISIBLE);
            threeDotsButton.setOnClickListener(v -> onLongClick(itemView));
          }
          // isEmpty is called on getLastClosingTime directly, so it must not be null here; an
          // empty string hides the last-opened line.
          if(!audioBookInDb.getLastClosingTime().isEmpty()) {
            lastOpenedText.setVisibility(View.VISIBLE);
            long oldTimeInMillis = AppUtils.getTimeInMillisFromDateTimeInString(audioBookInDb.getLastClosingTime());
            lastOpenedText.setText(HtmlCompat.fromHtml(itemView.getContext().getString(R.string.last_audio_book_opened_x_date, TimeUtils.getTimeAgo(itemView.getContext(), oldTimeInMillis)), HtmlCompat.FROM_HTML_MODE_LEGACY));
          } else {
            lastOpenedText.setVisibility(View.GONE);
          }
          if(audioBookInDb.getHeardPercentage() > 0){
            readPercentText.setVisibility(View.VISIBLE);
            readProgress.setVisibility(View.VISIBLE);
            readPercentText.setText(HtmlCompat.fromHtml(itemView.getContext().getString(R.string.x_percent_audio_book_complete, audioBookInDb.getHeardPercentage()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // The heard percentage is cast to int for the bar, so a fractional value such as 42.9
            // shows as 42.
            readProgress.setProgress((int)audioBookInDb.getHeardPercentage());
          }
          else{
            readPercentText.setVisibility(View.GONE);
            readProgress.setVisibility(View.GONE);
          }
        }

      }
    }

    /**
     * Replaces the list and puts the header into it, so the caller's list is changed in place;
     * passing books, which already starts with null, adds no second header.
     */
    public void updateData(List<GenericBookShelfModel> items) {
      this.items = items;
      addPlaceholderHeader();
      notifyDataSetChanged();
    }

    // position 0 is reserved for the "add book" item
    public final void addPlaceholderHeader(){
      // Inserts null only when the list is empty or index 0 holds a book: [] becomes [null], [A,
      // B] becomes [null, A, B], and [null, A] stays as it is. A null list is skipped.
      if(items!=null && (items.size()<=0 || items.get(0)!=null))
        items.add(0,null);
    }

    public BookShelfAdapter(Context context
        , List<GenericBookShelfModel> items
        , GridLayoutManager layoutManager
        , WeakReference<BookShelfFragment> fragmentWeakReference) {
      this.inflater = LayoutInflater.from(context);
      this.items = items;
      this.layoutManager = layoutManager;
      // Inserting the header changes the caller's list, which is why the fragment's books also
      // starts with null.
      addPlaceholderHeader();

    }

    /**
     * Maps each type from getItemViewType to a layout and a holder: 0/4 add-book, 1/5 downloaded,
     * 2/6 not downloaded, 3/7 audiobook, grid value first and list value second. Only book rows
     * get the long-click listener, so the add-book entry reacts to taps only. Each book holder
     * receives rootView as its cover reference.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == 1) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new BookViewHolder(eachItem,rootView);
      }
      else if (viewType == 0)  {
        View addBookView = inflater.inflate(R.layout.layout_add_new_book_in_book_shelf, parent, false);
        addBookView.setOnClickListener(this);
        return new AddBookViewHolder(addBookView);
      } else if (viewType == 2) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item_not_downloaded, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new NotDownloadedBookViewHolder(eachItem, rootView);
      } else if (viewType == 3) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new AudioBookViewHolder(eachItem, rootView);
      } else if (viewType == 5) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item_for_list, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new BookViewHolder(eachItem, rootView);
      } else if (viewType == 4)  {
        View addBookView = inflater.inflate(R.layout.layout_add_new_book_in_book_shelf_for_list, parent, false);
        addBookView.setOnClickListener(this);
        return new AddBookViewHolder(addBookView);
      } else if (viewType == 6) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item_not_downloaded_for_list, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new NotDownloadedBookViewHolder(eachItem, rootView);
      } else if (viewType == 7) {
        View eachItem = inflater.inflate(R.layout.layout_each_bookshelf_item_for_list, parent, false);
        eachItem.setOnClickListener(this);
        eachItem.setOnLongClickListener(this);
        return new AudioBookViewHolder(eachItem, rootView);
      } else {
        AppConstants.searchQuery = "AppLog: unknown viewType";
        Logger.e("AppLog: unknown viewType");
        return null;
      }
    }

    // grid view types are 0-3, list view types are 4-7
    @Override
    public int getItemViewType(int position) {
      // List mode maps position 0 and any non-null item of an unknown class to 4; the grid branch
      // has no such case. A null item past position 0 falls through to the final return 0, the
      // grid add-book type.
      if (layoutManager.getSpanCount() == 1) {
        if (position == 0) {
          return 4;
        }
        Object object = items.get(position);
        if (object != null) {
          if (object instanceof OfflineBook) {
            return 5;
          } else if (object instanceof EachNotDownloadedBookInBookShelf) {
            return 6;
          } else if (object instanceof AudioBookInDb) {
            return 7;
          } else {
            return 4;
          }
        }
      } else {
        if (position == 0) {
          return 0;
        } else {
          Object object = items.get(position);
          if (object != null) {
            if (object instanceof OfflineBook) {
              return 1;
            } else if (object instanceof EachNotDownloadedBookInBookShelf) {
              return 2;
            } else if (object instanceof AudioBookInDb) {
              return 3;
            }
          }
        }
      }
      return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Position 0 is always bound as the add-book row; other rows are cast to the holder type
      // that getItemViewType chose for the same class, so the two methods must stay in step.
      if (position != 0) {
        Object object = items.get(position);

        if (object instanceof OfflineBook) {
          OfflineBook offlineBook = (OfflineBook) object;
          ((BookViewHolder) holder).customBind(offlineBook);
        } else if (object instanceof EachNotDownloadedBookInBookShelf) {
          EachNotDownloadedBookInBookShelf eachNotDownloadedBookInBookShelf = (EachNotDownloadedBookInBookShelf) object;
          ((NotDownloadedBookViewHolder) holder).customBind(eachNotDownloadedBookInBookShelf);
        } else if (object instanceof AudioBookInDb) {
          AudioBookInDb audioBookInDb = (AudioBookInDb) object;
          ((AudioBookViewHolder) holder).customBind(audioBookInDb);
        }

      } else {
        ((AddBookViewHolder) holder).customBind();
      }
    }

    @Override
    public int getItemCount() {
      // A null list gives an empty RecyclerView rather than an exception.
      if (items != null) {
        return items.size();
      } else {
        return 0;
      }
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    /**
     * Detached not-downloaded rows cancel their countdown so off-screen rows stop ticking; any
     * exception here is only printed.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      try {
        if (holder instanceof NotDownloadedBookViewHolder) {
          ((NotDownloadedBookViewHolder) holder).stopCountDownTimer();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * getChildLayoutPosition maps the tapped row view to its index in the current list, header
     * included, so 0 is the add-book entry, which opens the cover placeholder fragment on the back
     * stack. Other positions are handled by item class.
     */
    @Override
    public void onClick(View v) {
      int currentClickedPosition = -1;
      currentClickedPosition = recyclerView.getChildLayoutPosition(v);
      if(currentClickedPosition == 0){
        AnalyticsManager.getInstance(getContext()).sendEvent("action_click_add_book_from_mobile", new JSONObject());
        getParentFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment
                        , CoverPlaceholderFragment.class
                        , null
                        , CoverPlaceholderFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
      }
      else{
        Object object = items.get(currentClickedPosition);
        if(object instanceof OfflineBook){
          OfflineBook offlineBook = (OfflineBook) getItem(currentClickedPosition);
          // Kept until onResume resets it.
          lastOpenedPosition = currentClickedPosition;
          // Books of storyBookType open a details page instead of a reader; this branch sets
          // lastClickTime but does not check it.
          if(offlineBook.publisherName != null && offlineBook.publisherName.equals(AppConstants.storyBookType)){
            lastClickTime = System.currentTimeMillis();
            Fragment  bookDetailFragment = new BookDetailFragment();
            int bookId = Integer.parseInt(offlineBook.bookId);
            String bookTitle = offlineBook.title;
            Bundle args = new Bundle();
            args.putInt("book_id", bookId);
            args.putString("book_title", bookTitle);
            bookDetailFragment.setArguments(args);
            ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
              .add(R.id.flOnMainActivityForGeneralFragment
                , bookDetailFragment
                , "book_detail_frag_tag")
              .addToBackStack("book_detail_frag_tag")
              .commit();
            hideBookShelfBottomBarIfVisible();
          } else if (offlineBook.isSample && (UserSessionManager.getInstance().getDeviceId()!= null && Integer.parseInt(UserSessionManager.getInstance().getDeviceId())==0)) {
            String strMessage = rootView.getContext().getString(R.string.warning_text_book_open);
            Dialog dialog = new Dialog(rootView.getContext());
            TextView dismiss = (TextView) DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_alert_dialouge, R.id.tvYes);
            dismiss.setText(rootView.getContext().getResources().getString(R.string.dismiss));
            dismiss.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_grey_for_text));
            TextView cancel = (TextView) dialog.findViewById(R.id.tvNo);
            cancel.setVisibility(View.INVISIBLE);
            TextView warningTitleText = (TextView) dialog.findViewById(R.id.titleText);
            warningTitleText.setText(rootView.getContext().getString(R.string.warning_in_sm));
            TextView warningText = (TextView) dialog.findViewById(R.id.belowTitleText);
            warningText.setText(strMessage);

            dismiss.setOnClickListener(view -> {
              dialog.dismiss();
            });
            dialog.show();

            DialogHelper.setDialogWidth(hostActivity, dialog);
          }
          else{
            // A visible progress bar means a download for this row is running, so the tap is
            // ignored.
            ProgressBar progressBarCircularForDownload = v.findViewById(R.id.progressBarCircularForDownload);
            if(progressBarCircularForDownload != null &&
                progressBarCircularForDownload.getVisibility() == View.VISIBLE) {
              Logger.e("Book is clicked for opening in bookshelf. But download is going on. So returning...");
            } else {
              long nowTime = System.currentTimeMillis();
              // Example: taps at t=1000 ms and t=1300 ms are 300 ms apart, under 500, so only the
              // first opens the book; the bottom bar is hidden either way.
              if (nowTime - lastClickTime >= 500L) {
                lastClickTime = nowTime;
                openBook(BookShelfFragment.this, offlineBook);
              }
              hideBookShelfBottomBarIfVisible();
            }
          }
        }
        else if(object instanceof EachNotDownloadedBookInBookShelf){
          // While the shelf bottom bar is showing, tapping a not-downloaded book only hides the
          // bar.
          if (checkIfBookShelfBottomBarVisible()) {
            hideBookShelfBottomBarIfVisible();
          } else {
            EachNotDownloadedBookInBookShelf eachNotDownloadedBookInBookShelf = (EachNotDownloadedBookInBookShelf) object;
            // A pre-order tap remembers the book and its position for resumeDownloadOfClickedBook,
            // then passes the title, cover and type to the sheet.
            if(eachNotDownloadedBookInBookShelf.isPreOrder()) {
              selectedNotDownloadedBook = eachNotDownloadedBookInBookShelf;
              savedClickPosition = currentClickedPosition;
              Bundle args = new Bundle();
              args.putString("book_name", eachNotDownloadedBookInBookShelf.getTitle());
              args.putString("cover_image_path", eachNotDownloadedBookInBookShelf.getImage());
              args.putInt("book_type", eachNotDownloadedBookInBookShelf.getBookType());
              preOrderBottomSheet.setArguments(args);
              if (!preOrderBottomSheet.isAdded()) {
                preOrderBottomSheet.show(getParentFragmentManager(), "preOrderBookReleaseAvailabilityCheckBottomSheet");
              }

            } else {
              // A row has either the notDownloaded text or the tvDownloadIcon view, and both
              // branches do the same work with whichever one exists, handing it to the downloader
              // as the status view. Type 1 starts a stream download at once; any other type opens
              // the stream-or-download dialog.
              TextView notDownloaded =  v.findViewById(R.id.notDownloaded);
              if(notDownloaded != null){
                if(eachNotDownloadedBookInBookShelf.getBookType() != 1){
                  showDownloadOptions(eachNotDownloadedBookInBookShelf, v);
                } else if(eachNotDownloadedBookInBookShelf.getBookType()== 1){
                  ImageView bookImage = v.findViewById(R.id.ivBookPhotoForEachBookItem);
                  TextView bytesDownloadedText = (TextView)v.findViewById(R.id.tvBytesDownloaded);
                  ProgressBar downloadPercentage = (ProgressBar)v.findViewById(R.id.progressBarCircularForDownload);
                  AnalyticsManager.getInstance(getContext()).sendEvent("action_read_book", EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(eachNotDownloadedBookInBookShelf, "book_shelf", true));
                  BookDownloader.doAllTaskForStreamBookDownload(eachNotDownloadedBookInBookShelf.getBookId(), eachNotDownloadedBookInBookShelf.getImage(), bookImage, bytesDownloadedText, downloadPercentage, notDownloaded, rootView.getContext(), BookShelfFragment.this, eachNotDownloadedBookInBookShelf.getBookType(), eachNotDownloadedBookInBookShelf.getTitle() != null ? eachNotDownloadedBookInBookShelf.getTitle(): "");

                }
              } else{
                TextView downloadIcon = v.findViewById(R.id.tvDownloadIcon);
                if(eachNotDownloadedBookInBookShelf.getBookType() != 1){
                  showDownloadOptions(eachNotDownloadedBookInBookShelf, v);
                } else if(eachNotDownloadedBookInBookShelf.getBookType()== 1){
                  ImageView bookImage = v.findViewById(R.id.ivBookPhotoForEachBookItem);
                  TextView bytesDownloadedText = (TextView)v.findViewById(R.id.tvBytesDownloaded);
                  ProgressBar downloadPercentage = (ProgressBar)v.findViewById(R.id.progressBarCircularForDownload);
                  AnalyticsManager.getInstance(getContext()).sendEvent("action_read_book", EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(eachNotDownloadedBookInBookShelf, "book_shelf", true));
                  BookDownloader.doAllTaskForStreamBookDownload(eachNotDownloadedBookInBookShelf.getBookId(), eachNotDownloadedBookInBookShelf.getImage(), bookImage, bytesDownloadedText, downloadPercentage, downloadIcon, rootView.getContext(), BookShelfFragment.this, eachNotDownloadedBookInBookShelf.getBookType(), eachNotDownloadedBookInBookShelf.getTitle() != null ? eachNotDownloadedBookInBookShelf.getTitle(): "");

                }
              }
            }
          }
        }
        else if(object instanceof AudioBookInDb){
          // Audiobooks open only while the bottom bar is hidden and the 500 ms guard passes;
          // unlike downloaded books, this branch does not hide the bar.
          AudioBookInDb audioBookInDb = (AudioBookInDb) getItem(currentClickedPosition);
            if (!checkIfBookShelfBottomBarVisible()) {
              long nowTime = System.currentTimeMillis();
              if (nowTime - lastClickTime >= 500L) {
                lastClickTime = nowTime;
                try {
                  AnalyticsManager.getInstance(getContext()).sendEvent("action_read_book", EventJsonBuilder.getBookInformationJSONObjectFromAudioBook(audioBookInDb, "book_shelf"));
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // The host must be AppMainActivity. The intent carries its service-bound flag and,
                // when this user has heard the book before, the saved chapter, audio index and
                // position so playback can resume there.
                AppMainActivity appMainActivity = (AppMainActivity) rootView.getContext();
                Intent audioBookActivityWithAudioBook = new Intent(appMainActivity, AudioBookActivity.class);
                Logger.i("serviceBound: %s", appMainActivity.serviceBound);
                audioBookActivityWithAudioBook.putExtra("ServiceState", appMainActivity.serviceBound);
                audioBookActivityWithAudioBook.putExtra("book_id", audioBookInDb.getBookId());
                audioBookActivityWithAudioBook.putExtra("cover_image_path", audioBookInDb.getCoverImagePath());
                audioBookActivityWithAudioBook.putExtra("is_stream", true);
                audioBookActivityWithAudioBook.putExtra("preview_book_buy_now_intent_book_id_from_book", String.valueOf(audioBookInDb.getBookId()));
                RidmeDatabase ridmeDatabase = RidmeDatabase.getDatabase(hostActivity);
                HeardAudioBookDao heardAudioBookDao = ridmeDatabase.heardAudioBookDao();
                if (heardAudioBookDao.hasAudioBookPreviouslyHeard(audioBookInDb.getBookId(), UserSessionManager.getInstance().getUserID())) {
                  HeardAudioBookModel heardAudioBookModel = heardAudioBookDao.getLastHeardAudioBook(UserSessionManager.getInstance().getUserID(), audioBookInDb.getBookId());
                  if (heardAudioBookModel != null) {
                    audioBookActivityWithAudioBook.putExtra("has_heard_previously", true);
                    audioBookActivityWithAudioBook.putExtra("last_heard_chapter_index", heardAudioBookModel.getLastHeardChapterIndex());
                    audioBookActivityWithAudioBook.putExtra("last_heard_audio_index", heardAudioBookModel.getLastHeardAudioIndex());
                    audioBookActivityWithAudioBook.putExtra("last_heard_audio_position", heardAudioBookModel.getLastHeardAudioPosition());
                  }
                } else {
                  audioBookActivityWithAudioBook.putExtra("has_heard_previously", false);
                }
                // ACTION_PAUSE is true when no media service exists or nothing is playing, and
                // false while something is playing.
                if(appMainActivity.mediaPlayerService != null) {
                  audioBookActivityWithAudioBook.putExtra("normeno.boitoi.ACTION_PAUSE", !appMainActivity.mediaPlayerService.isMediaPlaying());
                } else {
                  audioBookActivityWithAudioBook.putExtra("normeno.boitoi.ACTION_PAUSE", true);
                }
                appMainActivity.startAudioBookActivityForResult(audioBookActivityWithAudioBook);
              }
            }
        }
      }
    }

    /**
     * Dialog offering stream and download. Type 1 hides the download choice; type 5 hides the
     * stream choice and retitles and re-margins the download row. Both choices use
     * BookDownloadClickListener with the same row views and differ only in the last argument, 0
     * for stream and 1 for download. The status view falls back to tvDownloadIcon when the row has
     * no notDownloaded view.
     */
    public final void showDownloadOptions(EachNotDownloadedBookInBookShelf eachNotDownloadedBookInBookShelf, View view) {
      AnalyticsManager.getInstance(getContext()).sendEvent("action_click_on_not_downloaded_book", EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(eachNotDownloadedBookInBookShelf, "book_shelf", true));
      Dialog dialog = new Dialog(hostActivity);
      View viewStream = DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_diaog_for_showing_book_download_options, R.id.viewStream);
      View viewDownload = dialog.findViewById(R.id.viewDownload);
      TextView downloadIcon = viewDownload.findViewById(R.id.downloadIcon);
      // The download icon gets 14 px of left padding only when the app language equals
      // AppConstants.firstLevel.
      if(((AppMainActivity) rootView.getContext()).getAppLanguage() == AppConstants.firstLevel) {
        downloadIcon.setPadding(14, 0, 0, 0);
      } else {
        downloadIcon.setPadding(0, 0, 0, 0);
      }
      ImageView bookImage = view.findViewById(R.id.ivBookPhotoForEachBookItem);
      TextView notDownloaded = view.findViewById(R.id.notDownloaded);
      if (notDownloaded == null) {
        notDownloaded = view.findViewById(R.id.tvDownloadIcon);
      }
      TextView bytesDownloadedText = (TextView)view.findViewById(R.id.tvBytesDownloaded);
      ProgressBar downloadPercentage = (ProgressBar)view.findViewById(R.id.progressBarCircularForDownload);
      if(eachNotDownloadedBookInBookShelf.getBookType() == 1) {
        viewDownload.setVisibility(View.GONE);
      } else if(eachNotDownloadedBookInBookShelf.getBookType() == 5) {
        viewStream.setVisibility(View.GONE);
        TextView streamText = view.findViewById(R.id.belowTitleText);
        streamText.setText(view.getContext().getString(R.string.download_title_for_dialog));
        NumberLocalizer.setMargins(viewDownload, 15f, 15f, 15f, 0f);
      }
      TextView finalNotDownloaded = notDownloaded;
      viewStream.setOnClickListener(new BookDownloadClickListener(
          BookShelfFragment.this,
          dialog,
          eachNotDownloadedBookInBookShelf,
          bookImage,
          bytesDownloadedText,
          downloadPercentage,
          finalNotDownloaded,
          0
      ));
      viewDownload.setOnClickListener(new BookDownloadClickListener(
          BookShelfFragment.this,
          dialog,
          eachNotDownloadedBookInBookShelf,
          bookImage,
          bytesDownloadedText,
          downloadPercentage,
          finalNotDownloaded,
          1
      ));
      dialog.show();
      DialogHelper.setDialogWidth(dialog.getContext(), dialog);
    }

    /**
     * Ignored while the row shows a running download. Otherwise it stores the row's item in
     * clickedItem for goToReportAProblemPage and shows the options sheet. It returns true to
     * consume the long press. Three-dots buttons call this with their row's item view.
     */
    @Override
    public boolean onLongClick(View v) {
      int currentClickedPosition = recyclerView.getChildLayoutPosition(v);
      ProgressBar progressBarCircularForDownload = v.findViewById(R.id.progressBarCircularForDownload);
      if (progressBarCircularForDownload != null &&
          progressBarCircularForDownload.getVisibility() == View.VISIBLE) {
        Logger.e("Book is long clicked for deleting book in book shelf. But download is going on. So returning...");
      } else {
        clickedItem = getItem(currentClickedPosition);
        // books imported from the device cannot be reported
        if (clickedItem instanceof OfflineBook) {
          showOptionsBottomSheet(!((OfflineBook) clickedItem).bookId.contains("OFFLINE_DEVICE_BOOK_ID_"));
        } else {
          showOptionsBottomSheet(true);
        }

      }
      return true;
    }

  }

  /**
   * Builds the same combined, sorted list as onActivityCreated, but passes true to all three
   * queries, and the result has no header. RefreshBooksTask calls it from doInBackground, so it
   * runs on a background thread.
   */
  public List<GenericBookShelfModel> getRefreshedList() {

    List<OfflineBook> downloadedBooks = viewModel.getBooksFromBookShelf(true);
    List<EachNotDownloadedBookInBookShelf> notDownloadedBooks = viewModel.getBooksNotDownloadedForBookShelf(true);
    List<AudioBookInDb> downloadedAudioBooks = viewModel.getAudioBooksForBookShelf(true);

    List<GenericBookShelfModel> booksViewItems = new ArrayList<>();
    booksViewItems.addAll(notDownloadedBooks);
    booksViewItems.addAll(downloadedBooks);
    booksViewItems.addAll(downloadedAudioBooks);

    Collections.sort(booksViewItems);

    return booksViewItems;
  }

  /**
   * Holds the fragment and the activity only through weak references, so a pending task does not
   * keep them alive. When the fragment is gone the background step returns an empty list, and
   * onPostExecute does nothing if the fragment is gone or no longer added.
   */
  public static class RefreshBooksTask extends AsyncTask<String, String, List<GenericBookShelfModel>> {
    public WeakReference<BookShelfFragment> fragmentRef;
    public Intent intent;
    public WeakReference<FragmentActivity> activityRef;
    public RefreshBooksTask(BookShelfFragment bookShelfFragment, Intent i, FragmentActivity fragmentActivity) {
      super();
      fragmentRef = new WeakReference<>(bookShelfFragment);
      intent = i;
      activityRef = new WeakReference<>(fragmentActivity);
    }

    @Override
    public List<GenericBookShelfModel> doInBackground(String... strings) {

      if (fragmentRef.get() != null)
        return fragmentRef.get().getRefreshedList();
      else
        return new ArrayList<>();
    }

    @Override
    public void onPostExecute(List<GenericBookShelfModel> booksViewItems) {
      super.onPostExecute(booksViewItems);
      if (fragmentRef.get() == null || !fragmentRef.get().isAdded()) {
        return;
      }
      // An intent without extras, or a book-import intent, only refreshes: the new list replaces
      // the adapter's, updateData adds the header, and continue-reading is told that the shelf
      // changed. Any other intent with extras takes the stream-closed branch, which does not
      // update the adapter.
      if(intent.getExtras() == null || intent.getAction().equals("com.dalralia.reader.bookimport")){
        fragmentRef.get().adapter.updateData(booksViewItems);
        BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED_in_continue_reading", LocalBroadcastManager.getInstance(fragmentRef.get().rootView.getContext()));
      }
      else{
        // a stream book was closed: start its download where it is shown
        Intent intent1 = intent;
        OfflineBook offlineBook = null;
        FragmentActivity fragmentActivity = activityRef.get();
        try {
          // The closed book comes as a serialized OfflineBook, and book_open_fragment_key names
          // the screen it was opened from, which decides whose row starts the download.
          offlineBook = (OfflineBook)intent1.getSerializableExtra("book_id_from_stream_book_to_download");
          String fragmentKey = null;
          if(intent1.getExtras()!=null)
            fragmentKey = intent1.getExtras().getString("book_open_fragment_key");
          if(fragmentKey!=null) {
            AppMainActivity mainActivity = (AppMainActivity) fragmentActivity;

            AppMainActivity.MainPagerAdapter adapter = (AppMainActivity.MainPagerAdapter) mainActivity.getViewPager().getAdapter();
            if (adapter != null && adapter.getFragmentList() != null) {
              if (fragmentKey.equals("book_open_from_book_shelf_value")) {
                // The shelf is expected at pager page 2; the download starts only if the book's
                // row is laid out right now and has the cover, byte-count and progress views.
                if (adapter.getFragmentList().size() >= 3) {
                  Fragment shelfPageFragment = adapter.getFragmentList().get(2);
                  if (shelfPageFragment instanceof BookShelfFragment) {
                    BookShelfFragment bookShelfFragment = (BookShelfFragment)shelfPageFragment;
                    BookShelfFragment.BookShelfAdapter bookShelfAdapter = bookShelfFragment.adapter;
                    RecyclerView rvShelfItems = bookShelfFragment.recyclerView;
                    int indexToDownload = AppUtils.findIndexOfLibraryBookInRecyclerView(offlineBook, bookShelfAdapter.items);
                    if (indexToDownload != -1) {
                      RecyclerView.ViewHolder holder = rvShelfItems.findViewHolderForAdapterPosition(indexToDownload);
                      if (holder != null) {
                        View itemView = holder.itemView;
                        ImageView bookImage = itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
                        TextView bytesDownloadedText = itemView.findViewById(R.id.tvBytesDownloaded);
                        ProgressBar downloadPercentage = itemView.findViewById(R.id.progressBarCircularForDownload);
                        if (bookImage != null && bytesDownloadedText != null && downloadPercentage != null) {
                          BookDownloader.doAllTaskForBookDownloadForBookShelf(offlineBook.bookId, offlineBook.displayName, bookImage, bytesDownloadedText, downloadPercentage, bookShelfFragment.getContext());
                        }
                      }
                    }
                  }
                }

              } else if (fragmentKey.equals("book_open_from_book_details_value")) {
                // When the book was opened from book details, the download goes through that
                // fragment's actions controller, and only when the controller shows the same book
                // id.
                Fragment taggedFragment = mainActivity.getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
                if (taggedFragment instanceof BookDetailFragment) {
                  BookDetailFragment bookDetailFragment = (BookDetailFragment) taggedFragment;

                  BookDetailsViewHolder2 actionsController = bookDetailFragment.actionsController;
                  if (actionsController != null) {

                    if (actionsController.getBookIdString().equals(offlineBook.bookId)) {

                      actionsController.setRemoteAndPreview(false, false);
                      actionsController.doTasksWhenPermissionIsAvailable();
                    }
                  }
                }
              } else if (fragmentKey.equals("book_open_from_continue_reading_value")) {
                // Continue reading sits in the home fragment at pager page 0; the row lookup works
                // as in the shelf case.
                if (adapter.getFragmentList().size() >= 1) {
                  Fragment homeFragment = adapter.getFragmentList().get(0);
                  if (homeFragment instanceof HomeFragment) {
                    HomeFragment homeFragment1 = (HomeFragment) homeFragment;
                    ContinueReadingSection outerViewHolder = homeFragment1.getOuterViewHolderForContinueReading();
                    if (outerViewHolder != null) {
                      RecyclerView rvContinueReading = outerViewHolder.getRvContinueReading();
                      int indexToDownload = AppUtils.findIndexOfLibraryBookInRecyclerViewFromLibraryBook(offlineBook, outerViewHolder.getContinueReadingInnerAdapter().getmDataList());
                      if (indexToDownload != -1) {
                        RecyclerView.ViewHolder holder = rvContinueReading.findViewHolderForAdapterPosition(indexToDownload);
                        if (holder != null) {
                          View itemView = holder.itemView;
                          ImageView bookImage = itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
                          TextView bytesDownloadedText = itemView.findViewById(R.id.tvBytesDownloaded);
                          ProgressBar downloadPercentage = itemView.findViewById(R.id.progressBarCircularForDownload);
                          if (bookImage != null && bytesDownloadedText != null && downloadPercentage != null) {
                            BookDownloader.doAllTaskForBookDownloadForBookShelf(offlineBook.bookId, offlineBook.displayName, bookImage, bytesDownloadedText, downloadPercentage, homeFragment1.getContext());
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }

        } catch (Exception e) {
          // Any failure in this branch, such as a missing extra or a host that is not the expected
          // activity, is logged and the download is dropped.
          Logger.e("Book download failed from stream book closed. Inside exception.");
        }
      }
    }
  }


  /**
   * Request code 771 with an OK result copies the picked content into a local file and opens it in
   * ImportActivity; missing data or a failed copy shows the unsupported-format toast.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 771 && resultCode == Activity.RESULT_OK) {
      if(data!= null && data.getData()!= null){
        if(getContext() != null) {
          String filePathFromDataStream = BackupFileHelper.createCopyAndReturnRealPath(getContext(), data.getData());
          if(filePathFromDataStream != null) {
            Uri fileUri = Uri.fromFile(new File(filePathFromDataStream));
            Intent intent = new Intent(getActivity(), ImportActivity.class);
            intent.setData(fileUri);
            intent.putExtra("isFromFileExplorerFragment", true);
            startActivity(intent);
          } else {
            if(getContext() != null){
              ToastHelper.showCustomToastMessage(getContext(), getContext().getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show();
            }
          }
        }
      } else {
        if(getContext() != null){
          ToastHelper.showCustomToastMessage(getContext(), getContext().getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  @Override
  public void onClick(View clickedView) {
    // Delete confirmation reached from the shelf bottom bar; both buttons only dismiss the dialog
    // here.
    if (clickedView.getId() == R.id.tvDelete) {
      Dialog dialog = new Dialog(rootView.getContext());
      TextView ok = (TextView) DialogViewHelper.setupDialogView(dialog, 1,
        dialog, R.layout.custom_alert_dialouge, R.id.tvYes);
      ok.setText(rootView.getContext().getString(R.string.delete_in_caps));
      TextView cancel = (TextView) dialog.findViewById(R.id.tvNo);
      TextView warningTitleText = (TextView) dialog.findViewById(R.id.titleText);
      warningTitleText.setText(rootView.getContext().getString(R.string.delete_in_sm));
      TextView warningText = (TextView) dialog.findViewById(R.id.belowTitleText);
      warningText.setText(rootView.getContext().getString(R.string.confirm_book_delete));

      ok.setOnClickListener(okView -> dialog.dismiss());
      cancel.setOnClickListener(view -> dialog.dismiss());
      dialog.show();

      DialogHelper.setDialogWidth(dialog.getContext(), dialog);
    }
  }

  /**
   * The spacing uses the resource column count, not the layout manager's current span.
   */
  public final void addGridItemDecoration() {
    int span = getResources().getInteger(R.integer.number_of_books_per_row);
    int spacing = (int) getResources().getDimension(R.dimen.app_left_right_padding);
    boolean includeEdge = true;
    GridSpacingDecoration decor = new GridSpacingDecoration(span, spacing, includeEdge);
    recyclerView.addItemDecoration(decor);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.i("onConfigurationChanged");
    // A configuration change reloads the column-count resource, while a saved list-view preference
    // keeps span 1.
    if (layoutManager != null) {
      int span = getColumnCount();
      layoutManager.setSpanCount(span);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hostActivity = getActivity();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.dalralia.reader.action.BOOK_CHANGED");
    intentFilter.addAction("com.dalralia.reader.bookimport");
    intentFilter.addAction("com.dalralia.reader.action.DECRYPTION_FAILURE");
    intentFilter.addAction("BOOK_EXPIRED");
    // Registered on the application context and unregistered in onDestroy with the same context;
    // the two calls must stay paired or the receiver stays registered.
    LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).registerReceiver(bookChangeReceiver, intentFilter);
    // Created before any tap so onClick can reuse it; mode 2 of BookShelfResultListener handles
    // the option the pre-order sheet posts.
    if(preOrderBottomSheet == null) {
      preOrderBottomSheet = new PreOrderBookSheet();
    }
    getParentFragmentManager().setFragmentResultListener("CHOSEN_OPTION_FOR_PRE_ORDER_BOOK_DOWNLOAD_ACTION", this, new BookShelfResultListener(this, 2));

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // rootView, database and shelfPreferences are set here, before onActivityCreated reads them.
    rootView = inflater.inflate(R.layout.fragment_book_shelf, container, false);
    database = ReaderDatabase.getInstance(getContext());
    shelfPreferences = new AppPreferences(getContext());
    // The delete button lives in the activity's shelf bottom bar and routes its clicks to this
    // fragment's onClick.
    View view = ((AppMainActivity)hostActivity).bookShelfBottomBar;
    if (view != null) {

      TextView delete;
      delete = (TextView) view.findViewById(R.id.tvDelete);
      delete.setOnClickListener(this);
    }


    searchView = (SearchView) rootView.findViewById(R.id.viewSearchBar);
    searchView.setIconified(false);
    searchView.setOnCloseListener(new SearchCloseListener(this));

    // The listener reads adapter and books, which onActivityCreated assigns after this method
    // returns.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // An empty query brings back the full list; otherwise BookSearchFilter runs over the full
        // list with the lowercased query, so each keystroke searches the whole shelf instead of
        // narrowing the last result.
        if( newText != null && newText.length() == 0) {
          adapter.updateData(books);

        } else {
          String lowercaseQuery = newText.toLowerCase();
          List<GenericBookShelfModel> filteredBooks = books.stream()
                  .filter(new BookSearchFilter(lowercaseQuery))
                  .collect(Collectors.toList());

          adapter.updateData(filteredBooks);
        }
        return false;
      }
    });

    return rootView;

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).unregisterReceiver(bookChangeReceiver);
  }

  @Override
  public void onPause() {
    Logger.d("on pause : pausing in bookshelf fragment");
    super.onPause();
  }

  @Override
  public void onResume() {
    Logger.d("on resume : resuming in bookshelf fragment");
    // Clears the last tapped position when the fragment resumes, for example after returning from
    // a reader.
    if(lastOpenedPosition != -1) {
      lastOpenedPosition = -1;
    }
    if (searchView != null)
      searchView.clearFocus();
    super.onResume();
  }

  /**
   * Keeps the pre-order selection across recreation so resumeDownloadOfClickedBook still knows the
   * book and its row.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putSerializable("clickedNotDownloadedBook", selectedNotDownloadedBook);
    outState.putInt("clickedItemPosition", savedClickPosition);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      try {
        selectedNotDownloadedBook = (EachNotDownloadedBookInBookShelf) savedInstanceState.getSerializable("clickedNotDownloadedBook");
      } catch (Exception e) {
        e.printStackTrace();
      }
      savedClickPosition = savedInstanceState.getInt("clickedItemPosition");
    }

    super.onViewStateRestored(savedInstanceState);
  }

  /**
   * The rebuild runs asynchronously; clearDataForReadingStatus is called right away, before the
   * task finishes.
   */
  public void refreshBooks(Intent intent, FragmentActivity hostActivity) {
    Logger.i("intent: %s, fragmentActivity: %s", intent, hostActivity);
    new RefreshBooksTask(this, intent, hostActivity).execute();
    if(viewModel != null) {
      viewModel.clearDataForReadingStatus();
    }
  }

  /**
   * Example: a resource value of 3 gives 3 columns unless list view is saved, which forces 1.
   */
  public final int getColumnCount() {
    int span = getResources().getInteger(R.integer.number_of_books_per_row);
    if (shelfPreferences != null && shelfPreferences.isListViewInShelf()) {
      span = 1;
    }
    return span;
  }

  /**
   * Opens the report page for whichever item type clickedItem holds. Ids of downloaded and
   * not-downloaded books are parsed from strings, and a non-numeric id throws
   * NumberFormatException. With no matching item, a blank report with id 0 opens.
   */
  public void goToReportAProblemPage() {
    // get clicked offline book or not downloaded book
    if (clickedItem instanceof OfflineBook) {
      OfflineBook offlineBook = (OfflineBook) clickedItem;
      ReadingProblemFragment readingProblemFragment = ReadingProblemFragment.newInstance(
          "shelf",
          Integer.parseInt(offlineBook.bookId),
          offlineBook.title,
          "",
          offlineBook.displayName
      );
      hostActivity.getSupportFragmentManager().beginTransaction()
          .add(
              R.id.flOnMainActivityForGeneralFragment
              , readingProblemFragment
              , "report_a_problem_for_reading_book_tag"
          )
          .addToBackStack("report_a_problem_for_reading_book_tag")
          .commit();
    } else if (clickedItem instanceof EachNotDownloadedBookInBookShelf) {
      EachNotDownloadedBookInBookShelf notDownloadedBook = (EachNotDownloadedBookInBookShelf) clickedItem;
      ReadingProblemFragment readingProblemFragment = ReadingProblemFragment.newInstance(
          "shelf",
          Integer.parseInt(notDownloadedBook.getBookId()),
          notDownloadedBook.getTitle(),
          "",
          notDownloadedBook.getImage()
      );
      hostActivity.getSupportFragmentManager().beginTransaction()
          .add(R.id.flOnMainActivityForGeneralFragment
              , readingProblemFragment
              , "report_a_problem_for_reading_book_tag"
          )
          .addToBackStack("report_a_problem_for_reading_book_tag")
          .commit();
    } else if (clickedItem instanceof AudioBookInDb) {
      AudioBookInDb notDownloadedBook = (AudioBookInDb) clickedItem;
      ReadingProblemFragment readingProblemFragment = ReadingProblemFragment.newInstance(
          "shelf",
          notDownloadedBook.getBookId(),
          notDownloadedBook.getBookName(),
          "",
          notDownloadedBook.getCoverImagePath()
      );
      hostActivity.getSupportFragmentManager().beginTransaction()
          .add(R.id.flOnMainActivityForGeneralFragment
              , readingProblemFragment
              , "report_a_problem_for_reading_book_tag")
          .addToBackStack("report_a_problem_for_reading_book_tag")
          .commit();
    } else {
      ReadingProblemFragment readingProblemFragment = ReadingProblemFragment.newInstance(
          "shelf",
          0,
          "",
          "",
          ""
      );
      hostActivity.getSupportFragmentManager().beginTransaction()
          .add(R.id.flOnMainActivityForGeneralFragment
              , readingProblemFragment
              , "report_a_problem_for_reading_book_tag")
          .addToBackStack("report_a_problem_for_reading_book_tag")
          .commit();
    }
  }

  /**
   * With true the sheet offers delete and report; with false it offers delete only. The mode-1
   * result listener is registered after show each time the sheet opens.
   */
  public void showOptionsBottomSheet(boolean arePNGAndJPEGReportOptionsVisible) {
    OptionPickerBottomSheet optionPickerBottomSheet = new OptionPickerBottomSheet();
    Bundle args = new Bundle();
    List<Pair<String, String>> optionItems = new ArrayList<>();
    if (arePNGAndJPEGReportOptionsVisible) {
      optionItems.add(new Pair<>(
          hostActivity.getString(R.string.icon_delete_book),
          hostActivity.getString(R.string.delete_this_book)));
      optionItems.add(new Pair<>(
          hostActivity.getString(R.string.icon_report_problem),
          hostActivity.getString(R.string.report_problem)
      ));
    } else {
      optionItems.add(new Pair<>(
          hostActivity.getString(R.string.icon_delete_book),
          hostActivity.getString(R.string.delete_this_book)));
    }
    args.putSerializable("options", (ArrayList<Pair<String, String>>) optionItems);
    optionPickerBottomSheet.setArguments(args);
    optionPickerBottomSheet.show(getParentFragmentManager(), "optionsBottomSheet");
    getParentFragmentManager().setFragmentResultListener("CHOSEN_OPTION_RESULT_CODE", BookShelfFragment.this, new BookShelfResultListener(BookShelfFragment.this, 1));
  }

  /**
   * Uses savedClickPosition and selectedNotDownloadedBook from the pre-order tap; if that row is
   * not on screen, findViewHolderForAdapterPosition returns null and nothing happens. Exceptions
   * are printed and dropped.
   */
  public final void resumeDownloadOfClickedBook() {
    try {
      RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(savedClickPosition);
      if (viewHolder instanceof BookShelfAdapter.NotDownloadedBookViewHolder) {
        BookShelfAdapter.NotDownloadedBookViewHolder holder = (BookShelfAdapter.NotDownloadedBookViewHolder) viewHolder;
        String bookId = selectedNotDownloadedBook.getBookId();
        String coverImagePath = selectedNotDownloadedBook.getImage();
        ImageView bookImage = holder.coverImage;
        TextView bytesDownloadedText = (TextView) holder.bytesDownloadedText;
        ProgressBar downloadPercentage = (ProgressBar) holder.downloadProgress;
        TextView finalNotDownloaded = holder.notDownloadedText;
        // Not-downloaded layouts differ in which status view they carry, so the downloader gets
        // whichever one exists.
        if (finalNotDownloaded == null) {
          finalNotDownloaded = holder.downloadIconText;
        }
        BookDownloader.doAllTaskForBookDownload(bookId, coverImagePath, bookImage, bytesDownloadedText, downloadPercentage, finalNotDownloaded, rootView.getContext(), true, new MultiCallbackAdapter(this, holder), new SignInFailureAction(this, holder));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isUserVisible decides whether a star_changed broadcast refreshes the list.
    isUserVisible = isVisibleToUser;
  }

  public void scrollToTop(){
    recyclerView.smoothScrollToPosition(0);
  }

  /**
   * Rebinding every row reloads its localized strings after a language change.
   */
  public void refreshFragmentDataOnLanguageChanged() {
    if (recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyDataSetChanged();
      AppConstants.searchQuery = "refreshing book shelf on language changed";
      Logger.i(AppConstants.searchQuery);
    }
  }

  /**
   * These helpers cast the host to AppMainActivity; any other host activity throws
   * ClassCastException.
   */
  public boolean checkIfBookShelfBottomBarVisible() {
    return ((AppMainActivity)hostActivity).checkIfBookShelfBottomBarVisible();
  }

  public void hideBookShelfBottomBarIfVisible() {
    ((AppMainActivity)hostActivity).hideBookShelfBottomBarIfVisible();
  }

  public void hideBookShelfBottomBarAndShowMainBottomNavBar() {
    ((AppMainActivity)hostActivity).hideBookShelfBottomBarAndShowBottomNavBar();
  }

  /**
   * The delete sheet receives the item cast to GenericBookShelfModel, and mode 3 of
   * BookShelfResultListener handles the chosen delete option.
   */
  public void showDeleteBookBottomSheet(Object clickedItem) {
    PaymentMethodBottomSheet paymentMethodBottomSheet = new PaymentMethodBottomSheet(
        (GenericBookShelfModel) clickedItem
    );
    paymentMethodBottomSheet.show(getParentFragmentManager(), "deleteBookBottomSheet");
    getParentFragmentManager().setFragmentResultListener(
        "CHOSEN_OPTION_FOR_DELETE", this, new BookShelfResultListener(this, 3)
    );
  }

  /**
   * Making the bar visible also expands the search field.
   */
  public void setSearchBarVisibility(int visibility) {
    searchView.setVisibility(visibility);
    if(visibility== View.VISIBLE){
      searchView.setIconified(false);
    }
  }

  /**
   * Switches between 1 column and the resource column count, adds or clears the spacing decoration
   * to match, saves the choice, then rebinds every row. getItemViewType now returns the other
   * range of types, so RecyclerView builds new holders with the other layouts.
   */
  public void toggleBetweenGridAndListView() {
    if (layoutManager.getSpanCount() == 1) {
      int span = getResources().getInteger(R.integer.number_of_books_per_row);
      layoutManager.setSpanCount(span);
      addGridItemDecoration();
      shelfPreferences.setIsListViewInShelf(false);
    } else {
      layoutManager.setSpanCount(1);
      NumberLocalizer.clearDecorations(recyclerView);
      shelfPreferences.setIsListViewInShelf(true);
    }
    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
  }

  /**
   * Subtracts the null header that books shares with the adapter: a shelf of 4 books has size 5
   * and reports 4.
   */
  public int getBookShelfBookCount() {
    if (books != null) {
      return books.size() - 1;
    }
    return 0;
  }

  /**
   * Drops broadcasts while the fragment is not added or the action is null. BOOK_CHANGED and book
   * import start a refresh, and an import also opens the newly imported book.
   */
  public BroadcastReceiver bookChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent nIntent) {
      Logger.d("LL : Book changed received");
      if (!isAdded() || nIntent.getAction() == null) {
        Logger.e("LL : fragment NOT ADDED or Intent Action null");
        return;
      }
      switch (nIntent.getAction()) {

        case "com.dalralia.reader.action.BOOK_CHANGED":
          refreshBooks(nIntent, hostActivity);
          break;

        case "com.dalralia.reader.bookimport":
          refreshBooks(nIntent, hostActivity);
          String bookId = nIntent.getStringExtra("offlineBookId");
          if(bookId!= null) {
            if(getContext() != null) {
              ReaderDatabase database = ReaderDatabase.getInstance(getContext());
              OfflineBook offlineBook = database.getOfflineBookById(bookId);
              // Imported PDFs are recognized by "_pdf" in the id and open in the PDF view; other
              // imports go through openBook.
              if(bookId.contains("_pdf")) {
                if(offlineBook != null) {
                  openPdfBook(offlineBook.filePath, offlineBook.status);
                }
              }
              else {
                openBook(BookShelfFragment.this, offlineBook);
              }
            }
          }

          break;

        case "com.dalralia.reader.action.DECRYPTION_FAILURE":
          DialogHelper.showDialogForDecryptionFailure((AppMainActivity)hostActivity);
          break;

        case "com.dalralia.reader.action.star_changed":
          if (!isUserVisible)
            refreshBooks(nIntent, hostActivity);
          break;

        // BOOK_EXPIRED sent from book details, or sent without extras, shows the dialog without a
        // book; other senders pass the serialized book so the dialog can act on it.
        case "BOOK_EXPIRED":
          Bundle extras = nIntent.getExtras();
          if (extras != null) {
            String fragmentKey = extras.getString("book_open_fragment_key");
            if (fragmentKey != null && fragmentKey.equals("book_open_from_book_details_value")) {
              DialogHelper.showDialogOnClosingAnExpiredBook(hostActivity, false, null);
            } else {
              OfflineBook offlineBook = (OfflineBook) extras.getSerializable("book");
              DialogHelper.showDialogOnClosingAnExpiredBook(hostActivity, true, offlineBook);
            }
          } else {
            DialogHelper.showDialogOnClosingAnExpiredBook(hostActivity, false, null);
          }
          break;
      }
    }
  };

  /**
   * Logs analytics, then does nothing more while the bottom bar is visible.
   * showDialogForRdmkBookIfNotFoundInBookShelf may show a dialog; when it does, the epub and comic
   * openings are skipped, but a PDF still opens. The reader is chosen from publisherName, and a
   * null type opens as epub.
   */
  public static void openBook(BookShelfFragment bookShelfFragment, OfflineBook offlineBook) {

    AnalyticsManager.getInstance(bookShelfFragment.getContext()).sendEvent("action_read_book", EventJsonBuilder.getBookInformationJSONObjectFromLibraryBook(offlineBook, "book_shelf"));

    if (!bookShelfFragment.checkIfBookShelfBottomBarVisible()) {

      boolean dialogIshown = DialogHelper.showDialogForRdmkBookIfNotFoundInBookShelf(offlineBook, bookShelfFragment.hostActivity, bookShelfFragment.database);


      String bookType = offlineBook.publisherName;
      // books without a type open as epub
      if (bookType == null || bookType.equals(AppConstants.normalBookType)) {
        if (!dialogIshown) {
          Intent intent = new Intent(bookShelfFragment.getContext(), WebViewActivity.class);
          // The reader receives the book's status field as its book id, and the fragment key tells
          // it the shelf opened the book.
          intent.putExtra("book_id", offlineBook.status);
          intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");
          AppUtils.setDarkThemeToIntent(bookShelfFragment.rootView.getContext(), intent);
          bookShelfFragment.startActivity(intent);

          bookShelfFragment.hostActivity.overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
        }
      } else if (bookType != null && (bookType.equals(AppConstants.comicBookType) || offlineBook.publisherName.equals(AppConstants.mangaBookType))) {
        if (!dialogIshown) {
          Intent intent = new Intent(bookShelfFragment.getContext(), ReadingActivity.class);
          intent.putExtra("book_id_comic", offlineBook.status);
          intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");
          bookShelfFragment.startActivity(intent);

          bookShelfFragment.hostActivity.overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
        }
      } else if (bookType != null && (bookType.equals("pdf_book"))) {
        bookShelfFragment.openPdfBook(offlineBook.filePath, offlineBook.status);
      } else {
        ToastHelper.showCustomToastMessage(bookShelfFragment.rootView.getContext(),
            bookShelfFragment.rootView.getContext().getString(R.string.failed_to_open_book),
            Toast.LENGTH_SHORT).show();
        Logger.e("unknown book type. Not epub or comic");
      }
    }
  }

  /**
   * An analytics failure is printed and swallowed, so the PDF still opens through the host
   * activity.
   */
  public final void openPdfBook(String filePath, int bookId) {
    try {
      AnalyticsManager.getInstance(getContext()).sendEvent("action_read_book", new JSONObject().put("type", "pdf"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((AppMainActivity)hostActivity).gotoPDFView (filePath, bookId);
  }
}
