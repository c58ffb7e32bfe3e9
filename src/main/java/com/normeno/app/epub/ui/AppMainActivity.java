/*
 * Runs the app's main tabbed screen: a non-swipeable pager of four or five tab fragments driven by
 * a custom bottom bar, an overlay container where detail pages are pushed onto the back stack, and
 * an optional mini audio player. attachBaseContext loads preferences and locale first, so that
 * onCreate can pick the night mode, fix the tab indices from the short-story flag, wire the views,
 * start the view-model observers and background jobs, consume leftover in-app purchases, and route
 * the launch intent. Deep links, opened files and notification taps all go through
 * handleLaunchIntent, which pushes fragments by tag; onBackPressed and the listener callbacks
 * later find those fragments by the same tags. The static pageCount and the tab index fields are
 * read by the inner pager adapter, so they must be final before the adapter is built. The
 * loginPendingState, pendingStateAfterLogin, reloadOnResume and reloadAfterLogout flags tell
 * onResume what to finish after the user returns from the login screen.
 */
package com.normeno.app.epub.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bitmap.NumberLocalizer;
import app.book.OfflineBook;
import bookimport.Importer2Listener;
import broadcast.BookChangeBroadcaster;
import broadcast.BroadcastSender;
import cleanup.PushedItemCleanupTask;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dao.PendingPurchaseDao;
import app.dao.PurchasedItemDao;
import app.dao.PushedItemDao;
import download.DownloadCompleteReceiver;
import app.dialog.AppUpdateHelper;
import app.dialog.FcmNotificationHelper;
import app.dialog.LocaleHelper;
import app.dialog.PermissionHelper;
import ui2.InAppMessageDisplay;
import app.model.GiftPurchaseRecord;
import app.model.PurchaseRecord;
import api.InternetConnectionListener;
import notification.NotificationTopics;
import remoteconfig.RemoteConfigFetchListener;
import app.bookdetails.SearchFragment;
import app.session.UserInfoCallback;
import app.session.UserSessionManager;
import app.audiobook.storage.AudioBookStorage;
import tasks.ActivityTaskListener;
import androidx.transition.Fade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalralia.importer.ImportActivity;
import com.dalralia.libui.BookDownloadIntentService;
import com.normeno.app.audio_book.helper.MediaPlayerService;
import com.normeno.app.audio_book.model.AudioBookChapter;
import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.model.ui.BookPublishListener;
import com.normeno.app.epub.model.ui.ChapterPricingListener;
import com.normeno.app.epub.model.ui.PromoAddSuccessListener;
import com.normeno.app.epub.model.ui.RedeemSuccessListener;
import com.normeno.app.epub.model.ui.StoryBookBuyListener;
import com.normeno.app.epub.model.ui.StoryBookInfoChangeListener;
import com.normeno.app.epub.model.ui.StoryEditorDataChangeListener;
import com.normeno.app.epub.model.ui.UserStoryBookUpdateListener;
import com.normeno.app.epub.ui.custom.CustomViewPager;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.FilePathUtil;
import com.normeno.app.pdf.PDFViewActivity;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import timber.log.Timber;

import ui.AddCreditFragment;
import ui.AddPromoFragment;
import ui.AppMainTask;
import ui.AppOnBoardingFragment;
import ui.AppPreferences;
import ui.BackNavigationFragment;
import ui.BackStackListener;
import ui.BestSellersFragment;
import ui.BookDetailFragment;
import ui.ChapterPricingFragment;
import ui.DynamicLinkSuccessListener;
import ui.GpayBookObserver;
import ui.HomeContentObserver;
import ui.HomeFragment;
import ui.AppMainObserver;
import ui.MainPageChangeListener;
import ui.MediaServiceConnection;
import ui.PlayerControlClickListener;
import ui.MoreBooksFragment;
import ui.NewBookNotificationSubscriber;
import ui.PermissionCallbackWithLogout;
import ui.ProfileFragment;
import ui.ProfileGeneralFragment;
import ui.ProfileSettingsFragment;
import ui.PromoTopicSubscriptionListener;
import ui.PurchaseConsumeRunnable;
import ui.PurchaseConsumeTask;
import ui.PurchaseSyncRunnable;
import ui.ReaderViewModel;
import ui.RedeemFragment;
import ui.RequestNotificationPermissionAboveAndroid13Fragment;
import ui.RewardHistoryViewModelFactory;
import ui.RewardFragment;
import ui.ShortStoryCategoryFragment;
import ui.ShortStoryFragment;
import ui.StoryChapterListFragment;
import ui.StoryCoverEditorFragment;
import ui.StoryEditorBookListFragment;
import ui.StoryEditorFragment;
import ui.StoryNameEditFragment;
import ui.StoryReadingFragment;
import ui.ToastHelper;
import ui.ViewTextUtil;

/**
 * Implements many fragment callback interfaces. onAttachFragment registers this activity as the
 * listener on each matching fragment, and most callbacks then forward to another fragment that is
 * looked up by its back-stack tag.
 */
