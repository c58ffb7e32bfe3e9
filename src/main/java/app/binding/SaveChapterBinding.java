/*
 * Binds the save-chapter layout. bind finds the book title, cross and save-chapter views by id and
 * throws a NullPointerException naming the first one absent. Otherwise it builds a binding from
 * the root cast to ConstraintLayout, with all three views and the root as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

public final class SaveChapterBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CustomTextView bookTitle;

  public final FontText crossText;

  public final CustomTextView saveChapter;

  public SaveChapterBinding(ConstraintLayout root, CustomTextView bookTitle,
      FontText crossText, CustomTextView saveChapter) {
    this.root = root;
    this.bookTitle = bookTitle;
    this.crossText = crossText;
    this.saveChapter = saveChapter;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SaveChapterBinding bind(View rootView) {
    int id;
    // The label lets each null check leave the block with id intact, so a missing tvCross is
    // reported as tvCross even though tvBookTitle was found.
    missingId: {
      id = R.id.tvBookTitle;
      CustomTextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.tvCross;
      FontText crossText = ViewBindings.findChildViewById(rootView, id);
      if (crossText == null) {
        break missingId;
      }

      id = R.id.tvSaveChapter;
      CustomTextView saveChapter = ViewBindings.findChildViewById(rootView, id);
      if (saveChapter == null) {
        break missingId;
      }

      return new SaveChapterBinding((ConstraintLayout) rootView, bookTitle, crossText, saveChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
