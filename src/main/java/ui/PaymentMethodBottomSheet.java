/*
 * Bottom sheet that shows one bookshelf item's name and cover on the delete book layout and wires
 * its close, delete and cancel controls. The model given to the constructor decides where the
 * title and image come from, because OfflineBook, EachNotDownloadedBookInBookShelf and
 * AudioBookInDb keep them in different fields. onCreateDialog stores the dialog and attaches a
 * show listener. onCreateView then inflates the binding, and onViewCreated fills it and sends a
 * select_payment_method_view_screen analytics event.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsManager;
import app.binding.DeleteBookDialogBinding;
import app.book.OfflineBook;
import app.dialog.BookUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.account.ui.RoundCornersImageView;

import java.lang.ref.WeakReference;

public final class PaymentMethodBottomSheet extends BottomSheetMenu {

   public static final int $stable = 0;
   public DeleteBookDialogBinding binding;
   public BottomSheetDialog dialog;
   /**
    * Set at construction; any other GenericBookShelfModel type leaves the name and cover unset.
    */
   public final GenericBookShelfModel bookModel;

   public PaymentMethodBottomSheet(GenericBookShelfModel genericBookShelModel) {
      super();

      this.bookModel = genericBookShelModel;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The cast expects the superclass to return a BottomSheetDialog, and the dialog is kept in a
      // field.
      this.dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
      BottomSheetDialog var10000 = this.dialog;

      // DialogShowListener gets this sheet so it can act on it once the dialog is shown.
      var10000.setOnShowListener(new DialogShowListener(this));
      var10000 = this.dialog;

      return var10000;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      DeleteBookDialogBinding var10001 = DeleteBookDialogBinding.inflate(inflater);
      // The binding is kept in a field because onViewCreated reads it after this method returns.
      this.binding = var10001;
      var10001 = this.binding;

      ConstraintLayout var3 = var10001.getRoot();
      return var3;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The event is sent with null parameters each time the view is created.
      AnalyticsManager.Companion.getInstance(this.getContext()).sendEvent("select_payment_method_view_screen", null);

      OfflineBook it;
      RoundCornersImageView var10000;
      DeleteBookDialogBinding var10001;
      DeleteBookDialogBinding tmpBinding = this.binding;

      GenericBookShelfModel var3 = this.bookModel;
      if (var3 instanceof OfflineBook) {
         it = (OfflineBook)this.bookModel;
         tmpBinding.bookName.setText(it.title);
         var10000 = tmpBinding.bookImage;
         var10001 = this.binding;

         ConstraintLayout var5 = var10001.getRoot();
         // BookUtils loads the cover from the offline book's displayName; the root view is passed
         // in a WeakReference, so the loader does not keep the layout from being collected.
         BookUtils.setImageBitmapInBookShelfBook(var10000, new WeakReference<>(var5), ((OfflineBook)this.bookModel).displayName);
      } else if (var3 instanceof EachNotDownloadedBookInBookShelf) {
         tmpBinding.bookName.setText(((EachNotDownloadedBookInBookShelf)this.bookModel).getTitle());
         var10000 = tmpBinding.bookImage;
         var10001 = this.binding;

         ConstraintLayout var4 = var10001.getRoot();
         // Not-downloaded entries supply their cover through getImage.
         BookUtils.setImageBitmapInBookShelfBook(var10000, new WeakReference<>(var4), ((EachNotDownloadedBookInBookShelf)this.bookModel).getImage());
      } else if (var3 instanceof AudioBookInDb) {
         tmpBinding.bookName.setText(((AudioBookInDb)this.bookModel).getBookName());
         var10000 = tmpBinding.bookImage;
         var10001 = this.binding;

         ConstraintLayout var6 = var10001.getRoot();
         // Audiobooks supply their cover through getCoverImagePath.
         BookUtils.setImageBitmapInBookShelfBook(var10000, new WeakReference<>(var6), ((AudioBookInDb)this.bookModel).getCoverImagePath());
      }

      var10001 = this.binding;

      // One BottomSheetClickListener class serves all three controls, told apart by 0 for the
      // cross, 1 for delete and 2 for cancel.
      var10001.crossImage.setOnClickListener(new BottomSheetClickListener(this, 0));
      var10001.deleteButton.setOnClickListener(new BottomSheetClickListener(this, 1));
      var10001.cancelText.setOnClickListener(new BottomSheetClickListener(this, 2));
   }
}
