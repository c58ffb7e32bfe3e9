/*
 * Shows the user's reward status as a list with a balance card, one row per reward task and a
 * per-purchase percentage row. onCreateView wires the views, starts a sliding loader and
 * subscribes RewardObserver instances to two view-model sources, the user's rewards from the API
 * and the offered values from Firebase. buildRewardItems does nothing until both are held. It then
 * builds two index-aligned lists, one of earned points and one of localized text with offered
 * points, for RewardAdapter. Taps open the refer, redeem or history screens, or a dialog. After a
 * redeem only the balance row is rewritten.
 */
package ui;

import androidx.core.text.HtmlCompat;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.DeferredTaskRunnable;
import app.common.AppConstants;
import app.dialog.DialogHelper;
import com.normeno.app.epub.model.EachRewardItemInList;
import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.model.api.ApiUserRewardFullModel;
import com.normeno.app.epub.model.api.ApiUserRewardModel;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import normeno.boitoi.R;

/**
 * The fragment is the click listener for the close, history and retry buttons and the failure
 * frame, and onClick tells them apart by view id.
 */
public class RewardFragment extends Fragment implements View.OnClickListener
{
    /**
     * Zero threshold for the value tests in buildRewardItems: a reward counts as earned or offered
     * only when it is above this value.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Obtained in onCreateView from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity rather than owned by this one.
     */
    public ReaderViewModel viewModel;

    /**
     * Offered reward values; buildRewardItems does nothing while this or userRewardFull is null.
     */
    public ApiUserRewardModel firebaseRewards;
    /**
     * The user's earned rewards plus the referral count that the adapter receives as refersCount.
     */
    public ApiUserRewardFullModel userRewardFull;

    public RewardAdapter adapter;
    public RecyclerView recyclerView;

    public View rootView;
    public TextView closeButton;
    public FontText historyButton;
    public View topBar;
    public AppMainActivity activity;

    public View loaderView;
    /**
     * Created on the first showLoader call and reused afterwards; hideLoader relies on it already
     * existing.
     */
    public ObjectAnimator loaderAnimator;

    public View responseFailedFrame;
    public View responseFailedLayout;
    public TextView retryButton;
    public TextView errorText;
    public TextView errorMessageText;

    public RewardFragment()
    {

    }

    public static RewardFragment getInstance()
    {
        return new RewardFragment();
    }

