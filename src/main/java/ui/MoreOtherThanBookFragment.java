/*
 * Shows a paged grid of authors, publishers or categories loaded from a request URL, and opens the
 * matching detail screen when an item is tapped. getInstance stores the list type, title and URL
 * as arguments. onCreateView reads them, builds the grid with ObjectAdapter and requests the first
 * page from a ReaderViewModel shared through the activity. When the adapter binds its last row it
 * reports the bottom, which bumps page and calls loadNextPage to append results. The retry button
 * reissues the first-page request after a network failure. onItemClick turns the tapped item into
 * arguments for a profile fragment or a category book list.
 */
package ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GridSpacingDecoration;
import app.bookdetails.AuthorItemHolder;
import app.common.AppConstants;
import app.converter.ModelConverter;

import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.ProfileType;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import normeno.boitoi.R;

public class MoreOtherThanBookFragment extends Fragment implements View.OnClickListener , ItemClickListener {

    public View rootView ;
    /**
     * Picks the empty-state text and is passed to the adapter alongside each data set;
     * onCreateView switches on it, so it must not be null.
     */
    public String type ;
    public String subtitle ;
    /**
     * Rewritten by loadNextPage to carry the current page number, so a later retry requests
     * whatever page it last pointed at.
     */
    public String url ;
    public AppMainActivity activity ;
    public ReaderViewModel viewModel ;
    public RecyclerView recyclerView ;
    public ObjectAdapter adapter ;
    /**
     * Starts at 1 for the first request; the bottom-reached listener increments it before each
     * loadNextPage.
     */
    public int page = 1 ;
    /**
     * Checked by loadNextPage to skip requests, and cleared when a page response arrives.
     */
    public boolean isLoading = false ;
    public View topBarView ;
    public FontText closeButton ;
    public View loadingView , failedView , noBookLayout ,
            failedLayout ;
    public TextView retryButton ;
    public ProgressBar progressBar ;

    /**
     * Title and URL use keys from AppConstants while type uses a literal key; all three are read
     * back in onCreateView.
     */
    public static MoreOtherThanBookFragment getInstance(String type, String title , String requestUrl){
        MoreOtherThanBookFragment fragment = new MoreOtherThanBookFragment() ;
        Bundle b = new Bundle() ;
        b.putString("type" , type) ;
        b.putString(AppConstants.tileInMoreOtherFragmentKey , title);
        b.putString(AppConstants.urlInMoreOtherFragmentKey , requestUrl);
        fragment.setArguments(b);
        return fragment ;
    }

