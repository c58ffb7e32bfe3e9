/*
 * Holds an adapter and a position from construction and performs the removal only when invoke is
 * called, so it can be passed wherever a Kotlin Function0 is expected.
 */
package ui;

import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Removes one book from a StoryEditorBookListFragment.BookListAdapter and tells the adapter about it.
 */
public final class RemoveItemAction implements Function0 {
   public final StoryEditorBookListFragment.BookListAdapter adapter;
   public final int position;

   public RemoveItemAction(StoryEditorBookListFragment.BookListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      StoryEditorBookListFragment.BookListAdapter adapter = this.adapter;
      int position = this.position;
      List<EachStoryBookModelFromApi> books = adapter.books;
      // remove(Object) drops the first element equal to the one at position. A position outside
      // the list throws IndexOutOfBoundsException from get.
      books.remove(books.get(position));
      if (adapter.books.size() == 0) {
         adapter.notifyItemRemoved(0);
         adapter.notifyItemRangeChanged(0, adapter.books.size());
      }

      adapter.notifyItemRemoved(position);
      // Marking the range from position to the new size as changed makes the rows after it rebind
      // with their shifted positions.
      adapter.notifyItemRangeChanged(position, adapter.books.size());
      return null;
   }
}