    /**
     * Can be called after either source arrives, because it returns without touching the adapter
     * until userRewardFull, its nested rewards and firebaseRewards are all present. Both lists get
     * a row under the same conditions, so position i describes the same reward in each. The
     * adapter's binding, the refer-row index lookup and updateCoinAfterRedeemSuccess all depend on
     * that alignment.
     */
    public final void buildRewardItems()
    {
        List<EachRewardItemInList> enRewardItems = new ArrayList<>();
        List<EachRewardItemInList> bnRewardItems = new ArrayList<>();

        if (userRewardFull == null || firebaseRewards == null)
            return;

        ApiUserRewardModel userReward = userRewardFull.getRewards();

        if (userReward == null)
            return;

        // Row 0 is always the balance, and getItemViewType renders position 0 as the coin-count
        // card whatever it holds.
        enRewardItems.add(new EachRewardItemInList("", userReward.getBalance()));
        // The welcome row appears only once it is earned, so when present its earned points are
        // positive and it binds as completed.
        if (userReward.getWelcome() > DEFAULT_VALUE)
            enRewardItems.add(new EachRewardItemInList(getResources().getString(R.string.welcome_reward_description),
                    userReward.getWelcome()));
        // Refer rows are always shown. The "refer" description is a marker checked by the
        // adapter's onClick to open the refer screen. It is never displayed, because shown text
        // comes from the localized list.
        enRewardItems.add(new EachRewardItemInList("refer", userReward.getRefer1()));
        enRewardItems.add(new EachRewardItemInList("refer", userReward.getRefer3()));
        enRewardItems.add(new EachRewardItemInList("refer", userReward.getRefer10()));

        // Optional tasks appear when the user has earned them or when the offered value is
        // positive. For example, free_book earned 0 and offered 5 shows an open row, while earned
        // 5 and offered 0 still shows a completed row.
        if (userReward.getFree_book() > DEFAULT_VALUE || firebaseRewards.getFree_book() > DEFAULT_VALUE)
            enRewardItems.add(new EachRewardItemInList(getResources().getString(R.string.get_free_book_description),
                    userReward.getFree_book()));
        if (userReward.getBuy_20tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_20tk_book() > DEFAULT_VALUE)
            enRewardItems.add(new EachRewardItemInList(getResources().getString(R.string.buy_book_20tk_description),
                    userReward.getBuy_20tk_book()));
        if (userReward.getBuy_100tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_100tk_book() > DEFAULT_VALUE)
            enRewardItems.add(new EachRewardItemInList(getResources().getString(R.string.buy_book_100tk_description),
                    userReward.getBuy_100tk_book()));
        if (userReward.getBuy_2_together() > DEFAULT_VALUE || firebaseRewards.getBuy_2_together() > DEFAULT_VALUE)
            enRewardItems.add(new EachRewardItemInList(getResources().getString(R.string.buy_2_books_reward_description),
                    userReward.getBuy_2_together()));
        // The per-purchase row stores 0 points and is flagged as a percentage, so getItemViewType
        // gives it the purchase layout. The count shown there comes from the adapter's
        // purchaseCount, not from this row.
        if (userReward.getPurchase() > DEFAULT_VALUE || firebaseRewards.getEach_purchase() > DEFAULT_VALUE)
        {
            EachRewardItemInList eachRewardItemInList;
            // With no purchase value yet, the text is formatted from the offered percentage only;
            // otherwise the user's purchase value is formatted in as well.
            if (userReward.getPurchase() == DEFAULT_VALUE)
                eachRewardItemInList = new EachRewardItemInList(getResources().getString(R.string.each_book_purchase_description,
                        firebaseRewards.getEach_purchase()), 0);
            else
                eachRewardItemInList = new EachRewardItemInList(getResources().getString(R.string.each_book_purchase_description_with_points,
                        firebaseRewards.getEach_purchase(), userReward.getPurchase()), 0);
            eachRewardItemInList.setInPercent(true);
            enRewardItems.add(eachRewardItemInList);
        }

        // Second list holds the localized descriptions and the points each reward is worth
        if (activity.getAppLanguage() == AppConstants.secondLevel)
        {
            // Row 0 here holds the offered balance only to keep the indexes aligned; the balance
            // card is bound from the first list.
            bnRewardItems.add(new EachRewardItemInList("", firebaseRewards.getBalance()));
            if (userReward.getWelcome() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>Welcome reward</b>(first time)</span>",
                    firebaseRewards.getWelcome()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>Refer 1 friend</b>(first time)</span>",
                    firebaseRewards.getRefer1()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>Refer 3 more friends</b>(first time)</span>",
                    firebaseRewards.getRefer3()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>Refer 10 more friends</b>(first time)</span>",
                    firebaseRewards.getRefer10()));

            if (userReward.getFree_book() > DEFAULT_VALUE || firebaseRewards.getFree_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>Read a free book</b>(first time)</span>",
                        firebaseRewards.getFree_book()));
            if (userReward.getBuy_20tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_20tk_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>Buy a book worth of 20 taka or more</b>(first time)</span>",
                        firebaseRewards.getBuy_20tk_book()));
            if (userReward.getBuy_100tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_100tk_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>Buy a book worth of 100 taka or more</b>(first time)</span>",
                        firebaseRewards.getBuy_100tk_book()));
            if (userReward.getBuy_2_together() > DEFAULT_VALUE || firebaseRewards.getBuy_2_together() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>Buy 2 books together</b>(first time)</span>",
                        firebaseRewards.getBuy_2_together()));
            if (userReward.getPurchase() > DEFAULT_VALUE || firebaseRewards.getEach_purchase() > DEFAULT_VALUE)
            {
                // Unlike the first list, this percentage row carries the offered per-purchase
                // value as its point count.
                EachRewardItemInList eachRewardItemInList = new EachRewardItemInList(AppUtils.getEachPurchaseStringEn(firebaseRewards.getEach_purchase(), rootView.getContext()), firebaseRewards.getEach_purchase());
                eachRewardItemInList.setInPercent(true);
                bnRewardItems.add(eachRewardItemInList);
            }
        }
        else
        {
            // Same rows under the same conditions as the branch above, with Bengali-script HTML
            // descriptions.
            bnRewardItems.add(new EachRewardItemInList("", firebaseRewards.getBalance()));

            if (userReward.getWelcome() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>স্বাগতম পুরস্কার</b>(প্রথম বার)</span>",
                    firebaseRewards.getWelcome()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>১ জন বন্ধুকে রেফার করুন</b>(প্রথম বার)</span>",
                    firebaseRewards.getRefer1()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>আরো ৩ জন বন্ধুকে রেফার করুন</b>(প্রথম বার)</span>",
                    firebaseRewards.getRefer3()));
            bnRewardItems.add(new EachRewardItemInList("<span><b>আরো ১০ জন বন্ধুকে রেফার করুন</b>(প্রথম বার)</span>",
                    firebaseRewards.getRefer10()));

            if (userReward.getFree_book() > DEFAULT_VALUE || firebaseRewards.getFree_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>একটি ফ্রি বই পড়ুন</b>(প্রথম বার)</span>",
                        firebaseRewards.getFree_book()));
            if (userReward.getBuy_20tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_20tk_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>২০ টাকা বা এর চেয়ে বেশি মূল্যের একটি বই ক্রয় করুন</b>(প্রথম বার)</span>",
                        firebaseRewards.getBuy_20tk_book()));
            if (userReward.getBuy_100tk_book() > DEFAULT_VALUE || firebaseRewards.getBuy_100tk_book() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>১০০ টাকা বা এর চেয়ে বেশি মূল্যের একটি বই ক্রয় করুন</b>(প্রথম বার)</span>",
                        firebaseRewards.getBuy_100tk_book()));
            if (userReward.getBuy_2_together() > DEFAULT_VALUE || firebaseRewards.getBuy_2_together() > DEFAULT_VALUE)
                bnRewardItems.add(new EachRewardItemInList("<span><b>একসাথে ২ টি বই ক্রয় করুন</b>(প্রথম বার)</span>",
                        firebaseRewards.getBuy_2_together()));
            if (userReward.getPurchase() > DEFAULT_VALUE || firebaseRewards.getEach_purchase() > DEFAULT_VALUE)
            {
                EachRewardItemInList eachRewardItemInList = new EachRewardItemInList(AppUtils.getEachPurchaseStringBn(firebaseRewards.getEach_purchase(), rootView.getContext()), firebaseRewards.getEach_purchase());
                eachRewardItemInList.setInPercent(true);
                bnRewardItems.add(eachRewardItemInList);
            }
        }

        // Tells the adapter whether the refer rows start at index 2 or at index 1.
        boolean hasWelcome = false;

        if (userReward.getWelcome() > DEFAULT_VALUE)
            hasWelcome = true;

        // setData replaces both lists and refreshes the whole list; purchaseCount feeds the
        // purchase row and refersCount is passed on to the refer screen.
        adapter.setData(enRewardItems, bnRewardItems, firebaseRewards.getExchange_rate(), hasWelcome, userReward.getPurchase(),
                userRewardFull.getRefers());
        // The loader must already have been started, which onCreateView does, because hideLoader
        // cancels the cached animator.
        hideLoader();
        recyclerView.setVisibility(View.VISIBLE);
        // Runs the RecyclerView's layout animation, if one is set, on the newly bound rows.
        recyclerView.scheduleLayoutAnimation();
        // The follow-up task runs off the main thread on AsyncTask's shared serial executor and
        // receives this fragment and the earned rewards.
        AsyncTask.execute(new DeferredTaskRunnable(this, userReward));
    }

    /**
     * Slides the loader bar back and forth across the window. The travel distance is the window
     * width minus the loader width: for example, 1080 px minus 200 px gives 880 px, covered in 700
     * ms each way with infinite reverse repeats.
     */
    public final void showLoader()
    {
        loaderView.setVisibility(View.VISIBLE);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int decorWidth = decorView.getWidth();

        float loaderWidth = getResources().getDimension(R.dimen.animation_loader_view_width);
        float toX = decorWidth - loaderWidth;

        // The animator, and so its travel distance, is fixed on the first call; later calls only
        // restart it, even if the window width has changed.
        if (loaderAnimator == null)
        {
            loaderAnimator = ObjectAnimator.ofFloat(loaderView, "translationX", toX);
            loaderAnimator.setDuration(700);
            loaderAnimator.setRepeatMode(ValueAnimator.REVERSE);
            loaderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        loaderAnimator.start();
    }

    /**
     * Cancels the animation and removes the bar from layout. It must follow a showLoader call,
     * since loaderAnimator is created only there.
     */
    public final void hideLoader()
    {
        loaderAnimator.cancel();
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == closeButton.getId())
        {
            activity.onBackPressed();
        }
        else if (id == retryButton.getId())
        {
            // Retry hides the failure layout, restarts the loader and subscribes fresh observers,
            // tagged 0 and 1, to both sources, as onCreateView does.
            AppUtils.hideRetryLayout(responseFailedFrame);
            showLoader();

            viewModel.getUserRewardFromApi().observe(this, new RewardObserver(this, 0));
            viewModel.getRewardsFromFirebase(activity).observe(this, new RewardObserver(this, 1));
        }
        else if (id == historyButton.getId())
        {
            // The history screen is added on top of this fragment rather than replacing it, and
            // because it is on the back stack, back removes it.
            activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, RewardHistoryFragment.getInstance(),
                        "history_fragment_tag")
                .addToBackStack("history_fragment_tag")
                .commit();
        }
    }

    /**
     * The activity is cached before showLoader, which reads the activity window. The adapter and
     * loader exist before the observers are registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_coin, container, false);
        this.rootView = rootView;
        // The cast requires the host activity to be an AppMainActivity.
        activity = (AppMainActivity) getActivity();
        topBar = rootView.findViewById(R.id.topBarInCoinFragment);
        closeButton = topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);

        TextView topBarTitleText = topBar.findViewById(R.id.tvTextInTopBar);
        topBarTitleText.setText(getResources().getString(R.string.rewards));

        historyButton = topBar.findViewById(R.id.tvRewardHistory);
        historyButton.setOnClickListener(this);

        loaderView = rootView.findViewById(R.id.viewForAnimation);
        // The loader starts sliding before any data is requested, and buildRewardItems hides it
        // once both sources are held.
        showLoader();

        recyclerView = rootView.findViewById(R.id.rvListInCoin);
        // The adapter keeps the RecyclerView so it can map a tapped row back to its position.
        adapter = new RewardAdapter(rootView.getContext(), recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        responseFailedFrame = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = responseFailedFrame.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        errorText = responseFailedLayout.findViewById(R.id.tvError);
        errorMessageText = responseFailedLayout.findViewById(R.id.tvErrorMessage);

        // The listener makes the failure frame clickable, so it takes taps instead of the views
        // behind it. Its clicks match no branch in onClick and do nothing.
        responseFailedFrame.setOnClickListener(this);
        retryButton.setOnClickListener(this);


        AppMainActivity activity = this.activity;
        RewardHistoryViewModelFactory rewardHistoryViewModelFactory = new RewardHistoryViewModelFactory(activity.getApplication());
        // Scoped to the activity, so every fragment of this activity that asks for ReaderViewModel
        // gets the same instance.
        viewModel = ViewModelProviders.of(activity, rewardHistoryViewModelFactory).get(ReaderViewModel.class);

        // The fragment is the lifecycle owner, so these observers get updates only while it is at
        // least started and are removed when it is destroyed.
        viewModel.getUserRewardFromApi().observe(this, new RewardObserver(this, 0));
        viewModel.getRewardsFromFirebase(this.activity).observe(this, new RewardObserver(this, 1));

        return rootView;
    }

    /**
     * Refreshes only the balance. It writes the new balance into the held user rewards, replaces
     * row 0 of the adapter's own list object in place and redraws that single row. It returns
     * without effect if the adapter, its list or the user rewards are not there yet.
     */
    public void updateCoinAfterRedeemSuccess(ApiRedeemModel redeemModel)
    {
        if (adapter == null)
            return;

        List<EachRewardItemInList> eachRewardItemInListFromApi = adapter.getEachRewardItemInListFromApi();

        if (eachRewardItemInListFromApi == null || eachRewardItemInListFromApi.size() <= 0)
            return;

        if (userRewardFull == null || userRewardFull.getRewards() == null)
            return;

        userRewardFull.getRewards().setBalance(redeemModel.getBalance());

        EachRewardItemInList eachRewardItemInList = new EachRewardItemInList("", userRewardFull.getRewards().getBalance());
        eachRewardItemInListFromApi.set(0, eachRewardItemInList);
        adapter.setDataOnRedeemSuccess(eachRewardItemInListFromApi);
    }

    /**
     * Binds position 0 as the balance card, rows flagged as a percentage as the purchase row, and
     * every other row as a reward task. rewardItems holds earned points and decides the layout and
     * whether a task is done. localizedRewardItems supplies the shown text and offered points.
     * Both lists must have the same length.
     */
    public static class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
    {
        /**
         * These view type codes only need to be distinct; position 0 uses RVV_COIN_COUNT whatever
         * that row contains.
         */
        private static final int RVV_COIN_COUNT = 1;
        private static final int RVV_REWARD_ITEM = 0;
        private static final int RVV_PURCHASE_ITEM = 2;

        public List<EachRewardItemInList> rewardItems;
        public List<EachRewardItemInList> localizedRewardItems;
        public int exchangeRate;
        public boolean hasWelcome;
        public int purchaseCount;
        public int refersCount;

        public Context context;
        public LayoutInflater inflater;
        public RecyclerView recyclerView;

        /**
         * Private, so only the enclosing fragment creates the adapter. Data arrives later through
         * setData, and until then getItemCount reports 0.
         */
        private RewardAdapter(Context context, RecyclerView recyclerView)
        {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemViewType(int position)
        {
            if(position == 0)
                return RVV_COIN_COUNT;
            // Any other row flagged as a percentage uses the purchase layout; in the lists from
            // buildRewardItems that can only be the last row.
            if (rewardItems.get(position).isInPercent())
                return RVV_PURCHASE_ITEM;
            return RVV_REWARD_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Reward and purchase rows get this adapter as their click listener, but the balance
            // card does not, so onClick never sees position 0 and only the card's exchange button
            // reacts.
            if (viewType == RVV_COIN_COUNT)
            {
                View coinCountLayout = inflater.inflate(R.layout.item_user_coin_count, parent,false);
                CoinCountViewHolder coinCountViewHolder = new CoinCountViewHolder(coinCountLayout, context);
                return coinCountViewHolder;
            }
            else if (viewType == RVV_PURCHASE_ITEM)
            {
                View rewardItemLayout = inflater.inflate(R.layout.each_purchase_book_item_in_reward, parent,false);
                rewardItemLayout.setOnClickListener(this);
                PurchaseViewHolder purchaseViewHolder = new PurchaseViewHolder(rewardItemLayout);
                return purchaseViewHolder;
            }

            View rewardItemLayout = inflater.inflate(R.layout.each_reward_item, parent,false);
            rewardItemLayout.setOnClickListener(this);
            RewardViewHolder rewardViewHolder = new RewardViewHolder(rewardItemLayout);
            return rewardViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            int viewType = holder.getItemViewType();
            if (viewType == RVV_COIN_COUNT)
            {
                CoinCountViewHolder coinCountViewHolder = (CoinCountViewHolder)holder;
                // The balance shown is the user's own balance, taken from the earned list.
                EachRewardItemInList eachRewardItemInList = rewardItems.get(position);
                int coinCount = eachRewardItemInList.getPointCount();
                coinCountViewHolder.customBind(coinCount, exchangeRate);
            }
            else if (viewType == RVV_PURCHASE_ITEM)
            {
                PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder)holder;
                // The purchase row's text and offered percentage come from the localized list; the
                // count comes from purchaseCount.
                EachRewardItemInList eachRewardItemInList = localizedRewardItems.get(position);
                purchaseViewHolder.customBind(eachRewardItemInList, purchaseCount);
            }
            else
            {
                RewardViewHolder rewardViewHolder = (RewardViewHolder)holder;
                EachRewardItemInList eachRewardItemInList = rewardItems.get(position);
                // Both rows at the same position are passed so the holder can choose between
                // offered and earned values.
                EachRewardItemInList localizedEachRewardItemInList = localizedRewardItems.get(position);
                rewardViewHolder.customBind(eachRewardItemInList, localizedEachRewardItemInList);
            }
        }

        @Override
        public int getItemCount()
        {
            if (rewardItems == null)
                return 0;
            return rewardItems.size();
        }

        /**
         * Replaces everything and refreshes the whole list; the two lists must be index-aligned
         * and of equal length, as buildRewardItems builds them.
         */
        public void setData(List<EachRewardItemInList> rewardItems, List<EachRewardItemInList> localizedRewardItems, int exchangeRate,
                     boolean hasWelcome, int purchaseCount, int refersCount)
        {
            this.rewardItems = rewardItems;
            this.localizedRewardItems = localizedRewardItems;
            this.exchangeRate = exchangeRate;
            this.hasWelcome = hasWelcome;
            this.purchaseCount = purchaseCount;
            this.refersCount = refersCount;

            notifyDataSetChanged();
        }

        /**
         * Swaps in the list but redraws only row 0, so it suits only changes to the balance row.
         */
        public void setDataOnRedeemSuccess(List<EachRewardItemInList> rewardItems)
        {
            this.rewardItems = rewardItems;
            notifyItemChanged(0);
        }

        /**
         * Returns the live list, not a copy; updateCoinAfterRedeemSuccess edits it in place before
         * passing it back.
         */
        public List<EachRewardItemInList> getEachRewardItemInListFromApi()
        {
            return rewardItems;
        }

        /**
         * A row with zero earned points is an open task: refer rows open the refer screen with the
         * offered values, and other rows show their earned-list description in a warning dialog.
         * Any row with non-zero earned points shows the already-got-this-reward message.
         */
        @Override
        public void onClick(View v)
        {
            RecyclerView recyclerView = this.recyclerView;
            int position = recyclerView.getChildLayoutPosition(v);
            EachRewardItemInList eachRewardItemInList = rewardItems.get(position);

            if(eachRewardItemInList.getPointCount() == 0)
            {
                // Matches the marker that buildRewardItems puts on all three refer rows, so
                // tapping any of them opens the same screen.
                if (eachRewardItemInList.getRewardDescription().equals("refer"))
                {
                    // The adapter's context must be an AppMainActivity for this cast and for the
                    // dialog casts below.
                    AppMainActivity appMainActivity = (AppMainActivity)context;
                    FragmentManager fragmentManager = appMainActivity.getSupportFragmentManager();
                    HashMap<String, Integer> rewardValues = new HashMap<>();

                    // The refer rows shift by one when the welcome row is shown
                    if (hasWelcome)
                    {
                        // With the welcome row the localized list reads balance, welcome, refer1,
                        // refer3, refer10, so the refer values sit at indexes 2 to 4; without it
                        // they sit at 1 to 3.
                        rewardValues.put("refer1", localizedRewardItems.get(2).getPointCount());
                        rewardValues.put("refer3", localizedRewardItems.get(3).getPointCount());
                        rewardValues.put("refer10", localizedRewardItems.get(4).getPointCount());
                    }
                    else
                    {
                        rewardValues.put("refer1", localizedRewardItems.get(1).getPointCount());
                        rewardValues.put("refer3", localizedRewardItems.get(2).getPointCount());
                        rewardValues.put("refer10", localizedRewardItems.get(3).getPointCount());
                    }

                    // The refer screen is added over the rewards list, can be closed with back,
                    // and also receives the user's referral count.
                    fragmentManager
                            .beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment,
                                    ReferFriendsFragment.getInstance(rewardValues, refersCount),
                                    "frag_refer_friend_tag")
                            .addToBackStack("frag_refer_friend_tag")
                            .commit();

                }
                else
                {
                    // For an open task the dialog shows the earned list's description, which for
                    // the purchase row is its formatted percentage text.
                    DialogHelper.showWarningDialogOnReward((Activity)context,
                            eachRewardItemInList.getRewardDescription());
                }
            }
            else
            {
                // The purchase row always stores 0 earned points, so it never reaches this branch.
                DialogHelper.showWarningDialogOnReward((Activity)context,
                        context.getResources().getString(R.string.got_this_reward));
            }
        }

        /**
         * Shows a reward task either as open, with the offered points and an arrow, or as done,
         * with the earned points, a selected mark and an overlay.
         */
        public static class RewardViewHolder extends RecyclerView.ViewHolder
        {
            public View rootView;
            public FontText arrowRight;
            public FontText selectedFontText;
            public View coinWithPointView;
            public TextView coinCountText;
            public TextView descriptionText;
            public View foregroundView;

            public RewardViewHolder(@NonNull View itemView)
            {
                super(itemView);
                rootView = itemView;
                arrowRight = rootView.findViewById(R.id.arrowRight);
                selectedFontText = rootView.findViewById(R.id.tvSelectedFontText);
                coinWithPointView = rootView.findViewById(R.id.viewCoinWithPoint);
                coinCountText = rootView.findViewById(R.id.tvCoinCount);
                descriptionText = rootView.findViewById(R.id.tvRewardDescription);
                foregroundView = rootView.findViewById(R.id.foregroundViewInPoint);
            }

            public void customBind(EachRewardItemInList eachRewardItemInList,
                            EachRewardItemInList localizedEachRewardItemInList)
            {
                // Descriptions are HTML with bold spans, so they are parsed in legacy mode (flag
                // 0) rather than set as plain text.
                descriptionText.setText(HtmlCompat.fromHtml(localizedEachRewardItemInList.getRewardDescription(), 0));

                // Zero earned points means the task is open. For example, earned 0 with 10 offered
                // shows 10 on the yellow coin, while earned 10 shows 10 as completed.
                if(eachRewardItemInList.getPointCount() == 0)
                {
                    rootView.setBackground(rootView.getResources().getDrawable(R.drawable.each_reward_item_not_selected_background));
                    coinWithPointView.setBackground(rootView.getResources().getDrawable(R.drawable.rounded_yellow_background_for_coin));
                    coinCountText.setText(rootView.getResources().getString(R.string.book_count, localizedEachRewardItemInList.getPointCount()));
                    arrowRight.setVisibility(View.VISIBLE);
                    selectedFontText.setVisibility(View.INVISIBLE);
                    foregroundView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    rootView.setBackground(rootView.getResources().getDrawable(R.drawable.each_reward_item_selected_background));
                    coinWithPointView.setBackground(rootView.getResources().getDrawable(R.drawable.rounded_foreground_for_reward_coin));
                    coinCountText.setText(rootView.getResources().getString(R.string.book_count, eachRewardItemInList.getPointCount()));
                    arrowRight.setVisibility(View.INVISIBLE);
                    selectedFontText.setVisibility(View.VISIBLE);
                    foregroundView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Shows the per-purchase reward text together with the user's purchase value, which is
         * passed in as purchaseCount.
         */
        public static class PurchaseViewHolder extends RecyclerView.ViewHolder
        {
            public View rootView;
            public TextView coinCountText;
            public TextView pointsText;
            public TextView descriptionText;

            public PurchaseViewHolder(@NonNull View itemView)
            {
                super(itemView);
                rootView = itemView;
                coinCountText = rootView.findViewById(R.id.tvCoinCount);
                pointsText = rootView.findViewById(R.id.tvPoints);
                descriptionText = rootView.findViewById(R.id.tvRewardDescription);
            }

            public void customBind(EachRewardItemInList eachRewardItemInList, int purchaseCount)
            {
                descriptionText.setText(HtmlCompat.fromHtml(eachRewardItemInList.getRewardDescription(), 0));
                coinCountText.setText(rootView.getResources().getString(R.string.book_count, purchaseCount));

                // The plural label is used only above one, so 0 and 1 both get the singular text.
                if (purchaseCount > 1)
                    TextViewUtils.setTextFromResource(rootView, R.string.coin_text_all_sm_plurals,
                            pointsText);
                else
                    TextViewUtils.setTextFromResource(rootView, R.string.coin_text_all_sm_singular,
                            pointsText);
            }
        }


        /**
         * Balance card; it keeps the last non-zero balance and exchange rate so its exchange
         * button can open the redeem screen with them.
         */
        public static class CoinCountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            public View rootView;
            public TextView exchangeButton;
            public TextView coinIconText;
            public TextView coinCountText;
            public int points;
            public Context context;
            public int purchaseValue;

            public CoinCountViewHolder(@NonNull View itemView, Context context)
            {
                super(itemView);
                rootView = itemView;
                exchangeButton = itemView.findViewById(R.id.tvExchange);
                exchangeButton.setOnClickListener(this);
                coinIconText = rootView.findViewById(R.id.tvCoin);
                coinCountText = rootView.findViewById(R.id.tvCoinCount);
                this.context = context;
            }

            public void customBind(int coinCount, int exchangeRate)
            {
                // A zero balance hides the exchange button, which as INVISIBLE keeps its space but
                // takes no taps. points and purchaseValue are set only for non-zero balances; for
                // example, balance 50 at rate 10 stores 50 and 10 for the redeem screen.
                if (coinCount == 0)
                {
                    TextViewUtils.setTextFromResource(rootView, R.string.coin_text_sm, coinIconText);
                    String bookText = rootView.getResources().getString(R.string.book_count, coinCount);
                    coinCountText.setText(bookText);
                    exchangeButton.setVisibility(View.INVISIBLE);
                }
                else
                {
                    TextViewUtils.setTextFromResource(rootView, R.string.coin_text_all_sm_plurals, coinIconText);
                    String bookText = rootView.getResources().getString(R.string.book_count, coinCount);
                    coinCountText.setText(bookText);
                    exchangeButton.setVisibility(View.VISIBLE);
                    points = coinCount;
                    purchaseValue = exchangeRate;
                }
            }

            /**
             * The redeem screen is added on top with the stored balance and exchange rate and goes
             * on the back stack, so back returns to the rewards list.
             */
            @Override
            public void onClick(View v)
            {
                int id = v.getId();
                if (id == exchangeButton.getId())
                {
                    AppMainActivity appMainActivity = (AppMainActivity)context;
                    FragmentManager fragmentManager = appMainActivity.getSupportFragmentManager();
                    fragmentManager
                            .beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment, RedeemFragment.getInstance(points,
                                    purchaseValue), "redeem_fragment_tag")
                            .addToBackStack("redeem_fragment_tag")
                            .commit();
                }
            }
        }
    }
}