    public final void loadNextPage(){

        // Returns early while a page is still being fetched.
        if(isLoading) return ;
        // This small pagination spinner is separate from the full-screen loading view used for the
        // first page.
        progressBar.setVisibility(View.VISIBLE);

        // replace the page parameter with the current page number
        if(url.contains("page")){
            // Keeps everything before the first "page" and appends a fresh parameter. For example,
            // "list?type=x&page=1" with page 3 becomes "list?type=x&page=3", and any parameters
            // after page are dropped. A URL without "page" is sent unchanged.
            url = url.substring(0, url.indexOf("page")) + "page=" + page ;
        }
        // Each call attaches a new observer with this fragment as lifecycle owner, so delivery
        // stops when the fragment's lifecycle ends.
        viewModel.getObjectListOtherThanBookByFullUrl(url)
                .observe(this,new FollowingPageObserver(this){
                    @Override
                    public void onResponse(Object data) {
                        // The observer hands the fragment back through instance; a null result
                        // ends the callback before any view is touched.
                        MoreOtherThanBookFragment moreOtherThanBookFragment = (MoreOtherThanBookFragment) instance.get() ;
                        if(moreOtherThanBookFragment == null){
                            return ;
                        }
                        assert moreOtherThanBookFragment.adapter != null;
                        if(data instanceof List) {
                            List<EachObjectOtherThanBookForHome> list = (List<EachObjectOtherThanBookForHome>) data;
                            // Non-empty pages are appended after the current items. An empty page
                            // or a non-list response appends nothing, but the spinner is still
                            // hidden and isLoading cleared.
                            if (!list.isEmpty()) {
                                moreOtherThanBookFragment.adapter.insertOnScrolled(list);
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                        isLoading = false ;
                    }
                });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == closeButton.getId()){
            // Close goes through the activity's back handling rather than popping the fragment
            // manager directly.
            activity.onBackPressed();
        }
        else if (v.getId() == retryButton.getId()){
            // Retry resets the screen to the loading state before requesting the stored URL again.
            if(failedView.getVisibility() == View.VISIBLE) {
                failedView.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The response is handled exactly as for the first load in onCreateView.
            viewModel.getObjectListOtherThanBookByFullUrl(this.url).observe(this,new FollowingPageObserver(this){
                @Override
                public void onResponse(Object data) {
                    MoreOtherThanBookFragment moreOtherThanBookFragment = (MoreOtherThanBookFragment) instance.get() ;
                    if(moreOtherThanBookFragment == null){
                        return ;
                    }
                    assert moreOtherThanBookFragment.adapter != null;
                    if(data instanceof List) {
                        moreOtherThanBookFragment.loadingView.setVisibility(View.GONE);
                        List<EachObjectOtherThanBookForHome> list = (List<EachObjectOtherThanBookForHome>) data;
                        if (list.isEmpty()) {
                            moreOtherThanBookFragment.noBookLayout.setVisibility(View.VISIBLE);
                        } else {
                            moreOtherThanBookFragment.recyclerView.setVisibility(View.VISIBLE);
                            moreOtherThanBookFragment.adapter.setData(list,type);
                        }
                    }
                    else if (data instanceof HttpErrorInGetRequest && ((HttpErrorInGetRequest) data).isInternetError()){
                        moreOtherThanBookFragment.loadingView.setVisibility(View.GONE);
                        moreOtherThanBookFragment.failedView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_fragment_other_than_book,container,false);
        // The inflater's context must be an AppMainActivity; any other host fails on this cast.
        activity = (AppMainActivity) rootView.getContext() ;
        // Without arguments, type, subtitle and url stay null, and the switch on type below then
        // throws.
        if(getArguments() != null){
            type = getArguments().getString("type");
            subtitle = getArguments().getString(AppConstants.tileInMoreOtherFragmentKey );
            url = getArguments().getString(AppConstants.urlInMoreOtherFragmentKey) ;
        }

        topBarView = rootView.findViewById(R.id.topBarOnOtherThanBook);
        closeButton = topBarView.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);

        ((TextView)topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(subtitle);

        loadingView = rootView.findViewById(R.id.flForLoadingData) ;
        loadingView.setOnClickListener(this);
        progressBar = rootView.findViewById(R.id.loading_status_bar_for_pagination) ;

        failedView = rootView.findViewById(R.id.flForResponseFailed) ;
        failedLayout = failedView.findViewById(R.id.layoutForResponseFailed) ;
        retryButton = failedLayout.findViewById(R.id.btnRetry) ;
        failedView.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        noBookLayout = rootView.findViewById(R.id.noBookAvailableLayout);
        TextView noBookText = noBookLayout.findViewById(R.id.tvNoContentAvailableText);
        // Chooses the empty-state message by type; any other non-null type keeps the layout's own
        // text.
        switch (type){
            case "category-list" : noBookText.setText(getResources().getString(R.string.no_book)) ; break;
            case "author-list" : noBookText.setText(getResources().getString(R.string.no_author)) ; break;
            case "publisher-list" : noBookText.setText(getResources().getString(R.string.no_publisher)) ; break;
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvObject);
        // The column count comes from a resource, and the same count feeds the spacing decoration
        // so the gaps line up with the columns.
        int numberOfColumns = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, numberOfColumns);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ObjectAdapter(activity,this) ;
        recyclerView.setAdapter(adapter);

        int padding = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(numberOfColumns, padding, true);
        recyclerView.addItemDecoration(itemDecoration);
        // Fires from onBindViewHolder when the last row is bound; the position check repeats that
        // test before advancing the page.
        adapter.setOnBottomReachedListener(new BottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                if(position == adapter.getItemCount() -1){
                    page +=1 ;
                    loadNextPage();
                }
            }
        });
        // Scoped to the activity, so the ViewModel is shared with other fragments of the same
        // activity. It is assigned before the first request and before any bottom-reached callback
        // can reach loadNextPage.
        viewModel = ViewModelProviders.of(activity , new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        // A list response hides the loader and either shows the empty layout or replaces the
        // adapter data with setData, which later pages extend. Only an internet error switches to
        // the failed view; other error responses leave the loading view up.
        viewModel.getObjectListOtherThanBookByFullUrl(this.url).observe(this,new FollowingPageObserver(this){
            @Override
            public void onResponse(Object data) {
                MoreOtherThanBookFragment moreOtherThanBookFragment = (MoreOtherThanBookFragment) instance.get() ;
                if(moreOtherThanBookFragment == null){
                    return ;
                }
                assert moreOtherThanBookFragment.adapter != null;
                if(data instanceof List) {
                    moreOtherThanBookFragment.loadingView.setVisibility(View.GONE);
                    List<EachObjectOtherThanBookForHome> list = (List<EachObjectOtherThanBookForHome>) data;
                    if (list.isEmpty()) {
                        moreOtherThanBookFragment.noBookLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreOtherThanBookFragment.recyclerView.setVisibility(View.VISIBLE);
                        moreOtherThanBookFragment.adapter.setData(list,type);
                    }
                }
                else if (data instanceof HttpErrorInGetRequest && ((HttpErrorInGetRequest) data).isInternetError()){
                    moreOtherThanBookFragment.loadingView.setVisibility(View.GONE);
                    moreOtherThanBookFragment.failedView.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView ;
    }

    @Override
    public void onItemClick(String viewType, int position, Object data) {
        // An empty view type is logged and the tap is ignored.
        if(TextUtils.isEmpty(viewType)) {
            Logger.e("view type is not ok more fragment other than book");
            return ;
        }

        if(data instanceof EachObjectOtherThanBookForHome){
            if(viewType.equals("author-list")){
                // The display name follows the app language: secondLevel uses getName, firstLevel
                // uses getName_bn, and any other value leaves the title empty.
                int currentLanguage = activity.getAppLanguage() ;

                int id = ((EachObjectOtherThanBookForHome)data).getId() ;
                String title = "" ;
                if(currentLanguage == AppConstants.secondLevel){
                    title = ((EachObjectOtherThanBookForHome)data).getName() ;
                }
                else if(currentLanguage == AppConstants.firstLevel){
                    title = ((EachObjectOtherThanBookForHome)data).getName_bn() ;
                }

                // A missing name becomes an empty title, so the profile screen never receives
                // null.
                if (title == null){
                    title = "" ;
                }

                FragmentManager manager = activity.getSupportFragmentManager();

                Bundle b = new Bundle();
                String tag = ProfileType.AUTHOR_PROFILE.toString();
                // The id travels under "author_id" for both authors and publishers, and
                // profile_type tells the two apart.
                b.putInt("author_id" , id ) ;
                b.putString("profile_type" , tag);
                b.putString("profile_title" , title);
                ProfileGeneralFragment profileAuthorFragment = new ProfileGeneralFragment() ;
                profileAuthorFragment.setArguments(b);
                // add rather than replace keeps this list underneath, and addToBackStack lets back
                // return to it.
                manager.beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment , profileAuthorFragment,"author_profile")
                        .addToBackStack(null)
                        .commit();
            }
            else if (viewType.equals("publisher-list")){
                int currentLanguage = activity.getAppLanguage() ;

                int id = ((EachObjectOtherThanBookForHome)data).getId() ;
                String title = "" ;
                if(currentLanguage == AppConstants.secondLevel){
                    title = ((EachObjectOtherThanBookForHome)data).getName() ;
                }
                else if(currentLanguage == AppConstants.firstLevel){
                    title = ((EachObjectOtherThanBookForHome)data).getName_bn() ;
                }

                if (title == null){
                    title = "" ;
                }

                FragmentManager manager = activity.getSupportFragmentManager();

                Bundle b = new Bundle();
                String tag = ProfileType.PUBLISHERS_PROFILE.toString();
                b.putInt("author_id" , id ) ;
                b.putString("profile_type" , tag);
                b.putString("profile_title" , title);
                ProfileGeneralFragment profileAuthorFragment = new ProfileGeneralFragment() ;
                profileAuthorFragment.setArguments(b);
                // Tagged "publisher_profile", against "author_profile" for authors.
                manager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment ,
                        profileAuthorFragment, "publisher_profile" ).addToBackStack(null).commit();
            }
            else if (viewType.equals("category-list")){
                int currentLanguage = activity.getAppLanguage() ;
                EachObjectOtherThanBookForHome obj = ((EachObjectOtherThanBookForHome)data);
                // The search URL is a base read from a system property (with a built-in default)
                // plus the category filter and the item's id.
                String url = System.getProperty("boitoi.api.url", "https://api.books.example/") + "search/v1/books/?filter_type=category&filter_id=" + obj.getId();
                String title = "" ;
                if(currentLanguage == AppConstants.secondLevel){
                    // Category titles are composed: secondLevel puts AppConstants.booksOfPrefix
                    // before the name, firstLevel puts appTitleBn after the getName_bn value, and
                    // other languages leave the title empty.
                    title =  AppConstants.booksOfPrefix + " " + ((EachObjectOtherThanBookForHome)data).getName()  ;
                }
                else if(currentLanguage == AppConstants.firstLevel){
                    title = ((EachObjectOtherThanBookForHome)data).getName_bn() + " " + AppConstants.appTitleBn ;
                }

                // Both names, the image and a trailing 0 go into the category info handed on to
                // MoreBooksFragment.
                EachCategoryInfoFromApi eachCategoryInfoFromApi = ModelConverter.convertToEachCategoryInfoFromParams(obj.getId(),obj.getName(), obj.getName_bn(), obj.getImage(), 0) ;

                // Passes this fragment's own type, not the tapped viewType, together with two true
                // flags.
                MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance(type,title,url,true,true,eachCategoryInfoFromApi) ;
                activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment,moreBooksFragment)
                        .addToBackStack(null).commit();
            }
            else{
                Logger.e("view type in not ok in MoreFragmentOtherThanBook");
            }
        }
        else{
            Logger.e("data is not an instance of EachObjectOtherThanBookForHome");
        }
    }

    /**
     * Binds every item through AuthorItemHolder in one shared cell layout and reports the last row
     * to drive paging; it holds no data until setData.
     */
    public static class ObjectAdapter extends RecyclerView.Adapter{
        public List<EachObjectOtherThanBookForHome> items ;
        public String viewType ;
        public Activity activity ;
        public LayoutInflater inflater ;
        public BottomReachedListener bottomReachedListener ;
        public ItemClickListener itemClickListener ;

        public ObjectAdapter(Activity activity, ItemClickListener itemClickListener){
            this.activity = activity ;
            inflater  = LayoutInflater.from(activity);
            this.itemClickListener = itemClickListener ;
        }

        @Override
        public int getItemCount() {
            // items is null until setData, so the grid reports zero rows until the first page
            // arrives.
            return items != null ? items.size() : 0;
        }

        public void setData(List<EachObjectOtherThanBookForHome> items, String viewType) {
            // Keeps the given list itself; insertOnScrolled later adds to this same list.
            this.items = items ;
            this.viewType = viewType ;
            this.notifyDataSetChanged();
        }

        /**
         * Needs a prior setData because it reads items.size(). With 10 items and 5 new ones, start
         * is 10, and positions 10 to 14 are announced as inserted.
         */
        public void insertOnScrolled(List<EachObjectOtherThanBookForHome> objects){
            int start = this.items.size() ;
            this.items.addAll(objects);
            this.notifyItemRangeInserted(start , objects.size());
        }

        @Override
        public AuthorItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // One layout serves every row; the viewType parameter is not used here.
            View view = inflater.inflate(R.layout.layout_each_author_in_authors_grid , viewGroup , false);
            AuthorItemHolder holder = new AuthorItemHolder(activity , view , this.itemClickListener) ;
            return holder ;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int pos) {
            AuthorItemHolder holder = (AuthorItemHolder) viewHolder ;
            // The activity passed to the constructor must be an AppMainActivity for this language
            // lookup.
            int languageType = ((AppMainActivity)activity).getAppLanguage();
            holder.customInnerBind(items.get(pos) , languageType , this.viewType);
            // Binding the last row is the bottom signal; binding that row again, for example after
            // scrolling back, calls the listener again.
            if(pos == items.size() - 1){
                if(this.bottomReachedListener != null){
                    this.bottomReachedListener.onBottomReached(pos);
                }
            }
        }

        public void setOnBottomReachedListener(BottomReachedListener bottomReachedListener) {
            this.bottomReachedListener = bottomReachedListener ;
        }
    }
}
