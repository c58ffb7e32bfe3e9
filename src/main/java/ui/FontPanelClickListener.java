/*
 * Toggles one of two font choice panels on the default font screen: the Bangla panel for $type 0
 * and the English panel for any other value. Opening a panel hides the current font label, turns
 * the arrow to 270 degrees and shows the list; closing reverses this and sets the arrow to 90
 * degrees. The list is built lazily: the first opening inflates the ViewStub, finds its
 * RecyclerView and attaches a vertical FontListAdapter. Later openings only change visibility.
 */
package ui;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

public final class FontPanelClickListener implements View.OnClickListener {
   public final int $type;
   public final SetDefaultFontFragment panel;

   @Override
   public final void onClick(View v) {
      SetDefaultFontFragment var10000;
      switch($type) {
      case 0: {
         var10000 = this.panel;
         // The panel is treated as closed while the selected font label is visible, so the label's
         // visibility serves as the toggle state.
         if (var10000.banglaSelectedFont.getVisibility() == View.VISIBLE) {
            var10000.banglaSelectedFont.setVisibility(View.GONE);
            var10000.banglaArrow.setRotation(270.0F);
            // A ViewStub can be inflated only once, so the inflated panel is kept and reused after
            // the first opening.
            if (var10000.banglaPanel == null) {
               View var2 = ((ViewStub)var10000.banglaLayout.findViewById(R.id.viewForAllFonts)).inflate();
               var10000.banglaPanel = var2;
               // bringToFront draws the inflated list above its sibling views in the layout.
               var2.bringToFront();
               var10000.banglaFontList = (RecyclerView)var10000.banglaLayout.findViewById(R.id.recyclerViewForShowingFonts);
               LinearLayoutManager layoutManager = new LinearLayoutManager(var10000.getContext(), RecyclerView.VERTICAL, false);
               var10000.banglaFontList.setLayoutManager(layoutManager);
               // true marks the Bangla list; the English branch passes false along with its own
               // name, font list and index.
               SetDefaultFontFragment.FontListAdapter fontListAdapter = new SetDefaultFontFragment.FontListAdapter(var10000.getContext(), var10000.activity, var10000.banglaFontList, var10000.banglaFontName, var10000.banglaFonts, var10000.banglaFontIndex, true, var10000.fontPreferences, null);
               var10000.banglaFontList.setAdapter(fontListAdapter);
            }

            var10000.banglaPanel.setVisibility(View.VISIBLE);
         } else {
            // Relies on banglaPanel having been set by an earlier opening in the branch above.
            var10000.banglaPanel.setVisibility(View.GONE);
            var10000.banglaArrow.setRotation(90.0F);
            var10000.banglaSelectedFont.setVisibility(View.VISIBLE);
         }
      } break;
      // Case 1 and every other value share the English branch.
      case 1:
      default:
         var10000 = this.panel;
         if (var10000.englishSelectedFont.getVisibility() == View.VISIBLE) {
            var10000.englishSelectedFont.setVisibility(View.GONE);
            var10000.englishArrow.setRotation(270.0F);
            // Same single lazy inflation as the Bangla panel, here inside englishLayout.
            if (var10000.englishPanel == null) {
               View var3 = ((ViewStub)var10000.englishLayout.findViewById(R.id.viewForAllFonts)).inflate();
               var10000.englishPanel = var3;
               var3.bringToFront();
               var10000.englishFontList = (RecyclerView)var10000.englishLayout.findViewById(R.id.recyclerViewForShowingFonts);
               LinearLayoutManager layoutManager = new LinearLayoutManager(var10000.getContext(), RecyclerView.VERTICAL, false);
               var10000.englishFontList.setLayoutManager(layoutManager);
               SetDefaultFontFragment.FontListAdapter fontListAdapter = new SetDefaultFontFragment.FontListAdapter(var10000.getContext(), var10000.activity, var10000.englishFontList, var10000.englishFontName, var10000.englishFonts, var10000.englishFontIndex, false, var10000.fontPreferences, null);
               var10000.englishFontList.setAdapter(fontListAdapter);
            }

            var10000.englishPanel.setVisibility(View.VISIBLE);
         } else {
            var10000.englishPanel.setVisibility(View.GONE);
            var10000.englishArrow.setRotation(90.0F);
            var10000.englishSelectedFont.setVisibility(View.VISIBLE);
         }
      }

   }

   public FontPanelClickListener(SetDefaultFontFragment var1, int var2) {
      this.$type = var2;
      this.panel = var1;
   }
}
