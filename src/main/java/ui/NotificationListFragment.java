/*
 * Builds the notification settings screen: two toggles for the new-book and promo topic
 * notifications, and a list of subscribed items. onCreateView reads the saved flags from
 * AppPreferences to colour each toggle icon, builds the list adapter with the app language and the
 * subscription DAO, and passes this fragment to a task run through AsyncTask.execute. A toggle
 * click asks NotificationTopics to subscribe or unsubscribe. The flag and its saved preference
 * flip only in the success callback, which also recolours the icon, shows a toast and logs an
 * analytics event when the fragment is still attached. The nested adapter and view holder show
 * each subscribed item, and a bell click in a row starts a TopicSubscriptionTask in the
 * background.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import app.dao.SubscriptionDao;
import app.model.SubscribedItem;
import notification.NotificationTopics;
import app.dialog.BookUtils;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import normeno.boitoi.R;

/**
 * Acts as the click listener for the close button and for both toggle icons, and onClick tells
 * them apart by view id.
 */
public class NotificationListFragment extends Fragment implements View.OnClickListener {
    public RecyclerView notificationList;
    public NotificationAdapter adapter;
    /**
     * Copy of the saved new-book preference. It is flipped only after a topic call reports
     * success, so it, the icon colour and the preference change together.
     */
    public boolean newBookSubscribed;
    /**
     * Same role as newBookSubscribed, for the promo topic.
     */
    public boolean promoSubscribed;
    public AppPreferences notificationSettings;
    public View rootView;
    public AppMainActivity mainActivity;
    public View topBar;
    public FontText crossButton;
    public View newBookView;
    public FontText newBookIcon;
    public View promoView;
    public FontText promoIcon;
    public SubscriptionDao subscriptionDao;

