/*
 * Shows a horizontal "continue reading" row on the main screen and opens whichever book the user
 * taps. The outer holder sets up the header and a "more" link that switches the main pager to the
 * shelf tab. It also sets up an inner adapter over a list of shelf models. The inner item holder
 * binds either an offline book or an audiobook. The adapter's click handler logs an analytics
 * event and then opens a book detail fragment, a comic, PDF or web reader activity, or the
 * audiobook activity. The tapped index is kept in currentOpenBookPosition for callers to read and
 * reset, and updateData swaps the list the adapter reads.
 */
package app.bookdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.audio_book.model.HeardAudioBookModel;
import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.pdf.PDFViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import app.analytics.AnalyticsManager;
import app.audiobook.dao.HeardAudioBookDao;
import app.book.OfflineBook;
import app.common.AppConstants;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.session.UserSessionManager;
import app.ui.listeners.DialogDismissListener;
import androidx.appcompat.app.AppCompatActivity;
import logging.Logger;
import ui.BookDetailFragment;
import ui.DialogLayoutHelper;
import ui.TextViewUtils;
import ui.ToastHelper;

public class ContinueReadingSection extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView;
    public Context context;
    public ReaderDatabase readerDatabase;
    public TextView moreContentText, headerText;
    public RecyclerView rvContinueReading;
    public ContinueReadingAdapter continueReadingAdapter;
    public androidx.fragment.app.FragmentActivity activity;
    /**
     * -1 until a book is tapped. After that it holds the list index of the last tapped item,
     * including taps that were later refused by the sample, download or time checks.
     */
    public int currentOpenBookPosition = -1;

    public ContinueReadingSection(View itemView, ArrayList<GenericBookShelfModel> dataList) {
        super(itemView);
        rootView = itemView;
        // The item view must be inflated with the main activity as its context, or this cast
        // throws ClassCastException. The audiobook launch and the pager switch in onClick both
        // rely on this activity.
        activity = (AppMainActivity) itemView.getContext();
        this.readerDatabase = ReaderDatabase.getInstance(rootView.getContext());
        // The same context must also be a AppCompatActivity, which the later casts in the click
        // handlers rely on.
        context = (AppCompatActivity) rootView.getContext();
        // Passes this holder to BookUtils.applyListenerToAllChildren for the root view. onClick
        // acts only on the "more content" text's id, so any other child reached this way does
        // nothing when tapped.
        setupClickListeners();

        headerText = rootView.findViewById(R.id.tvHeader);
        TextViewUtils.setTextFromResource(rootView, R.string.continue_reading_text, headerText);
        moreContentText = rootView.findViewById(R.id.tvMoreContent);
        TextView tvMore = rootView.findViewById(R.id.tvMore);
        // The plain "more" view is hidden and the "more content" text is shown instead, because
        // that text is the one view onClick handles.
        tvMore.setVisibility(View.GONE);
        moreContentText.setVisibility(View.VISIBLE);

        rvContinueReading = rootView.findViewById(R.id.rvHorizontalItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvContinueReading.setLayoutManager(layoutManager);

        // The adapter stores the caller's list reference itself, so changes made to that list
        // appear on the next bind. updateData replaces the reference outright.
        continueReadingAdapter = new ContinueReadingAdapter(context, dataList);
        rvContinueReading.setAdapter(continueReadingAdapter);

    }

    public void setupClickListeners() {

        BookUtils.applyListenerToAllChildren((ViewGroup) rootView , this);
    }

    @Override
    public void onClick(View vv) {
        int viewId = vv.getId();
        // Compares ids, then moves the main pager to the index the activity keeps in
        // shelfTabIndex.
        if (viewId == moreContentText.getId()) {
            ((AppMainActivity) this.context).getViewPager().setCurrentItem(((AppMainActivity) this.context).shelfTabIndex);
        }

    }

    /**
     * A non-static inner class, so it reads the section's rootView, rvContinueReading, context,
     * activity and readerDatabase, and writes currentOpenBookPosition.
     */
    public class ContinueReadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public LayoutInflater inflater;
        public List<GenericBookShelfModel> dataList;

        public ContinueReadingAdapter(Context context, List<GenericBookShelfModel> dataList) {
            this.inflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View emptyView = inflater.inflate(R.layout.each_continue_reading, parent, false);
            // Each item view gets the adapter as its click listener once, when created. onClick
            // looks up the position from the view at tap time, so recycled views still map to the
            // right book.
            emptyView.setOnClickListener(this);
            // The section's root view is passed, not the RecyclerView parent, and the holder keeps
            // it only through a weak reference for the cover helper.
            return new ContinueReadingItemHolder(emptyView, rootView);
        }

        public class ContinueReadingItemHolder extends RecyclerView.ViewHolder {
            public TextView bookNameText;
            public ImageView coverImage;
            public FontText streamIcon, storyIcon;
            public TextView streamText;
            public View streamView;
            public ImageView audioBookIcon;
            public CustomTextView pdfLabel;

            // Weak reference to the section's root view.
            public WeakReference<View> parentViewRef;

            public ContinueReadingItemHolder(View itemView, View parentView) {
                super(itemView);
                parentViewRef = new WeakReference<>(parentView);
                coverImage = itemView.findViewById(R.id.ivBookPhotoForEachBookItem);
                bookNameText = itemView.findViewById(R.id.tvBookNameForEachBookItem);
                TextView readText = itemView.findViewById(R.id.tvRead);
                TextView readPercentText = itemView.findViewById(R.id.tvReadPercent);
                ProgressBar readPercentBar = itemView.findViewById(R.id.prReadPercent);
                streamView = itemView.findViewById(R.id.vStream);
                streamIcon = itemView.findViewById(R.id.tvStreamIcon);
                streamText = itemView.findViewById(R.id.tvStream);
                TextView bytesDownloadedText = itemView.findViewById(R.id.tvBytesDownloaded);
                ProgressBar progrssBarDownload = itemView.findViewById(R.id.progressBarCircularForDownload);
                storyIcon = itemView.findViewById(R.id.iconStory);
                audioBookIcon = itemView.findViewById(R.id.iconAudioBook);
                pdfLabel = itemView.findViewById(R.id.labelPDFBook);
            }

            /**
             * The layout depends on the model's runtime type. Offline books show a cover found by
             * displayName, hide the title, and show the stream badges only when purchased.
             * Audiobooks show a cover from a file path, their name, and the audio icon. Badges are
             * set explicitly because recycled holders keep the previous item's state. Any other
             * type is only logged, and its views keep whatever they showed before.
             */
            public void customBind(int position) {
                GenericBookShelfModel model = dataList.get(position);

                if (model instanceof OfflineBook) {
                    OfflineBook book = (OfflineBook) model;
                    if (book == null) {
                        AppConstants.searchQuery = "NormenoLog: book == null";
                        Logger.e("NormenoLog: book == null");
                        return;
                    }

                    ImageView shelfBookImage = coverImage;
                    shelfBookImage.setTag(book.version);
                    // Set image bitmap using a helper method, passing the weak reference to the root view
                    BookUtils.setImageBitmapInBookShelfBook(shelfBookImage, parentViewRef, book.displayName);
                    bookNameText.setVisibility(View.GONE);

                    if (book.isPurchased) {
                        streamView.setVisibility(View.VISIBLE);
                        streamIcon.setVisibility(View.VISIBLE);
                        streamText.setVisibility(View.VISIBLE);
                        // The label comes from a string resource, so it follows the current app
                        // language on each bind.
                        TextViewUtils.setTextFromResource(rootView, R.string.stream_in_caps, streamText);
                    } else {
                        streamView.setVisibility(View.INVISIBLE);
                        streamIcon.setVisibility(View.INVISIBLE);
                        streamText.setVisibility(View.INVISIBLE);
                    }

                    // Both publisherName checks test for null first. A value equal to
                    // storyBookType shows the story icon, and the literal "pdf_book" shows the PDF
                    // label.
                    if (book.publisherName != null && book.publisherName.equals(AppConstants.storyBookType)) {
                        storyIcon.setVisibility(View.VISIBLE);
                    } else {
                        storyIcon.setVisibility(View.GONE);
                    }

                    if (book.publisherName != null && book.publisherName.equals("pdf_book")) {
                        pdfLabel.setVisibility(View.VISIBLE);
                    } else {
                        pdfLabel.setVisibility(View.GONE);
                    }
                    audioBookIcon.setVisibility(View.GONE);
                }
                else if(model instanceof AudioBookInDb){
                    AudioBookInDb audio_book = (AudioBookInDb) model;
                    if (audio_book == null) {
                        AppConstants.searchQuery = "NormenoLog: book == null";
                        Logger.e("NormenoLog: book == null");
                        return;
                    }

                    BookUtils.setImageBitmapInBookShelfBook(coverImage, parentViewRef, audio_book.getCoverImagePath());

                    // A null name hides the title with INVISIBLE rather than GONE, so the cell
                    // keeps its height.
                    if (audio_book.getBookName() != null){
                        bookNameText.setText(audio_book.getBookName());
                        bookNameText.setVisibility(View.VISIBLE);
                    }else {
                        bookNameText.setVisibility(View.INVISIBLE);
                        Logger.e("book name is null in book shelf");
                    }

                    streamView.setVisibility(View.INVISIBLE);
                    streamIcon.setVisibility(View.INVISIBLE);
                    streamText.setVisibility(View.INVISIBLE);
                    storyIcon.setVisibility(View.GONE);
                    audioBookIcon.setVisibility(View.VISIBLE);

                }
                else{
                    Logger.e("Unknown book model type. This shouldn't happen.");
                }
            }
        }

        /**
         * Starts at the adapter's creation time. Because of the 500 ms check in onClick, a
         * reader-path tap within half a second of the adapter being created is ignored.
         */
        public long lastClickTime = System.currentTimeMillis();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ContinueReadingItemHolder) holder).customBind(position);
        }

        @Override
        public int getItemCount() {
            // A null list is shown as an empty row instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        public List<GenericBookShelfModel> getmDataList() {
            return this.dataList;
        }


        @Override
        public void onClick(View view) {
            // The tapped child's layout position is read at tap time and used directly as the list
            // index. It is recorded before any branching, so it is set even when opening is
            // refused later.
            int viewPosition = rvContinueReading.getChildLayoutPosition(view);

            currentOpenBookPosition = viewPosition;

            GenericBookShelfModel model = dataList.get(viewPosition);
            JSONObject data = new JSONObject();

            if(model instanceof OfflineBook) {
                OfflineBook book = (OfflineBook) model;

                // Any exception from building or sending the event is caught and printed, so a
                // failure here does not stop the book from opening.
                try {
                    data.put("source", "home_continue_reading");
                    data.put("title", book.title);
                    data.put("id", book.bookId);
                    data.put("type", book.totalPages);
                    if (context != null)
                        AnalyticsManager.getInstance(context).sendEvent("action_read_book_cont_reading_or_shelf", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Story books open the detail fragment instead of a reader. The fragment is added
                // over the main container with a back-stack entry, so Back removes it. This path
                // also resets lastClickTime without checking it.
                if (book.publisherName != null && book.publisherName.equals(AppConstants.storyBookType)) {
                    lastClickTime = System.currentTimeMillis();
                    Fragment bookDetailsFragment = new BookDetailFragment();

                    // bookId is a string here and must parse as an integer. A non-numeric id
                    // throws NumberFormatException out of the click handler.
                    int bookID = Integer.parseInt(book.bookId);
                    String bookTitle = book.title;

                    Bundle args = new Bundle();
                    args.putInt("book_id", bookID);
                    args.putString("book_title", bookTitle);

                    bookDetailsFragment.setArguments(args);

                    androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) view.getContext()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.flOnMainActivityForGeneralFragment, bookDetailsFragment,"book_detail_frag_tag").addToBackStack("book_detail_frag_tag").commit();
                } else {
                    // A sample book is refused with a warning dialog when the session's device id
                    // is present and parses to 0. A non-numeric device id makes parseInt throw.
                    if (book.isSample &&
                            UserSessionManager.getInstance().getDeviceId() != null &&
                            Integer.parseInt(UserSessionManager.getInstance().getDeviceId()) == 0) {
                        String warningInfo = rootView.getResources().getString(R.string.warning_text_book_open);
// Create the dialog
                        Dialog dialog = new Dialog(rootView.getContext());

// Set up the custom dialog view
                        TextView btnDialogOk = (TextView) DialogLayoutHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_alert_dialouge, R.id.tvYes);
                        btnDialogOk.setText(rootView.getContext().getResources().getString(R.string.dismiss));
                        btnDialogOk.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_grey_for_text));

// Hide the cancel button
                        TextView btnDialogCancel = dialog.findViewById(R.id.tvNo);
                        btnDialogCancel.setVisibility(View.INVISIBLE);

// Set title and message text
                        ((TextView) dialog.findViewById(R.id.titleText)).setText(rootView.getContext().getResources().getString(R.string.warning_in_sm));
                        ((TextView) dialog.findViewById(R.id.belowTitleText)).setText(warningInfo);

// Set up the dismiss listener (for the "Dismiss" button)
                        DialogDismissListener dismissListenerForDialog = new DialogDismissListener(dialog, 11);
                        btnDialogOk.setOnClickListener(dismissListenerForDialog);

// Show the dialog
                        dialog.show();
                        DialogHelper.setDialogWidth(context,dialog);
                        return;
                    }

                    // The progress bar is looked up inside the tapped item. If it is visible, a
                    // download is in progress and the tap is ignored before the time check, so
                    // lastClickTime is left unchanged.
                    ProgressBar pdLoading = view.findViewById(R.id.progressBarCircularForDownload);
                    if (pdLoading != null && pdLoading.getVisibility() == View.VISIBLE) {
                        Logger.e("Book is clicked for opening in home continue reading section. But download is going on. So returning...");
                        return;
                    }
                    // Example: with lastClickTime at 1000 and now at 1400, the difference is 400
                    // ms, under 500, so the tap is dropped and lastClickTime stays 1000. At 1500
                    // the check passes, lastClickTime becomes 1500, and the book opens.
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = now;

                    // Evaluated for every offline book that reaches this point, before the type
                    // branch. A true result keeps comic, manga and default web-reader books from
                    // opening. The PDF branch and the failure toast do not consult it.
                    boolean showDialogForRdmkBookIfNotFoundInBookShelf = DialogHelper.showDialogForRdmkBookIfNotFoundInBookShelf(book, activity, readerDatabase);

                    // A null publisherName or normalBookType goes to the web view reader.
                    // thirdTypeId and mangaBookType go to the comic reader, "pdf_book" goes to the
                    // PDF viewer, and anything else shows a failure toast.
                    if (book.publisherName != null && !book.publisherName.equals(AppConstants.normalBookType)) {
                        if (book.publisherName.equals(AppConstants.thirdTypeId) || book.publisherName.equals(AppConstants.mangaBookType)) {
                            if (!showDialogForRdmkBookIfNotFoundInBookShelf) {
                                Intent intent = new Intent(rootView.getContext(), ReadingActivity.class);
                                // The readers are given book.status as the book key, not bookId.
                                intent.putExtra("book_id_comic", book.status);
                                intent.putExtra("book_open_fragment_key", "book_open_from_continue_reading_value");
                                rootView.getContext().startActivity(intent);
                                ((AppCompatActivity) rootView.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                            }
                        } else if (book.publisherName.equals("pdf_book")) {
                            Intent intent = new Intent(rootView.getContext(), PDFViewActivity.class);
                            intent.putExtra("pdf_book_code", book.status);
                            // Besides the key, the PDF viewer receives the stored file path and a
                            // false is_boitoi_pdf flag.
                            intent.putExtra("pdf_file_path", book.filePath);
                            intent.putExtra("is_boitoi_pdf", false);
                            rootView.getContext().startActivity(intent);
                            ((AppCompatActivity) rootView.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                        } else {
                            ToastHelper.showCustomToastMessage(rootView.getContext(), rootView.getResources().getString(R.string.failed_to_open_book), Toast.LENGTH_SHORT).show();
                            Logger.e("unknown book type. Not epub or comic");
                        }
                    } else if (!showDialogForRdmkBookIfNotFoundInBookShelf) {
                        Intent intent = new Intent(rootView.getContext(), WebViewActivity.class);
                        intent.putExtra("book_id", book.status);
                        intent.putExtra("book_open_fragment_key", "book_open_from_continue_reading_value");
                        // The dark-theme setting is written into the intent before the activity
                        // starts, so the reader can read it at launch.
                        AppUtils.setDarkThemeToIntent(rootView.getContext(), intent);
                        rootView.getContext().startActivity(intent);
                        ((AppCompatActivity) rootView.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
                    }
                }
            }

            else if(model instanceof AudioBookInDb){
                // Audiobooks skip the sample, download and time checks and always try to open.
                // Their analytics type is fixed at 1.
                AudioBookInDb audio_book = (AudioBookInDb) model;

                try {
                    data.put("source", "home_continue_reading");
                    data.put("title", audio_book.getBookName());
                    data.put("id", audio_book.getBookId());
                    data.put("type", 1);
                    if (context != null) {
                        AnalyticsManager.getInstance(context).sendEvent("action_read_book_cont_reading_or_shelf", data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppMainActivity md = (AppMainActivity) activity;

                Intent intent = new Intent(md, AudioBookActivity.class);

                Logger.i("serviceBound: %s", md.serviceBound);
                // Passes whether the main activity's media service is bound, so the player screen
                // starts knowing that state.
                intent.putExtra("ServiceState", md.serviceBound);

                intent.putExtra("book_id", audio_book.getBookId());
                intent.putExtra("cover_image_path", audio_book.getCoverImagePath());

                intent.putExtra("is_stream", true);

                // The same book id is also sent as a string under the preview key, next to the
                // numeric book_id.
                intent.putExtra("preview_book_buy_now_intent_book_id_from_book", String.valueOf(audio_book.getBookId()));

                HeardAudioBookDao heardAudioBookDao = RidmeDatabase.getDatabase(activity).heardAudioBookDao();

                // The resume position comes from the last heard record for this user and book. If
                // the DAO reports history but returns no record, has_heard_previously is left
                // unset instead of false.
                if (heardAudioBookDao.hasAudioBookPreviouslyHeard(audio_book.getBookId(), UserSessionManager.getInstance().getUserID())) {
                    HeardAudioBookModel heardAudioBookModel = heardAudioBookDao.getLastHeardAudioBook(UserSessionManager.getInstance().getUserID(), audio_book.getBookId());
                    if (heardAudioBookModel != null) {
                        intent.putExtra("has_heard_previously", true);
                        intent.putExtra("last_heard_chapter_index", heardAudioBookModel.getLastHeardChapterIndex());
                        intent.putExtra("last_heard_audio_index", heardAudioBookModel.getLastHeardAudioIndex());
                        intent.putExtra("last_heard_audio_position", heardAudioBookModel.getLastHeardAudioPosition());
                    }
                } else {
                    intent.putExtra("has_heard_previously", false);
                }

                // ACTION_PAUSE is false only when the service exists and is playing. With no
                // service, or nothing playing, it is true.
                if (md.mediaPlayerService != null) {
                    intent.putExtra("normeno.boitoi.ACTION_PAUSE", !md.mediaPlayerService.isMediaPlaying());
                } else {
                    intent.putExtra("normeno.boitoi.ACTION_PAUSE", true);
                }

                // Started through the main activity, so the result is delivered to that activity
                // and not to this holder.
                md.startAudioBookActivityForResult(intent);
            }
            else{
                Logger.e("Unknown book model type in continue reading. This shouldn't happen");
            }
        }
    }

    public ContinueReadingAdapter getContinueReadingInnerAdapter() {
        return continueReadingAdapter;
    }

    /**
     * Replaces the adapter's list reference and rebinds every item. currentOpenBookPosition is not
     * reset, so it can point at a different book in the new list.
     */
    public void updateData(ArrayList<GenericBookShelfModel> newDataLisAfterTagDeleted) {
        continueReadingAdapter.dataList = newDataLisAfterTagDeleted;
        continueReadingAdapter.notifyDataSetChanged();
    }

    public RecyclerView getRvContinueReading() {
        return rvContinueReading;
    }

    public int getCurrentOpenBookPosition() {
        return currentOpenBookPosition;
    }

    /**
     * Lets callers clear or move the stored index, for example back to -1 after they have handled
     * the opened book.
     */
    public void setCurrentOpenBookPosition(int pos) {
        this.currentOpenBookPosition = pos;
    }

    /**
     * Reloads the header and "more" texts from resources, then rebinds all items so the stream
     * label picks up the new language as well.
     */
    public void updateDataOnLanguageChange() {
        TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreContentText);
        TextViewUtils.setTextFromResource(rootView, R.string.continue_reading_text, headerText);
        continueReadingAdapter.notifyDataSetChanged();
    }

}
