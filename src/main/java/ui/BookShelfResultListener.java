/*
 * Handles fragment results sent to the book shelf screen. The branch comes from $type, which is
 * fixed at construction: 0 opens the system document picker, 1 routes a chosen menu option, 2 acts
 * on the pre-order download choice, and any other value deletes the selected book. Each branch
 * reads its own key from the result bundle. It then works on state held by the owning
 * BookShelfFragment, such as clickedItem, selectedNotDownloadedBook and savedClickPosition, so
 * those fields must be set before the matching result arrives. The delete branch clears
 * clickedItem when it finishes, so a repeated delete result does nothing.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.audiobook.dao.AudioBookDao;
import app.normeno.callback.GpayProductDetailsListener;
import app.book.OfflineBook;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialog.BookDownloader;
import app.resources.AuthCallable;
import app.session.UserSessionManager;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.ui.BookShelfFragment;

import org.readium.sdk.android.launcher.ReaderDatabase;

import logging.Logger;
import normeno.boitoi.R;

public final class BookShelfResultListener implements FragmentResultListener {
   /**
    * Picks which branch onFragmentResult runs; it is set once by the constructor, and any value
    * other than 0, 1 and 2 falls to the delete branch.
    */
   public final int $type;
   public final BookShelfFragment owner;

   @Override
   public final void onFragmentResult(String requestKey, Bundle result) {
      switch($type) {
      case 0:
         BookShelfFragment var13 = this.owner;

         // getBoolean returns false when the key is absent, so a result without this key leaves
         // the picker closed.
         boolean shouldOpenFilePicker = result.getBoolean("CHOSEN_FILE_BUNDLE_KEY");
         Logger.i("shouldOpenFilePicker %s", shouldOpenFilePicker);
         if (shouldOpenFilePicker) {
            Intent intent = new Intent();
            // The wildcard MIME type, CATEGORY_OPENABLE and ACTION_OPEN_DOCUMENT together let the
            // user choose any file that can be opened as a stream, and ALLOW_MULTIPLE false limits
            // the choice to one.
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setAction("android.intent.action.OPEN_DOCUMENT");
            // Request code 771 lets the fragment's onActivityResult tell this pick apart from
            // other activity results.
            var13.startActivityForResult(Intent.createChooser(intent, var13.getString(R.string.perform_action_with)), 771);
            // Both enter and exit transitions use no_animation, so the chooser appears without a
            // slide.
            var13.hostActivity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
            var13.hideBookShelfBottomBarAndShowMainBottomNavBar();
         }
         break;

      case 1: {
         // The option arrives as display text, so it is compared with the host activity's
         // localized strings; a value that matches neither string does nothing.
         String var12 = result.getString("CHOSEN_OPTION_KEY");
         BookShelfFragment fragment = this.owner;
         if (var12.equals(fragment.hostActivity.getString(R.string.delete_this_book))) {
            // Acts on clickedItem, which the earlier shelf click must already have set.
            fragment.showDeleteBookBottomSheet(fragment.clickedItem);
         } else if (var12.equals(fragment.hostActivity.getString(R.string.report_problem))) {
            fragment.goToReportAProblemPage();
         }
         break;
      }

      case 2: {
         // Option codes: 1 downloads the book, 2 streams it, any other nonzero value does nothing,
         // and 0 checks pre-order availability; getInt returns 0 when the key is absent, so a
         // missing key also takes the availability path.
         int preOrderOption = result.getInt("CHOSEN_OPTION_FOR_PRE_ORDER_BOOK_DOWNLOAD_KEY");
         BookShelfFragment fragment = this.owner;
         if (preOrderOption != 0) {
            if (preOrderOption != 1) {
               if (preOrderOption == 2) {
                  Logger.i("Stream");
                  AnalyticsManager.getInstance(fragment.getContext()).sendEvent(
                          "action_read_book",
                          EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(
                                  fragment.selectedNotDownloadedBook, "book_shelf", true));
                  // The sheet closes before the row lookup, so it closes even when the lookup
                  // below finds no matching holder.
                  fragment.preOrderBottomSheet.dismissBottomSheet();
                  try {
                     // findViewHolderForAdapterPosition returns null when the row at
                     // savedClickPosition is not laid out; the instanceof test then fails and
                     // nothing starts, and any exception thrown while setting up is only printed.
                     RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.savedClickPosition);
                     if (holder instanceof BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) {
                        BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder nd = (BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) holder;
                        BookDownloader.doAllTaskForStreamBookDownload(
                                fragment.selectedNotDownloadedBook.getBookId(),
                                fragment.selectedNotDownloadedBook.getImage(),
                                nd.coverImage,
                                nd.bytesDownloadedText,
                                nd.downloadProgress,
                                nd.notDownloadedText != null ? nd.notDownloadedText : nd.downloadIconText,
                                fragment.rootView.getContext(),
                                fragment,
                                fragment.selectedNotDownloadedBook.getBookType(),
                                fragment.selectedNotDownloadedBook.getTitle() == null ? "" : fragment.selectedNotDownloadedBook.getTitle());
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               Logger.i("Download book");
               AnalyticsManager.getInstance(fragment.getContext()).sendEvent(
                       "action_download_book",
                       EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(
                               fragment.selectedNotDownloadedBook, "book_shelf", false));
               fragment.preOrderBottomSheet.dismissBottomSheet();
               try {
                  RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.savedClickPosition);
                  if (holder instanceof BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) {
                     BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder nd = (BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) holder;
                     // The download path passes false for offline stream availability, while
                     // streaming goes through the separate doAllTaskForStreamBookDownload entry
                     // point.
                     boolean isOfflineStreamAvailable = false;
                     BookDownloader.doAllTaskForBookDownload(
                             fragment.selectedNotDownloadedBook.getBookId(),
                             fragment.selectedNotDownloadedBook.getImage(),
                             nd.coverImage,
                             nd.bytesDownloadedText,
                             nd.downloadProgress,
                             nd.notDownloadedText != null ? nd.notDownloadedText : nd.downloadIconText,
                             fragment.rootView.getContext(),
                             isOfflineStreamAvailable,
                             new GpayProductDetailsListener(fragment),
                             AuthCallable.FOURTH_CALL);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } else {
            // Option 0 sets isDataLoaded and hands the work to resumeDownloadOfClickedBook instead
            // of BookDownloader.
            fragment.isDataLoaded = true;
            Logger.i("Check Pre Order Book Availability");
            AnalyticsManager.getInstance(fragment.getContext()).sendEvent(
                    "action_check_pre_order_book_availability_status",
                    EventJsonBuilder.getBookInformationJSONObjectFromNotDownloadedBook(
                            fragment.selectedNotDownloadedBook, "book_shelf", false));
            fragment.resumeDownloadOfClickedBook();
         }
         break;
      }

      default:
         BookShelfFragment var6 = this.owner;
         // Deletion runs only when the confirmation flag is true and an item is still selected.
         if (result.getBoolean("CHOSEN_OPTION_FOR_DELETE") && var6.clickedItem != null) {
            // The message stays empty when clickedItem is none of the three handled types, and the
            // toast then shows an empty message.
            String bookDeleteOrRemoveMsg = "";
            var6.hideBookShelfBottomBarAndShowMainBottomNavBar();
            ReaderDatabase reader = ReaderDatabase.getInstance(var6.getContext());
            Object var8 = var6.clickedItem;
            // Each book type is kept in a different store: OfflineBook rows and not-downloaded
            // entries in ReaderDatabase, and audiobooks in RidmeDatabase's DAOs.
            if (var8 instanceof OfflineBook) {
               reader.deleteBookFromLibrary((OfflineBook)var8);
               // Security data is keyed by the book id as a string; for audiobooks the id is
               // converted with String.valueOf further down, and no security data is removed for
               // not-downloaded entries.
               var6.viewModel.deleteBookSecurityData(((OfflineBook)var6.clickedItem).bookId);
               // The message is the title, a space, then the localized deleted string; a book
               // titled X gives "X" followed by a space and that string.
               bookDeleteOrRemoveMsg = ((OfflineBook)var6.clickedItem).title + " " + var6.rootView.getContext().getString(R.string.deleted);
            } else if (var8 instanceof EachNotDownloadedBookInBookShelf) {
               reader.deleteFromNotDownloadedBookInBookShelf(((EachNotDownloadedBookInBookShelf)var8).getBookId());
               bookDeleteOrRemoveMsg = ((EachNotDownloadedBookInBookShelf)var6.clickedItem).getTitle() + " " + var6.rootView.getContext().getString(R.string.deleted);
            } else if (var8 instanceof AudioBookInDb) {
               AudioBookDao audioBookDao = RidmeDatabase.getDatabase(var6.getContext()).audioBookDao();
               // Chapters and the last-heard record are deleted by book id together with the
               // current user id, so only the signed-in user's rows are removed; the chapters go
               // before the book row.
               audioBookDao.deleteAllDownloadedChaptersOfABook(((AudioBookInDb)var6.clickedItem).getBookId(), UserSessionManager.getInstance().getUserID());
               audioBookDao.deleteABook((AudioBookInDb)var6.clickedItem);
               RidmeDatabase.getDatabase(var6.getContext()).heardAudioBookDao().deleteALastHeardBook(((AudioBookInDb)var6.clickedItem).getBookId(), UserSessionManager.getInstance().getUserID());
               var6.viewModel.deleteBookSecurityData(String.valueOf(((AudioBookInDb)var6.clickedItem).getBookId()));
               bookDeleteOrRemoveMsg = ((AudioBookInDb)var6.clickedItem).getBookName() + " " + var6.rootView.getContext().getString(R.string.deleted);
            }

            ToastHelper.showCustomToastMessage(var6.rootView.getContext(), bookDeleteOrRemoveMsg, 0).show();

            // The local BOOK_CHANGED broadcast lets other receivers in the app react to the
            // removal.
            LocalBroadcastManager.getInstance(var6.rootView.getContext()).sendBroadcast(new Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED"));

            var6.clickedItem = null;
         }
      }

   }

   /**
    * One instance is made per branch, binding the listener to its fragment and its $type.
    */
   public BookShelfResultListener(BookShelfFragment var1, int var2) {
      this.$type = var2;
      this.owner = var1;
   }
}
