/*
 * Last step of publishing a short story: it shows a flow of selectable categories loaded through
 * the activity-scoped ReaderViewModel, counts the selections and sends the chosen category ids
 * with the paid, price and description values to updateAStoryBook. A negative bookId instead sends
 * the cover image at imageUrl to FileUploadTask first, and BookCoverUploadCallback takes over from
 * there. Network results come back through ViewModelObserver, created with mode 0 for the category
 * load and 1 for the update. While a call runs, showLoading puts an overlay and a progress bar on
 * top.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.model.ui.BookPublishListener;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import upload.FileUploadTask;

import org.json.JSONArray;
import org.json.JSONObject;

import normeno.boitoi.R;

public class ShortStoryCategoryFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    /**
     * Set from getActivity in onCreateView and used for the view model scope, toasts and
     * back-stack pops.
     */
    public FragmentActivity activity;
    public static final int ZERO=0;
    public View topBar;
    public FontText cancelButton;
    public TextView publishButton;
    public View loadingContainer;
    /**
     * Obtained with the activity as scope, so every fragment of the same activity gets the same
     * ReaderViewModel instance.
     */
    public ReaderViewModel viewModel;

    public View networkCallView;
    public ProgressBar loadingBar;

    //intent value
    public int bookId,price;
    public String description,bookName,imageUrl;
    public boolean isPaid;
    public TextView selectionCountText;
    /**
     * Page number passed to getFeaturedCategory. It starts at 1 and nothing in this class changes
     * it.
     */
    public int page = 1;
    /**
     * Set to true when publishBook starts the update call; no line in this class sets it back to
     * false.
     */
    public boolean networkCallOngoing = false;
    public BookPublishListener publishListener;

    //book category list
    public RecyclerView categoryList;
    public CategoryAdapter adapter;

    /**
     * Packs all values into the arguments bundle so they survive re-creation of the fragment.
     * "count" is stored, but onCreateView reads it without keeping the result.
     */
    public static ShortStoryCategoryFragment getInstance(int bookId,int count,boolean isPaid,int price,String description,String bookName,String imageUrlPrev) {
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        args.putInt("count", count);
        args.putBoolean("isPaid", isPaid);
        args.putInt("price", price);
        args.putString("description", description);
        args.putString("bookName", bookName);
        args.putString("imageUrlPrev", imageUrlPrev);
        ShortStoryCategoryFragment fragment = new ShortStoryCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }



    public ShortStoryCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_category_of_short_story, container, false);
        activity = getActivity();
        // Each value has a default, so a bundle missing a key yields 0, false or "" instead of
        // null.
        if(getArguments() != null){
            bookId = getArguments().getInt("bookId",ZERO);
            getArguments().getInt("count",ZERO);
            isPaid = getArguments().getBoolean("isPaid",false);
            price = getArguments().getInt("price",ZERO);
            description = getArguments().getString("description","");
            bookName = getArguments().getString("bookName","");
            imageUrl = getArguments().getString("imageUrlPrev","");
        }else {
            bookId = ZERO;
            isPaid = false;
            price = ZERO;
            description = "";
            imageUrl = "";
        }
        // RewardHistoryViewModelFactory gets the Application, so the view model does not hold this
        // fragment or its activity.
        viewModel = ViewModelProviders.of(activity,
                new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        topBar = rootView.findViewById(R.id.topBarInSelectCategory);
        cancelButton = (FontText)topBar.findViewById(R.id.tvCross);
        cancelButton.setOnClickListener(this);
        topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar).setVisibility(View.GONE);
        loadingContainer = rootView.findViewById(R.id.flForLoadingData);
        publishButton = (TextView)rootView.findViewById(R.id.tvPublish);
        publishButton.setOnClickListener(this);
        selectionCountText = (TextView)rootView.findViewById(R.id.selectionCount);

        //categories
        categoryList = (RecyclerView) rootView.findViewById(R.id.rvCategory);
        // The adapter writes the live selection count straight into selectionCountText.
        adapter = new CategoryAdapter(categoryList,activity,selectionCountText);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Category chips wrap into rows, and the list measures itself to its content.
        flowLayoutManager.setAutoMeasureEnabled(true);

        categoryList.setLayoutManager(flowLayoutManager);
        categoryList.setAdapter(adapter);
        networkCallView = rootView.findViewById(R.id.viewDuringNetworkCall);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_status_bar_in_category_selection);
        // Loading starts at view creation, so the adapter is empty until the observer hands it
        // data.
        loadCategories();
        // Failure to build or send the screen event is printed and does not stop the view from
        // being returned.
        try {
            AnalyticsManager.getInstance(getContext()).sendEvent("set_short_story_book_categories_view_screen", new JSONObject().put("book_name", bookName).
                    put("is_paid", isPaid).put("id",bookId).put("price",price).put("description",description));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Return the View
        return rootView;
    }
    public final void loadCategories() {
        // getViewLifecycleOwner ties the observation to the view, so updates stop when the view is
        // destroyed even if the fragment stays.
        viewModel.getFeaturedCategory(page,"short_story").observe(getViewLifecycleOwner(), new ViewModelObserver(this, 0));
    }
    public final void hideLoading(){
        networkCallView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }
    /**
     * bringToFront raises the overlay and the bar above sibling views that were added later.
     */
    public final void showLoading(){
        networkCallView.setVisibility(View.VISIBLE);
        networkCallView.bringToFront();
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.bringToFront();
    }
    /**
     * Keeps selectionList as a list parallel to categories: index i holds whether category i is
     * selected. The two lists must stay the same length, which setData and
     * insertCategoryOnScrolled keep.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
        public LayoutInflater inflater;
        public FragmentActivity activity;
        public RecyclerView recyclerView;
        public List<EachCategoryInfoFromApi> categories;
        public TextView countView;
        public List<Boolean> selectionList;
        /**
         * Running count of true entries, updated by toggles only. setData does not reset it.
         */
        public int selectedCount = 0;
        public CategoryAdapter(RecyclerView recyclerView,FragmentActivity activity,TextView countView) {
            this.inflater = LayoutInflater.from(activity);
            this.recyclerView = recyclerView;
            this.activity = activity;
            this.countView = countView;
        }

        @Override
        public void onClick(View view) {
            // The adapter position comes from the clicked item view, so one listener serves all
            // rows. Tapping the same chip twice takes the count up by 1 and back down.
            int pos = recyclerView.getChildLayoutPosition(view);
            boolean wasSelected = selectionList.get(pos);
            selectionList.set(pos,!wasSelected);
            if(!wasSelected){
                selectedCount = selectedCount+1;
            }else {
                selectedCount = selectedCount-1;
            }
            countView.setText(activity.getResources().getString(R.string.book_count,selectedCount));
            // Rebinding only this row swaps its background between the selected and unselected
            // drawables.
            notifyItemChanged(pos);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.each_category_in_set_short_story_category,parent,false);
            view.setOnClickListener(this);
            // The holder takes no upload callback here; the argument is passed as null.
            return new CategoryViewHolder(view,null);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The language comes from the inflater's context, so the adapter must be built with an
            // AppMainActivity.
            int language = ((AppMainActivity)inflater.getContext()).getAppLanguage();
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.customBind(categories.get(position),language,selectionList.get(position));
        }



        @Override
        public int getItemCount() {
            return categories!=null ? categories.size() : 0;
        }

        /**
         * Replaces the data and marks every entry unselected, one false per category.
         */
        public void setData(List<EachCategoryInfoFromApi> data){
            this.categories = data;
            selectionList = new ArrayList<>();
            for(EachCategoryInfoFromApi fee : data){
                selectionList.add(false);
            }
            notifyDataSetChanged();

        }

        public List<EachCategoryInfoFromApi> getmData() {
            return this.categories;
        }
        public List<Boolean> getSelectionList() {
            return this.selectionList;
        }
        /**
         * Requires an earlier setData, since it reads the current size. With 10 items and 5 new
         * ones, rows 10 to 14 are reported as inserted.
         */
        public void insertCategoryOnScrolled(List<EachCategoryInfoFromApi> categories){
            int curSize = this.categories.size();
            this.categories.addAll(categories);
            if(selectionList==null){
                selectionList = new ArrayList<>();
            }
            for(EachCategoryInfoFromApi bookItem : categories){
                selectionList.add(false);
            }
            notifyItemRangeInserted(curSize,categories.size());
        }
        public static class CategoryViewHolder extends RecyclerView.ViewHolder{
            public View rootView,backgroundView;
            public TextView nameText;

            public CategoryViewHolder(@NonNull View itemView,BookCoverUploadCallback callback) {
                super(itemView);
                this.rootView = itemView;
                this.backgroundView = itemView.findViewById(R.id.rlMainLayout);
                this.nameText = (TextView) rootView.findViewById(R.id.tvName);
            }

            /**
             * When the language equals secondLevel, getName is shown first, otherwise getName_bn;
             * firstLevel reverses that order. A missing name gives empty text.
             */
            public void customBind(EachCategoryInfoFromApi categoryItem,int language,boolean isSelected){

                if (categoryItem==null) {
                    return;
                }
                if(language== AppConstants.secondLevel) {
                    if(categoryItem.getName()!=null){
                        nameText.setText(categoryItem.getName());
                    }else if(categoryItem.getName_bn()!=null){
                        nameText.setText(categoryItem.getName_bn());
                    }else {
                        nameText.setText("");
                    }

                }else if(language== AppConstants.firstLevel){

                    if(categoryItem.getName_bn()!=null){
                        nameText.setText(categoryItem.getName_bn());
                    }else if(categoryItem.getName()!=null){
                        nameText.setText(categoryItem.getName());
                    }else {
                        nameText.setText("");
                    }

                }
                // The background shows selection state, so it has to be set on every bind:
                // recycled holders keep the previous drawable.
                if(isSelected){
                    backgroundView.setBackground(rootView.getResources().getDrawable(R.drawable.all_rectangle_button_background));

                }else {
                    backgroundView.setBackground(rootView.getResources().getDrawable(R.drawable.clickable_text_background));

                }


            }


        }
    }
    /**
     * Builds the form values as strings, such as "paid" to "true" and "price" to "50". It collects
     * the ids and names of selected categories by walking the selection list in step with
     * getmData. With nothing selected the id list is sent empty.
     */
    public final void publishBook(){
        HashMap<String,String> categoryInfo = new HashMap<>();
        categoryInfo.put("paid",String.valueOf(isPaid));
        categoryInfo.put("price",String.valueOf(price));
        categoryInfo.put("description",description);
        ArrayList<Integer> categoryIdList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        if(this.adapter.getSelectionList()!=null && this.adapter.getSelectionList().size()>0){
            int size = this.adapter.getSelectionList().size();
            for(int i=0;i<size;i++){
                if(this.adapter.getSelectionList().get(i)){
                    categoryIdList.add(this.adapter.getmData().get(i).getId());
                    jsonArray.put(this.adapter.getmData().get(i).getName());
                }
            }

        }
        try {
            AnalyticsManager.getInstance(getContext()).sendEvent("action_publish_book", new JSONObject().put("id", bookId).put("book_name", bookName).put("is_paid", isPaid).put("price", price).
                    put("description", description).put("categories",jsonArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        networkCallOngoing = true;
        // Observed with the fragment, not its view, as the lifecycle owner, so the result can
        // still arrive after the view is gone.
        viewModel.updateAStoryBook(bookId,categoryInfo,categoryIdList).observe(this, new ViewModelObserver(this, 1));
    }
    /**
     * The book is published: the loader goes, the user is told, and this step closes.
     */
    public final void onPublishSuccess(){
        hideLoading();
        ToastHelper.showCustomToastMessage(activity, activity.getString(R.string.published_successfully), 0).show();
        activity.getSupportFragmentManager().popBackStack();
    }
    public boolean isNetworkCallOnGoing(){
        return networkCallOngoing;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel pops the back stack without any network call.
        if(id==cancelButton.getId()){
            activity.getSupportFragmentManager().popBackStack();
        }else if(id==publishButton.getId()) {
            // A negative bookId takes the path that uploads the cover file first, and the callback
            // continues from there. Other ids go straight to the category update.
            if(bookId<0){
                try{
                    AnalyticsManager.getInstance(getContext()).sendEvent("action_publish_book",new JSONObject().put("id",bookId)
                            .put("book_name",bookName));
                }catch (Exception e){
                    e.printStackTrace();
                }
                showLoading();
                try {

                    // The loader is already shown; with an empty imageUrl no upload task is
                    // started.
                    if(imageUrl!=null && !imageUrl.isEmpty()){
                        File file = new File(imageUrl);
                        new FileUploadTask(file, new BookCoverUploadCallback(this)).execute();
                    }
                }catch (Exception e){
                    e.printStackTrace();

                    // Any exception while making or starting the upload hands UiTaskRunnable to
                    // the UI thread.
                    activity.runOnUiThread(new UiTaskRunnable(this));

                }
            }else {
                publishBook();

            }

        }
    }

    /**
     * Stores the listener in publishListener.
     */
    public void setBookPublishListener(BookPublishListener bookPublishListener) {
        this.publishListener = bookPublishListener;
    }
}