    /**
     * Sends action_turn_on_notification or action_turn_off_notification, with the topic passed as
     * topic_name in a JSON parameter. Any exception on the way is printed and dropped, so a failed
     * analytics call never breaks a toggle.
     */
    public static void sendTopicEvent(boolean subscribed, String topic) {
        String action_text = "action_turn_off_notification";
        if (subscribed) action_text = "action_turn_on_notification";
        try {
            AnalyticsManager anal = AnalyticsManager.getInstance(NotificationListFragment.getInstance().getContext());
            JSONObject param = new JSONObject().put("topic_name", topic);
            anal.sendEvent(action_text, param);

        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
    }

    /**
     * Returns a new fragment on every call, not a shared one.
     */
    public static NotificationListFragment getInstance() {
        return new NotificationListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        this.rootView = rootView;
        // The cast assumes the host activity is an AppMainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (AppMainActivity) getActivity();
        notificationSettings = new AppPreferences(mainActivity.getApplicationContext());
        RidmeDatabase db = RidmeDatabase.getDatabase(mainActivity.getApplicationContext());
        subscriptionDao = db.userSubscriptionDao();

        topBar = rootView.findViewById(R.id.topBarOnNotificationList);
        ((TextView) topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(getResources().getString(R.string.notifications_text));
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        newBookView = rootView.findViewById(R.id.viewNewBookNotification);
        newBookIcon = newBookView.findViewById(R.id.tvNotificationIconInNewBook);
        newBookIcon.setOnClickListener(this);
        // The icon colour follows the saved flag: green for on, grey for off. The promo toggle
        // below uses the same scheme.
        newBookSubscribed = notificationSettings.isNewBookNotificationEnabled();
        if (newBookSubscribed) {
            newBookIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_green_for_text));
        } else {
            newBookIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
        }

        promoView = rootView.findViewById(R.id.viewPromoInNotification);
        promoIcon = promoView.findViewById(R.id.tvNotificationIconInPromo);
        promoIcon.setOnClickListener(this);
        promoSubscribed = notificationSettings.isPromoNotificationEnabled();
        if (promoSubscribed) {
            promoIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_green_for_text));
        } else {
            promoIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
        }

        notificationList = rootView.findViewById(R.id.rvNotificationList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        notificationList.setLayoutManager(layoutManager);
        // The app language goes to the adapter, and each row uses it to choose which name field to
        // show.
        int appSetLang = mainActivity.getAppLanguage();

        // The adapter starts with an empty list, so rows appear only after setData is called on
        // it.
        adapter = new NotificationAdapter(rootView.getContext(), appSetLang, subscriptionDao, mainActivity, null);
        notificationList.setAdapter(adapter);

        // The task runs on AsyncTask's shared background executor, so this method returns the view
        // without waiting for that work.
        AsyncTask.execute(new com.facebook.bolts.f_2(this));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button behaves like the system back key.
        if (id == crossButton.getId()) {
            mainActivity.onBackPressed();
        } else if (id == newBookIcon.getId()) {//Toggles the new book notification
            // The current flag picks the direction: if subscribed, this unsubscribes from
            // tp-new-book; otherwise the branch below subscribes to it.
            if (newBookSubscribed) {
                NotificationTopics.unSubscribeFromATopicForNotification("tp-new-book", new TopicSubscriptionListener() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        // The callback may arrive after the fragment has been detached. In that
                        // case the icon, toast and analytics are skipped, but the flag and
                        // preference below are still updated.
                        if (getContext() != null) {
                            newBookIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
                            String turnOffNotificationText = getResources().getString(R.string.turn_off_notification, getResources().getString(R.string.for_new_book));
                            Toast toast = ToastHelper.showCustomToastMessage(rootView.getContext(), turnOffNotificationText, Toast.LENGTH_SHORT);
                            toast.show();

                            sendTopicEvent(false, "New book");
                        }
                        // The flag and the saved preference change only here, after success. If
                        // the topic call never reports success, both keep their old values and the
                        // icon keeps its old colour.
                        newBookSubscribed = !newBookSubscribed;
                        notificationSettings.setNewBookNotification(newBookSubscribed);

                    }
                });
            } else {
                NotificationTopics.subscribeToATopicForNotification("tp-new-book", new TopicSubscriptionListener() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        // Same attached-fragment check as the unsubscribe branch. Here the icon
                        // turns green and an on-event is logged.
                        if (getContext() != null) {
                            newBookIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_green_for_text));
                            String turnOnNotificationText = getResources().getString(R.string.turn_on_notification, getResources().getString(R.string.for_new_book));
                            Toast toast = ToastHelper.showCustomToastMessage(rootView.getContext(), turnOnNotificationText, Toast.LENGTH_SHORT);
                            toast.show();

                            NotificationListFragment.sendTopicEvent(true, "New book");
                        }
                        newBookSubscribed = !newBookSubscribed;
                        notificationSettings.setNewBookNotification(newBookSubscribed);
                    }
                });
            }
        } else if (id == promoIcon.getId()) {//Toggles the promo notification
            // The promo toggle follows the same pattern as new-book, using the tp-pr topic and the
            // promo preference.
            if (promoSubscribed) {

                NotificationTopics.unSubscribeFromATopicForNotification("tp-pr", new TopicSubscriptionListener() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        if (getContext() != null) {
                            promoIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
                            String turnOffTopicNotification = getResources().getString(R.string.turn_off_notification, getResources().getString(R.string.for_promo));
                            Toast toast = ToastHelper.showCustomToastMessage(rootView.getContext(), turnOffTopicNotification, Toast.LENGTH_SHORT);
                            toast.show();

                            sendTopicEvent(false, "Promo");
                        }
                        // As with new-book, the promo flag and its preference flip only once
                        // success is reported.
                        promoSubscribed = !promoSubscribed;
                        notificationSettings.setPromoNotification(promoSubscribed);
                    }
                });
            } else {
                NotificationTopics.subscribeToATopicForNotification("tp-pr", new TopicSubscriptionListener() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        if (getContext() != null) {
                            promoIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_green_for_text));
                            String turnOnTopicNofication = getResources().getString(R.string.turn_on_notification, getResources().getString(R.string.for_promo));
                            Toast toast = ToastHelper.showCustomToastMessage(rootView.getContext(), turnOnTopicNofication, Toast.LENGTH_SHORT);
                            toast.show();

                            sendTopicEvent(true, "Promo");
                        }
                        promoSubscribed = !promoSubscribed;
                        notificationSettings.setPromoNotification(promoSubscribed);
                    }
                });
            }
        }
    }

    /**
     * Holds the subscribed items shown in the list and creates a NotificationViewHolder for each
     * row. It passes the language, DAO and activity down so that each row can act on its own item.
     */
    public static class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int language;
        public LayoutInflater inflater;
        public SubscriptionDao subscriptionDao;
        public AppMainActivity mainActivity;
        /**
         * Starts empty, so getItemCount returns 0 until setData supplies a list.
         */
        public List<SubscribedItem> items = new ArrayList<>();

        public NotificationAdapter(Context context, int language, SubscriptionDao subscriptionDao, AppMainActivity mainActivity, NotificationAction notificationAction) {
            // The inflater comes from the given context and is reused for every row this adapter
            // creates.
            inflater = LayoutInflater.from(context);
            this.language = language;
            this.subscriptionDao = subscriptionDao;
            this.mainActivity = mainActivity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((NotificationAdapter.NotificationViewHolder) holder).setData(items.get(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.each_notification_list_item, parent, false);
            NotificationAdapter.NotificationViewHolder holder = new NotificationAdapter.NotificationViewHolder(rootView, language, subscriptionDao, mainActivity);
            return holder;
        }

        /**
         * Replaces the whole list reference and redraws every row. A null list would make
         * getItemCount throw, because items.size() is called on it.
         */
        public void setData(List<SubscribedItem> subscribedItems) {
            items = subscribedItems;
            notifyDataSetChanged();
        }

        /**
         * One list row. Binding stores the item so that later bell clicks and topic lookups work
         * on it.
         */
        public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public SubscribedItem item;
            public View itemView;
            public RoundCornersImageView image;
            public TextView title;
            public FontText notifyIcon;
            // task code handed to TopicSubscriptionTask
            public static final int initialIndex = 0;
            public int language;
            public SubscriptionDao subscriptionDao;
            public AppMainActivity mainActivity;

            public NotificationViewHolder(View itemView, int language, SubscriptionDao subscriptionDao, AppMainActivity mainActivity) {
                super(itemView);
                this.itemView = itemView;

                image = (RoundCornersImageView) this.itemView.findViewById(R.id.ivImage);
                title = (TextView) this.itemView.findViewById(R.id.tvTitle);
                notifyIcon = (FontText) this.itemView.findViewById(R.id.tvNotificationIcon);
                // The holder itself handles bell clicks.
                notifyIcon.setOnClickListener(this);

                this.language = language;
                this.subscriptionDao = subscriptionDao;
                this.mainActivity = mainActivity;
            }


            /**
             * A null item returns early without resetting anything, so the row keeps whatever it
             * showed when it was last bound.
             */
            public void setData(SubscribedItem item, int position) {
                if (item == null) return;
                this.item = item;
                String itemType = item.getType();
                // Default placeholder
                Drawable placeHolder = itemView.getResources().getDrawable(R.drawable.place_holder_author);
                // Type checks are exact and case-sensitive. Category and book share the book
                // placeholder, and an empty or unrecognised type keeps the author placeholder set
                // above.
                if (!TextUtils.isEmpty(itemType)) {
                    if (itemType.equals("author")) {
                        placeHolder = itemView.getResources().getDrawable(R.drawable.place_holder_author);
                    } else if (itemType.equals("publisher")) {
                        placeHolder = itemView.getResources().getDrawable(R.drawable.place_holder_publisher);
                    } else if (itemType.equals("category")) {
                        placeHolder = itemView.getResources().getDrawable(R.drawable.place_holder_for_book);
                    } else if (itemType.equals("book")) {
                        placeHolder = itemView.getResources().getDrawable(R.drawable.place_holder_for_book);
                    } else if (itemType.equals("promo")) {
                        placeHolder = itemView.getResources().getDrawable(R.drawable.promo_small_image);
                    }
                }
                // With no image, the placeholder is set directly. Otherwise Picasso loads the
                // small-image URL and shows the placeholder until the image arrives.
                if (item.getImage() == null) {
                    image.setImageDrawable(placeHolder);
                } else {
                    String url = BookUtils.getImageUrlSmall(item.getImage());
                    Picasso.get().load(url).placeholder(placeHolder).into(image);
                }

                String itemTitle = null;
                // If the language equals AppConstants.secondLevel, name comes first and name_bn is
                // the fallback; any other language reverses the order. For example, with name null
                // and name_bn set, the row shows name_bn in both cases.
                if (language == AppConstants.secondLevel) {
                    itemTitle = item.getName();
                    if (itemTitle == null)
                        itemTitle = item.getName_bn();
                } else {
                    itemTitle = item.getName_bn();
                    if (itemTitle == null)
                        itemTitle = item.getName();
                }
                // If both names are null, the title is an empty string rather than null.
                if (itemTitle == null) itemTitle = "";
                title.setText(itemTitle);
                // The bell icon is always set green here, whatever the item's type.
                notifyIcon.setTextColor(itemView.getResources().getColor(R.color.app_color_secondary_green_for_text));
            }

            @Override
            public void onClick(View v) {
                // Clicks before any item is bound are ignored. Otherwise TopicSubscriptionTask
                // runs off the main thread with this holder and task code initialIndex.
                if (v.getId() == notifyIcon.getId()) {
                    if (item == null) return;
                    AsyncTask.execute(new TopicSubscriptionTask(this, initialIndex));
                }
            }

            /**
             * Uses the same name fallback as setData, but it branches on AppConstants.firstLevel
             * and reads the language from the activity at call time rather than from the stored
             * field. firstLevel prefers name_bn, and every other level prefers name; the result is
             * empty if both are null.
             */
            public static String displayNameOf(NotificationViewHolder holder, SubscribedItem item) {
                String subscribedName = "";
                if (holder.mainActivity.getAppLanguage() == AppConstants.firstLevel) {
                    subscribedName = item.getName_bn();
                    if (subscribedName == null)
                        subscribedName = item.getName();
                } else {
                    subscribedName = item.getName();
                    if (subscribedName == null)
                        subscribedName = item.getName_bn();
                }
                if (subscribedName == null) subscribedName = "";
                return subscribedName;
            }

            /**
             * Builds a topic name from a type prefix and the bound item's subscribed id; for
             * example, type category with id 42 gives tp-ct-42. Book, promo, unknown, null and
             * empty types return an empty string. The three matching types read the item, so they
             * need setData to have bound one first.
             */
            public final String topicFor(String type) {
                String topic = "";
                if (!TextUtils.isEmpty(type)) {

                    switch (type) {
                        case "author":
                            topic = "tp-au-" + item.getSubscribedId();
                            break;
                        case "category":
                            topic = "tp-ct-" + item.getSubscribedId();
                            break;
                        case "publisher":
                            topic = "tp-pb-" + item.getSubscribedId();
                            break;
                    }
                }

                return topic;
            }


        }
    }
}
