/*
 * Shows a paged list of coin reward history entries. onCreateView inflates the screen, wires the
 * close and retry buttons, builds the adapter, gets an activity-scoped ReaderViewModel through
 * RewardHistoryViewModelFactory, starts the sliding loader and requests page currentPage. Each
 * request's LiveData is observed with an ObserverDispatcher wrapping this fragment. The adapter
 * reports when its footer row is bound through a DispatchingListener that also wraps this
 * fragment. currentPage, the loader animator and the views are the state shared across these
 * callbacks.
 */
package ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.ApiHistoryModel;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import app.common.AppConstants;
import app.observers.ObserverDispatcher;
import androidx.core.text.HtmlCompat;

import java.util.List;

import normeno.boitoi.R;

public class RewardHistoryFragment extends Fragment implements View.OnClickListener{

    /**
     * Cast from the root view's context in onCreateView; a host that is not an AppMainActivity
     * makes that cast throw ClassCastException.
     */
    public AppMainActivity activity;
    public View rootView;

    public View topBar;
    public FontText closeButton;

    public View animationView;
    public ObjectAnimator loaderAnimator;

    public View failureLayout;
    public View responseFailedLayout;
    public TextView errorTextView;
    public TextView errorMessageView;
    public TextView retryButton;

    public ProgressBar paginationProgressBar;

    public View noHistoryView;

    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;

    public ReaderViewModel viewModel;

    /**
     * loadRewardHistory reads this on every call, so a retry re-requests whatever page it holds at
     * that moment.
     */
    public int currentPage = 1;

    public boolean isLoading = false;

    public static final int NONE = 0;

    public static RewardHistoryFragment getInstance()
    {
        return new RewardHistoryFragment();
    }

    /**
     * Needs viewModel to be set first, which is why onCreateView assigns it before its own call.
     * Each call adds another observer, owned by this fragment's lifecycle, to the LiveData
     * returned for the page; LiveData removes such observers when that lifecycle is destroyed.
     */
    public final void loadRewardHistory()
    {
        viewModel.getRewardHistory(currentPage).observe(this, new ObserverDispatcher(this));
    }

