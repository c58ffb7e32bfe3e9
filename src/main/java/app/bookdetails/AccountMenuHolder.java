/*
 * Binds the account menu row in a RecyclerView and routes taps on its entries to their screens.
 * The constructor looks up each entry and its label and registers the holder as the one click
 * listener for all seven entry views. customOuterBind then fills the labels from string resources
 * and shows or hides the recharge entry. onClick compares the tapped view's id with each entry's
 * id. Depending on the match, it adds a fragment to the main activity's general container on the
 * back stack, calls an AppMainActivity navigation method, or starts the backup settings activity.
 * Most branches first send a named analytics event with an empty JSON payload.
 */
package app.bookdetails;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.BackupSettingsActivity;
import com.normeno.app.epub.ui.FontText;

import java.util.HashMap;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import androidx.appcompat.app.AppCompatActivity;
import normeno.boitoi.R;
import ui.AddCreditFragment;
import ui.PurchasedBooksFragment;
import ui.ReferFriendsFragment;
import ui.TextViewUtils;
import ui.WishListFragment;

public class AccountMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public final View rootView;
    public View wishListView;
    public View cartView;
    public View promoView;
    public View rechargeView;
    public View backupView;
    public View coinView;
    public View inviteView;
    public TextView  wishListText;
    public TextView  cartText;
    public TextView  promoText;
    public TextView inviteText;
    public TextView rechargeText;
    public TextView coinText;
    public ImageView rechargeIcon;
    public FontText arrowRechargeText;
    public TextView backupText;

    /**
     * Every lookup assumes the inflated layout contains that id; if an entry view is missing, its
     * setOnClickListener call throws NullPointerException.
     */
    public AccountMenuHolder(View rootView){

        super(rootView);
        this.rootView=rootView;
        wishListView = rootView.findViewById(R.id.viewForWishList);
        wishListView.setOnClickListener(this);
        cartView = rootView.findViewById(R.id.viewForCart);
        cartView.setOnClickListener(this);
        promoView = rootView.findViewById(R.id.viewForPromo);
        promoView.setOnClickListener(this);
        rechargeView =rootView.findViewById(R.id.viewForRecharge);
        rechargeView.setOnClickListener(this);
        coinView =rootView.findViewById(R.id.viewForCoin);
        backupView = rootView.findViewById(R.id.viewForBackup);
        backupView.setOnClickListener(this);
        inviteView=rootView.findViewById(R.id.viewForInviteFriends);

        coinView.setOnClickListener(this);
        inviteView.setOnClickListener(this);

        wishListText  = rootView.findViewById(R.id.tvWishList);
        cartText  = rootView.findViewById(R.id.tvCart);
        promoText  = rootView.findViewById(R.id.tvPromo);
        inviteText  = rootView.findViewById(R.id.tvInviteFriends);
        rechargeText  = rootView.findViewById(R.id.tvRecharge);
        coinText  = rootView.findViewById(R.id.tvCoin);
        arrowRechargeText = rootView.findViewById(R.id.tvArrowRecharge);
        rechargeIcon = rootView.findViewById(R.id.ivRecharge);

        backupText = rootView.findViewById(R.id.tvBackup);

    }


    /**
     * true makes the recharge entry, its label, arrow and icon VISIBLE; false sets all four to
     * GONE, so the row collapses and takes no space.
     */
    public void customOuterBind(boolean isBackupActivity){

        // Labels are set again on every bind, so a recycled holder shows the resource text rather
        // than whatever text it showed before.
        TextViewUtils.setTextFromResource(rootView,R.string.my_wish_list, wishListText);
        TextViewUtils.setTextFromResource(rootView,R.string.purchased_books, cartText);
        TextViewUtils.setTextFromResource(rootView,R.string.promo_text, promoText);
        TextViewUtils.setTextFromResource(rootView,R.string.recharge_credit, rechargeText);
        TextViewUtils.setTextFromResource(rootView,R.string.rewards_caps, coinText);
        TextViewUtils.setTextFromResource(rootView,R.string.invite_friends, inviteText);
        TextViewUtils.setTextFromResource(rootView,R.string.backup_and_restore, backupText);
        if (isBackupActivity){
            rechargeView.setVisibility(View.VISIBLE);
            rechargeText.setVisibility(View.VISIBLE);
            arrowRechargeText.setVisibility(View.VISIBLE);
            rechargeIcon.setVisibility(View.VISIBLE);
        }else{
            rechargeView.setVisibility(View.GONE);
            rechargeText.setVisibility(View.GONE);
            arrowRechargeText.setVisibility(View.GONE);
            rechargeIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Each entry is a distinct view with its own id, so at most one branch matches; a tap on any
     * other view does nothing.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == wishListView.getId()){
            // add keeps the current content underneath the new fragment, and addToBackStack with
            // the same tag lets Back remove it and return to this menu.
            WishListFragment wishListFragment = new WishListFragment();
            AnalyticsManager.getInstance(itemView.getContext()).
                    sendEvent("action_open_my_wish_list",
                            new JSONObject());

            ((AppCompatActivity)rootView.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, wishListFragment, "book_wishlist").addToBackStack("book_wishlist").commit();

        }else if(view.getId() == cartView.getId()){
            AnalyticsManager.getInstance(itemView.getContext()).
                    sendEvent("action_open_purchased_books",
                            new JSONObject());

            // Same add-and-back-stack pattern as the wish list, with its own tag so the two
            // entries stay apart on the back stack.
            PurchasedBooksFragment purchasedBooksFragment=new PurchasedBooksFragment();
            ((AppCompatActivity)rootView.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, purchasedBooksFragment, "book_purchased")
                    .addToBackStack("book_purchased")
                    .commit();

        }else if(view.getId() == promoView.getId()) {
            // The cast throws ClassCastException unless the holder is hosted in AppMainActivity.
            // The wish list, purchased books and recharge branches need only AppCompatActivity.
            AppMainActivity appMainActivity = (AppMainActivity) rootView.getContext();
            AnalyticsManager.getInstance(itemView.getContext()).
                    sendEvent("action_open_promo",
                            new JSONObject());

            appMainActivity.goToPromoPage();
        }else if(view.getId() == rechargeView.getId()) {
            AppCompatActivity baseActivity = (AppCompatActivity) rootView.getContext();
            AnalyticsManager.getInstance(itemView.getContext()).
                    sendEvent("action_open_recharge",
                            new JSONObject());

            // AddCreditFragment.getInstance() supplies the fragment; the tag also names the back
            // stack entry.
            baseActivity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,AddCreditFragment.getInstance(), "frag_add_recharge_tag")
                    .addToBackStack("frag_add_recharge_tag").commit();
        }else if (view.getId() == coinView.getId() ) {
            // Rewards navigation is delegated to AppMainActivity, so this branch has the same
            // hosting requirement as the promo branch.
            AppMainActivity appMainActivity = (AppMainActivity) rootView.getContext();
            AnalyticsManager.getInstance(itemView.getContext()).
                    sendEvent("action_open_rewards",
                            new JSONObject());

            appMainActivity.goToRewardsPage();
        }else if(view.getId() == inviteView.getId()) {
            // Opens the referral screen with an empty map and -1, and sends no analytics event,
            // unlike the branches above it.
            AppMainActivity appMainActivity = (AppMainActivity) rootView.getContext();

            appMainActivity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, ReferFriendsFragment.getInstance(new HashMap<>(),-1), "frag_refer_friend_tag")
                    .addToBackStack("frag_refer_friend_tag")
                    .commit();
        }else if(view.getId() == backupView.getId()) {
            // Backup settings open as a separate activity rather than a fragment, so no entry goes
            // on this activity's fragment back stack.
            Intent launchBackupSettings = new Intent(this.rootView.getContext(), BackupSettingsActivity.class);
            this.rootView.getContext().startActivity(launchBackupSettings);
        }
    }
}
