/*
 * Serves as one fragment-result listener for six kinds of receiver. Each constructor records a
 * kind code and its target, and onFragmentResult switches on that code, casts the target back and
 * applies the result bundle to it.
 */
package ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

import com.normeno.app.epub.ui.AppMainActivity;

import app.binding.BestSellersInHome;
import app.bookdetails.ReadingStatsViewHolder;

import org.readium.sdk.android.launcher.WebViewActivity;

public final class ResultListener     implements FragmentResultListener {
   /**
    * Set only by the constructor overload and must match the cast in onFragmentResult: 0
    * BestSellersFragment, 1 BookDetailFragment, 2 ReadingStatusFragment, 3
    * ProfileSettingsFragment, 4 ReadingStatsViewHolder, 5 WebViewActivity.
    */
   public final int kind;
   public final Object target;

   public ResultListener(ReadingStatsViewHolder target) {
      this.kind = 4;
      this.target = target;
   }

   public ResultListener(WebViewActivity target) {
      this.kind = 5;
      this.target = target;
   }

   public ResultListener(ReadingStatusFragment target) {
      this.kind = 2;
      this.target = target;
   }

   public ResultListener(BookDetailFragment target) {
      this.kind = 1;
      this.target = target;
   }

   public ResultListener(ProfileSettingsFragment target) {
      this.kind = 3;
      this.target = target;
   }

   public ResultListener(BestSellersFragment target) {
      this.kind = 0;
      this.target = target;
   }

   @Override
   public final void onFragmentResult(String requestKey, Bundle result) {
      switch(this.kind) {
      case 0:
         BestSellersFragment bestSellersFragment = (BestSellersFragment)this.target;
         int defaultIndex = BestSellersFragment.defaultIndex;
         // Bundle.getInt returns 0 and getString returns null when the key is absent.
         int categoryId = result.getInt("category_id");
         String categoryName = result.getString("category_name");
         BestSellersInHome binding = bestSellersFragment.binding;

         binding.btnCategories.setText(categoryName);
         // The category id is set before loadBestSellers is called, so the reload runs after the
         // new id is in place.
         bestSellersFragment.setCategoryId(categoryId);
         bestSellersFragment.loadBestSellers();
         break;
      case 1:
         BookDetailFragment bookDetailFragment = (BookDetailFragment)this.target;
         int defaultState = BookDetailFragment.DEFAULT_STATE;
         // getBoolean returns false when the key is absent, so the billing client is then not
         // initialised.
         boolean initBillingClient = result.getBoolean("INIT_BILLING_CLIENT_KEY");
         bookDetailFragment.pendingAction = result.getString("giftReceiverNo");
         bookDetailFragment.pendingSource = result.getString("giftReceiverEmail");
         bookDetailFragment.pendingSource = result.getString("giftReceiverEmail");
         bookDetailFragment.pendingStreamFlag = result.getBoolean("isGift");
         if (initBillingClient) {
            bookDetailFragment.initBillingClient();
         }
         break;
      case 2:
         ReadingStatusFragment readingStatusFragment = (ReadingStatusFragment)this.target;
         int defaultPosition = ReadingStatusFragment.DEFAULT_POSITION;
         // The activity updates its reading goal, then the parent ReadingStatusFragment2 refreshes
         // its pager. If the parent is null or this fragment is not added, the case only logs. Any
         // exception, including a failed cast of the host activity, is printed and not rethrown.
         if (result.getBoolean("has_changed_reading_goal")) {
            try {
               ((AppMainActivity)readingStatusFragment.hostActivity).updateReadingGoal();
               ReadingStatusFragment2 parentFragment =
                  (ReadingStatusFragment2)readingStatusFragment.getParentFragment();
               if (parentFragment != null && readingStatusFragment.isAdded()) {
                  parentFragment.refreshViewPager();
                  break;
               }

               Log.e("EachTypeReadingStat", "parent fragment null");
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      case 3:
         ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.target;
         int profileDefaultIndex = ProfileSettingsFragment.defaultIndex;
         // A missing key passes 0 to doTaskOnPaymentMethodChange.
         profileSettingsFragment.doTaskOnPaymentMethodChange(result.getInt("CHOSEN_PAYMENT_METHOD_KEY"));
         break;
      case 4:
         ReadingStatsViewHolder readingStatsViewHolder = (ReadingStatsViewHolder)this.target;
         int defaultZero = ReadingStatsViewHolder.defaultZero;
         if (result.getBoolean("has_changed_reading_goal")) {
            try {
               // Any exception from the update is printed and not rethrown.
               readingStatsViewHolder.mActivity.updateReadingGoal();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      default:
         // The default branch handles kind 5 and any other value, passing the request key and
         // bundle unchanged to WebViewActivity.m.
         WebViewActivity.m((WebViewActivity)this.target, requestKey, result);
      }

   }
}
