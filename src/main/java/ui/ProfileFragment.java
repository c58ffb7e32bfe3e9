/*
 * Shows the signed-in user's profile screen as a vertical list of four cards: profile, account
 * menu, help, and weekly reading status. onCreateView builds the list with fixed maps between
 * position and section. ProfileAdapter uses each row's position as its view type and looks the
 * section up in positionToType to pick a holder. Data pushed through setData is stored per section
 * in dataByType and triggers a rebind of that card. onCreateView must run before
 * onActivityCreated, since it sets the activity, adapter and maps that loading uses.
 * loadProfileData and refresh fill the cards from the session, an activity-scoped view model and
 * background tasks, while nested holders and a horizontal adapter render collection-style sections
 * with placeholder items.
 */
package ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.DeferredTaskRunnable;
import app.bookdetails.AccountMenuHolder;
import app.bookdetails.HelpViewHolder;
import app.bookdetails.MyChoicesHolder;
import app.bookdetails.ProfileViewHolder2;
import app.bookdetails.ReadingStatusViewHolder;
import app.bookdetails.RechargeNowHolder;
import app.common.AppConstants;
import app.dialog.BookUtils;
import app.session.UserSessionManager;

import com.normeno.app.epub.auth.AppUser;
import com.normeno.app.epub.model.UserInfoInProfileShowingNumbers;
import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.HomeSection;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import normeno.boitoi.R;

public class ProfileFragment extends Fragment implements ItemClickListener2, View.OnClickListener {

    /**
     * Inflated in onCreateView; shown only while the session is logged in, and made visible again
     * by refresh.
     */
    public View rootView;

    /**
     * Obtained from the activity's ViewModel store, so it is shared with anything else in the same
     * activity that asks for ReaderViewModel.
     */
    public ReaderViewModel viewModel;

    public AppPreferences dataStore;

    public RecyclerView recyclerView;

    public ProfileAdapter adapter;

    public FragmentActivity activity;

    /**
     * The two maps are inverses of each other and must be changed together: the adapter resolves
     * view types through positionToType, and setData finds a section's row through typeToPosition.
     */
    public Map<Integer, HomeSection> positionToType = new HashMap<>();
    public Map<HomeSection, Integer> typeToPosition = new HashMap<>();

