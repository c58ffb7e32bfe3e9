/*
 * Shows a screen where the user picks one of three pricing modes for a chapter and then publishes
 * it. The factory packs the title and a paid-option flag into the fragment arguments. onCreateView
 * reads them back, wires every clickable view to the single onClick, hides the paid choice when
 * asked and sends a screen-view analytics event. onClick records the choice in selectedPricing and
 * restyles the three options. Publish hands that value to the listener, which the host sets
 * through setChapterPricingListener; while it is null, Publish does nothing.
 */
package ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;

import com.normeno.app.epub.model.ui.ChapterPricingListener;
import com.normeno.app.epub.ui.FontText;

import org.json.JSONObject;

import normeno.boitoi.R;

public class ChapterPricingFragment extends Fragment implements View.OnClickListener {

    public View rootView ;
    public String title ;
    /**
     * Defaults to true and is overwritten from the arguments in onCreateView.
     */
    public boolean showPaidOption = true ;
    public View topBarView ;
    public FontText closeButton ;
    public TextView paidTitle , adTitle , freeTitle ;
    /**
     * Captured in onCreateView and used by onClick to pop the back stack, so clicks rely on the
     * view having been created first.
     */
    public FragmentActivity activity ;
    public View freeOption , adOption , paidOption ;
    public FontText paidCheckBox , adCheckBox , freeCheckBox ;
    public TextView publishButton ;
    // 0 = free, 2 = ad supported, 1 = paid, -1 = nothing selected yet
    public int selectedPricing = -1 ;

    /**
     * Receives the chosen pricing on Publish; while null, Publish neither notifies anyone nor
     * closes the screen.
     */
    public ChapterPricingListener listener ;


    /**
     * The keys "title" and "shouldShowPaidOption" must match the ones onCreateView reads, or the
     * defaults apply.
     */
    public static ChapterPricingFragment getInstance(String chapterTitle, boolean shouldShowPaidOption) {
        Bundle args = new Bundle();
        args.putString("title", chapterTitle);
        args.putBoolean("shouldShowPaidOption" , shouldShowPaidOption);
        ChapterPricingFragment fragment = new ChapterPricingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing view ids, so each clickable view needs its own id;
        // the publish check is tested first.
        if(v.getId() == publishButton.getId()){
            // With nothing chosen yet a toast asks for a choice and the screen stays open.
            if(selectedPricing == -1){
                ToastHelper.showCustomToastMessage(rootView.getContext() , getResources().getString(R.string.select_a_pricing_method) , 0)
                        .show();
            }else{
                if(listener != null){
                    listener.publishChapterNow(selectedPricing);
                    // The fragment closes itself only after the listener has been told, so a null
                    // listener leaves the screen open.
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        }
        else if (v.getId() == closeButton.getId()){
            // Closing pops the back stack without calling the listener, so nothing is published.
            activity.getSupportFragmentManager().popBackStack();
        }

        else if(v.getId() == freeOption.getId()){
            // Each option branch stores its value and then restyles all three rows together: the
            // chosen row gets the selected background, dark title and white checkbox text, the
            // other two get the non-selected grey styling. Tapping another option simply
            // overwrites the previous value.
            selectedPricing = 0;
            freeOption.setBackground(getResources().getDrawable( R.drawable.background_selected_for_chapter_pricing_item));
            adOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));
            paidOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));

            freeTitle.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text) );
            adTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );
            paidTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );

            freeCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_selected));
            adCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));
            paidCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));

            freeCheckBox.setTextColor(Color.WHITE);
            adCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
            paidCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
        }
        else if(v.getId() == adOption.getId()){
            // Ad supported is stored as 2, not 1, and the listener receives these raw numbers
            // unchanged.
            selectedPricing = 2;
            freeOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));
            adOption.setBackground(getResources().getDrawable( R.drawable.background_selected_for_chapter_pricing_item));
            paidOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));

            freeTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );
            adTitle.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text) );
            paidTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );

            freeCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));
            adCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_selected));
            paidCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));

            freeCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
            adCheckBox.setTextColor(Color.WHITE);
            paidCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
        }
        else if (v.getId() == paidOption.getId()){
            // Only reachable while the paid row is visible; when showPaidOption is false the row
            // is GONE and the value can never become 1.
            selectedPricing = 1;
            freeOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));
            adOption.setBackground(getResources().getDrawable( R.drawable.background_non_selected_for_chapter_pricing_item));
            paidOption.setBackground(getResources().getDrawable( R.drawable.background_selected_for_chapter_pricing_item));

            freeTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );
            adTitle.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text) );
            paidTitle.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text) );

            freeCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));
            adCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_not_selected));
            paidCheckBox.setBackground(getResources().getDrawable(R.drawable.background_of_reader_settings_checkbox_selected));

            freeCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
            adCheckBox.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
            paidCheckBox.setTextColor(Color.WHITE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_set_pricing_in_a_chapter, container, false);


        activity = getActivity();
        // Without arguments the title falls back to empty and the paid option stays shown,
        // matching the field defaults.
        if(getArguments() != null){
            this.title = getArguments().getString("title" , "");
            this.showPaidOption = getArguments().getBoolean("shouldShowPaidOption",true);
        } else{
            this.title = "";
            this.showPaidOption = true;
        }


        topBarView = rootView.findViewById(R.id.topBarInPricingAChapter);
        // The close button and the title text live inside the top bar, so they are looked up from
        // topBarView rather than rootView.
        closeButton = topBarView.findViewById(R.id.tvCross) ;
        closeButton.setOnClickListener(this);
        ((TextView)topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar )).setText(title);

        freeOption = rootView.findViewById(R.id.viewFree);
        freeOption.setOnClickListener(this);
        // Each title and checkbox is found inside its own option view; onClick restyles these as
        // one group per option.
        freeTitle = freeOption.findViewById(R.id.tvTitleInFree);
        freeCheckBox = freeOption.findViewById(R.id.tvSelectionBoxInFree);

        adOption = rootView.findViewById(R.id.viewAdSupported);
        adOption.setOnClickListener(this);
        adTitle = adOption.findViewById(R.id.tvTitleInAd);
        adCheckBox = adOption.findViewById(R.id.tvSelectionBoxInAd);

        paidOption = rootView.findViewById(R.id.viewPaid);
        paidOption.setOnClickListener(this);
        paidTitle = paidOption.findViewById(R.id.tvTitleInPaid);
        paidCheckBox = paidOption.findViewById(R.id.tvSelectionBoxInPaid);

        publishButton = rootView.findViewById(R.id.tvPublish) ;
        publishButton.setOnClickListener(this);

        if(!showPaidOption){
            // GONE removes the row from the layout instead of leaving a blank gap.
            paidOption.setVisibility(View.GONE);

        }

        // The analytics event carries the chapter title; any exception from building or sending it
        // is caught and printed, so it never stops the screen from being returned.
        try{
            JSONObject jsonObject = new JSONObject() ;
            jsonObject.put("title" , title);
            AnalyticsManager.getInstance(getContext()).sendEvent("set_pricing_in_a_short_story_chapter_view_screen" , jsonObject );
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Must be called by the host before the user taps Publish; the listener is not stored in the
     * arguments.
     */
    public void setChapterPricingListener(ChapterPricingListener listener) {
        this.listener = listener ;
    }
}
