/*
 * Row holder for a help section with four tappable entries: help, FAQ, rate and admin. The
 * constructor looks up the views and registers the holder as click listener for the four entry
 * containers. customOuterBind sets the texts from string resources and shows or hides the admin
 * group. A click sends an analytics event, then either adds a fragment over the main container
 * with a back stack entry, or starts the app rating flow.
 */
package app.bookdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.FontText;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsManager;
import app.dialog.AppRater;

import ui.FaqFragment;
import ui.HelpAndFeedbackFragment;
import ui.TextViewUtils;
import ui.UserInfoByAdminFragment;

import normeno.boitoi.R;

public class HelpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView;
    public  View helpView;
    public TextView helpText;
    public  View faqView;
    public TextView faqText;
    public  View rateView;
    public TextView rateText;
    public  View adminView;
    public TextView adminText;
    public ImageView adminImage;
    public FontText adminArrow;

    public HelpViewHolder(View itemView) {
        super(itemView);
        rootView=itemView;
        helpView=itemView.findViewById(R.id.viewForHelp);
        helpText=rootView.findViewById(R.id.tvHelp);
        // Only the four container views get this listener, so onClick only has to tell those four
        // apart.
        helpView.setOnClickListener(this);
        faqView=rootView.findViewById(R.id.viewFAQ);
        faqView.setOnClickListener(this);
        faqText=rootView.findViewById(R.id.FAQText);
        rateView=rootView.findViewById(R.id.viewRateBoitoi);
        rateView.setOnClickListener(this);
        rateText=rootView.findViewById(R.id.tvRateBoitoi);
        adminView=rootView.findViewById(R.id.viewAdminInProfile);
        adminView.setOnClickListener(this);
        adminText=rootView.findViewById(R.id.tvAdminTextInProfile);
        adminImage=rootView.findViewById(R.id.ivAdminInProfile);
        adminArrow=rootView.findViewById(R.id.tvArrowInAdminProfile);
    }

    /**
     * The help, FAQ and rate texts are set on every bind; the admin text is set only when the
     * admin entry is shown.
     */
    public void customOuterBind(boolean isAdmin) {
        TextViewUtils.setTextFromResource(rootView,R.string.help_others_text,helpText);
        TextViewUtils.setTextFromResource(rootView,R.string.FAQ_text,faqText);
        TextViewUtils.setTextFromResource(rootView,R.string.rate_boitoi,rateText);
        // All four admin views are switched together so that no part of the entry stays visible
        // for a non-admin; GONE also gives up their layout space.
        if(isAdmin){
            TextViewUtils.setTextFromResource(rootView,R.string.admin_text,adminText);
            adminView.setVisibility(View.VISIBLE);
            adminText.setVisibility(View.VISIBLE);
            adminImage.setVisibility(View.VISIBLE);
            adminArrow.setVisibility(View.VISIBLE);
        }
        else{
            adminView.setVisibility(View.GONE);
            adminText.setVisibility(View.GONE);
            adminImage.setVisibility(View.GONE);
            adminArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by comparing ids with each container's id, so the layout must give
        // the containers distinct ids; a click that matches none does nothing.
        int id=v.getId();
        if(id==helpView.getId()){
            // The holder's context is cast to AppCompatActivity, so the row must be inflated with
            // such an activity's context or the cast throws.
            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_help_and_others",null);
            ((AppCompatActivity)rootView.getContext()).getSupportFragmentManager().beginTransaction().
                    add(R.id.flOnMainActivityForGeneralFragment, HelpAndFeedbackFragment.newInstance(), "user_help")
                    .addToBackStack("user_help")
                    .commit();
        }
        else if(id==faqView.getId()){
            // The tag also names the back stack entry, so pressing Back pops the FAQ fragment
            // again.
            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_faq",null);
            ((AppCompatActivity)rootView.getContext()).getSupportFragmentManager().beginTransaction().
                    add(R.id.flOnMainActivityForGeneralFragment, FaqFragment.getInstance(-1), "faq_fragment_tag")
                    .addToBackStack("faq_fragment_tag")
                    .commit();
        }
        else if(id==adminView.getId()){
            // This branch can only be reached when customOuterBind made the admin entry visible
            // for an admin.
            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_open_admin",null);
            ((AppCompatActivity)rootView.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, UserInfoByAdminFragment.getInstance(),"user_info_by_admin_fragment_tag")
                    .addToBackStack("user_info_by_admin_fragment_tag")
                    .commit();
        }
        else if(id==rateView.getId()){
            // Rating opens no fragment; AppRater gets the context and handles the flow.
            AnalyticsManager.getInstance(itemView.getContext()).sendEvent("action_rate_boitoi",null);
            AppRater.rateApplication(itemView.getContext());
        }
    }
}