    /**
     * Read directly by the LIST_PROFILE binding instead of going through dataByType, so changing
     * it only shows after that card is rebound.
     */
    public boolean isSubscribed;
    /**
     * Assigned only when the adapter creates a MY_CHOICES holder; onResume dereferences it.
     */
    public MyChoicesHolder myChoicesHolder;
    /**
     * Static, so it is shared by every instance; onCreateView resets it to 0 and then counts the
     * four registered sections, giving 4 rows.
     */
    public static int itemCount;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity comes from onCreateView, which runs earlier in the fragment lifecycle, so it is
        // already set here.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        // A user id of 0 means there is no usable account, so the message is logged and nothing is
        // loaded. The message goes through the shared AppConstants.searchQuery field, as it does
        // everywhere in this class.
        if (UserSessionManager.getInstance().getUserID() == 0) {
            AppConstants.searchQuery = "NormenoLog: userId == 0";
            Logger.e(AppConstants.searchQuery);
            return;
        }
        this.loadProfileData();
    }

    /**
     * Pushes the cached session user into the profile card at once, then starts the slower
     * updates. f_2 runs on AsyncTask's serial executor, and the following count arrives through an
     * observer tied to the activity's lifecycle.
     */
    public final void loadProfileData() {
        AppUser user = UserSessionManager.getInstance().getAppUser();
        adapter.setData(HomeSection.PROFILE, user);
        AsyncTask.execute(new com.facebook.bolts.f_2(this));

        viewModel.getFollowingCount("count").observe(activity, new ProfileObserver(this, 1));
        // Only a weak reference to the context is passed to the background task, so the task does
        // not keep it from being collected.
        final WeakReference weakRef = new WeakReference(rootView.getContext());
        AsyncTask.execute(new DeferredTaskRunnable(this, weakRef));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // INVISIBLE rather than GONE keeps the layout's space while the content is hidden for a
        // logged-out user.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.INVISIBLE);
        }

        itemCount = 0;
        // The cast requires the host to be AppMainActivity; any other host context throws
        // ClassCastException here.
        activity = (AppMainActivity) rootView.getContext();
        // data source
        dataStore = new AppPreferences(activity.getApplicationContext());
        recyclerView = rootView.findViewById(R.id.rvProfile);
        // Fixed size tells the RecyclerView that item changes do not alter its own size, so
        // notifyItemChanged does not trigger a full relayout.
        recyclerView.setHasFixedSize(true);
        // layout manager for recylerview
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // adapter for the recyclerview
        adapter = new ProfileAdapter(activity, this);
        recyclerView.setAdapter(adapter);
        // mapping the header's position to the particular view type
        // this mapping will make it easy to update the data in its appropriate position
        positionToType.put(0, HomeSection.PROFILE);
        typeToPosition.put(HomeSection.PROFILE, 0);
        itemCount++;

        positionToType.put(1, HomeSection.LIST_PROFILE);
        typeToPosition.put(HomeSection.LIST_PROFILE, 1);
        itemCount++;

        positionToType.put(2, HomeSection.HELP_AND_FEEDBACK);
        typeToPosition.put(HomeSection.HELP_AND_FEEDBACK, 2);
        itemCount++;

        positionToType.put(3, HomeSection.WEEKLY_READING_STATUS);
        typeToPosition.put(HomeSection.WEEKLY_READING_STATUS, 3);
        itemCount++;

        return rootView;
    }

    @Override
    public void onItemClick(HomeSection itemType, int position, Object data) {
        Bundle bundle = new Bundle();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Only COLLECTION clicks have a reaction, which is a toast; clicks from other sections are
        // ignored.
        if (itemType == HomeSection.COLLECTION) {
            AppConstants.searchQuery = "NormenoLog: click event not yet handled as there is no REAL data";
            ToastHelper.showCustomToastMessage(getContext(), AppConstants.searchQuery, Toast.LENGTH_SHORT).show();
        }
    }

    // appends the genres collected elsewhere to the my-choices card
    @Override
    public void onResume() {
        super.onResume();
        // Example: if the choice list holds 7 entries and historyList holds 2, startItemIndex is
        // 5, and the two new genres are handed over with that index. The list is cleared
        // afterwards so the same genres are not added again on the next resume.
        if (AppConstants.historyList.size() > 0) {
            int startItemIndex = myChoicesHolder.adapter.getChoiceList().size() - AppConstants.historyList.size();
            myChoicesHolder.insertNewGenres(AppConstants.historyList, startItemIndex);
            AppConstants.historyList.clear();
        }
    }

    /**
     * Does nothing unless the fragment is visible to the user and the session is logged in. A user
     * id of 0 still makes the root visible, but it logs and stops before any data is loaded.
     */
    public void refresh() { // provide the update using this method
        boolean isVisible = getUserVisibleHint();
        if (isVisible && UserSessionManager.getInstance().isLoggedIn()) {
            rootView.setVisibility(View.VISIBLE);
            if (UserSessionManager.getInstance().getUserID() == 0) {
                AppConstants.searchQuery = "NormenoLog: userId == 0";
                Logger.e(AppConstants.searchQuery);
                return;
            } else {
                this.loadProfileData();
                // setData ignores the object for HELP_AND_FEEDBACK, but a non-null value is
                // required to get past its null check, so a placeholder object is passed.
                adapter.setData(HomeSection.HELP_AND_FEEDBACK, new Object());
                // This observer is tied to the fragment's lifecycle, unlike the following-count
                // observer, which is tied to the activity.
                viewModel.getRechargeOptionFromFirebase(activity).observe(this, new ProfileObserver(this, 0));
            }
        }
    }

    /**
     * Rebinds the menu and help cards as well as the profile, so their text is drawn again after
     * the language change. The placeholder objects only satisfy setData's null check.
     */
    public void refreshProfileAfterLanguageChanged() {
        this.loadProfileData();
        adapter.setData(HomeSection.LIST_PROFILE, new Object());
        adapter.setData(HomeSection.HELP_AND_FEEDBACK, new Object());
        AppConstants.searchQuery = "refreshing profile after language changed";
        Logger.i(AppConstants.searchQuery);

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Stores one data object per section in dataByType. Rows are identified by position through
     * the enclosing fragment's maps, so the adapter reads and writes fragment state.
     */
    public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // adapter for the RecyclerView in the profile

        public Map<HomeSection, Object> dataByType = new HashMap<>();

        public Context context;
        public LayoutInflater inflater;
        public ItemClickListener2 listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // creates ViewHolder by the given viewType
            RecyclerView.ViewHolder viewHolder = null;

            // viewType equals the row position (see getItemViewType), so positionToType turns it
            // back into a section. A viewType with no mapping gives null, and switching on a null
            // enum throws NullPointerException. A mapped section with no case here leaves the
            // holder null.
            HomeSection itemType = positionToType.get(viewType); // to get the actual type
            View itemView = null;
            switch (itemType) {

                case PROFILE:
                    itemView = inflater.inflate(R.layout.list_item_profile_info, parent, false);
                    viewHolder = new ProfileViewHolder2(itemView, ProfileFragment.this);
                    break;

                case MY_CHOICES:
                    itemView = inflater.inflate(R.layout.list_item_my_choices, parent, false);
                    viewHolder = new MyChoicesHolder(itemView);
                    // Kept in the fragment so onResume can add genres to this card without going
                    // through the adapter.
                    myChoicesHolder = (MyChoicesHolder) viewHolder;
                    break;

                case COLLECTION:
                    itemView = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                    // The fragment-level listener is passed in, so clicks inside the collection
                    // row reach onItemClick.
                    viewHolder = new SectionViewHolder(itemView, itemType, listener);
                    break;

                case LIST_PROFILE:
                    itemView = inflater.inflate(R.layout.layout_list_in_profile, parent, false);
                    viewHolder = new AccountMenuHolder(itemView);
                    break;

                case MY_SUBSCRIPTIONS:
                    itemView = inflater.inflate(R.layout.list_item_my_subscription, parent, false);
                    viewHolder = new RechargeNowHolder(itemView);
                    break;

                case WEEKLY_READING_STATUS:
                    itemView = inflater.inflate(R.layout.weekly_reading_status_in_profile, parent, false);
                    // The adapter's context is the hosting activity, as passed in onCreateView.
                    viewHolder = new ReadingStatusViewHolder(itemView, context);
                    break;

                case HELP_AND_FEEDBACK:
                    itemView = inflater.inflate(R.layout.list_item_help_faq, parent, false);
                    viewHolder = new HelpViewHolder(itemView);
                    break;
            }

            return viewHolder;
        }

        public ProfileAdapter(Context context, final ItemClickListener2 itemClickListener2) {
            this.listener = itemClickListener2;
            this.context = context;
            inflater = LayoutInflater.from(context);

            // initializing the dataByType
            if (dataByType == null) {
                dataByType = new HashMap<>();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only PROFILE, WEEKLY_READING_STATUS and whatever setData stored have entries in
            // dataByType, so other sections get null data here. LIST_PROFILE and HELP_AND_FEEDBACK
            // bind from the fragment's subscription flag and the session's admin flag instead.
            HomeSection value = positionToType.get(position);
            Object data = dataByType.get(value);
            switch (value) {

                case PROFILE:
                    ((ProfileViewHolder2) holder).customOuterBind(data);
                    break;
                case MY_CHOICES:
                    ((MyChoicesHolder) holder).customOuterBind(data);
                    break;
                case COLLECTION:
                    ((SectionViewHolder) holder).customOuterBind(data);
                    break;
                case LIST_PROFILE:
                    ((AccountMenuHolder) holder).customOuterBind(isSubscribed);
                    break;
                case MY_SUBSCRIPTIONS:
                    ((RechargeNowHolder) holder).customOuterBind(data);
                    break;
                case WEEKLY_READING_STATUS:
                    ((ReadingStatusViewHolder) holder).customOuterBind(data);
                    break;
                case HELP_AND_FEEDBACK:
                    // The admin flag is read at bind time, so notifying this card's position is
                    // enough to reflect a change.
                    boolean isAdmin = UserSessionManager.getInstance().getIsAdmin();
                    ((HelpViewHolder) holder).customOuterBind(isAdmin);
                    break;
                default:
                    AppConstants.searchQuery = "NormenoLog: unknown case!";
                    Logger.e(AppConstants.searchQuery);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns the fragment's static counter rather than a size kept by the adapter, so
            // rows exist only for positions counted in onCreateView.
            return itemCount;
        }

        /**
         * Giving every row its own view type means holders are reused only for the same position
         * and never across different cards.
         */
        @Override
        public int getItemViewType(int position) {
            // returning the position as an integer-type
            return position;
        }


        // stores the data for the given section and refreshes its card
        public void setData(HomeSection sectionType, Object data) {
            // A null value is logged and dropped, and no rebind happens.
            if (data == null) {
                AppConstants.searchQuery = "NormenoLog:  dataObject == null , viewType = " + sectionType.toString();
                Logger.e(AppConstants.searchQuery);
                return;
            }
            Integer position;
            switch (sectionType) {

                // receving the input from the loadProfileData method
                case PROFILE:
                    // Whichever of the three accepted types arrives last replaces the stored
                    // profile data. Any other type is not stored, but the card is still notified.
                    if (data instanceof AppUser) {
                        AppUser user = (AppUser) data;
                        dataByType.put(HomeSection.PROFILE, user);
                    } else if (data instanceof UserInfoInProfileShowingNumbers) {
                        UserInfoInProfileShowingNumbers userInfoInProfileShowingNumbers = (UserInfoInProfileShowingNumbers) data;
                        dataByType.put(HomeSection.PROFILE, userInfoInProfileShowingNumbers);
                    } else if (data instanceof FollowingCountMe) {
                        FollowingCountMe followingCountMe = (FollowingCountMe) data;
                        dataByType.put(HomeSection.PROFILE, followingCountMe);
                    }

                    position = typeToPosition.get(HomeSection.PROFILE);
                    if (position != null) {
                        // The data is passed as a payload. This adapter only implements the
                        // two-argument bind, so RecyclerView rebinds the whole card from
                        // dataByType.
                        notifyItemChanged(position, data); // will refill the profile card in that position
                    }
                    break;
                case WEEKLY_READING_STATUS:
                    // Cast without a check; a non-List value for this section throws
                    // ClassCastException.
                    List weeklyResult = (List) data;
                    dataByType.put(HomeSection.WEEKLY_READING_STATUS, weeklyResult);
                    position = typeToPosition.get(HomeSection.WEEKLY_READING_STATUS);
                    if (position != null) {
                        notifyItemChanged(position, data); // this will refill the weekly reading list in given position
                    }
                    break;
                case HELP_AND_FEEDBACK:
                    position = typeToPosition.get(HomeSection.HELP_AND_FEEDBACK);
                    if (position != null) {
                        // Nothing is stored for this section; rebinding is enough because the card
                        // reads its state from the session.
                        notifyItemChanged(position); // refill the card
                    }
                    break;
                case LIST_PROFILE:
                    position = typeToPosition.get(HomeSection.LIST_PROFILE);
                    if (position != null) {
                        notifyItemChanged(position); // refill the card
                    }
                    break;
            }
        }


    }

    /**
     * Card inside a horizontal collection list. rowView and listener come from ItemViewHolder, and
     * the whole row is one click target.
     */
    public class CollectionCardViewHolder extends ItemViewHolder implements View.OnClickListener {
        // ViewHolder for the collection card

        public HomeSection itemType;

        public RelativeLayout cardLayout;


        public CollectionCardViewHolder(View itemView, HomeSection viewType, ItemClickListener2 itemClickListener2) {
            super(itemView, itemClickListener2);

            this.itemType = viewType;

            rowView.setOnClickListener(this);
            switch (this.itemType) {
                case COLLECTION:
                    // Only COLLECTION cards look up the layout that customInnerBind tints; for
                    // other sections cardLayout stays null.
                    cardLayout = rowView.findViewById(R.id.rootLayoutOfEachCollectionCard);
                    ImageView ivBookIconInCollection = rowView.findViewById(R.id.ivBookIconInCollection);
                    TextView tvEachCollectionTitle = rowView.findViewById(R.id.tvEachCollectionTitle);
                    TextView tvEachCollectionSubTitle = rowView.findViewById(R.id.tvEachCollectionSubTitle);
                    break;
                case PROFILE:
                case LIST_PROFILE:
                case MY_CHOICES:
                case MY_SUBSCRIPTIONS:
                case HELP_AND_FEEDBACK:
                    break;

                default:
                    Logger.e("unknown case");
                    break;
            }
        }

        /**
         * Picks a dark color from BookUtils on each bind and multiplies it into the card
         * background, so the tint can change whenever a card is rebound.
         */
        public void customInnerBind() {
            // for the collection card only
            if (itemType == HomeSection.COLLECTION) {
                Context context = rowView.getContext();
                int darkColor = BookUtils.getARandomDarkColorForCollectionCard(context);
                cardLayout.getBackground().setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY);
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the section, the current adapter position and no data. In this fragment only
            // COLLECTION clicks get a response.
            int position = getAdapterPosition();
            this.listener.onItemClick(itemType, position, null);
        }
    }

    /**
     * Row that holds a section header, a horizontal list and a more link. Each instance creates
     * its own HorizontalItemsAdapter for its section.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // The views present inside the layout of "list_item_of_rv_in_home_fragment"

        public View rootView;
        // the recyclerview in this layout
        public RecyclerView horizontalList;

        // the 'header' indicates the title of the section
        public TextView headerView;
        public TextView moreContentView;
        public TextView moreButton;
        public ItemClickListener2 listener;
        public HomeSection itemType;

        public SectionViewHolder(View itemView, HomeSection viewType, ItemClickListener2 itemClickListener2) {
            super(itemView);
            this.listener = itemClickListener2;
            rootView = itemView;
            itemType = viewType;

            // defines the header
            headerView = itemView.findViewById(R.id.tvHeader);
            // defines the recylerView for horizontal scrolling
            horizontalList = rootView.findViewById(R.id.rvHorizontalItems);
            horizontalList.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);
            horizontalList.setLayoutManager(mLayoutManager);
            HorizontalItemsAdapter adapter = new HorizontalItemsAdapter(rootView.getContext(), itemType, listener);
            horizontalList.setAdapter(adapter);
            moreContentView = rootView.findViewById(R.id.tvMoreContent);
            moreButton = rootView.findViewById(R.id.tvMore);
            // this holder listens to clicks on every child view
            BookUtils.applyListenerToAllChildren((ViewGroup) rootView, this);

            return;
        }

        /**
         * The argument is not read; the header shows the section's enum name. COLLECTION sets its
         * texts directly, while MY_CHOICES resolves the more text through TextViewUtils using the
         * fragment's root view.
         */
        public void customOuterBind(Object ob) {
            switch (itemType) {

                case COLLECTION:
                    headerView.setText(itemType.toString());
                    moreContentView.setText(getResources().getString(R.string.more_text));
                    moreButton.setText("ADD");
                    break;

                case MY_CHOICES:
                    // defines the header
                    headerView.setText(itemType.toString());
                    // defines the more in footer
                    TextViewUtils.setTextFromResource(ProfileFragment.this.rootView, R.string.more_text, moreContentView);
                    break;

            }
        }

        @Override
        public void onClick(View view) {
            // Only the more-content text reacts, with a toast; clicks on the header, button or
            // list area fall through.
            if (view.getId() == moreContentView.getId()) {
                ToastHelper.showCustomToastMessage(rootView.getContext(), "More clicked", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Adapter for the horizontal list inside a section row. It shows placeholder strings, and only
     * COLLECTION has a card layout.
     */
    public class HorizontalItemsAdapter extends BaseBookAdapter<CollectionCardViewHolder> {

        public Map<HomeSection, Object> dataByType = new HashMap<>();

        public HomeSection itemType;
        public List<String> items = new ArrayList<>();

        public HorizontalItemsAdapter(Context context, HomeSection viewType, ItemClickListener2 itemClickListener2) {
            super(viewType, context, itemClickListener2);
            itemType = viewType;
            inflater = LayoutInflater.from(context);
            // For the three listed sections, the key is registered in dataByType with a null
            // value.
            switch (itemType) {
                case COLLECTION:
                    if (dataByType.get(HomeSection.COLLECTION) == null) {
                        dataByType.put(HomeSection.COLLECTION, null);
                    }
                    break;

                case LIST_PROFILE:
                    if (dataByType.get(HomeSection.LIST_PROFILE) == null) {
                        dataByType.put(HomeSection.LIST_PROFILE, null);
                    }
                    break;
                case MY_CHOICES:
                    if (dataByType.get(HomeSection.MY_CHOICES) == null) {
                        dataByType.put(HomeSection.MY_CHOICES, null);
                    }
                    break;

            }
            // initializing the placeholder items
            for (int i = 0; i < 20; i++)
                items.add("Dummy[" + itemType + "]: " + i);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public CollectionCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;

            // Only COLLECTION inflates a card layout; other sections reach the holder constructor
            // with a null view.
            switch (itemType) {

                case COLLECTION:
                    itemView = inflater.inflate(R.layout.item_each_collection_card, parent, false);
                    break;
                default:
                    itemView = null;
                    break;
            }

            return new CollectionCardViewHolder(itemView, itemType, listener);
        }

        @Override
        public void onBindViewHolder(CollectionCardViewHolder holder, int position) {
            // LIST_PROFILE cards skip binding; for the others, customInnerBind tints only
            // COLLECTION cards.
            if (itemType != HomeSection.LIST_PROFILE) {
                holder.customInnerBind();
            }
        }
    }

}
