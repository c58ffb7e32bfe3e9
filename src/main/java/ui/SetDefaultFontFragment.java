/*
 * Settings screen for picking the default reading font separately for Bangla and English books.
 * onCreateView wires the top bar and two panels built from one layout. It loads each language's
 * font list from CustomFont and the saved indices from ReaderSettings, then shows each current
 * font name and logs a screen-view analytics event. FontListAdapter lists one language's fonts in
 * a RecyclerView. A tap marks that row selected, updates the panel's name view, logs the choice
 * and writes the index back to ReaderSettings.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import reader2.ReaderSettings;
import normeno.boitoi.R;

import com.dalralia.reader.model.CustomFont;
import com.normeno.app.epub.ui.FontText;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class SetDefaultFontFragment extends Fragment implements View.OnClickListener
{

    public View rootView, topBar, banglaLayout, englishLayout, banglaSetFontView, englishSetFontView, banglaSelectedFont, englishSelectedFont;
    public View banglaPanel, englishPanel;
    public TextView middleTitle;
    public TextView banglaBookTitle, englishBookTitle, banglaFontName, englishFontName, banglaFontCircle, englishFontCircle;
    public FontText closeButton, banglaArrow, englishArrow;
    public RecyclerView banglaFontList, englishFontList;
    public List<CustomFont> banglaFonts, englishFonts;
    /**
     * These are positions in banglaFonts and englishFonts, read from ReaderSettings. They must be
     * valid positions, or the get calls in onCreateView throw IndexOutOfBoundsException.
     */
    public int banglaFontIndex, englishFontIndex;
    public ReaderSettings fontPreferences;
    /**
     * Set in onCreate, which runs before onCreateView, so onCreateView can use it for the
     * application context and the assets.
     */
    public FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_set_default_font, container, false);

        topBar = (View) rootView.findViewById(R.id.topBarOnSetBookDefaultFont);
        closeButton = (FontText) topBar.findViewById(R.id.tvCross);
        middleTitle = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);

        closeButton.setOnClickListener(this);

        middleTitle.setText(getResources().getString(R.string.set_default_font));

        banglaLayout = rootView.findViewById(R.id.layoutForSelectedBookForBnBook);
        englishLayout = rootView.findViewById(R.id.layoutForSelectedBookForEnBook);

        // Both panels use the same layout, so each pair of views is looked up by one id under
        // either the Bangla or the English container.
        banglaSetFontView = banglaLayout.findViewById(R.id.viewForSetFontForBook);
        englishSetFontView = englishLayout.findViewById(R.id.viewForSetFontForBook);

        banglaBookTitle = banglaLayout.findViewById(R.id.tvSetFontForBook);
        englishBookTitle = englishLayout.findViewById(R.id.tvSetFontForBook);

        banglaArrow = (FontText) banglaLayout.findViewById(R.id.tvArrow);
        englishArrow = (FontText) englishLayout.findViewById(R.id.tvArrow);

        // FontPanelClickListener gets 0 for the Bangla panel and 1 for the English panel.
        banglaSetFontView.setOnClickListener(new FontPanelClickListener(this, 0));
        englishSetFontView.setOnClickListener(new FontPanelClickListener(this, 1));

        banglaSelectedFont = banglaLayout.findViewById(R.id.viewSelectedDefaultFont);
        englishSelectedFont = englishLayout.findViewById(R.id.viewSelectedDefaultFont);

        banglaFontName = (TextView) banglaSelectedFont.findViewById(R.id.tvFontNameForBook);
        englishFontName = (TextView) englishSelectedFont.findViewById(R.id.tvFontNameForBook);

        banglaFontCircle = (TextView) banglaSelectedFont.findViewById(R.id.tvCircularButtonForTextFontName);
        englishFontCircle = (TextView) englishSelectedFont.findViewById(R.id.tvCircularButtonForTextFontName);

        banglaBookTitle.setText(getResources().getString(R.string.default_font_for_Bangla_book));
        englishBookTitle.setText((getResources().getString(R.string.default_font_for_English_book)));

        banglaBookTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        englishBookTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

        banglaBookTitle.setTypeface(FontCache.get(getContext(), getResources().getString(R.string.siyumrupali_font_name)), Typeface.BOLD);
        englishBookTitle.setTypeface(FontCache.get(getContext(), getResources().getString(R.string.siyumrupali_font_name)), Typeface.BOLD);

        banglaFonts = CustomFont.getAllFonts("bn");
        englishFonts = CustomFont.getAllFonts("en");

        fontPreferences = new ReaderSettings(activity.getApplicationContext());
        banglaFontIndex = fontPreferences.getBanglaBookDefaultFontIndex();
        englishFontIndex = fontPreferences.getEnglishBookDefaultFontIndex();

        // Show the current default font for Bangla books
        String banglaBookDefaultFontName = banglaFonts.get(banglaFontIndex).getDisplayName();
        banglaFontName.setText(banglaBookDefaultFontName);
        // Index 0 keeps the layout's typeface. Any other index loads the font file from the app
        // assets by its path.
        if(banglaFontIndex != 0) {
            banglaFontName.setTypeface(Typeface.createFromAsset(activity.getAssets(), banglaFonts.get(banglaFontIndex).getPath()));
        }

        // The circle in each panel is always drawn in the selected style.
        banglaFontCircle.setBackground(getResources().getDrawable(R.drawable.background_each_book_radio_button_selected));

        // Show the current default font for English books
        String englishBookDefaultFontName = englishFonts.get(englishFontIndex).getDisplayName();
        englishFontName.setText(englishBookDefaultFontName);
        if(englishFontIndex != 0) {
            englishFontName.setTypeface(Typeface.createFromAsset(activity.getAssets(), englishFonts.get(englishFontIndex).getPath()));
        }

        englishFontCircle.setBackground(getResources().getDrawable(R.drawable.background_each_book_radio_button_selected));

        // Analytics failures are printed and ignored, so the screen still opens.
        try{
            JSONObject extra = new JSONObject();
            extra.put("default_font_for_bangla_book", banglaBookDefaultFontName);
            extra.put("default_font_for_english_book", englishBookDefaultFontName);
            AnalyticsManager.getInstance(getContext()).sendEvent("set_default_font_view_screen", extra);
        }catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; it goes back through the activity.
        if(view.getId() == closeButton.getId()){
            activity.onBackPressed();
        }
    }

    /**
     * Adapter for one language's font list. isBanglaBook decides which ReaderSettings index a tap
     * writes and which analytics event it sends.
     */
    public static class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
    {
        /**
         * The activity, the RecyclerView and the panel's name view are held weakly. They must
         * still be alive whenever a row is bound or tapped, since get() yields null once they are
         * collected.
         */
        public WeakReference<FragmentActivity> fragmentRef;
        public WeakReference<RecyclerView> recyclerRef;
        public WeakReference<TextView> fontNameViewRef;
        public LayoutInflater inflater;
        public List<CustomFont> fonts;
        public boolean isBanglaBook;
        /**
         * Position of the row drawn as selected. It starts at the saved index and follows each
         * tap.
         */
        public int selectedIndex;
        public ReaderSettings preferences;

        /**
         * context only supplies the LayoutInflater, whose context is later also used for
         * analytics.
         */
        public FontListAdapter(Context context, FragmentActivity fragment, RecyclerView recyclerView,
                               TextView fontNameView, List<CustomFont> fonts,
                               int selectedIndex, boolean isBanglaBook, ReaderSettings preferences,
                               FontSelectionListener listener)
        {
            this.inflater = LayoutInflater.from(context);
            this.fragmentRef = new WeakReference<>(fragment);
            this.recyclerRef = new WeakReference<>(recyclerView);
            this.fontNameViewRef = new WeakReference<>(fontNameView);
            this.fonts = fonts;
            this.selectedIndex = selectedIndex;
            this.isBanglaBook = isBanglaBook;
            this.preferences = preferences;
        }

        public static class FontViewHolder extends RecyclerView.ViewHolder
        {
            public View itemView;
            public WeakReference<FragmentActivity> fragmentRef;

            public TextView selectionIndicator, fontNameView;

            public FontViewHolder(View itemView, WeakReference<FragmentActivity> fragmentRef)
            {
                super(itemView);
                this.itemView = itemView;
                this.fragmentRef = fragmentRef;

                selectionIndicator = (TextView) itemView.findViewById(R.id.tvCircularButtonForTextFontName);
                fontNameView = (TextView) this.itemView.findViewById(R.id.tvFontNameForBook);
            }

            /**
             * Draws one row: the font name in its own typeface, and the selected or unselected
             * circle depending on whether index equals selectedIndex.
             */
            public void customBind(CustomFont font, int index, int selectedIndex){
                fontNameView.setText(font.getDisplayName());

                // Row 0 uses the cached siyumrupali typeface. Other rows load their font file from
                // the activity's assets, which needs the weak activity reference to still be set.
                if(index != 0){
                    fontNameView.setTypeface(Typeface.createFromAsset(fragmentRef.get().getAssets(), (font.getPath())));
                } else {
                    fontNameView.setTypeface(FontCache.get(itemView.getContext(), itemView.getContext().getResources().getString(R.string.siyumrupali_font_name)));
                }

                if(index == selectedIndex){
                    ViewBackgroundUtils.setBackgroundDrawable(this.itemView, R.drawable.background_each_book_radio_button_selected, this.selectionIndicator);
                } else {
                    ViewBackgroundUtils.setBackgroundDrawable(this.itemView, R.drawable.background_each_book_radio_button_not_selected, this.selectionIndicator);
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.each_font_layout_in_set_font, parent, false);
            // Every row shares this adapter as its click listener; onClick identifies the row from
            // the view's position in the RecyclerView.
            view.setOnClickListener(this);
            return new FontViewHolder(view, fragmentRef);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder customViewHolder, int position)
        {
            FontViewHolder viewHolder = (FontViewHolder) customViewHolder;
            viewHolder.customBind(this.fonts.get(position), position, selectedIndex);
        }

        @Override
        public int getItemCount()
        {
            // A null list yields an empty RecyclerView rather than an exception.
            return this.fonts != null ? this.fonts.size() : 0;
        }

        @Override
        public void onClick(View view)
        {
            // The layout position of the tapped view in the RecyclerView is used as the index into
            // fonts.
            int position = recyclerRef.get().getChildLayoutPosition(view);

            this.selectedIndex = position;
            // Rebinding every row moves the selected circle from the old row to the new one.
            notifyDataSetChanged();

            String defaultFont = fonts.get(position).getDisplayName();

            JSONObject extra = new JSONObject();
            try {
                // The event name and extras key depend on the language. For example, a Bangla list
                // sends action_choose_default_font_for_bangla_book with
                // default_font_for_bangla_book set to the chosen display name.
                String action = "";
                String defaultFontName = "";
                if(this.isBanglaBook){
                    action = "action_choose_default_font_for_bangla_book";
                    defaultFontName = "default_font_for_bangla_book";
                } else {
                    action = "action_choose_default_font_for_english_book";
                    defaultFontName = "default_font_for_english_book";
                }
                extra.put(defaultFontName, defaultFont);
                AnalyticsManager.getInstance(inflater.getContext()).sendEvent(action, extra);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Mirrors the choice in the fragment panel's name view, using the same typeface rule
            // as the rows: the cached font for index 0, an asset file otherwise.
            fontNameViewRef.get().setText(defaultFont);

            if(position != 0){
                fontNameViewRef.get().setTypeface(Typeface.createFromAsset(fragmentRef.get().getAssets(), (fonts.get(position).getPath())));
            } else {
                fontNameViewRef.get().setTypeface(FontCache.get(fontNameViewRef.get().getContext(), fontNameViewRef.get().getContext().getResources().getString(R.string.siyumrupali_font_name)));
            }

            // Persisting last means the index is still stored when analytics fails, since that
            // failure is caught above.
            if(this.isBanglaBook){
                preferences.setBanglaBookDefaultFontIndex(position);
            } else {
                preferences.setEnglishBookDefaultFontIndex(position);
            }
        }
    }
}