    /**
     * Slides animationView between its current translationX and the window width minus the loader
     * width, reversing every 700 ms without end. Example: a decor width of 1080 px and a loader
     * width of 200 px give a target of 880 px. The animator is built once, so the target is
     * computed only on the first call and reused on every later start.
     */
    public final void showLoader(){
        animationView.setVisibility(View.VISIBLE);
        float windowWidth = (float)activity.getWindow().getDecorView().getWidth();
        float loaderWidth = getResources().getDimension(R.dimen.animation_loader_view_width);
        float translationMax = windowWidth - loaderWidth;
        if (this.loaderAnimator == null){
            this.loaderAnimator = ObjectAnimator.ofFloat(this.animationView,"translationX", new float[]{translationMax});
            this.loaderAnimator.setDuration(700);
            this.loaderAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            this.loaderAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        this.loaderAnimator.start();
    }

    /**
     * Expects showLoader to have run at least once, because the animator is created only there;
     * cancel leaves the view where it stopped, and GONE then removes it from layout.
     */
    public final void hideLoader(){
        this.loaderAnimator.cancel();
        animationView.setVisibility(View.GONE);
    }

    /**
     * The failure layout is also registered with this listener, but its id matches neither branch,
     * so taps on it are consumed with no action. Retry hides the failure layout and restarts the
     * loader before reloading the current page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == this.closeButton.getId()){
            activity.onBackPressed();
        }
        else if (id == this.retryButton.getId()){
            AppUtils.hideRetryLayout(failureLayout);
            showLoader();
            this.loadRewardHistory();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_reward_history,container,false);

        activity = (AppMainActivity)rootView.getContext();

        topBar = rootView.findViewById(R.id.topBarInRewardHistory);
        closeButton = (FontText)topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        ((TextView)topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(getResources().getString(R.string.reward_history));

        animationView = rootView.findViewById(R.id.viewForAnimation);

        // The loader starts before the request below is issued, so it is already visible while the
        // first page loads.
        showLoader();

        failureLayout = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = failureLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        errorTextView = responseFailedLayout.findViewById(R.id.tvError);
        errorMessageView = responseFailedLayout.findViewById(R.id.tvErrorMessage);
        failureLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        paginationProgressBar = rootView.findViewById(R.id.loading_status_bar_for_pagination);

        noHistoryView = rootView.findViewById(R.id.noHistoryAvailable);
        ((TextView)noHistoryView.findViewById(R.id.tvNoContentAvailableText))
                .setText(getResources().getString(R.string.no_history_available));

        historyList = rootView.findViewById(R.id.rvHistory);
        // This value comes from getAppLanguage and is passed to the adapter and to every item
        // holder, where customBind compares it with AppConstants.firstLevel to pick the reason
        // text.
        int userType = activity.getAppLanguage();

        // The adapter starts with a null list, so getItemCount reports 0 and nothing is bound
        // until setData supplies items.
        historyAdapter =  new HistoryAdapter(rootView.getContext(), userType, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
        // Footer binding is routed through a DispatchingListener wrapping this fragment, with the
        // list size as the position.
        historyAdapter.setOnBottomReachedListener(new DispatchingListener(this));

        // The provider is scoped to the activity, so the same ReaderViewModel instance is reused
        // across recreations of this fragment; the factory runs only when no instance exists yet.
        viewModel = ViewModelProviders.of(activity,
                new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        loadRewardHistory();

        return rootView;
    }

    /**
     * Rows 0 to size-1 show history items, and when the list is non-empty one footer row follows
     * at position size.
     */
    public static class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        interface HistoryClickListener{
            void onClickHistoryItem(int seriesId, int maxChapterNumber);
        }

        public List<ApiHistoryModel> items;
        public LayoutInflater inflater;
        public int userType;

        /**
         * View type constants: ITEM is 0 and FOOTER is 1; onCreateViewHolder treats every non-ITEM
         * type as a footer.
         */
        private static final int ITEM = 0;
        private static final int FOOTER = ITEM + 1;

        public BottomReachedListener bottomReachedListener;

        public HistoryAdapter(Context context, int userType, HistoryClickListener listener){
            inflater = LayoutInflater.from(context);
            this.userType = userType;
        }

        /**
         * Stores the caller's list reference directly, and insertOnScrolled later appends into it.
         * The list must therefore be mutable, or addAll throws UnsupportedOperationException.
         */
        public void setData(List<ApiHistoryModel> items){
            this.items = items;
            notifyDataSetChanged();
        }

        public void setOnBottomReachedListener(BottomReachedListener listener){
            this.bottomReachedListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == ITEM){
                View view = inflater.inflate(R.layout.each_history_item,parent,false);
                return new HistoryItemViewHolder(view, userType);
            }
            else{
                View view = inflater.inflate(R.layout.history_bottom_view_item,parent,false);
                return new FooterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding never happens while items is null, because getItemCount is 0 then. Example:
            // with 20 items, positions 0 to 19 bind as items, and binding position 20 calls
            // onBottomReached(20). The callback fires each time the footer row is bound, so it can
            // repeat for the same size, for example after notifyDataSetChanged.
            int size = items.size();
            if (size > position){
                HistoryItemViewHolder viewHolder = (HistoryItemViewHolder) holder;
                viewHolder.customBind(items.get(position));
            }
            else if (position == size){
                if (bottomReachedListener != null){
                    bottomReachedListener.onBottomReached(position);
                }
            }
        }

        // a non-empty list gets one extra row for the footer
        @Override
        public int getItemCount() {
            // Example: null gives 0, an empty list gives 0, and 5 items give 6.
            return items == null ? 0 :
                    items.size() == 0 ? items.size() : (items.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 5 items: positions 0 to 4 are ITEM and position 5 is FOOTER; the null
            // and empty cases never get asked because they report no rows.
            return items == null ? ITEM: items.size() == 0 ? ITEM: items.size() == position ? FOOTER: ITEM;
        }

        /**
         * Requires setData to have supplied a non-null, mutable list. The full refresh rebinds
         * visible rows, including the footer.
         */
        public void insertOnScrolled(List<ApiHistoryModel> newItems){
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        public static class FooterViewHolder extends RecyclerView.ViewHolder{

            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public static class HistoryItemViewHolder extends RecyclerView.ViewHolder{
            public TextView coinCountView;
            public FontText statusIconView;
            public TextView actionLabelView;
            public TextView reasonView;
            public TextView timeView;

            public int userType;

            public View rootView;

            public HistoryItemViewHolder(@NonNull View itemView, int userType) {
                super(itemView);
                rootView = itemView;
                coinCountView = itemView.findViewById(R.id.tvCoinCount);
                statusIconView = rootView.findViewById(R.id.tvIconRedOrGreen);
                actionLabelView = rootView.findViewById(R.id.tvCollectedOrRedeem);
                reasonView = rootView.findViewById(R.id.tvRewardDescription);
                timeView = rootView.findViewById(R.id.tvTimeInHistoryItem);

                this.userType = userType;
            }

            /**
             * A null item returns early, so a recycled holder keeps whatever the previous bind put
             * in its views.
             */
            public void customBind(ApiHistoryModel item){
                if (item == null) return;
                int amount = item.getAmount();
                // Zero counts as a redemption, and negative amounts are negated for display.
                // Example: -50 shows 50 with the red background, the minus icon and the redeemed
                // label; 30 shows 30 with the green background, the plus icon and the collected
                // label; 0 shows 0 in red.
                if (amount <= 0){
                    coinCountView.setText(rootView.getResources().
                            getString(R.string.book_count, (-1 * amount) ));

                    statusIconView.setBackground(rootView.getResources().getDrawable(
                            R.drawable.circular_red_background_for_history_item));
                    statusIconView.setText(rootView.getResources().getString(R.string.icon_minus));

                    TextViewUtils.setTextFromResource(
                            rootView, R.string.redeemed, actionLabelView);
                    actionLabelView.setTextColor(
                            rootView.getResources().getColor(R.color.app_color_secondary_red_for_text));
                }
                else {
                    coinCountView.setText(rootView.getResources().
                            getString(R.string.book_count, amount ));

                    statusIconView.setBackground(rootView.getResources().getDrawable(
                            R.drawable.circular_green_background_for_history_item));
                    statusIconView.setText(rootView.getResources().getString(R.string.icon_plus));

                    TextViewUtils.setTextFromResource(
                            rootView, R.string.collected, actionLabelView);
                    actionLabelView.setTextColor(
                            rootView.getResources().getColor(R.color.app_color_secondary_green_for_text));
                }
                // Known reason codes map to fixed HTML text chosen by userType, and HtmlCompat
                // flag 0 is FROM_HTML_MODE_LEGACY. An unrecognised code is shown as raw text, and
                // a null reason clears the view.
                String reason = item.getReason();
                if (reason == null){
                    reasonView.setText("");
                }
                else if (reason.equals("welcome")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u09b8\u09cd\u09ac\u09be\u0997\u09a4\u09ae \u09aa\u09c1\u09b0\u09b8\u09cd\u0995\u09be\u09b0</b>(\u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09be\u09b0)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Welcome reward</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("refer1")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>১ জন বন্ধুকে রেফার করেছিলেন</b>(প্রথম বার)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Referred 1 friend</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("refer3")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>৩ জন বন্ধুকে রেফার করেছিলেন</b>(প্রথম বার)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Referred 3 friends</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("refer10")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>১০ জন বন্ধুকে রেফার করেছিলেন</b>(প্রথম বার)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Referred 10 friends</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("free_book")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u098f\u0995\u099f\u09bf \u09ab\u09cd\u09b0\u09bf \u09ac\u0987 \u09aa\u09dc\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b>(\u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09be\u09b0)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Read a free book</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("buy_20tk_book")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u09e8\u09e6 \u099f\u09be\u0995\u09be \u09ac\u09be \u098f\u09b0 \u099a\u09c7\u09df\u09c7 \u09ac\u09c7\u09b6\u09bf \u09ae\u09c2\u09b2\u09cd\u09af\u09c7\u09b0 \u098f\u0995\u099f\u09bf \u09ac\u0987 \u0995\u09cd\u09b0\u09df \u0995\u09b0\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b>(\u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09be\u09b0)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Bought a book worth of 20 taka or more</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("buy_100tk_book")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u09e7\u09e6\u09e6 \u099f\u09be\u0995\u09be \u09ac\u09be \u098f\u09b0 \u099a\u09c7\u09df\u09c7 \u09ac\u09c7\u09b6\u09bf \u09ae\u09c2\u09b2\u09cd\u09af\u09c7\u09b0 \u098f\u0995\u099f\u09bf \u09ac\u0987 \u0995\u09cd\u09b0\u09df \u0995\u09b0\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b>(\u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09be\u09b0)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Bought a book worth of 100 taka or more</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("buy_2_together")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u098f\u0995\u09b8\u09be\u09a5\u09c7 \u09e8 \u099f\u09bf \u09ac\u0987 \u0995\u09cd\u09b0\u09df \u0995\u09b0\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b>(\u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09be\u09b0)</span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Bought 2 books together</b>(first time)</span>"
                                ,0));
                    }
                }
                else if (reason.equals("purchase")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u09ac\u0987 \u0995\u09cd\u09b0\u09df \u0995\u09b0\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b></span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Bought books</b></span>"
                                ,0));
                    }
                }
                else if (reason.equals("redeem")){
                    if (userType == AppConstants.firstLevel){
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>\u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09ac\u09bf\u09a8\u09bf\u09ae\u09df \u0995\u09b0\u09c7\u099b\u09bf\u09b2\u09c7\u09a8</b></span>"
                                ,0));
                    }
                    else {
                        reasonView.setText(HtmlCompat.fromHtml("<span><b>Redeemed points</b></span>"
                                ,0));
                    }
                }
                else {
                    reasonView.setText(reason);
                }
                // The server time is converted to a local time string, and the age in seconds is
                // measured from that string against the current time.
                String dateString = item.getTime();
                String localTimeString = AppUtils.convertLocalTimeToString(dateString);

                long timeDiffInSeconds = AppUtils.getTimeDiffInSecFromCurrentTimeInASpecifiedFormat(localTimeString);// this is given in secs

                // Buckets use integer division. For example, 90 s shows minute_ago with 1, 150 s
                // shows minutes_ago with 2, 5400 s shows hour_ago with 1, and 10800 s shows
                // hours_ago with 3. Ages of a day or more, and negative ages, show the local time
                // string itself.
                if (timeDiffInSeconds >= 0L){
                    if (timeDiffInSeconds < 120L){
                        timeView.setText(rootView.getResources().getString(R.string.minute_ago,1));
                    }
                    else if (timeDiffInSeconds < 3600L){
                        timeView.setText(rootView.getResources().getString(R.string.minutes_ago,(int)timeDiffInSeconds/60));
                    }
                    else if (timeDiffInSeconds < 7200L){
                        timeView.setText(rootView.getResources().getString(R.string.hour_ago,1));
                    }
                    else if (timeDiffInSeconds < 86400L){
                        timeView.setText(rootView.getResources().getString(R.string.hours_ago,(int)timeDiffInSeconds/3600));
                    }
                    else {
                        timeView.setText(localTimeString);
                    }
                }
                else {
                    timeView.setText(localTimeString);
                }
            }
        }
    }
}
