/*
 * Binds the chapter list layout. bind finds the recycler view, chapter count and chapter text by
 * id, in that order, and on success wraps the root, which must be a ConstraintLayout, together
 * with them. The first missing child ends the lookup with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import normeno.boitoi.R;

/**
 * Chapter list
 */
public final class ChapterListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView chapterList;

  public final CustomTextView chapterCount;

  public final CustomTextView chapterText;

  /**
   * Parameter names differ from the field names: rvChapterList becomes chapterList, tvChapterCount
   * becomes chapterCount and tvChapterText becomes chapterText.
   */
  public ChapterListBinding(ConstraintLayout root, RecyclerView rvChapterList,
      CustomTextView tvChapterCount, CustomTextView tvChapterText) {
    this.root = root;
    this.chapterList = rvChapterList;
    this.chapterCount = tvChapterCount;
    this.chapterText = tvChapterText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ChapterListBinding bind(View rootView) {
    int id;
    // If rvChapterList is absent, the two text views are never looked up, because the break skips
    // the rest of the block.
    missingId: {
      id = R.id.rvChapterList;
      RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterList == null) {
        break missingId;
      }

      id = R.id.tvChapterCount;
      CustomTextView tvChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterCount == null) {
        break missingId;
      }

      id = R.id.tvChapterText;
      CustomTextView tvChapterText = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterText == null) {
        break missingId;
      }

      return new ChapterListBinding((ConstraintLayout) rootView, rvChapterList, tvChapterCount,
          tvChapterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
