/*
 * Shows the pagination progress and asks MoreBooksFragment to load more books for the stored
 * value; both $type branches run the same two steps.
 */
package ui;

import android.view.View;

public final class LoadClickListener implements View.OnClickListener {
   public final int $type;
   public final MoreBooksFragment fragment;
   public final String value;


   @Override
   public final void onClick(View it) {
      switch($type) {
      case 0: {
         this.fragment.paginationProgress.setVisibility(View.VISIBLE);
         this.fragment.loadMoreBooks(this.value);
      } break;
      case 1:
      default: {
         this.fragment.paginationProgress.setVisibility(View.VISIBLE);
         this.fragment.loadMoreBooks(this.value);
      }
      }

   }

   public LoadClickListener(MoreBooksFragment var1, String var2, int var3) {
      this.$type = var3;
      this.fragment = var1;
      this.value = var2;
   }
}
