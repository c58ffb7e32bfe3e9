/*
 * Binds the bottom sheet for deleting a book from the shelf. inflate builds the layout from its
 * resource and hands the new view to bind, which looks up six children by id in turn and throws a
 * NullPointerException naming the first one missing. On success the root, which must be a
 * ConstraintLayout, is exposed as a field along with the cancel, delete, book image, cross and
 * book name views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomButton;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.account.ui.RoundCornersImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Bottom sheet dialog
 */
public final class DeleteBookDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView cancelText;

  public final CustomButton deleteButton;

  public final RoundCornersImageView bookImage;

  public final ImageView crossImage;

  public final CustomTextView bookName;

  public DeleteBookDialogBinding(ConstraintLayout root, CustomTextView btnCancel,
      CustomButton btnDelete, RoundCornersImageView bookImage,
      ImageView crossImage, CustomTextView bookName,
      CustomTextView textView) {
    this.root = root;
    this.cancelText = btnCancel;
    this.deleteButton = btnDelete;
    this.bookImage = bookImage;
    this.crossImage = crossImage;
    this.bookName = bookName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the view is inflated without layout params from a parent and is not
   * attached to anything.
   */
  public static DeleteBookDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since parent.addView is then called
   * directly.
   */
  public static DeleteBookDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, so
    // bind receives the sheet's own ConstraintLayout while parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_for_delete_book_from_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteBookDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteNow;
      CustomButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivBookImage;
      RoundCornersImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      CustomTextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tvDeleteThisBook;
      CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DeleteBookDialogBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          bookImage, crossImage, bookName, textView);
    }
    // For example, a layout lacking ivCross fails here with id set to R.id.ivCross, after the
    // cancel, delete and book image views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