public class AppMainActivity extends AppCompatActivity implements View.OnClickListener, InternetConnectionListener,
        Importer2Listener, CheckoutFragment.BookBoughtListener, PurchasesUpdatedListener, ConsumeResponseListener,
        PromoListFragment.PromoApplyListener, BarcodeScanFragment.PromoCodeScanListener, PromoAddSuccessListener,
        BarcodeScanFragment.RechargeCodeScanListener, RedeemSuccessListener, StoryEditorDataChangeListener,
        StoryBookInfoChangeListener, StoryBookBuyListener, BookPublishListener, ChapterPricingListener,
        UserStoryBookUpdateListener {
    /**
     * Number of pager pages. It starts at 4 and onCreate sets it to 5 when short stories are
     * enabled. MainPagerAdapter reads it for getCount, and it also sizes refreshNeeded and
     * fragmentList when the adapter is constructed, so it must be set before the adapter is
     * created. Being static, it keeps its value across activity instances in the same process.
     */
    public static int pageCount = 4;
    /**
     * Current language code. It is set in attachBaseContext and compared with
     * AppConstants.secondLevel and firstLevel to choose nav label sizes and category page titles.
     */
    public static int appLanguage;

    public MainPagerAdapter unusedAdapterPlaceholder;

    /**
     * Holds a MainPagerAdapter. Code throughout casts it back to MainPagerAdapter to reach
     * getFragmentList and the language refresh flags.
     */
    public PagerAdapter viewPagerAdapter;
    public CustomViewPager viewPager;
    /**
     * Index of the selected tab. navigationClicked compares it with the tapped tag to detect a
     * repeat tap, onClick uses it to tell whether the shelf is showing, and onResume checks it
     * against 3.
     */
    public int currentPosition = 0;
    /**
     * Tab restored by setWindowAfterLogOut before it sends the user back to the login screen.
     */
    public int savedPosition = 0;

    public ConstraintLayout appTopBar;
    public ViewGroup bottomNavBar;
    public FontText homeIcon;
    public CustomTextView homeLabel;
    public RelativeLayout bestSellerTab;
    public FontText bestSellerIcon;
    public CustomTextView bestSellerLabel;
    public RelativeLayout storyTab;
    public FontText storyIcon;
    public CustomTextView storyLabel;
    public RelativeLayout shelfTab;
    public FontText shelfIcon;
    public CustomTextView shelfLabel;
    public RelativeLayout profileTab;
    public FontText profileIcon;
    public CustomTextView profileLabel;

    public View miniAudioPlayerView;
    public FloatingActionButton playPauseButton;
    public FloatingActionButton fastForwardButton;
    public FloatingActionButton rewindButton;
    public FloatingActionButton goToAudioViewButton;
    public ConstraintLayout playbackSpeedOptions;
    public FloatingActionButton playbackSpeedButton;
    public TextView playbackSpeedText;
    public TextView speedOneXText;
    public TextView speedTwoXText;
    public TextView speedOnePointFiveXText;
    public TextView speedPointSevenFiveXText;
    public TextView speedPointFiveXText;

    public FontText searchIcon;
    public FontText gridOrListIcon;
    public FontText scannerIcon;
    public FontText cartIcon;
    public TextView cartItemCountText;

    public View creditView, writeShortStoryView;
    public TextView creditLabel, creditAmountView;

    public FrameLayout generalFragmentContainer;
    public View bookShelfBottomBar;

    public int appTheme;
    /**
     * Icon glyph strings for the bottom bar, one plain and one selected form per tab, loaded from
     * resources in onCreate. updateBottomNavColors swaps between the two forms as the selection
     * changes.
     */
    public String homeSymbol = "", homeSelectedSymbol = "", bestSellerSymbol = "", bestSellerSelectedSymbol = "",
            storySymbol = "", storySelectedSymbol = "", shelfSymbol = "", shelfSelectedSymbol = "",
            profileSymbol = "", profileSelectedSymbol = "";
    /**
     * Colors of an unselected tab (grey) and the selected tab (blue), resolved once in onCreate
     * for updateBottomNavColors.
     */
    public int greyTextColor = 0;
    public int blueTextColor = 0;

    public ReaderViewModel homeViewModel;

    public View retryLayout, retryLayoutContainer;
    public TextView errorMessageView, errorTextView, retryButton;
    public Handler handler;
    public TextView topBarTitle;

    public AppPreferences appSettings;

    public DownloadCompleteReceiver downloadCompleteReceiver;
    public RidmeDatabase ridmeDatabase;
    public PurchasedItemDao purchasedNotConsumedDao;
    public PendingPurchaseDao pendingPurchaseDao;
    public BillingClient billingClient;
    /**
     * Callbacks waiting for a permission result, keyed by request code. onRequestPermissionsResult
     * takes out the entry for 10001 and runs it on grant. If no entry exists, it only logs.
     */
    public Map<Integer, Runnable> pendingRunnables = new HashMap<>();
    /**
     * Set when the profile tab is tapped while logged out. The next onResume clears it and, if the
     * user is now logged in, goes back to tab 0, rebuilds the pages, refetches credit and reloads
     * the story tab.
     */
    public boolean reloadOnResume = false;
    /**
     * Set by setWindowAfterLogOut. It keeps updateBottomNavColors from highlighting the profile
     * tab, and onResume clears it with the same reload as reloadOnResume, minus the story reload.
     */
    public boolean reloadAfterLogout = false;
    /**
     * Starts true and stays true until something calls setIsHomeContentNull(false). While it is
     * true, selecting the home tab shows the retry layout and selecting tabs 1 to 3 hides it.
     */
    public boolean isHomeContentNull = true;

    /**
     * Which scan was asked for, saved by checkPermissionForCameraAndScan so the camera permission
     * result (code 99) can choose the scanner title and the denial toast. Both false means a
     * generic QR scan.
     */
    public boolean promoScanRequested = false;
    public boolean rechargeScanRequested = false;

    /**
     * Post-login action code. -1 means none. 4 is set before launching login from checkout, the
     * profile tab or logout. onResume then fetches the cart and wish list from the server if the
     * user is logged in, and resets the code to -1.
     */
    public int pendingStateAfterLogin = -1;
    public boolean hasChangedAppLanguage = false;
    public boolean hasUpdatedUser;
    /**
     * Three-step promo-after-login state. 0 is idle. openPromoListIfLoggedIn sets 1 when the user
     * is logged out. The next onResume launches login and sets 2. The onResume after that opens
     * the promo list if login succeeded, or resets to 0.
     */
    public int loginPendingState = 0;
    public boolean hasInitializedAd = false;
    /**
     * Number of upcoming getItemPosition calls that return POSITION_NONE. For example, set it to 4
     * with four pages, and the next notifyDataSetChanged rebuilds all four fragments while
     * counting down to 0.
     */
    public int notifyCountdown = 0;
    /**
     * Page number passed to getAllPurchasedItemFromServer when the shelf is empty on both the
     * local and server side.
     */
    public int shelfPage = 1;
    public int currCartItemCount = 0;

    /**
     * Epub link held while READ_EXTERNAL_STORAGE is requested with code 10002. The grant branch
     * opens it and clears it.
     */
    public Uri pendingUri;
    /**
     * Tab positions. With short stories off, they are home 0, best sellers (shortStoryTabIndex) 1,
     * shelf 2 and profile 3, and storyTabIndex stays -1 so no position matches it. With short
     * stories on, onCreate moves them to 1, 2, 3 and 4.
     */
    public int shortStoryTabIndex = 1;
    public int storyTabIndex = -1;
    public int shelfTabIndex = 2;
    public int profileTabIndex = 3;
    /**
     * Pages kept alive on each side of the current one. Three with four pages, and four with five,
     * so every tab fragment stays instantiated once created.
     */
    public int offscreenPageLimit = 3;
    public int spareIndex = 0;

    public List<PurchaseRecord> shelfBooks;
    public List<GiftPurchaseRecord> shelfBookDetails;

    /**
     * Reference to the bound audio service, or null. The play/pause icon, speed broadcasts and the
     * audio activity launch check it before use.
     */
    public MediaPlayerService mediaPlayerService;
    /**
     * Whether the audio service is bound. onDestroy and onResume check it before unbinding, and
     * onResume clears it when the mini player is not needed.
     */
    public boolean serviceBound = false;
    public ServiceConnection audioServiceConnection;

    /**
     * True while audio is paused. It drives updatePlayPauseIcon and is updated by audioReceiver
     * and onResume.
     */
    public boolean audioPaused;

    /**
     * Runs before onCreate. LocaleHelper returns a three-item list: the preferences, the language
     * code as an Integer, and a context with that locale applied. appSettings is set here because
     * onCreate reads it before super.onCreate. The wrapped context passed to super makes resources
     * load in the chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        List<Object> localeInfo = LocaleHelper.initRidmeSettingsForLanguage(newBase);
        appSettings = (AppPreferences) localeInfo.get(0);
        appLanguage = (Integer) localeInfo.get(1);
        super.attachBaseContext((Context) localeInfo.get(2));
    }

    /**
     * Shows the pause glyph while playing and the play glyph while paused. playPauseButton is only
     * looked up in onResume's mini-player setup, so callers must come after that.
     */
    public final void updatePlayPauseIcon() {
        if(!audioPaused) {
            playPauseButton.setImageResource(R.drawable.ic_pause_white);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play_white);
        }
    }

    /**
     * Follows the audio service's local broadcasts. Resume or new-playback actions mark audio as
     * playing and pause marks it paused, and each refreshes the icon. onResume registers it on
     * LocalBroadcastManager with the resume and pause actions, and it is unregistered when the
     * service is unbound.
     */
    public final BroadcastReceiver audioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Objects.equals(intent.getAction(), "normeno.boitoi.ResumeAudio") ||
                    Objects.equals(intent.getAction(), "normeno.boitoi.PlayNewAudio")) {
                audioPaused = false;
                updatePlayPauseIcon();

            } else 
            if(Objects.equals(intent.getAction(), "normeno.boitoi.PauseAudio")) {
                audioPaused = true;
                updatePlayPauseIcon();

            } 
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, as the SplashScreen library
        // requires.
        SplashScreen.installSplashScreen(this);

        // themeWebViewSettingInt becomes 1 only when the app forces light or dark and that differs
        // from the system setting. For example, the app is set to MODE_NIGHT_NO while the system
        // is dark. Follow-system and auto-battery themes leave it 0.
        appTheme = appSettings.getAppTheme();
        int themeWebViewSettingInt = 0;

        if (appTheme == AppCompatDelegate.MODE_NIGHT_NO || appTheme == AppCompatDelegate.MODE_NIGHT_YES) {
            boolean isDarkThemeEnabled = AppUtils.isDarkThemeEnabledInGivenContext(getApplicationContext());

            // this means app theme is light and system dark or app theme is dark and system light
            if ((isDarkThemeEnabled && appTheme == AppCompatDelegate.MODE_NIGHT_NO)
                    || (!isDarkThemeEnabled && appTheme == AppCompatDelegate.MODE_NIGHT_YES)) {
                themeWebViewSettingInt = 1;
            } else {
                Timber.d("App theme is not set to default(follow system or auto battery) but matched with system theme. So web view configuration has not been set.");
            }
        } else {
            Timber.d("App theme is set to default(follow system or auto battery). So web view configuration has not been set.");
        }

        // In the mismatch case a WebView is constructed and discarded before the night mode is
        // applied below. Below API 23 it gets a context built from an empty Configuration. Any
        // exception is printed and startup continues.
        if (themeWebViewSettingInt != 0) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    new WebView(createConfigurationContext(new Configuration()));
                } else {
                    new WebView(this);
                }
                Timber.d("App theme has not matched with system theme. So web view configuration has been set.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On API 29 and up, or for any theme other than auto-battery, the stored theme is applied
        // as is. Below 29 with auto-battery, a dark system switches to follow-system instead. For
        // example, on API 28 with auto-battery and the system dark, MODE_NIGHT_FOLLOW_SYSTEM is
        // used.
        if (Build.VERSION.SDK_INT > 28 || appTheme != AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) {
            // if device api level is greater than 28 or app theme is not auto battery
            // mode then setting according to appTheme.
            AppCompatDelegate.setDefaultNightMode(appTheme);
            Timber.d("AppThemeSet : Setting App theme normally");
        } else if (AppUtils.isDarkThemeEnabledInGivenContext(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            Timber.d(
                    "AppThemeSet : API LEVEL is less than 29 and app Theme is set as default(Auto battery) and system has dark theme enabled. So the system has dark theme without Android 10. So setting AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM");
        } else {
            AppCompatDelegate.setDefaultNightMode(appTheme);
            Timber.d(
                    "AppThemeSet : API LEVEL is less than 29 and app Theme is set as default(Auto battery) and system has not dark theme enabled. So setting AppcompatDelegate.MODE_NIGHT_AUTO_BATTERY");
        }

        // Re-applies the language from attachBaseContext in case the theme change above reset the
        // configuration.
        LocaleHelper.resetLocaleIfNotSetProperly(appLanguage, this);
        FirebaseInAppMessaging.getInstance()
                .setMessageDisplayComponent(new InAppMessageDisplay(this));
        // Sends the messaging token once, only for a logged-in user who has not sent one before.
        if (!appSettings.hasGottenFcmTokenOnce() && UserSessionManager.getInstance().isLoggedIn()) {
            FcmNotificationHelper.retrieveAndSendCurrentFcmToken(this.getApplicationContext());
        }

        // Hours since the last device-id ping, with integer division truncating. For example, 30
        // hours is 108,000,000 ms divided by 3,600,000, which gives 30, so the ping runs. 24.9
        // hours truncates to 24, which is not greater than 24, so at least 25 whole hours must
        // pass.
        int diffHour = (int) ((System.currentTimeMillis() - appSettings.getLastDeviceIdPingTime()) / (3600 * 1000L));
        if (diffHour > 24) {
            FcmNotificationHelper.pingCommonNotificationServerWithDeviceId(this);
        }

        // super.onCreate runs only after the splash, night mode and locale are set, so the first
        // layout inflation uses them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_main);

        UserSessionManager.getInstance().setNormenoAccountKitFromOldFacebookAccountKitIfExists(getApplicationContext());
        ((ReaderApplication) getApplication()).setInternetConnectionListener(this);

        // With short stories enabled, the pager gets five pages and every tab after best sellers
        // moves one position right. This must happen before MainPagerAdapter is built, because the
        // adapter sizes its arrays from pageCount.
        if (appSettings.isShortStoryEnabled() == 1) {
            pageCount = 5;
            shortStoryTabIndex = 1;
            storyTabIndex = 2;
            shelfTabIndex = 3;
            profileTabIndex = 4;
            offscreenPageLimit = 4;
        }

        // An existing reader database counts the same as having seen onboarding. Those users only
        // get the Android 13 notification sheet. Fresh installs get the onboarding fragment, and
        // the flag is saved at once so it is not shown again.
        if (NumberLocalizer.doesDatabaseExist(this, "Readerdb.db")|| appSettings.hasShownAppOnBoarding()) {
            showRequestNotificationForAndroid13BottomSheet();
        } else {
            openOnBoardingFragment();
            appSettings.setHasShownAppOnBoarding(true);
        }


        appTopBar = findViewById(R.id.appTopBar);
        topBarTitle = appTopBar.findViewById(R.id.tvTopBarTitleOnOverlay);
        searchIcon = appTopBar.findViewById(R.id.tvSearchIcon);
        gridOrListIcon = appTopBar.findViewById(R.id.tvGridOrListIcon);
        // Called as soon as gridOrListIcon is found, so the shelf icon matches the saved grid or
        // list preference before the first draw.
        updateGridOrListIcon();
        scannerIcon = appTopBar.findViewById(R.id.tvScanner);
        cartIcon = appTopBar.findViewById(R.id.tvCartIcon);
        cartItemCountText = appTopBar.findViewById(R.id.tvCartItemCount);
        creditView = appTopBar.findViewById(R.id.viewCredit);
        writeShortStoryView = appTopBar.findViewById(R.id.viewWriteShortStory);
        creditLabel = appTopBar.findViewById(R.id.tvCredit);
        creditAmountView = appTopBar.findViewById(R.id.tvCreditAmount);

        searchIcon.setOnClickListener(this);
        gridOrListIcon.setOnClickListener(this);
        scannerIcon.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
 
        writeShortStoryView.setOnClickListener(this);

        // The cart icon and its count badge appear only when local payment is enabled. The null
        // checks on appSettings are extra, since attachBaseContext already assigned it.
        cartIcon.setVisibility((appSettings != null && appSettings.isLocalPaymentEnabled()) ? View.VISIBLE : View.GONE);
        cartItemCountText.setVisibility((appSettings != null && appSettings.isLocalPaymentEnabled()) ? View.VISIBLE : View.GONE);

        // bottom nav bar
        bottomNavBar = findViewById(R.id.llBottomNavBar);
        homeIcon = bottomNavBar.findViewById(R.id.tvHomeIcon);
        homeLabel = bottomNavBar.findViewById(R.id.tvHome);
        RelativeLayout homeTab = bottomNavBar.findViewById(R.id.rlHome);
        bestSellerIcon = bottomNavBar.findViewById(R.id.tvBestSellerIcon);
        bestSellerLabel = bottomNavBar.findViewById(R.id.tvBestSeller);
        bestSellerTab = bottomNavBar.findViewById(R.id.rlBestSeller);
        storyIcon = bottomNavBar.findViewById(R.id.tvShortStoryIcon);
        storyLabel = bottomNavBar.findViewById(R.id.tvShortStory);
        storyTab = bottomNavBar.findViewById(R.id.rlShortStory);
        shelfIcon = bottomNavBar.findViewById(R.id.tvBookShelfIcon);
        shelfLabel = bottomNavBar.findViewById(R.id.tvBookShelf);
        shelfTab = bottomNavBar.findViewById(R.id.rlBookShelf);
        profileIcon = bottomNavBar.findViewById(R.id.tvProfileIcon);
        profileLabel = bottomNavBar.findViewById(R.id.tvProfile);
        profileTab = bottomNavBar.findViewById(R.id.rlProfile);

        // navigationClicked parses each tab's view tag as the pager position, so every tag must
        // equal its page index. Shelf and profile take 2 and 3 here, or 3 and 4 when short stories
        // are on.
        if (appSettings.isShortStoryEnabled() != 1) {
            shelfTab.setTag(2);
            profileTab.setTag(3);
        } else {
            shelfTab.setTag(3);
            profileTab.setTag(4);
        }
        homeSymbol = getResources().getString(R.string.text_symbol_home);
        homeSelectedSymbol = getResources().getString(R.string.text_symbol_home_selected);
        bestSellerSymbol = getResources().getString(R.string.text_symbol_best_seller);
        bestSellerSelectedSymbol = getResources().getString(R.string.text_symbol_best_seller_selected);
        storySymbol = getResources().getString(R.string.text_symbol_story_1);
        storySelectedSymbol = getResources().getString(R.string.text_symbol_story_selected_1);
        shelfSymbol = getResources().getString(R.string.text_symbol_book_stack);
        shelfSelectedSymbol = getResources().getString(R.string.text_symbol_book_stack_selected);
        profileSymbol = getResources().getString(R.string.text_symbol_profile);
        profileSelectedSymbol = getResources().getString(R.string.text_symbol_profile_selected);

        // only for nav color updating
        greyTextColor = getResources().getColor(R.color.app_color_secondary_grey_for_text);
        blueTextColor = getResources().getColor(R.color.app_color_secondary_bluish_for_text);

        // With short stories on, the story tab is shown and all four movable tabs are re-tagged
        // from the index fields, which keeps the tags in sync with getItem.
        if (appSettings.isShortStoryEnabled() == 1) {
            storyTab.setVisibility(View.VISIBLE);
            storyTab.setTag(storyTabIndex);
            bestSellerTab.setTag(shortStoryTabIndex);
            shelfTab.setTag(shelfTabIndex);
            profileTab.setTag(profileTabIndex);
        }

        generalFragmentContainer = findViewById(R.id.flOnMainActivityForGeneralFragment);
        bookShelfBottomBar = findViewById(R.id.llBookShelfBottomBar);
        viewPager = findViewById(R.id.pager);
        // The adapter is created only after pageCount and the indices are final.
        // disableScroll(true) leaves bottom-bar taps and code as the only ways to change pages,
        // and MainPageChangeListener reacts to those changes.
        viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);

        viewPager.disableScroll(true);

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        viewPager.setCurrentItem(0);

        // The view model comes from the activity's ViewModelProvider with a custom factory, so it
        // survives configuration changes and is shared with any fragment that asks for the
        // activity's store.
        homeViewModel = new ViewModelProvider(this, new RewardHistoryViewModelFactory(getApplication()))
                .get(ReaderViewModel.class);

        handler = new Handler();

        // A stored time of -1 means home content was never fetched, so it is fetched at once and
        // the result goes to AppMainObserver mode 6. Otherwise the fetch runs only when at least
        // 21,600,000 ms (6 hours) have passed. For example, 5 h 59 min skips it.
        long lastUpdateTime = appSettings.getLastHomeContentUpdateTime();
        if (lastUpdateTime == -1) {
            homeViewModel.fetchAndStoreHomeContentOneTime()
                    .observe(this, new AppMainObserver(this, 6));
        } else {
            long currentTime = System.currentTimeMillis();
            // refresh home content at most every 6 hours
            if ((currentTime - lastUpdateTime) >= 6 * 60 * 60 * 1000) {
                // HomeContentObserver receives the time taken here, not a later one, so the stored
                // update time matches this check.
                homeViewModel.fetchAndStoreHomeContentOneTime()
                        .observe(this, new HomeContentObserver(this, currentTime));
            }
        }


        // Observes the cart table row count for the life of the activity. The result goes to
        // AppMainObserver mode 7.
        homeViewModel.listenToCartTableEntryCount().observe(this, new AppMainObserver(this, 7));

        fetchUserCredit();

        // The full-screen retry layout is looked up once here. showRetryLayout, hideRetryLayout,
        // onClick and the language refresh in onBackPressed all assume these fields are set.
        retryLayout = findViewById(R.id.flForResponseFailed);
        retryLayoutContainer = retryLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = retryLayoutContainer.findViewById(R.id.btnRetry);
        errorMessageView = retryLayoutContainer.findViewById(R.id.tvErrorMessage);
        errorTextView = retryLayoutContainer.findViewById(R.id.tvError);
        retryLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // AsyncTask.execute(Runnable) queues on the shared serial executor, so this file's
        // background jobs run one at a time in the order they are queued: mode 2 here, then mode
        // 1, the pushed-item cleanup, modes 5, 4 and 3, and mode 0 for logged-in users.
        AsyncTask.execute(new AppMainTask(this, 2));
        // The download-complete receiver exists only when showWelcome is set. onDestroy checks the
        // same flag before unregistering it.
        if (AppConstants.showWelcome) {
            downloadCompleteReceiver = new DownloadCompleteReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadCompleteReceiver, intentFilter);
        }

        // The intent that started the activity is routed here. Later intents arrive through
        // onNewIntent.
        handleLaunchIntent(getIntent());

        // A minimum fetch interval of 0 lets this fetch reach the server on every launch.
        // ActivityTaskListener handles the activated values.
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().
                setMinimumFetchIntervalInSeconds(0L).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new ActivityTaskListener(this, mFirebaseRemoteConfig));

        // The database and its two purchase DAOs are created lazily, and onConsumeResponse repeats
        // the same null check because a consume result can arrive through the billing listener.
        // Any failure while starting billing is recorded as a non-fatal report with a custom key,
        // so the rest of onCreate still runs.
        try {
            if (ridmeDatabase == null) {
                ridmeDatabase = RidmeDatabase.getDatabase(getApplicationContext());
                purchasedNotConsumedDao = ridmeDatabase.purchasedObjectNotConsumedDao();
                pendingPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
            }

            initBillingClientForProductConsume();

            AsyncTask.execute(new AppMainTask(this, 1));
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            FirebaseCrashlytics.getInstance().setCustomKey("gpay_pending_item_consume_fail", exception.getMessage());
        }

        // Device data is registered once per install, either with the phone-state permission path
        // or with the secure Android id, as AppUtils decides. A logged-in user who is not yet
        // registered triggers it now. When logged out, the flag is simply marked complete, so this
        // launch path does not run again.
        if (AppUtils.shouldUseIMEIInDeviceData()) {
            boolean isDeviceDataUpdated = appSettings.getRegisterDeviceWithIMEIComplete();
            if (UserSessionManager.getInstance().isLoggedIn()) {
                if (!isDeviceDataUpdated) {
                    Timber.d("deviceDataJsonString is updating in server during app update for api level lower than 28");
                    PermissionCallbackWithLogout permissionCallbackWithLogout = new PermissionCallbackWithLogout(AppMainActivity.this);
                    PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE, permissionCallbackWithLogout);
                }
            } else {
                if (!isDeviceDataUpdated) {
                    appSettings.setRegisterDeviceWithIMEIComplete(true);
                }
            }
        } else {
            boolean isDeviceDataUpdated = appSettings.getRegisterDeviceWithSecureAndroidIdComplete();
            if (UserSessionManager.getInstance().isLoggedIn()) {
                if (!isDeviceDataUpdated) {
                    Timber.d("deviceDataJsonString is updating in server during app update for api level greater than or equal 28");
                    updateDeviceDataInServer(false, null);
                }
            } else {
                if (!isDeviceDataUpdated) {
                    appSettings.setRegisterDeviceWithSecureAndroidId(true);
                }
            }
        }

        // The SSO app list is re-fetched only when its last fetch is at least 15 days old. See
        // getSSOAppListFromFireBase.
        getSSOAppListFromFireBase();

        //subscribe to a new book notification topic
        if (!appSettings.hasNewBookNotificationSubscribedForTheFirstTime()) {
            NotificationTopics.subscribeToATopicForNotification("tp-new-book", new NewBookNotificationSubscriber(this));
        }

        //subscribe to promo notification
        if (!appSettings.hasPromoNotificationSubscribedForTheFirstTime()) {
            NotificationTopics.subscribeToATopicForNotification("", new PromoTopicSubscriptionListener(this));
        }

        // Deletes pushed-item rows older than three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms
        // before now, computed in long arithmetic.
        PushedItemDao dao = RidmeDatabase.getDatabase(getApplicationContext()).pushedBookDao();
        long threeDaysAgoMillis = System.currentTimeMillis() - (3L * 24 * 60 * 60 * 1000);
        AsyncTask.execute(new PushedItemCleanupTask(dao, threeDaysAgoMillis));

        AsyncTask.execute(new AppMainTask(this, 5));
        AsyncTask.execute(new AppMainTask(this, 4));
        AsyncTask.execute(new AppMainTask(this, 3));

        if (UserSessionManager.getInstance().isLoggedIn()) {
            AsyncTask.execute(new AppMainTask(this, 0));
        }

        // The back-stack listener is added last, after all views it may touch exist.
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }

    /**
     * Does nothing for logged-out users. Otherwise the view model reads the credit and
     * AppMainObserver mode 4 receives it.
     */
    public final void fetchUserCredit() {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            homeViewModel.getUserCreditFromScratchCard()
                    .observe(this, new AppMainObserver(this, 4));
        }
    }

    /** The billing connection callback; the purchase tasks reach the activity through it. */
    public abstract class PurchaseCallback implements BillingClientStateListener {
        public final AppMainActivity activity = AppMainActivity.this;
    }

    /**
     * Builds a billing client with pending purchases enabled and this activity as the purchase
     * listener. When setup succeeds, every owned one-time product returned by the query is
     * consumed, and PurchaseConsumeTask mode 0 is queued with the callback. Consume results arrive
     * at onConsumeResponse. A setup analytics event is sent whatever the response code.
     */
    public void initBillingClientForProductConsume() {
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new PurchaseCallback() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Bundle params = new Bundle();
                params.putString("time", String.valueOf(System.currentTimeMillis()));
                params.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                AnalyticsManager.getInstance(AppMainActivity.this).sendFirebaseAnalyticsEvent("billing_setup_finished_main_activity", params);
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams
                                    .newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult,
                                                                     List<Purchase> list) {
                                    Log.e("AppMainActivity", "purchaseListSize: " + list.size());
                                    // Each purchase returned is sent to consumeAsync with its own
                                    // token, and one analytics event carrying that token is logged
                                    // per purchase.
                                    for (Purchase purchase : list) {
                                        ConsumeParams params =
                                                ConsumeParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();

                                        Bundle params1 = new Bundle();
                                        params1.putString("time", String.valueOf(System.currentTimeMillis()));
                                        params1.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                                        params1.putString("purchase_token", purchase.getPurchaseToken());
                                        AnalyticsManager.getInstance(AppMainActivity.this).sendFirebaseAnalyticsEvent("consume_gpay_product_main_activity_from_remote", params1);
                                        billingClient.consumeAsync(params, AppMainActivity.this);
                                    }
                                }
                            });
                    // `this` here is the PurchaseCallback instance, not the activity. The task
                    // reaches the activity through its activity field.
                    AsyncTask.execute(new PurchaseConsumeTask(this, 0));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * On OK, PurchaseSyncRunnable is queued twice for the token, with modes 0 then 1, on the
     * serial executor, and the billing connection is closed. ITEM_NOT_OWNED queues mode 2 instead.
     * Any other response code is ignored.
     */
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (ridmeDatabase == null) {
                ridmeDatabase = RidmeDatabase.getDatabase(getApplicationContext());
                purchasedNotConsumedDao = ridmeDatabase.purchasedObjectNotConsumedDao();
                pendingPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
            }
            AsyncTask.execute(new PurchaseSyncRunnable(this, purchaseToken, 0));
            AsyncTask.execute(new PurchaseSyncRunnable(this, purchaseToken, 1));
            billingClient.endConnection();
        } else {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                if (ridmeDatabase == null) {
                    ridmeDatabase = RidmeDatabase.getDatabase(getApplicationContext());
                    purchasedNotConsumedDao = ridmeDatabase.purchasedObjectNotConsumedDao();
                    pendingPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
                }
                AsyncTask.execute(new PurchaseSyncRunnable(this, purchaseToken, 2));
            }
        }
    }

    /**
     * While a BookDetailFragment is on screen, that fragment handles purchase updates and this
     * method only logs. Otherwise each completed purchase that is not yet acknowledged gets
     * PurchaseConsumeRunnable mode 0. Pending purchases are only logged, and a null list or a
     * non-OK result is skipped.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if ((BookDetailFragment) getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag") == null) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Log.e("AppMainActivity", "PurchasePurchased");
                        if (!purchase.isAcknowledged()) {
                            AsyncTask.execute(new PurchaseConsumeRunnable(this, purchase, 0));
                        }
                        continue;
                    }
                    Log.e("AppMainActivity", "PurchasePending");
                }
            }
        } else {
            Timber.e("Detail Book Fragment is not null so updating purchase from DetailBookFragment");
        }
    }

    /**
     * Logs an analytics event with the purchase details, then asks the view model to deliver the
     * book for this token. GpayBookObserver receives the token, ids and caller label so it can
     * finish the flow.
     */
    public final void fetchBookAfterGPay(String calledFrom, String purchaseToken, String productId, String bookId, String bookPrice, String bookPriceLocal) {
        Bundle params1 = new Bundle();
        params1.putString("purchase_token", purchaseToken);
        params1.putString("product_id", productId);
        params1.putString("book_id", bookId);
        params1.putInt("user_id", UserSessionManager.getInstance().getUserID());
        params1.putString("called_from", calledFrom);
        params1.putString("time", String.valueOf(System.currentTimeMillis()));
        AnalyticsManager.getInstance(this).sendFirebaseAnalyticsEvent("get_book_for_pending_gpay_main_activity", params1);

        homeViewModel.getBookAfterGPay("AppMainActivity", purchaseToken, productId, bookId, bookPrice, bookPriceLocal)
                .observe(this, new GpayBookObserver(this, purchaseToken, productId, bookId, calledFrom));
    }

    public boolean hasUpdatedUserFromSettings() {
        return hasUpdatedUser;
    }

    public void setHasUpdatedUserFromSettings(boolean hasUpdatedUser) {
        this.hasUpdatedUser = hasUpdatedUser;
    }

    public void setHasChangedAppLanguageFromSettings(boolean hasChangedAppLanguage) {
        this.hasChangedAppLanguage = hasChangedAppLanguage;
    }

    public int getAppTheme() {
        return appTheme;
    }

    public int getAppLanguage() {
        return appLanguage;
    }

    /**
     * Saves the language to preferences and updates the static copy. Resources are not reloaded
     * here, see updateAppResourcesOnLanguageChanged.
     */
    public void setAppLanguage(int appLanguage) {
        appSettings.setAppLanguage(appLanguage);
        AppMainActivity.appLanguage = appLanguage;
    }

    /**
     * Saves the theme and calls recreate(), so onCreate runs the night-mode selection again with
     * the new value.
     */
    public void setAppTheme(int themeValue) {
        appSettings.setAppTheme(themeValue);
        appTheme = themeValue;
        recreate();
    }

    public void updateAppResourcesOnLanguageChanged() {
        // LocaleHelper reapplies the locale and returns the language code, which replaces the
        // static value.
        appLanguage = LocaleHelper.updateAppResourcesOnLanguageChanged(appSettings, this);
    }

    public void setIsHomeContentNull(boolean state) {
        isHomeContentNull = state;
    }

    /**
     * Sets notifyCountdown, the number of fragments the next notifyDataSetChanged will rebuild.
     */
    public void setCountForNotifyDataSetChanged(int count) {
        notifyCountdown = count;
    }


    public CustomViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }

    public void setHasInitializedAdOnce(boolean hasInitializedAd) {
        this.hasInitializedAd = hasInitializedAd;
    }

    public boolean isHasInitializedAdOnce() {
        return hasInitializedAd;
    }


    /**
     * The shelf's bottom bar replaces the bottom navigation while it is visible. onBackPressed
     * uses this check to close it first.
     */
    public boolean checkIfBookShelfBottomBarVisible() {
        return bookShelfBottomBar.getVisibility() == View.VISIBLE;
    }

    public void hideBookShelfBottomBarIfVisible() {
        if (bookShelfBottomBar.getVisibility() == View.VISIBLE) {
            hideBookShelfBottomBarAndShowBottomNavBar();
        }
    }

    /**
     * Restores the bottom navigation when the shelf bar closes, so exactly one of the two bars
     * shows.
     */
    public void hideBookShelfBottomBarAndShowBottomNavBar() {
        bookShelfBottomBar.setVisibility(View.GONE);
        bottomNavBar.setVisibility(View.VISIBLE);
    }

    public void setPendingStateAfterLogin(int state) {
        pendingStateAfterLogin = state;
    }

    public int getPendingStateAfterLogin() {
        return pendingStateAfterLogin;
    }

    /**
     * Fetches home content on demand, with the result going to AppMainObserver mode 5.
     */
    public void fetchHomeContentDataOnRequest() {
        homeViewModel.fetchAndStoreHomeContentOneTime()
                .observe(this, new AppMainObserver(this, 5));
    }

    public TextView getTvCartItemCount() {
        return cartItemCountText;
    }

    public int getCurrCartItemCount() {
        return currCartItemCount;
    }

    public void checkAndUpdateAppIfUpdateAvailable() {
        AppUpdateHelper.checkAndUpdateAppIfUpdateAvailable(this, 1, 37);
    }

    /**
     * The audio service is unbound and its receiver removed only while a connection exists and is
     * bound. With showWelcome, each book id and download id pair in AppConstants.lastUpdateTimes
     * is passed to BookDownloadIntentService, and any failure is printed. Clearing the handler
     * drops every posted callback so none run against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        Timber.i("onDestroy");
        if(audioServiceConnection != null && serviceBound) {
            unbindService(audioServiceConnection);
            audioServiceConnection = null;
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(audioReceiver);
        } else {
            Timber.w("Service connection is null. No need to Unbind service or unregister receiver and update miniPlayer status");
        }
        super.onDestroy();

        if (AppConstants.showWelcome) {
            if (downloadCompleteReceiver != null) {
                unregisterReceiver(downloadCompleteReceiver);
            }

            try {
                for (Map.Entry<Integer, Long> entry : AppConstants.lastUpdateTimes.entrySet()) {
                    Intent downloadServiceIntent = new Intent(this, BookDownloadIntentService.class);
                    downloadServiceIntent.putExtra("book_id", entry.getKey());
                    downloadServiceIntent.putExtra("download_id", entry.getValue());
                    startService(downloadServiceIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Changes visibility only when needed, so repeated calls are harmless.
     */
    public final void showRetryLayout() {
        if (retryLayout.getVisibility() == View.GONE) {
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper for callers that hold the activity. The retry layout appears only while home
     * content is still missing.
     */
    public static void showRetryIfHomeContentNull(AppMainActivity activity) {
        if (activity.isHomeContentNull) {
            activity.showRetryLayout();
        }
    }

    public void hideRetryLayout() {
        if (retryLayout.getVisibility() == View.VISIBLE) {
            retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the promo-after-login steps first. Then reloadOnResume and reloadAfterLogout each reset
     * the pager to home and refetch credit, if the user is now logged in. Post-login state 4
     * fetches cart and wish list. Finally the mini audio player is set up or torn down, and the
     * bottom margins are updated.
     */
    @Override
    public void onResume() {

        super.onResume();
        Timber.i("onResume");
        // Example: a promo notification opened while logged out sets state 1. The first onResume
        // sets 2 and opens login. When the user returns logged in, state 2 opens the promo list,
        // and openPromoListIfLoggedIn resets the state to 0.
        if (loginPendingState == 1) {
            loginPendingState = 2;
            UserSessionManager.getInstance().launchActivity(this, null);
        } else if (loginPendingState == 2) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                openPromoListIfLoggedIn();
            } else {
                loginPendingState = 0;
            }
        }

        if (reloadOnResume) {
            reloadOnResume = false;
            if (UserSessionManager.getInstance().isLoggedIn()) {
                viewPager.setCurrentItem(0);
                viewPagerAdapter.notifyDataSetChanged();
                fetchUserCredit();
                reloadShortStoryBook();
            }
        }

        // Position 3 is the profile tab with four pages and the shelf tab with five. In either
        // case the adapter is notified on each resume while it is showing.
        if (currentPosition == 3) {
            viewPagerAdapter.notifyDataSetChanged();
        }

        if (reloadAfterLogout) {
            reloadAfterLogout = false;
            if (UserSessionManager.getInstance().isLoggedIn()) {
                viewPager.setCurrentItem(0);
                viewPagerAdapter.notifyDataSetChanged();
                fetchUserCredit();
            }
        }

        if (getPendingStateAfterLogin() == 4) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                homeViewModel.getAllCartItemFromServer(1)
                        .observe(this, new AppMainObserver(this, 1));
                homeViewModel.getAllWishListItemFromServer(1)
                        .observe(this, new AppMainObserver(this, 2));
            }
            setPendingStateAfterLogin(-1);
        }

        // The stub can be inflated only once, so it and each control are looked up only while
        // still null. The service is bound with BIND_AUTO_CREATE, click listeners are set again
        // with modes 0 to 9, and the receiver is registered for resume and pause.
        if(new AudioBookStorage(this).shouldShowMiniAudioPlayer()) {
            Timber.i("audio should show mini Player");
            Timber.i("bindAudioService");
            audioServiceConnection = new MediaServiceConnection(this);
            Intent serviceIntent = new Intent(this, MediaPlayerService.class);
            bindService(serviceIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);

            Timber.i("inflateAndDoWorkOnMiniAudioPlayer");
            if(miniAudioPlayerView == null) {
                ViewStub stub = findViewById(R.id.stub_mini_audio_player);
                miniAudioPlayerView = stub.inflate();
            }

            if(playPauseButton == null) {
                playPauseButton = findViewById(R.id.fabPlayPause);
            }

            if(fastForwardButton == null) {
                fastForwardButton = findViewById(R.id.fabFastForward);
            }

            if(rewindButton == null) {
                rewindButton = findViewById(R.id.fabRewind);
            }

            if(goToAudioViewButton == null) {
                goToAudioViewButton = findViewById(R.id.fabGoToMainAudioView);
            }

            if(playbackSpeedButton == null) {
                playbackSpeedButton = findViewById(R.id.fabPlaybackSpeed);
            }

            if(playbackSpeedOptions == null) {
                playbackSpeedOptions = findViewById(R.id.clPlaybackSpeedOptions);
            }

            if(playbackSpeedText == null) {
                playbackSpeedText = findViewById(R.id.tvPlaybackSpeed);
            }

            if(speedTwoXText == null) {
                speedTwoXText = findViewById(R.id.tvSpeedTwoX);
            }

            if(speedOnePointFiveXText == null) {
                speedOnePointFiveXText = findViewById(R.id.tvSpeedOnePointFiveX);
            }

            if(speedOneXText == null) {
                speedOneXText = findViewById(R.id.tvSpeedOneX);
            }

            if(speedPointSevenFiveXText == null) {
                speedPointSevenFiveXText = findViewById(R.id.tvSpeedPointSevenFiveX);
            }

            if(speedPointFiveXText == null) {
                speedPointFiveXText = findViewById(R.id.tvSpeedPointFiveX);
            }

            miniAudioPlayerView.setVisibility(View.VISIBLE);
            miniAudioPlayerView.bringToFront();

            AudioBookStorage audioBookStorage = new AudioBookStorage(this);
            String speed = audioBookStorage.loadCurrentAudioPlaybackSpeed();
            // The saved speed label, not a number, is shown. sendPlaybackSpeedBroadcast later
            // saves whatever this text holds.
            playbackSpeedText.setText(speed);

            playPauseButton.setOnClickListener(new PlayerControlClickListener(this, 0));
            fastForwardButton.setOnClickListener(new PlayerControlClickListener(this, 1));
            rewindButton.setOnClickListener(new PlayerControlClickListener(this, 2));
            goToAudioViewButton.setOnClickListener(new PlayerControlClickListener(this, 3));
            playbackSpeedButton.setOnClickListener(new PlayerControlClickListener(this, 4));
            speedOneXText.setOnClickListener(new PlayerControlClickListener(this, 5));
            speedTwoXText.setOnClickListener(new PlayerControlClickListener(this, 6));
            speedOnePointFiveXText.setOnClickListener(new PlayerControlClickListener(this, 7));
            speedPointSevenFiveXText.setOnClickListener(new PlayerControlClickListener(this, 8));
            speedPointFiveXText.setOnClickListener(new PlayerControlClickListener(this, 9));

            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            IntentFilter audioFilter = new IntentFilter();
            audioFilter.addAction("normeno.boitoi.ResumeAudio");
            audioFilter.addAction("normeno.boitoi.PauseAudio");
            broadcastManager.registerReceiver(audioReceiver, audioFilter);

            // When the service connection already exists and audio is playing, the icon is
            // corrected at once. Otherwise it waits for audioReceiver.
            if(mediaPlayerService != null && mediaPlayerService.isMediaPlaying()) {
                audioPaused = false;
                updatePlayPauseIcon();
            }


        } else {
            // When no mini player should show, the view is hidden. If bound, the service is
            // unbound, its receiver and notification are removed, and the service is stopped.
            // serviceBound is then cleared in every case.
            if (miniAudioPlayerView != null && miniAudioPlayerView.getVisibility() == View.VISIBLE) {
                miniAudioPlayerView.setVisibility(View.GONE);
            }
            if (mediaPlayerService != null && serviceBound) {
                if(mediaPlayerService != null) {
                    unbindService(audioServiceConnection);
                    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(audioReceiver);
                    mediaPlayerService.removeNotification();
                    mediaPlayerService.stopSelf();
                    Intent serviceIntent = new Intent(this, MediaPlayerService.class);
                    stopService(serviceIntent);
                }
            }
            serviceBound = false;
        }
        // Runs after the player's visibility is final, because the margins depend on it.
        updateBottomMargins();
    }

    @Override
    public void onPause() {
        // Drops the connectivity listener that onCreate set on the application object.
        super.onPause();
        ((ReaderApplication) getApplication()).removeInternetConnectionListener();
    }

    /**
     * Handles back in priority order. The shelf bar closes first. With fragments on the back
     * stack, special tags are checked in turn: home's store page, the category picker, story
     * reading, the report result, user settings and the story editor. Otherwise the top entry is
     * popped. With an empty stack, back exits from tab 0 and returns to tab 0 from any other tab.
     */
    @Override
    public void onBackPressed() {
        if (checkIfBookShelfBottomBarVisible()) {
            hideBookShelfBottomBarAndShowBottomNavBar();
            int addBookPosition = BookShelfFragment.ADD_BOOK_POSITION;
        } else {
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            boolean hasAnySubFragment = entryCount > 0;
            if (hasAnySubFragment) { // Not first tab fragment
                // With the home store page as the only back-stack entry, back resets HomeFragment
                // to its home state and returns, leaving the back stack as it is.
                if (getSupportFragmentManager().findFragmentByTag("book_store_fragment_in_home") != null) {
                    MainPagerAdapter mainPageAdapter = (MainPagerAdapter) getViewPager().getAdapter();

                    if (mainPageAdapter != null && mainPageAdapter.fragmentList.size() > 0) {
                        if (entryCount == 1) {
                            ((HomeFragment) mainPageAdapter.getFragmentList().get(0)).setCurrentStateToHome();
                            return;
                        }
                    }
                }

                Fragment categoryFragment = getSupportFragmentManager().findFragmentByTag("fragment_set_category_in_a_book_tag");
                // While the category picker has a network call running, back is ignored. Otherwise
                // its entry is popped.
                if (categoryFragment != null) {
                    if(((ShortStoryCategoryFragment)categoryFragment).isNetworkCallOnGoing()) {
                        return;
                    } else {
                        getSupportFragmentManager().popBackStack();
                        return;
                    }

                }

                Fragment readingFragment = getSupportFragmentManager().findFragmentByTag("story_reading_fragment_tag");
                if(readingFragment != null) {
                    ((StoryReadingFragment) readingFragment).doTaskOnBackPressed();
                    return;
                }

                Fragment fragment = getSupportFragmentManager().findFragmentByTag("report_a_problem_success_tag");
                if (fragment != null) {
                    ((BackNavigationFragment) fragment).goBack();
                    return;
                }

                // Leaving visible user settings first refreshes the screen if the user was edited
                // or the language changed. A language change re-labels the top bar, credit, nav
                // labels and any visible retry texts, and marks all five page slots for refresh.
                fragment = getSupportFragmentManager().findFragmentByTag("user_settings");
                if (fragment != null && fragment.isVisible()) {

                    boolean shouldRefreshFragment = false;

                    if (hasUpdatedUserFromSettings()) {
                        shouldRefreshFragment = true;
                        setHasUpdatedUserFromSettings(false);
                    }
                    if (hasChangedAppLanguage) {
                        hasChangedAppLanguage = false;

                        ViewTextUtil.setTextFromResource(this, R.string.profile_string_in_sm, topBarTitle);

                        ViewTextUtil.setTextFromResource(this, R.string.tv_credit, creditLabel);
                        if(creditAmountView.getText() != null) {
                            int credit = Integer.parseInt(creditAmountView.getText().toString());
                            creditAmountView.setText(getResources().getString(R.string.price_of_book, credit));
                        } else {
                            ViewTextUtil.setTextFromResource(this, R.string.zero, creditAmountView);
                        }

                        TextView tvWriteShortStory = writeShortStoryView.findViewById(R.id.tvWriteShortStory);
                        ViewTextUtil.setTextFromResource(this, R.string.write_short_story_in_sm, tvWriteShortStory);


                        // Label size in sp by language: 8 for secondLevel, 10 for firstLevel, and
                        // 9 for any other language.
                        int textSize;
                        if (appLanguage == AppConstants.secondLevel) {
                            textSize = 8;
                        } else if (appLanguage == AppConstants.firstLevel) {
                            textSize = 10;
                        } else {
                            textSize = 9;
                        }

                        homeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        storyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        shelfLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        profileLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                        homeLabel.setText(getResources().getString(R.string.home_string));
                        storyLabel.setText(getResources().getString(R.string.story_string));
                        shelfLabel.setText(getResources().getString(R.string.shelf_string));
                        profileLabel.setText(getResources().getString(R.string.profile_string));


                        MainPagerAdapter viewPagerAdapter = (MainPagerAdapter) this.viewPagerAdapter;
                        // The new array has five entries, enough for both page counts.
                        // getItemPosition clears each flag as it refreshes that page.
                        viewPagerAdapter.setFragmentRefreshNeededOnLanguageChange(new boolean[]{true, true, true, true, true});
                        shouldRefreshFragment = true;
                        setHasUpdatedUserFromSettings(false);
                        if(retryLayout!= null && retryLayout.getVisibility() == View.VISIBLE) {
                            ViewTextUtil.setTextFromResource(this, R.string.something_error, errorTextView);
                            ViewTextUtil.setTextFromResource(this, R.string.error_message, errorMessageView);
                            ViewTextUtil.setTextFromResource(this, R.string.retry, retryButton);
                        }
                    }
                    // ProfileSettingsFragment decides for itself how to close, given whether a
                    // refresh is needed. Any other fragment with this tag is popped directly.
                    if (fragment instanceof ProfileSettingsFragment) {
                        ((ProfileSettingsFragment) fragment).doTaskOnBackPressed(shouldRefreshFragment);
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }

                } else {
                    Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("story_editor_fragment_tag");
                    if(fragment1 != null && fragment1.isVisible() && fragment1 instanceof StoryEditorFragment) {
                        // Back is ignored while a chapter is publishing. Otherwise the editor
                        // shows its close warning, unless the activity is already finishing.
                        if (((StoryEditorFragment) fragment1).isPublishingOnGoing()) {
                            return;
                        }
                        if (!isFinishing()) {
                            ((StoryEditorFragment) fragment1).showWarningDialogOnEditorCloseOrDestroyFragment();
                        }
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            } else {
                if (viewPager.getCurrentItem() == 0) {
                    super.onBackPressed();
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * Logged-out callers only set state 1, so the list opens after login through onResume.
     * Logged-in callers reset any pending state and push the promo list under
     * "frag_promo_list_tag", where updatePromoList finds it.
     */
    public final void openPromoListIfLoggedIn() {
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            loginPendingState = 1;
            return;
        }

        if (loginPendingState != 0) {
            loginPendingState = 0;
        }

        // go to promo displayed in promo list page
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, PromoListFragment.getInstance(), "frag_promo_list_tag")
                .addToBackStack("frag_promo_list_tag")
                .commit();
    }

    /**
     * Dispatches by request code. 10001 runs and removes the stored callback, 10002 opens the
     * waiting epub, 10003 sends device data, and 99 opens the scanner. A denied 10001 or 99 shows
     * a toast; denials of 10002 and 10003 are ignored. Any other code, such as the notification
     * request 10007, falls through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppConstants.searchQuery = "AppLog: call came to onRequestPermissionsResult() on AppMainActivity";
        Timber.i("AppLog: call came to onRequestPermissionsResult() on AppMainActivity");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Runnable runnableCallback = pendingRunnables.get(10001);
                    pendingRunnables.remove(10001);

                    if (runnableCallback == null) {
                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " , runnableCallback == null. The invoker of the permission might have" +
                                " not provided a callback object to AppMainActivity.";
                        Timber.e(AppConstants.searchQuery);
                    } else {
                        runnableCallback.run();
                    }
                } else {
                    ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.sd_card_permission), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 10002: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingUri != null) {
                        openEpubFromUri(pendingUri);
                        pendingUri = null;
                    }
                }
                break;
            }
            case 10003:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateDeviceDataInServer(true, null);
                }
                break;
            case 99:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // The title depends on which scan was requested. Recharge only gives the
                    // recharge title, promo only gives the promo title, and both or neither give
                    // the generic QR title.
                    String title = (rechargeScanRequested && !promoScanRequested) ? getResources().getString(R.string.scan_recharge_code_text) : (!rechargeScanRequested && promoScanRequested) ? getResources().getString(R.string.scan_promo_code_text) : getResources().getString(R.string.scan_qr_text);
                    // go to scan QR code page
                    BarcodeScanFragment barcodeScanFragment = BarcodeScanFragment.getInstance(title, promoScanRequested, rechargeScanRequested);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment, barcodeScanFragment, "bar_code")
                            .addToBackStack("bar_code")
                            .commit();
                } else {
                    if (rechargeScanRequested && !promoScanRequested) {
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.recharge_code_permission), Toast.LENGTH_LONG).show();
                    }
                    else if(!rechargeScanRequested && promoScanRequested) {
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.promo_code_permission), Toast.LENGTH_LONG).show();
                    }
                    else {
                        ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.qr_code_permission), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intents re-delivered to this running activity are routed the same way as the launch
        // intent.
        super.onNewIntent(intent);

        handleLaunchIntent(intent);


    }

    /**
     * Skips work until at least 15 days have passed: 3 × 24 × 60 × 60 × 1000 × 5 = 1,296,000,000
     * ms, which still fits in int arithmetic. Defaults are loaded from XML, the fetch uses a
     * 600-second cache, and RemoteConfigFetchListener receives the start time.
     */
    public void getSSOAppListFromFireBase() {
        long currTime = System.currentTimeMillis();
        if ((currTime - appSettings.getSSOAppFetchTime()) < (3 * 24 * 60 * 60 * 1000) * 5) { // 15 days
            return;
        }

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        long cacheExpiration = 600; /* 10 minutes in seconds. */

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new RemoteConfigFetchListener(this, mFirebaseRemoteConfig, currTime));
    }

    /**
     * Code 51 comes from the audio book activity started by startAudioBookActivityForResult and
     * passes the chosen book id to the detail page. Code 8001 comes from the login screen launched
     * by goToCheckoutFragment: it reopens checkout and fills an empty shelf. Code 87 only fills
     * the shelf. Cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("Inside Activity result in AppMainActivity");
        if (requestCode == 51 && resultCode == RESULT_OK) {
            String bookId = data.getStringExtra("preview_book_buy_now_intent_book_id_from_book");
            if (!TextUtils.isEmpty(bookId)) {
                Timber.d("Inside Activity result in app main activity from buy now book inside book. And BookId : " + bookId);
                BookDetailFragment bookDetailFragment = (BookDetailFragment) getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
                if (bookDetailFragment != null) {
                    bookDetailFragment.buyNowPreviewBookAfterComingFromBuyNowClickedInsideBook(bookId);
                } else {
                    Timber.e("Detail Book Fragment is null after coming from buy now clicked from preview book.");
                }
            } else {
                Timber.d("Inside Activity result in app main activity: BookId is empty");
            }
        }
        else if(requestCode == 8001 && resultCode == RESULT_OK) {
            goToCheckoutFragment();
            fetchShelfBooksIfNeeded();

        } else if(requestCode == 87 && resultCode == RESULT_OK) {
            fetchShelfBooksIfNeeded();
        }
    }

    /**
     * Routes in three ways. URI data opens a promo, a file or a link. The is_from_notification
     * extra runs the notification flows. Anything else is checked against the action extras, then
     * passed to the dynamic-link lookup for links followed before install.
     */
    public final void handleLaunchIntent(Intent launchIntent) {
        Uri data = launchIntent.getData();
        String emptyTitle = "";

        if (data != null) {
            String dataString = data.toString();
            Timber.i("dataString: %s", dataString);
            // The promo code is the text after the last slash. For example, a link ending
            // "/promo/SAVE10" gives "SAVE10". A trailing slash gives an empty code, and then the
            // add-promo page opens with no pre-filled argument.
            if (dataString.contains(getResources().getString(R.string.host_name) + "/promo")) {
                // the promo code is the last path segment of the link
                int index = dataString.lastIndexOf("/") + 1;
                String promoCode = dataString.substring(index);
                FragmentManager fm = getSupportFragmentManager();
                Fragment addPromoFragment = AddPromoFragment.getInstance();
                if (!promoCode.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_promo_code_in_add_promo", promoCode);
                    addPromoFragment.setArguments(bundle);
                }

                fm.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.no_animation, R.anim.no_animation,
                                R.anim.fade_out)
                        .add(R.id.flOnMainActivityForGeneralFragment, addPromoFragment,
                                "frag_promo_add_tag")
                        .addToBackStack("frag_promo_add_tag")
                        .commit();

            } else if (dataString.endsWith(".epub")) {
                // Epub files need the storage permission. Without it the URI is kept in pendingUri
                // and request 10002 resumes the open after grant. .rdmk links open without that
                // check.
                int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    openEpubFromUri(data);
                } else {
                    pendingUri = data;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            10002);
                }
            } else if (dataString.endsWith(".rdmk")) {
                openEpubFromUri(data);
            } else if (dataString.endsWith(".pdf")) {
                String filePath = FilePathUtil.getPath(this.getApplicationContext(), data);
                Timber.i("PdfFilePath: %s", filePath);
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        ReaderDatabase database = ReaderDatabase.getInstance(getApplicationContext());
                        OfflineBook book = database.getBooksFromFilePath(file.getPath());
                        if (book != null) {
                            Timber.d("file path is not null and book exists in library. So opening book. Path : " + filePath);
                            gotoPDFView(filePath, book.status);
                        } else {
                            Timber.d("file path is not null and book does not exist in library. So opening book. Path : " + filePath);
                            Uri referenceUri = Uri.fromFile(file);
                            Intent pdfIntent = new Intent(AppMainActivity.this, ImportActivity.class);
                            pdfIntent.setData(referenceUri);
                            pdfIntent.putExtra("shouldOpenBookFromIntent", true);
                            startActivity(pdfIntent);
                        }
                    } else {
                        Timber.d("file path is not null but file does not exist in file manager. May be wrong file path while opening book from outside intent");
                    }
                } else {
                    Timber.d("file path is null. So doing nothing. Path : null");
                }

            } else if (dataString.contains("https://bookstore.example/?invitedby=")) {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new DynamicLinkSuccessListener(this, 0));
            } else {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new ActivityTaskListener(this, dataString));
            }
        } else if (launchIntent.hasExtra("is_from_notification")) {
            // Local notifications are handled fully in this block and then return. The
            // last-reading type opens an ebook, looked up as streaming or downloaded by
            // is_remote_book, or an audio book. Other types open the shelf tab, checkout or a book
            // detail. Each known branch except the purchase-success one logs a notification event.
            if (launchIntent.getBooleanExtra("intent_is_from_local_notification", false)) {
                String topicType = launchIntent.getStringExtra("notification_type_intent");
                if (topicType != null) {
                    if (topicType.equals("LAST_READING_NOTIFICATION_CHANNEL")) {
                        String bookIdString = launchIntent.getStringExtra("last_read_book_id");
                        String audioBookCoverImagePath = launchIntent.getStringExtra("audio_book_cover_image_path");
                        if (bookIdString != null) {
                            boolean isEbook = launchIntent.getBooleanExtra("is_ebook", true);
                            if (isEbook) {
                                boolean isRemoteBook = launchIntent.getBooleanExtra("is_remote_book", false);
                                OfflineBook book;
                                if (isRemoteBook) {
                                    book = ReaderDatabase.getInstance(this).getStreamingBookById(bookIdString);
                                } else {
                                    book = ReaderDatabase.getInstance(this).getDownloadedBookById(bookIdString);
                                }

                                // A book id not found in the reader database opens nothing, though
                                // the notification event below is still logged.
                                if (book != null)
                                    openBookByType(book);
                            } else {
                                int bookId = Integer.parseInt(bookIdString);
                                openAudioBookActivity(bookId, audioBookCoverImagePath);
                            }

                            sendNotificationReceivedEvent(launchIntent, "last_read_reminder");
                        } else {
                            Timber.w("BookId is null from notification");
                        }
                    } else if (topicType.equals("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL")) {
                        sendNotificationReceivedEvent(launchIntent, "7_days_not_opened");
                        viewPager.setCurrentItem(shelfTabIndex);
                    } else if (topicType.equals("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL")) {
                        sendNotificationReceivedEvent(launchIntent, "cart_reminder");
                        goToCheckoutFragment();
                    } else if (topicType.equals("GPAY_SUCCESS_NOTIFICATION_CHANNEL")) {
                        try {
                            String idString = launchIntent.getStringExtra("");
                            int id = Integer.parseInt(idString);
                            String bookName = "";

                            gotoBookDetailFragment(id, bookName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Timber.w("Unknown local notification type");
                    }
                } else {
                    Timber.w("Topic type is null from push notifications");
                }
                return;
            }
            // A topicless remote notification is handled by its action extras. If that finds no
            // page, handling falls through to the topic-based branch.
            if (launchIntent.getBooleanExtra("intent_is_from_topicless_remote_type_notification", false)
                    && checkAndNavigateToCorrespondingPage(launchIntent, true)) {
                return;
            }
            String topicType = launchIntent.getStringExtra("notification_type_intent");
            if (topicType != null) {
                // Topic-based notifications carry the target id as an int extra. -1, or a missing
                // extra, skips navigation. A missing title falls back to a localized resource
                // string, or to an empty string for categories. Promo topics ignore the id and go
                // through the login check.
                int bookId = launchIntent.getIntExtra("notifications_id_for_boitoi", -1);
                if (bookId != -1) {
                    if (topicType.equals("book")) {
                        String bookName = launchIntent.getStringExtra("notification_title");
                        if (bookName == null) {
                            bookName = getResources().getString(R.string.book_details);
                        }
                        sendNotificationClickedEvent(launchIntent);
                        gotoBookDetailFragment(bookId, bookName);
                    } else if (topicType.equals("author")) {
                        String authorName = launchIntent.getStringExtra("notification_title");
                        if (authorName == null) {
                            authorName = getResources().getString(R.string.author_profile);
                        }
                        sendNotificationClickedEvent(launchIntent);
                        goToGeneralProfile(bookId, ProfileType.AUTHOR_PROFILE.toString(), authorName);
                    } else if (topicType.equals("publisher")) {
                        String publisherName = launchIntent.getStringExtra("notification_title");
                        if (publisherName == null) {
                            publisherName = getResources().getString(R.string.publisher_profile);
                        }
                        sendNotificationClickedEvent(launchIntent);
                        goToGeneralProfile(bookId, ProfileType.PUBLISHERS_PROFILE.toString(), publisherName);
                    } else if (topicType.equals("category")) {
                        String categoryName = launchIntent.getStringExtra("notification_title");
                        if (categoryName == null) {
                            categoryName = emptyTitle;
                        }
                        sendNotificationClickedEvent(launchIntent);
                        goToCategoryDetails(bookId, categoryName);
                    } else if (topicType.equals("promo")) {
                        sendNotificationClickedEvent(launchIntent);
                        openPromoListIfLoggedIn();
                    } else {
                        Timber.e("Unknown type from notifications");
                    }
                }
            } else {
                Timber.d("Topic type is null from push notifications");
            }
        } else {
            if (launchIntent.getExtras() != null && checkAndNavigateToCorrespondingPage(launchIntent, false)) {
                return;
            }

            Timber.d("No notification item clicked and intent data is also null. So checking if opening from after installing from a link.");
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new DynamicLinkSuccessListener(this, 1));
        }
    }

    /**
     * Builds an analytics map only when the intent has an action. It prefers a serialized
     * logger_map extra, and otherwise copies non-empty string extras after blanking keys
     * containing "google", "collapse_key" or "from". The event is sent, then the action and
     * object_id choose the page. It returns true when navigation happened.
     */
    public boolean checkAndNavigateToCorrespondingPage(Intent launchIntent, boolean isTopicless) {
        HashMap<String, String> map = new HashMap<>();

        String intentActionData = launchIntent.getAction();
        Integer objIdInt = null;
        if (intentActionData != null) {
            if (launchIntent.hasExtra("logger_map")) {
                map.putAll((HashMap<String, String>) launchIntent.getSerializableExtra("logger_map"));
            } else {
                Bundle extras = launchIntent.getExtras();
                if (extras == null) {
                    map = null;
                } else {
                    try {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // blank out keys added by the messaging service itself
                        Set<String> set = extras.keySet();
                        if (set != null) {
                            for (String key : set) {
                                // Matching uses lowercase contains, so any key containing "from"
                                // is blanked too. Blanked or non-string values fail the non-empty
                                // test below and stay out of the map.
                                if (key != null && key.toLowerCase().contains("google")) {
                                    extras.putString(key, "");
                                } else if (key != null && key.toLowerCase().contains("collapse_key")) {
                                    extras.putString(key, "");
                                } else if (key != null && key.toLowerCase().contains("from")) {
                                    extras.putString(key, "");
                                }
                            }
                        }
                        set = extras.keySet();
                        if (set != null) {
                            for (String key : set) {
                                if (key != null && extras.containsKey(key) && extras.getString(key) != null && !extras.getString(key).equals(""))
                                    hashMap.put(key, extras.getString(key));
                            }
                        }
                        map.putAll(hashMap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // map is null only when the intent has an action but no extras. With no action it stays
        // empty and an empty event is still sent.
        if (map != null) {
            try {
                AnalyticsManager.getInstance(this)
                        .sendEvent("notification_clicked",
                                EventJsonBuilder.getNotificationJSONObjectFromMap(map));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setCustomKey("notif_navigate_fail", e.getMessage());
            }
        }

        String action;
        String objectId;
        // Topicless notifications carry the action as the intent action. Others carry it in the
        // "action" extra. Both callers reach this only with extras present, so bundle is non-null.
        if (isTopicless) {
            action = launchIntent.getAction();
            objectId = launchIntent.getStringExtra("object_id");
        } else {
            Bundle bundle = launchIntent.getExtras();
            action = bundle.getString("action");
            objectId = bundle.getString("object_id");
        }

        // Actions match case-insensitively. object_id is trimmed before parsing, and unparseable
        // ids return false. For example, action "OPEN_BOOK" with object_id " 42 " opens book 42
        // with an empty title and returns true. The book, author, publisher and category actions
        // need an id; the rewards, cart, profile and promo actions do not.
        if (action != null) {
            if (objectId != null) {
                try {
                    objIdInt = Integer.parseInt(objectId.trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
            if (action.equalsIgnoreCase("open_book")) {
                if (objIdInt != null) {
                    gotoBookDetailFragment(objIdInt, "");
                    return true;
                }
            } else if (action.equalsIgnoreCase("open_author")) {
                if (objIdInt != null) {
                    goToGeneralProfile(objIdInt, ProfileType.AUTHOR_PROFILE.toString(), "");
                    return true;
                }
            } else if (action.equalsIgnoreCase("open_publisher")) {
                if (objIdInt != null) {
                    goToGeneralProfile(objIdInt, ProfileType.PUBLISHERS_PROFILE.toString(), "");
                    return true;
                }
            } else if (action.equalsIgnoreCase("open_category")) {
                if (objIdInt != null) {
                    goToCategoryDetails(objIdInt, "");
                    return true;
                }
            } else if (action.equalsIgnoreCase("open_rewards")) {
                goToRewardsPage();
                return true;
            } else if (action.equalsIgnoreCase("open_cart")) {
                goToCheckoutFragment();
                return true;
            } else if (action.equalsIgnoreCase("open_profile")) {
                viewPager.setCurrentItem(profileTabIndex);
                return true;
            } else if (action.equalsIgnoreCase("open_promo")) {
                goToPromoPage();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the click event from the topic extras. Any failure, such as a missing or non-numeric
     * id extra, is recorded as a non-fatal report instead of being thrown.
     */
    public final void sendNotificationClickedEvent(Intent launchIntent) {
        try {
            JSONObject notificationJSONObject = EventJsonBuilder.getNotificationSentFromFirebaseJSONObject
                    (
                            launchIntent.getStringExtra("notification_type_intent"),
                            launchIntent.getStringExtra("notification_title"),
                            Integer.parseInt(launchIntent.getStringExtra("notifications_id_for_boitoi")),
                            launchIntent.getStringExtra("notification_title")
                    );

            AnalyticsManager.getInstance(this)
                    .sendEvent("notification_clicked",
                            notificationJSONObject);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("topic_based_notif_fail", e.getMessage());
        }
    }

    /**
     * The variant defaults to 1 when absent, and the event's category is fixed to
     * "purchase_engagement". Title and body extras are added, null if missing. Failures are only
     * printed.
     */
    public final void sendNotificationReceivedEvent(Intent launchIntent, String notifNameAction) {
        try {
            JSONObject notificationJsonObject = EventJsonBuilder.getNotificationSentJSONObject
                    (
                            notifNameAction,
                            launchIntent.getIntExtra("variant", 1),
                            "purchase_engagement"
                    );

            notificationJsonObject.put("title", launchIntent.getStringExtra("title"));
            notificationJsonObject.put("body", launchIntent.getStringExtra("body"));
            AnalyticsManager.getInstance(this).sendEvent("notification_clicked", notificationJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The audio screen receives the bound state and a pause flag. The flag is true when no service
     * is connected or nothing is playing, and false only while the connected service is playing.
     */
    public final void openAudioBookActivity(int bookId, String audioBookCoverImagePath) {
        Intent intent = new Intent(AppMainActivity.this, AudioBookActivity.class);
        Timber.i("serviceBound: %s", serviceBound);
        intent.putExtra("ServiceState", serviceBound);
        intent.putExtra("book_id", bookId);
        intent.putExtra("is_stream", true);
        intent.putExtra("cover_image_path", audioBookCoverImagePath);
        Timber.e("bookId: %s", new AudioBookStorage(this).loadCurrentBookId());
        if (mediaPlayerService != null) {
            intent.putExtra("normeno.boitoi.ACTION_PAUSE", !mediaPlayerService.isMediaPlaying());
        } else {
            intent.putExtra("normeno.boitoi.ACTION_PAUSE", true);
        }
        startActivity(intent);
    }

    /**
     * The book type comes from book.publisherName, and book.status is sent as the book id. Normal
     * books open in WebViewActivity with the dark-theme extra, comics and manga open in
     * ReadingActivity, and any other type shows a failure toast.
     */
    public final void openBookByType(OfflineBook book) {
        if (book.publisherName.equals(AppConstants.normalBookType)) {
            Intent intent = new Intent(AppMainActivity.this, WebViewActivity.class);
            intent.putExtra("book_id", book.status);
            intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");
            AppUtils.setDarkThemeToIntent(AppMainActivity.this, intent);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
        } else if (!book.publisherName.equals(AppConstants.comicBookType)
                && !book.publisherName.equals(AppConstants.mangaBookType)) {
            ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.failed_to_open_book), Toast.LENGTH_SHORT).show();
            Timber.e("unknown book type. Not epub or comic");
        } else {
            Intent intent = new Intent(AppMainActivity.this, ReadingActivity.class);
            intent.putExtra("book_id_comic", book.status);
            intent.putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.no_animation_with_delay);
        }
    }

    /**
     * A file already in the library opens by type. Files not in it go to ImportActivity flagged to
     * open after import. A null path or a missing file is only logged.
     */
    public final void openEpubFromUri(Uri data) {
        String filePath = FilePathUtil.getPath(getApplicationContext(), data);
        Timber.i("FilePath: %s", filePath);
        if (filePath != null) {
            File epubFile = new File(filePath);
            if (epubFile.exists()) {
                ReaderDatabase database = ReaderDatabase.getInstance(getApplicationContext());
                OfflineBook book = database.getBooksFromFilePath(epubFile.getPath());
                if (book != null) {
                    Timber.d("file path is not null and book exists in library. So opening book. Path : " + filePath);
                    openBookByType(book);
                } else {
                    Timber.d("file path is not null and book does not exist in library. So opening book. Path : " + filePath);
                    Uri referenceUri = Uri.fromFile(epubFile);
                    Intent epubIntent = new Intent(AppMainActivity.this, ImportActivity.class);
                    epubIntent.setData(referenceUri);
                    epubIntent.putExtra("shouldOpenBookFromIntent", true);
                    startActivity(epubIntent);
                }
            } else {
                Timber.d("file path is not null but file does not exist in file manager. May be wrong file path while opening book from outside intent");
            }
        } else {
            Timber.d("file path is null. So doing nothing. Path : null");
        }
    }

    public void gotoPDFView(String filePath, int status) {
        Intent pdfIntent = new Intent(this, PDFViewActivity.class);
        pdfIntent.putExtra("pdf_book_code", status);
        pdfIntent.putExtra("pdf_file_path", filePath);
        pdfIntent.putExtra("is_boitoi_pdf", false);
        startActivity(pdfIntent);
    }

    /**
     * The detail fragment is added with the tag "book_detail_frag_tag". Purchase callbacks and
     * onPurchasesUpdated use that tag to find it.
     */
    public void gotoBookDetailFragment(int bookId, String bookNameInUrl) {
        Fragment fragment = new BookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putString("book_title", bookNameInUrl);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, fragment, "book_detail_frag_tag")
                .addToBackStack("book_detail_frag_tag")
                .commit();
    }

    /**
     * Checks book, author, publisher and subject prefixes in that order. Unparseable ids stop
     * silently. A null title, which comes only from a parse failure, becomes the localized
     * default, while a link with no title segment passes an empty title.
     */
    public final void openPageFromLink(String link) {
        String hostName = getResources().getString(R.string.host_name);
        if (link.contains(hostName + "/book")) {
            String prefix = getResources().getString(R.string.host_name) + "/book";
            int id = parseIdFromLink(prefix, link);
            String title = parseTitleFromLink(prefix, link);
            if (id == -1) {
                return;
            }
            gotoBookDetailFragment(id, title == null ? getResources().getString(R.string.book_details) : title);
        } else if (link.contains(getResources().getString(R.string.host_name) + "/author")) {
            String prefix = getResources().getString(R.string.host_name) + "/author";
            int id = parseIdFromLink(prefix, link);
            String title = parseTitleFromLink(prefix, link);
            if (id == -1) {
                return;
            }
            String profileTitle = title == null ? getResources().getString(R.string.author_profile) : title;
            goToGeneralProfile(id, ProfileType.AUTHOR_PROFILE.toString(), profileTitle);
        } else if (link.contains(getResources().getString(R.string.host_name) + "/publisher")) {
            String prefix = getResources().getString(R.string.host_name) + "/publisher";
            int id = parseIdFromLink(prefix, link);
            String title = parseTitleFromLink(prefix, link);
            if (id == -1) {
                return;
            }
            String profileTitle = title == null ? getResources().getString(R.string.publisher_profile) : title;
            goToGeneralProfile(id, ProfileType.PUBLISHERS_PROFILE.toString(), profileTitle);
        } else if (link.contains(getResources().getString(R.string.host_name) + "/subject")) {
            String prefix = getResources().getString(R.string.host_name) + "/subject";
            int id = parseIdFromLink(prefix, link);
            String title = parseTitleFromLink(prefix, link);
            if (id == -1) {
                return;
            }
            goToCategoryDetails(id, title == null ? "" : title);
        }
    }

    // Returns the numeric id that follows the prefix in the link, or -1 if it can't be parsed.
    public final int parseIdFromLink(String prefix, String link) {
        try {
            String rest = (link.contains("https://") ? link.replace("https://", "") : link).replace(prefix + "/", "");
            return Integer.parseInt(rest.contains("/") ? rest.replace(rest.substring(rest.indexOf("/")), "") : rest);
        } catch (Exception e) {
            AppConstants.searchQuery = "cannot parse id from intent data in appmainactivity";
            Timber.e("cannot parse id from intent data in appmainactivity");
            return -1;
        }
    }

    // Returns the decoded title segment that follows the id in the link, "" if absent, or null on failure.
    public final String parseTitleFromLink(String prefix, String link) {
        try {
            // Same stripping as parseIdFromLink. The segment between the first and second slash is
            // URL-decoded, so "123/My%20Book/x" gives "My Book", while "123" with no slash gives
            // "".
            String rest = (link.contains("https://") ? link.replace("https://", "") : link).replace(prefix + "/", "");
            if (rest.contains("/")) {
                String title = rest.substring(rest.indexOf("/") + 1);
                return URLDecoder.decode(title.contains("/") ? title.replace(title.substring(title.indexOf("/")), "") : title, "UTF-8");
            }
            return "";
        } catch (Exception e) {
            AppConstants.searchQuery = "cannot parse title from intent data in appmainactivity";
            Timber.e("cannot parse title from intent data in appmainactivity");
            return null;
        }
    }

    /**
     * The API base comes from a system property with a built-in default. The page title is a
     * prefix plus the name for secondLevel, the name plus AppConstants.appTitleBn for firstLevel,
     * and empty for other languages or an empty name.
     */
    public void goToCategoryDetails(int categoryId, String categoryName) {
        String url = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=category&filter_id=" + categoryId;

        String topicName = "";
        if (!categoryName.equals("")) {
            if (appLanguage == AppConstants.secondLevel) {
                topicName = AppConstants.booksOfPrefix + " " + categoryName;
            } else if (appLanguage == AppConstants.firstLevel) {
                topicName = categoryName + "" + AppConstants.appTitleBn;
            }
        }

        MoreBooksFragment frag = MoreBooksFragment.newInstance(
                "from_outside_link", topicName, url,
                true, true, ModelConverter.convertToEachCategoryInfoFromParams(
                        categoryId, categoryName, null, null, 0)
        );
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, frag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The fragment tag depends on the profile type: "author_profile" or "publisher_profile", and
     * an empty tag for any other value. The id is always sent under "author_id", even for
     * publishers.
     */
    public void goToGeneralProfile(int authorId, String publisherOrAuthor, String titleForProfilePage) {
        String tagName = "";
        if (publisherOrAuthor.equals(ProfileType.AUTHOR_PROFILE.toString())) {
            tagName = "author_profile";
        } else if (publisherOrAuthor.equals(ProfileType.PUBLISHERS_PROFILE.toString())) {
            tagName = "publisher_profile";
        }
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("author_id", authorId);
        bundle.putString("profile_type", publisherOrAuthor);
        bundle.putString("profile_title", titleForProfilePage);
        Fragment profileGeneralFragment = new ProfileGeneralFragment();
        profileGeneralFragment.setArguments(bundle);
        supportFragmentManager.beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, profileGeneralFragment, tagName)
                .addToBackStack(null)
                .commit();
    }

    public void goToRewardsPage() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, RewardFragment.getInstance(), "frag_coin_tag")
                .addToBackStack("frag_coin_tag")
                .commit();
    }

    /**
     * Logged-out users get post-login state 4 and the login screen for result 8001.
     * onActivityResult then calls this method again. Logged-in users get CheckoutFragment with a
     * null "buy_now" argument under "checkout_fragment", where setAndApplyPromo finds it.
     */
    public void goToCheckoutFragment() {
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            setPendingStateAfterLogin(4);
            UserSessionManager.getInstance().launchActivityForResult(this, 8001);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("buy_now", null);

            Fragment fragment = new CheckoutFragment();
            fragment.setArguments(bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, fragment, "checkout_fragment")
                    .addToBackStack("checkout_fragment")
                    .commit();
        }
    }

    public void goToPromoPage() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, PromoListFragment.getInstance(), "frag_promo_list_tag")
                .addToBackStack("frag_promo_list_tag")
                .commit();
    }

    /**
     * The tapped view's tag is the target position. A repeat tap on the same tab resets home or
     * scrolls the story or shelf list to the top. A new tab updates colors and the retry layout,
     * and stops at login for a logged-out profile tap. It then logs the shelf count or reloads
     * best sellers before switching pages.
     */
    public void navigationClicked(View view) {
        int clickedPosition = Integer.parseInt(view.getTag().toString());
        Timber.e("clickedPos: %s", clickedPosition);
        if (clickedPosition == currentPosition) {
            // tapping the current tab again
            MainPagerAdapter adapter = (MainPagerAdapter) viewPagerAdapter;
            if (clickedPosition == 0) {
                if (adapter.getFragmentList() != null && adapter.getFragmentList().size() > 0) {
                    try {
                        ((HomeFragment) adapter.getFragmentList().get(0)).setCurrentStateToHomeIfNecessary();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (clickedPosition == shortStoryTabIndex) {
                if (adapter.getFragmentList() != null && adapter.getFragmentList().size() > 0) {
                    try {
                        BestSellersFragment bestSellersFragment = (BestSellersFragment) adapter.getFragmentList().get(shortStoryTabIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (clickedPosition == storyTabIndex) {
                if (adapter.getFragmentList() != null && adapter.getFragmentList().size() > 0) {
                    try {
                        ((ShortStoryFragment) adapter.getFragmentList().get(storyTabIndex)).scrollToTop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (clickedPosition == shelfTabIndex && adapter.getFragmentList() != null && adapter.getFragmentList().size() > 0) {
                try {
                    ((BookShelfFragment) adapter.getFragmentList().get(shelfTabIndex)).scrollToTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Retry visibility by position: 0 shows it and 1 to 3 hide it, but only while home content
        // is missing. Position 4, the profile tab with five pages, leaves it as it is.
        updateBottomNavColors(clickedPosition);
        if (clickedPosition == 0) {
            if (isHomeContentNull) {
                showRetryLayout();
            }
        } else if (clickedPosition == 1) {
            if (isHomeContentNull) {
                hideRetryLayout();
            }
        } else if (clickedPosition == 2) {
            if (isHomeContentNull) {
                hideRetryLayout();
            }
        } else if (clickedPosition == 3 && isHomeContentNull) {
            hideRetryLayout();
        }
        // Example: a logged-out user taps the profile tab. The pager and colors stay on the
        // current tab, reloadOnResume and state 4 are set, and login opens. After a successful
        // login, onResume returns to home and fetches the cart and wish list.
        if (clickedPosition == profileTabIndex) {
            if (!UserSessionManager.getInstance().isLoggedIn()) {
                reloadOnResume = true;
                viewPager.setCurrentItem(currentPosition);
                updateBottomNavColors(currentPosition);
                setPendingStateAfterLogin(4);
                UserSessionManager.getInstance().launchActivity(this, null);
                return;
            }
            fetchUserCredit();
        }
        if (clickedPosition == shelfTabIndex) {
            try {
                int bookShelfBookCount = ((BookShelfFragment) ((MainPagerAdapter) viewPagerAdapter).getFragmentList().get(shelfTabIndex)).getBookShelfBookCount();
                Timber.i("count: %s", bookShelfBookCount);
                AnalyticsManager.getInstance(this).updateUserProperties("- Books In Shelf", bookShelfBookCount);
            } catch (Exception e) {
                Timber.e(e);
                e.printStackTrace();
            }
        }
        if (clickedPosition == shortStoryTabIndex) {
            try {
                ((BestSellersFragment) ((MainPagerAdapter) viewPagerAdapter).getFragmentList().get(shortStoryTabIndex)).reloadDefaultBestSellersIfNotLoadedFromApi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewPager.setCurrentItem(clickedPosition);
    }

    /**
     * Highlights exactly one tab with its selected glyph and blue text, and greys the others. The
     * checks are tried in order, so with short stories off, storyTabIndex -1 never matches. While
     * reloadAfterLogout is set, the profile position changes nothing.
     */
    public final void updateBottomNavColors(int position) {
        if (position == 0) {
            homeIcon.setText(homeSelectedSymbol);
            homeIcon.setTextColor(blueTextColor);
            homeLabel.setTextColor(blueTextColor);
            bestSellerIcon.setText(bestSellerSymbol);
            bestSellerIcon.setTextColor(greyTextColor);
            bestSellerLabel.setTextColor(greyTextColor);
            storyIcon.setText(storySymbol);
            storyIcon.setTextColor(greyTextColor);
            storyLabel.setTextColor(greyTextColor);
            shelfIcon.setText(shelfSymbol);
            shelfIcon.setTextColor(greyTextColor);
            shelfLabel.setTextColor(greyTextColor);
            profileIcon.setText(profileSymbol);
            profileIcon.setTextColor(greyTextColor);
            profileLabel.setTextColor(greyTextColor);
        } else if (position == shortStoryTabIndex) {
            homeIcon.setText(homeSymbol);
            homeIcon.setTextColor(greyTextColor);
            homeLabel.setTextColor(greyTextColor);
            bestSellerIcon.setText(bestSellerSelectedSymbol);
            bestSellerIcon.setTextColor(blueTextColor);
            bestSellerLabel.setTextColor(blueTextColor);
            storyIcon.setText(storySymbol);
            storyIcon.setTextColor(greyTextColor);
            storyLabel.setTextColor(greyTextColor);
            shelfIcon.setText(shelfSymbol);
            shelfIcon.setTextColor(greyTextColor);
            shelfLabel.setTextColor(greyTextColor);
            profileIcon.setText(profileSymbol);
            profileIcon.setTextColor(greyTextColor);
            profileLabel.setTextColor(greyTextColor);
        } else if (position == storyTabIndex) {
            homeIcon.setText(homeSymbol);
            homeIcon.setTextColor(greyTextColor);
            homeLabel.setTextColor(greyTextColor);
            bestSellerIcon.setText(bestSellerSymbol);
            bestSellerIcon.setTextColor(greyTextColor);
            bestSellerLabel.setTextColor(greyTextColor);
            storyIcon.setText(storySelectedSymbol);
            storyIcon.setTextColor(blueTextColor);
            storyLabel.setTextColor(blueTextColor);
            shelfIcon.setText(shelfSymbol);
            shelfIcon.setTextColor(greyTextColor);
            shelfLabel.setTextColor(greyTextColor);
            profileIcon.setText(profileSymbol);
            profileIcon.setTextColor(greyTextColor);
            profileLabel.setTextColor(greyTextColor);
        } else if (position == shelfTabIndex) {
            homeIcon.setText(homeSymbol);
            homeIcon.setTextColor(greyTextColor);
            homeLabel.setTextColor(greyTextColor);
            bestSellerIcon.setText(bestSellerSymbol);
            bestSellerIcon.setTextColor(greyTextColor);
            bestSellerLabel.setTextColor(greyTextColor);
            storyIcon.setText(storySymbol);
            storyIcon.setTextColor(greyTextColor);
            storyLabel.setTextColor(greyTextColor);
            shelfIcon.setText(shelfSelectedSymbol);
            shelfIcon.setTextColor(blueTextColor);
            shelfLabel.setTextColor(blueTextColor);
            profileIcon.setText(profileSymbol);
            profileIcon.setTextColor(greyTextColor);
            profileLabel.setTextColor(greyTextColor);
        } else if (position == profileTabIndex && !reloadAfterLogout) {
            homeIcon.setText(homeSymbol);
            homeIcon.setTextColor(greyTextColor);
            homeLabel.setTextColor(greyTextColor);
            bestSellerIcon.setText(bestSellerSymbol);
            bestSellerIcon.setTextColor(greyTextColor);
            bestSellerLabel.setTextColor(greyTextColor);
            storyIcon.setText(storySymbol);
            storyIcon.setTextColor(greyTextColor);
            storyLabel.setTextColor(greyTextColor);
            shelfIcon.setText(shelfSymbol);
            shelfIcon.setTextColor(greyTextColor);
            shelfLabel.setTextColor(greyTextColor);
            profileIcon.setText(profileSelectedSymbol);
            profileIcon.setTextColor(blueTextColor);
            profileLabel.setTextColor(blueTextColor);
        }
    }

    /**
     * With the mini player visible and no pushed pages, the player sits 50 above the bottom and
     * the pager gets a 120 bottom margin. With pushed pages, the player drops to 0 and the overlay
     * container gets 70. When the player is hidden, both containers go back to 0.
     */
    public final void updateBottomMargins() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        Timber.i("entryCount: %s", backStackEntryCount);
        View view = miniAudioPlayerView;
        Float zeroMargin = 0.0F;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (backStackEntryCount < 1) {
                NumberLocalizer.setMargins(miniAudioPlayerView, null, null, null, 50.0F);
                NumberLocalizer.setMargins(viewPager, null, null, null, 120.0F);
            } else {
                NumberLocalizer.setMargins(miniAudioPlayerView, null, null, null, zeroMargin);
                NumberLocalizer.setMargins(generalFragmentContainer, null, null, null, 70.0F);
            }
        } else {
            NumberLocalizer.setMargins(generalFragmentContainer, null, null, null, zeroMargin);
            NumberLocalizer.setMargins(viewPager, null, null, null, zeroMargin);
        }
    }

    /**
     * Fades the speed options out when visible and in when hidden. The same layout is passed as
     * both target and transition root.
     */
    public final void toggleSpeedOptionsVisibility() {
        if (playbackSpeedOptions.getVisibility() == View.VISIBLE) {
            ConstraintLayout layout = playbackSpeedOptions;
            NumberLocalizer.setVisibleAndGoneTransition(layout, false, layout, new Fade(Fade.OUT));
        } else {
            ConstraintLayout layout = playbackSpeedOptions;
            NumberLocalizer.setVisibleAndGoneTransition(layout, true, layout, new Fade(Fade.IN));
        }
    }

    /**
     * Does nothing without a connected service. Otherwise it saves the label currently shown in
     * playbackSpeedText, not the float, so callers must update that text first, and then
     * broadcasts the numeric speed.
     */
    public final void sendPlaybackSpeedBroadcast(float speed) {
        if (mediaPlayerService != null) {
            new AudioBookStorage(this).setCurrentAudioPlaybackSpeed(playbackSpeedText.getText().toString());
            Intent intent = new Intent("normeno.boitoi.ResetPlaybackSpeed");
            intent.putExtra("audio_book_playback_speed", speed);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * Builds the event from stored audio state, with the chapter title taken from the chapter list
     * at the current index. A missing chapter or a bad index is printed and the event is skipped.
     */
    public final void sendMiniPlayerEvent(String action) {
        AudioBookStorage storage = new AudioBookStorage(this);
        try {
            EventJsonBuilder.sendActionEventForAudioBookControls(this, action, "mini_player", storage.loadCurrentBookId(),
                    storage.loadActiveAudioBookName(),
                    ((AudioBookChapter) storage.loadAudioBookChapters().get(storage.loadCurrentChapterIndex("miniPlayerEvent")))
                            .getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setSpeedOptionNormalColor(TextView view) {
        view.setTextColor(ContextCompat.getColor(this, R.color.audio_book_playback_speed_options_text_color));
    }

    public final void setSpeedOptionSelectedColor(TextView view) {
        view.setTextColor(ContextCompat.getColor(this, R.color.audio_book_playback_speed_selected_text_color));
    }

    /**
     * Reads the saved shelf preference, so it must run after the shelf fragment has stored its
     * toggled mode.
     */
    public final void updateGridOrListIcon() {
        if (appSettings.isListViewInShelf()) {
            gridOrListIcon.setText(getString(R.string.icon_list_view));
        } else {
            gridOrListIcon.setText(getString(R.string.icon_grid_view));
        }
    }

    /**
     * On the shelf tab, search hides the top bar and opens the shelf's own search bar. Elsewhere
     * it opens the search page. The grid and list toggle goes to the shelf fragment, then the icon
     * is refreshed. Cart, scanner and write-story open their pages, the last one requiring login.
     * Retry refetches home content through AppMainObserver mode 0.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == searchIcon.getId()) {
            if (currentPosition == shelfTabIndex) {
                appTopBar.setVisibility(View.GONE);
                MainPagerAdapter adapter = (MainPagerAdapter) viewPagerAdapter;
                BookShelfFragment fragment = (BookShelfFragment) adapter.getFragmentList().get(shelfTabIndex);
                fragment.setSearchBarVisibility(View.VISIBLE);
            } else {
                doTaskForSearch();
            }
        } else if (id == gridOrListIcon.getId()) {
            try {
                MainPagerAdapter adapter = (MainPagerAdapter) viewPagerAdapter;
                BookShelfFragment fragment = (BookShelfFragment) adapter.getFragmentList().get(shelfTabIndex);
                if (fragment != null) {
                    fragment.toggleBetweenGridAndListView();
                }
                
                updateGridOrListIcon();
                
            } catch (Exception e) {
                ToastHelper.showCustomToastMessage(this, getString(R.string.cant_toggle_list_and_grid_view), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } else if (id == cartIcon.getId()) {
            AnalyticsManager.getInstance(this).sendEvent("action_go_to_cart", EventJsonBuilder.getGoToCartJSONObject("home", getCurrCartItemCount()));
            goToCheckoutFragment();
        } else if (id == scannerIcon.getId()) {
            try {
                AnalyticsManager.getInstance(this).sendEvent("action_click_scan_qr_code", new JSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkPermissionForCameraAndScan(false, false);
        } else if (id == writeShortStoryView.getId()) {
            if(UserSessionManager.getInstance().isLoggedIn()) {
                AnalyticsManager.getInstance(this).sendEvent("action_go_to_short_story_list", new JSONObject());
                getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, StoryEditorBookListFragment.getInstance(), "story_editor_book_list_fragment_tag")
                    .addToBackStack("story_editor_book_list_fragment_tag")
                    .commit();
            } else {
                UserSessionManager.getInstance().launchActivity(this, null);
            }
        } else if (id == retryButton.getId()) {
            hideRetryLayout();
            homeViewModel.fetchAndStoreHomeContentOneTime()
                    .observe(this, new AppMainObserver(this, 0));
        }
    }

    public void setAppTopBarVisibility(int visibility) {
        appTopBar.setVisibility(visibility);
    }

    /**
     * Sets this activity as the callback on each fragment type it serves. A promo list gets the
     * apply listener only when opened from checkout. A barcode scanner gets the promo or recharge
     * listener only when exactly one of its two flags is set, so a generic QR scan gets neither.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment) fragment).setBookBoughtListener(this);
        }
        else if (fragment instanceof PromoListFragment) {
            Bundle bundle = fragment.getArguments();
            boolean isFromCheckoutApi = bundle != null ? bundle.getBoolean("is_from_checkout_api") : false;
            if (isFromCheckoutApi) {
                ((PromoListFragment) fragment).setPromoApplyListener(this);
            }
        } else if(fragment instanceof BarcodeScanFragment) {
            boolean promo = false, recharge = false;
            Bundle bundle = fragment.getArguments();
            if(bundle != null) {
                promo = bundle.getBoolean("bar_code_bundle_is_promo_code");
                recharge = bundle.getBoolean("bar_code_bundle_is_recharge_code");
            }

            if(recharge && !promo) {
                ((BarcodeScanFragment) fragment).setRechargeCodeScanListener(this);
            } else if(!recharge && promo) {
                ((BarcodeScanFragment) fragment).setPromoCodeScanListener(this);
            }

        } else if(fragment instanceof AddPromoFragment) {
            ((AddPromoFragment) fragment).setPromoAddSuccessListener(this);
        } else if(fragment instanceof RedeemFragment) {
            ((RedeemFragment) fragment).setRedeemSuccessListener(this);
        } else if(fragment instanceof StoryEditorFragment) {
            ((StoryEditorFragment) fragment).setStoryEditorDataChangeListener(this);
        } else if(fragment instanceof StoryCoverEditorFragment) {
            ((StoryCoverEditorFragment) fragment).setStoryBookInfoChangeListener(this);
        } else if(fragment instanceof StoryNameEditFragment) {
            ((StoryNameEditFragment) fragment).setStoryBookInfoChangeListener(this);
        } else if(fragment instanceof StoryReadingFragment) {
            ((StoryReadingFragment) fragment).setStoryBookBuyListener(this);
            ((StoryReadingFragment) fragment).setUserStoryBookUpdateListener(this);
        } else if(fragment instanceof ShortStoryCategoryFragment) {
            ((ShortStoryCategoryFragment) fragment).setBookPublishListener(this);
        } else if(fragment instanceof ChapterPricingFragment) {
            ((ChapterPricingFragment) fragment).setChapterPricingListener(this);
        }
    }

    /**
     * After a purchase, the book detail page, if open, reloads data for the bought book.
     */
    @Override
    public void doTaskOnBookBoughtAfterBuyABook(int bookId) {


        BookDetailFragment frag = (BookDetailFragment) getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        if (frag != null) {
            frag.reloadData(bookId);
        }
    }

    /**
     * After logout, the highlight and the pager return to the saved tab. The flags are set so
     * onResume reloads once the user is back logged in, and the login screen opens.
     */
    public void setWindowAfterLogOut() {
        reloadOnResume = false;
        updateBottomNavColors(savedPosition);
        viewPager.setCurrentItem(savedPosition);
        reloadAfterLogout = true;
        setPendingStateAfterLogin(4);
        UserSessionManager.getInstance().launchActivity(this, null);
    }

    /**
     * Only when short stories are enabled. fragmentList is pre-filled with pageCount nulls, so a
     * story page not yet created yields null and is skipped. A wrong type or index is printed and
     * ignored.
     */
    public void reloadShortStoryBook() {
        if(appSettings.isShortStoryEnabled() == 1) {
            MainPagerAdapter mainPagerAdapter = (MainPagerAdapter) viewPagerAdapter;
            if (mainPagerAdapter != null && mainPagerAdapter.getFragmentList() != null && mainPagerAdapter.getFragmentList().size() >= 2) {
                try {
                    ShortStoryFragment shortStoryFragment = ((ShortStoryFragment) mainPagerAdapter.getFragmentList().get(storyTabIndex));
                    if (shortStoryFragment != null) {
                        shortStoryFragment.reloadContinueReading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Index 0 is the home page. A cast failure or a missing page is printed and ignored.
     */
    public void updateReadingGoal() {
        MainPagerAdapter mainPagerAdapter = (MainPagerAdapter) viewPagerAdapter;
        try {
            ((HomeFragment) mainPagerAdapter.getFragmentList().get(0)).updateReadingGoalAndStats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These purchase callbacks forward to the open book detail page, if any, by its tag.
     */
    @Override
    public void downloadBookAfterBuy() {
        BookDetailFragment frag = (BookDetailFragment) getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        if (frag != null) {
            frag.downloadBookAfterBuy();
        }
    }

    @Override
    public void listenAudioBookAfterBuy() {
        BookDetailFragment frag = (BookDetailFragment) getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        if (frag != null) {
            frag.listenAudioBookAfterBuy();
        }
    }

    /**
     * popBackStack is asynchronous, so the lookup that follows still sees the current stack. That
     * works because the detail page sits below the reading page being closed. The group name is
     * passed on as the book id for buy-now.
     */
    @Override
    public void buyStoryBook(String groupName) {
        getSupportFragmentManager().popBackStack();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        if (fragment instanceof BookDetailFragment) {
            ((BookDetailFragment) fragment).buyNowPreviewBookAfterComingFromBuyNowClickedInsideBook(groupName);
        }
    }

    @Override
    public void updateCoinFragment(ApiRedeemModel redeemModel) {
        // Updates the coin balance only when the rewards page is open and a result was received.
        RewardFragment rewardsFragment = (RewardFragment) getSupportFragmentManager().findFragmentByTag("frag_coin_tag");
        if (rewardsFragment != null && redeemModel != null) {
            rewardsFragment.updateCoinAfterRedeemSuccess(redeemModel);
        }
    }

    /**
     * Refreshes the promo list if it is open. Otherwise a success toast confirms that the promo
     * was added.
     */
    @Override
    public void updatePromoList() {
        PromoListFragment promoListFragment = (PromoListFragment) getSupportFragmentManager().findFragmentByTag("frag_promo_list_tag");
        if (promoListFragment != null) {
            promoListFragment.updatePromoList();
        } else {
            ToastHelper.showCustomToastMessage(this, getResources().getString(R.string.promo_added_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the scanned or chosen promo to the open checkout page, if any.
     */
    @Override
    public void setAndApplyPromo(Integer promoId, String promoCode) {
        CheckoutFragment checkoutFragment = (CheckoutFragment) getSupportFragmentManager().findFragmentByTag("checkout_fragment");
        if (checkoutFragment != null) {
            checkoutFragment.setAndApplyPromo(promoId, promoCode);
        }
    }

    /**
     * Fills the recharge field only when text is non-empty, then pops the scanner page back to the
     * recharge form.
     */
    @Override
    public void fillRechargeCodeInTextView(String text) {
        AddCreditFragment addCreditFragment = (AddCreditFragment) getSupportFragmentManager().findFragmentByTag("frag_add_recharge_tag");

        if (addCreditFragment != null) {
            if (!TextUtils.isEmpty(text)) {
                addCreditFragment.setTextInRechargeCodeInput(text);
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Requests the notification permission only on Android 13 and up, with code 10007.
     * onRequestPermissionsResult has no case for that code, so the result is not acted on here.
     */
    public void getNotificationPermissionIfNeeded() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        10007);
            }
        }
    }

    /**
     * On Android 13 and up, the explanation sheet is shown once per install, and the asked flag is
     * saved as soon as it is shown.
     */
    public void showRequestNotificationForAndroid13BottomSheet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !appSettings.hasNotificationPermissionAskedAboveAndroid13()) {
            RequestNotificationPermissionAboveAndroid13Fragment.newInstance()
                    .show(getSupportFragmentManager(), "RequestNotificationPermissionAboveAndroid13Fragment");
            appSettings.setHasNotificationPermissionAskedAboveAndroid13(true);
        }
    }

    /**
     * Onboarding is pushed onto the back stack with a fade, so back removes it like any overlay
     * page.
     */
    public void openOnBoardingFragment() {
        AppOnBoardingFragment onBoardingFragment = new AppOnBoardingFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.no_animation, R.anim.no_animation, R.anim.fade_out)
                .add(R.id.flOnMainActivityForGeneralFragment, onBoardingFragment, "AppOnBoardingFragment")
                .addToBackStack("AppOnBoardingFragment")
                .commit();
    }

    /**
     * The audio book screen started through this method reports back with code 51, which
     * onActivityResult uses for buy-now.
     */
    public void startAudioBookActivityForResult(Intent intent) {
        startActivityForResult(intent, 51);
    }

    public void updateDeviceDataInServer(boolean afterPermissionGranted, UserInfoCallback callback) {
        // Registration runs on the shared serial executor. A true afterPermissionGranted marks
        // calls coming from the phone-state grant (code 10003).
        AsyncTask.execute(new DeviceRegistrationTask(this, afterPermissionGranted, callback));
    }

    /**
     * Logged-out users are ignored. Otherwise the label shows the formatted credit and the session
     * stores the same amount.
     */
    public void getAndSaveUserCredit(int credit) {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            creditAmountView.setText(getResources().getString(R.string.price_of_book, credit));

            UserSessionManager.getInstance().saveAppUserUsingCredit(credit);
        }
    }

    /**
     * A renamed story updates the chapter list title if that page is open, and reloads the story
     * book list if open.
     */
    @Override
    public void changedBookName(String newBookName) {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).changeBookName(newBookName);
        }
        Fragment storyEditorFragment = getSupportFragmentManager().findFragmentByTag("story_editor_book_list_fragment_tag");
        if(storyEditorFragment instanceof StoryEditorBookListFragment) {
            ((StoryEditorBookListFragment) storyEditorFragment).rePopulateData();
        }
    }

    @Override
    public void changedBookImage(String url) {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).changeBookImage(url);
        }

        Fragment skEditorFragment = getSupportFragmentManager().findFragmentByTag("story_editor_book_list_fragment_tag");
        if(skEditorFragment instanceof StoryEditorBookListFragment) {
            ((StoryEditorBookListFragment) skEditorFragment).rePopulateData();
        }
    }

    /**
     * These three callbacks refresh the open chapter list after a local change, a server change,
     * or both.
     */
    @Override
    public void onDBDataChangeOnStoryEditor() {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).refreshRecyclerViewAfterUpdateInDb();
        }
    }

    @Override
    public void onServerDataChangeOnStoryEditor() {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).refreshRecyclerViewAfterUpdateInServer();
        }
    }

    @Override
    public void onServerAndDBDataChangeOnStoryEditor() {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).refreshRecyclerViewAfterUpdateInServerAndDb();
        }
    }

    @Override
    public void updateStoryBook() {
        reloadShortStoryBook();
    }

    /**
     * Saving a chapter for publishing is forwarded to the open story editor with the chapter id.
     */
    @Override
    public void publishChapterNow(int chapterId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("story_editor_fragment_tag");
        if(fragment instanceof StoryEditorFragment) {
            ((StoryEditorFragment) fragment).doTaskOnChapterSave(chapterId);
        }
    }

    /**
     * The book list reloads to show the new publish state. The chapter list hides its publish
     * button when told to.
     */
    @Override
    public void publishedBookSuccessFully(boolean removePublishButton) {
        Fragment linkInfoFragment = getSupportFragmentManager().findFragmentByTag("story_editor_book_list_fragment_tag");
        if(linkInfoFragment instanceof StoryEditorBookListFragment) {
            ((StoryEditorBookListFragment) linkInfoFragment).rePopulateData();
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
        if(fragment instanceof StoryChapterListFragment) {
            ((StoryChapterListFragment) fragment).hidePublishButtonAndSetPublishStatus(removePublishButton);
        }
    }


    /**
     * Fills the promo field when text is non-empty. Unlike the recharge path, the scanner page is
     * not popped here.
     */
    @Override
    public void fillPromoCodeInTextView(String text) {
        AddPromoFragment addPromoFragment = (AddPromoFragment) getSupportFragmentManager().findFragmentByTag("frag_promo_add_tag");

        if(addPromoFragment != null) {
            if(!TextUtils.isEmpty(text))
                addPromoFragment.setTextInPromoCodeInput(text);
        }
    }

    /**
     * The requested scan kind is saved before the permission check, so both the immediate path and
     * the code 99 result use the same flags and title rule.
     */
    public void checkPermissionForCameraAndScan(boolean isForPromo, boolean isForRecharge) {
        promoScanRequested = isForPromo;
        rechargeScanRequested = isForRecharge;

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    99);


        } else {
            // Permission has already been granted
            String title = (rechargeScanRequested && !promoScanRequested) ? getResources().getString(R.string.scan_recharge_code_text) : (!rechargeScanRequested && promoScanRequested) ? getResources().getString(R.string.scan_promo_code_text) : getResources().getString(R.string.scan_qr_text);
            BarcodeScanFragment barCodeScanner = BarcodeScanFragment.getInstance(title, promoScanRequested, rechargeScanRequested);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, barCodeScanner, "bar_code")
                    .addToBackStack("bar_code")
                    .commit();
        }
    }

    /**
     * The analytics event is sent first, and its failure does not stop the search page from
     * opening under the tag "search".
     */
    public void doTaskForSearch() {
        try {
            AnalyticsManager.getInstance(this).sendEvent("action_click_search", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SearchFragment fragment = new SearchFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, fragment, "search")
                .addToBackStack("search")
                .commit();
    }

    /**
     * A finished import broadcasts the bookimport action, with the last argument as the
     * offlineBookId extra, followed by a general book-changed broadcast.
     */
    @Override
    public void importComplete(long l, List<String> list, boolean b, boolean b1, String ob) {
        Timber.d("book imported");

        Intent intent = new Intent();
        intent.setAction("com.dalralia.reader.bookimport");
        intent.putExtra("offlineBookId", ob);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(intent);

        BookChangeBroadcaster.sendBookChangedBroadcast(getApplicationContext());
    }

    /**
     * Failure and cancellation send the same import action without a book id, so listeners can end
     * their waiting state.
     */
    @Override
    public void importFailed(String s, boolean b) {
        BroadcastSender.send("com.dalralia.reader.bookimport", LocalBroadcastManager.getInstance(this));
    }

    @Override
    public void importCancelled(long l, List<String> list, boolean b, boolean b1) {
        BroadcastSender.send("com.dalralia.reader.bookimport", LocalBroadcastManager.getInstance(this));
    }

    @Override
    public void importStatusUpdate(boolean b, Integer... progress) {

    }

    /**
     * Asks the server for purchased books only when there is a view model, a logged-in user, a
     * non-zero device id, and no shelf records of either kind. A book-changed broadcast goes out
     * first, and the server result reaches AppMainObserver mode 3.
     */
    public final void fetchShelfBooksIfNeeded() {
        if (homeViewModel == null) {
            return;
        }

        if (!UserSessionManager.getInstance().isLoggedIn()) {
            return;
        }

        int deviceId = Integer.parseInt(UserSessionManager.getInstance().getDeviceId());
        if (deviceId == 0) {
            return;
        }

        BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED", LocalBroadcastManager.getInstance(getApplicationContext()));

        List<OfflineBook> booksInBookShelfAlreadyDownloaded = homeViewModel
                .getOnlyNormenoBooksForBookShelf();

        if (booksInBookShelfAlreadyDownloaded != null && booksInBookShelfAlreadyDownloaded.size() > 0) {
            return;
        }

        List<EachNotDownloadedBookInBookShelf> booksInBookShelfNotDownloaded = homeViewModel
                .getBooksNotDownloadedForBookShelf(true);

        if (booksInBookShelfNotDownloaded != null && booksInBookShelfNotDownloaded.size() > 0) {
            return;
        }

        // there is no records in book shelf
        homeViewModel.getAllPurchasedItemFromServer(shelfPage, "shelf")
                .observe(this, new AppMainObserver(this, 3));
    }

    /**
     * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab is resumed. The
     * adapter keeps its own list of created fragments, because the state adapter does not expose
     * them.
     */
    public class MainPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Per-page flags for language refresh, sized from pageCount when the adapter is built.
         * setFragmentRefreshNeededOnLanguageChange replaces the whole array.
         */
        public boolean[] refreshNeeded = new boolean[AppMainActivity.pageCount];
        /**
         * Pre-filled with pageCount nulls, so a page can be stored by index. instantiateItem puts
         * each created fragment in its slot, and callers must handle null for pages never shown.
         */
        public List<Fragment> fragmentList = new ArrayList<>();

        public MainPagerAdapter(FragmentManager manager) {
            super(manager, 1);
            for (int i = 0; i < AppMainActivity.pageCount; i++) {
                fragmentList.add(i, null);
            }
        }

        @Override
        public int getCount() {
            return AppMainActivity.pageCount;
        }

        public List<Fragment> getFragmentList() {
            return fragmentList;
        }

        /**
         * Maps positions to fragments through the activity's index fields. Position 0 and any
         * unmatched position both give HomeFragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            }
            AppMainActivity activity = AppMainActivity.this;
            if (position == activity.shortStoryTabIndex) {
                return new BestSellersFragment();
            }
            if (position == activity.storyTabIndex) {
                return new ShortStoryFragment();
            }
            if (position == activity.shelfTabIndex) {
                return new BookShelfFragment();
            }
            if (position == activity.profileTabIndex) {
                return new ProfileFragment();
            }
            return new HomeFragment();
        }

        /**
         * While notifyCountdown is above zero, each call uses one unit and returns POSITION_NONE
         * so the page is rebuilt. Otherwise a page flagged for refresh refreshes its language and
         * clears its flag. Profile does a plain refresh when not flagged, and super then keeps the
         * page in place.
         */
        @Override
        public int getItemPosition(Object object) {
            AppMainActivity activity = AppMainActivity.this;
            int countdown = activity.notifyCountdown;
            if (countdown > 0) {
                countdown--;
                activity.notifyCountdown = countdown;
                return POSITION_NONE;
            }
            Log.e("AppMainActivity", "ARRAY_SIZE: " + this.refreshNeeded.length);
            if (object instanceof HomeFragment) {
                if (this.refreshNeeded[0]) {
                    ((HomeFragment) object).refreshOnLanguageChange();
                    this.refreshNeeded[0] = false;
                }
            }
            if (object instanceof BestSellersFragment) {
                if (this.refreshNeeded[activity.shortStoryTabIndex]) {
                    ((BestSellersFragment) object).refreshOnLanguageChange();
                    this.refreshNeeded[activity.shortStoryTabIndex] = false;
                }
            } else if (object instanceof ShortStoryFragment) {
                if (this.refreshNeeded[activity.storyTabIndex]) {
                    ((ShortStoryFragment) object).refreshOnLanguageChange();
                    this.refreshNeeded[activity.storyTabIndex] = false;
                }
            } else if (object instanceof BookShelfFragment) {
                if (this.refreshNeeded[activity.shelfTabIndex]) {
                    ((BookShelfFragment) object).refreshFragmentDataOnLanguageChanged();
                    this.refreshNeeded[activity.shelfTabIndex] = false;
                }
            } else if (object instanceof ProfileFragment) {
                ProfileFragment profileFragment = (ProfileFragment) object;
                if (this.refreshNeeded[activity.profileTabIndex]) {
                    profileFragment.refreshProfileAfterLanguageChanged();
                    this.refreshNeeded[activity.profileTabIndex] = false;
                } else {
                    profileFragment.refresh();
                }
            }
            return super.getItemPosition(object);
        }

        /**
         * Creates or restores the page through the base class, then records it in fragmentList. If
         * the list is shorter than pageCount it is lengthened by one first, so set(position) has a
         * slot.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Timber.e("INSTANTIATING " + position);
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                if (AppMainActivity.pageCount - fragmentList.size() > 0) {
                    fragmentList.add(fragmentList.size(), null);
                }
                fragmentList.set(position, fragment);
                Timber.d("Inside instantiateItem in viewpager in main activity. Position : " + position);
            }
            return object;
        }

        /**
         * The new array must have at least pageCount entries, because getItemPosition indexes it
         * by tab position.
         */
        public void setFragmentRefreshNeededOnLanguageChange(boolean[] refreshNeeded) {
            this.refreshNeeded = refreshNeeded;
        }
    }
}
