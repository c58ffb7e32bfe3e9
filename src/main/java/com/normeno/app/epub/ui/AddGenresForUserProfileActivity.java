/*
 * Lets the user pick genres: a list of chosen genres sits above a list of suggestions taken from
 * GenreList. Tapping a suggestion appends it to the choices, and tapping a chip tagged as selected
 * removes it. Both lists use the one inner adapter class, told apart by its mode. Each adapter
 * holds the activity's own list, so edits to adapter.genres change selectedGenres and
 * suggestedGenres directly. The search field narrows suggestions through filterSuggestions. Save
 * copies only the genres added past the count passed in the intent into AppConstants.historyList,
 * then closes the screen.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import app.common.AppConstants;
import app.common.GenreList;
import app.dialog.BookUtils;

import java.util.ArrayList;

import normeno.boitoi.R;

import ui.GenreSearchEditorListener;
import ui.SearchTextWatcher;

public class AddGenresForUserProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView saveButton, cancelButton;
    public FontText closeButton, clearSearchButton, searchIconButton;
    public RecyclerView selectedRecycler, suggestionRecycler;
    public View selectedGenresBar, suggestionBar, topBar, searchBar;
    public AutoCompleteTextView searchEditText;


    /**
     * Comes from the "send_genres" intent extra and is the same list object selectedAdapter edits,
     * so chips added or removed there change this list.
     */
    public ArrayList<String> selectedGenres;
    public ArrayList<String> allGenres = GenreList.getAllGenres();
    /**
     * Filled with a copy of allGenres in onCreate; filterSuggestions clears and refills it through
     * suggestionAdapter, while allGenres stays the full source.
     */
    public ArrayList<String> suggestedGenres = new ArrayList<>();

    /**
     * Read from resources at the end of onCreate; a chip whose name view's tag equals this value
     * is drawn as selected and can be removed by a tap.
     */
    public String selectedTag;
    /**
     * Value of the "size" extra, or 0 if absent; on save, selected entries at this index and
     * beyond count as newly added.
     */
    public int initialSelectedCount;
    public static final int INITIAL_VALUE = 0;

    public ChoiceAdapter selectedAdapter, suggestionAdapter;
    public FlowLayoutManager selectedLayoutManager, suggestionLayoutManager;

    public Intent intent;

    /**
     * Mode of the selected list; INITIAL_VALUE (0) is the mode of the suggestion list.
     */
    public int selectionMode = 1;

    /**
     * Set when a suggestion is appended and cleared by the next bind, so only that one bind forces
     * the selected background and tag.
     */
    public boolean selectionChanged = false;

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ChoiceViewHolder(View view, String name) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvChoiceName);
        }
    }

    public class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public ArrayList<String> genres;
        public int mode;


        public ChoiceAdapter(Context context, ArrayList<String> genres, int mode) {
            this.genres = genres;
            this.mode = mode;
        }

        public ArrayList<String> getChoiceList() {
            return genres;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.each_my_choice, viewGroup, false);
            view.setOnClickListener(this);
            return new ChoiceViewHolder(view, genres.get(i));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.nameView.setText(genres.get(position));

            // A view whose tag already equals selectedTag gets the selected background again when
            // rebound.
            if (choiceViewHolder.nameView.getTag().toString().equals(selectedTag)) {
                choiceViewHolder.nameView.setBackground(getResources().getDrawable(R.drawable.all_rectangle_button_background));
                choiceViewHolder.nameView.setTag(selectedTag);
            }
            // The first bind after an append, normally the new last chip, is marked selected so
            // that a later tap can remove it.
            if (selectionChanged) {
                choiceViewHolder.nameView.setBackground(getResources().getDrawable(R.drawable.all_rectangle_button_background));
                choiceViewHolder.nameView.setTag(selectedTag);
                selectionChanged = false;
            }
        }

        @Override
        public int getItemCount() {
            return genres.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives each row its own view type, so onCreateViewHolder receives
         * the position as i, and holders are not reused between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onClick(View view) {
            // In the selected list a tap removes the chip only when its tag marks it selected. In
            // the suggestion list a tap appends the genre only if it is not already chosen, so
            // tapping a genre that is already chosen does nothing.
            if (mode == selectionMode) {
                int itemPosition = selectedRecycler.getChildLayoutPosition(view);
                String selectedView = ((TextView) view.findViewById(R.id.tvChoiceName)).getTag().toString();
                if (selectedView.equals(selectedTag)) {
                    // The chip is removed from the shared list before the removal is announced at
                    // the same position.
                    selectedAdapter.genres.remove(itemPosition);
                    selectedAdapter.notifyItemRemoved(itemPosition);
                }
            } else if (mode == INITIAL_VALUE) {
                int itemPosition = suggestionRecycler.getChildLayoutPosition(view);
                String selectedGenre = suggestionAdapter.genres.get(itemPosition);
                if (selectedAdapter.getChoiceList().indexOf(selectedGenre) == -1) {
                    selectedAdapter.genres.add(selectedGenre);
                    selectionChanged = true;
                    // The new genre sits at the end, so its index is the new size minus one: with
                    // 3 chips, it is inserted at index 3.
                    selectedAdapter.notifyItemInserted(selectedAdapter.genres.size() - 1);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_genres_for_user_profile);

        intent = getIntent();
        selectedGenres = intent.getStringArrayListExtra("send_genres");
        // Must stay in step with selectedGenres, because save copies entries from this index
        // onward.
        initialSelectedCount = intent.getIntExtra("size", INITIAL_VALUE);



        /*
         * Setting all suggestionGenres
         * */

        for(String eachGenre:allGenres) {
            // The suggestions are a copy, so clearing them while filtering leaves allGenres whole.
            suggestedGenres.add(eachGenre);
        }


        /*
         * Setting Top bar Close View
         * */

        topBar = findViewById(R.id.topBarOnAddGenresActivity);
        closeButton = (FontText)topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);

        /*
         * Setting Search Bar
         * */

        searchBar = findViewById(R.id.searchBarOnAddGenre);

        clearSearchButton = (FontText)searchBar.findViewById(R.id.tvCrossOnSearchView);
        searchIconButton = (FontText)searchBar.findViewById(R.id.tvSearchIconOnSearchBar);

        searchEditText = searchBar.findViewById(R.id.actvSearchString);
        // Typing and the keyboard's editor action are handled by helpers that are given this
        // activity.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new GenreSearchEditorListener(this));



        /*
         * Setting Selected genres
         * */

        selectedGenresBar = findViewById(R.id.layoutSelectedGenres);
        selectedRecycler = (RecyclerView) selectedGenresBar.findViewById(R.id.rvOnAddGenres);

        // Built over selectedGenres itself, not a copy, so the chips show the list passed in the
        // intent.
        selectedAdapter = new ChoiceAdapter(getApplicationContext(), selectedGenres, selectionMode);

        selectedLayoutManager = new FlowLayoutManager();
        selectedLayoutManager.setAutoMeasureEnabled(true);
        selectedRecycler.setLayoutManager(selectedLayoutManager);
        selectedRecycler.setAdapter(selectedAdapter);

        saveButton = (TextView)selectedGenresBar.findViewById(R.id.tvSave);
        cancelButton = (TextView)selectedGenresBar.findViewById(R.id.tvCancel);


        /*
         * Setting suggestion genres List
         * */
        suggestionBar = findViewById(R.id.layoutSuggestionGenres);
        suggestionRecycler = (RecyclerView) suggestionBar.findViewById(R.id.rvOnSuggestionGenres);

        suggestionAdapter = new ChoiceAdapter(getApplicationContext(), suggestedGenres, INITIAL_VALUE);

        suggestionLayoutManager = new FlowLayoutManager();
        suggestionLayoutManager.setAutoMeasureEnabled(true);
        suggestionRecycler.setLayoutManager(suggestionLayoutManager);
        suggestionRecycler.setAdapter(suggestionAdapter);


        // Set after the adapters are attached; RecyclerView binds in a later layout pass, so the
        // bind code already sees this value.
        selectedTag = getResources().getString(R.string.genre_selected_tag);
        getResources().getString(R.string.genre_disSelected_tag);
    }


    /**
     * Rebuilds the suggestions from the genres in allGenres that start with the query, ignoring
     * case: "ro" keeps "Romance" and "Rock" but not "Horror". The removal is announced with the
     * old size before the new range is inserted at 0, so the list view sees the list emptied and
     * then refilled.
     */
    public final void filterSuggestions() {

        // The size is taken before clear, because clear makes it 0.
        int suggestionListSize = suggestionAdapter.genres.size();

        suggestionAdapter.genres.clear();
        suggestionAdapter.notifyItemRangeRemoved(0, suggestionListSize);

        int searchQuerySize = allGenres.size();


        String query = searchEditText.getText().toString().toLowerCase();

        for (int i = 0; i < searchQuerySize; i++) {
            if (allGenres.get(i).toLowerCase().startsWith(query)) {
                suggestionAdapter.genres.add(allGenres.get(i));
            }
        }



        suggestionAdapter.notifyItemRangeInserted(0, suggestionAdapter.genres.size());
    }



    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == closeButton.getId()) {
            finish();
            overridePendingTransition(R.anim.no_animation_with_delay, R.anim.exit_to_left);
        } else if(id == clearSearchButton.getId()) {
            if(searchEditText.getText().toString().length() > 0){
                // The field is cleared only when it holds text, which avoids an empty text change.
                searchEditText.setText(null);
            }
        } else if(id == searchIconButton.getId()){
            BookUtils.hideKeyboardFrom(getApplicationContext(), searchBar);
            // Filtering runs only for a non-empty query.
            if(!searchEditText.getText().toString().equals("") && searchEditText.getText() != null) {
                filterSuggestions();
            }
        } else if(id == saveButton.getId()){
            boolean isChanged = true;

            int totalSelected = selectedAdapter.genres.size();

            // Only growth counts as a change. With an initial count of 3 and 5 chips now, entries
            // 3 and 4 are copied. With 3 or fewer, historyList is left as it was and the screen
            // stays open.
            if(totalSelected > initialSelectedCount) {

                // historyList ends up holding only this save's new genres.
                AppConstants.historyList.clear();

                for(int i = initialSelectedCount;i < totalSelected; i++) {
                    AppConstants.historyList.add(selectedAdapter.genres.get(i));
                }
            } else {
                isChanged = false;
            }
            if(isChanged) {
                finish();
                overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
            }

        } else if(id == cancelButton.getId()){
            finish();
            overridePendingTransition(R.anim.no_animation_with_delay, R.anim.exit_to_left);
        }
    }
}
