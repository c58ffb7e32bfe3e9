/*
 * Hosts the chapter editor screen. It reads its setup from the argument bundle built by
 * Companion.getInstance and fills the editor from a passed draft, from chapter content fetched
 * from the server, or with an empty page. Pausing saves unpublished chapters as local drafts. The
 * save button leads to confirmation dialogs and then to publishing through the shared
 * ReaderViewModel. On destroy it works out what changed and reports one of four states to the
 * registered listener. Every method that touches the editor goes through binding, so onCreateView
 * must run first, and onViewCreated sets up the context, DAO and view model the others use.
 */
package ui;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.AnalyticsManager;
import app.background.DeferredTaskRunnable;
import androidx.core.content.ContextCompat;
import app.dao.StoryDraftDao;
import app.binding.FragmentStoryEditorBinding;
import app.binding.LoaderBinding;
import app.ui.listeners.DialogDismissListener;
import logging.Logger;
import app.model.PublishItem;
import app.session.UserSessionManager;
import upload.FileUploadTask;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.dialog.StatusBarKt;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.ui.StoryEditorDataChangeListener;
import com.normeno.app.epub.util.AnimationUtil;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import normeno.boitoi.R;

/**
 * All Editor related operations and so, as well go back to previous fragment and so forth
 * are managed from this class
 */
public final class StoryEditorFragment extends Fragment implements View.OnClickListener {

    /**
     * Single instance through which the static getInstance builds new fragments with their
     * argument bundle.
     */
    public static final Companion Companion = new Companion();

    /**
     * A negative value makes doTaskOnChapterSave take the book-publishing path instead of
     * publishChapter.
     */
    public  int bookId ;
    public  String bookTitle ;

    /**
     * Draft passed in through the "data" argument; it stays null for a brand-new chapter and for a
     * published chapter whose content must be fetched.
     */
    public PublishItem draftItem;
    public int weight ;

    /**
     * -1 means the chapter has no server id yet; any other value makes onViewCreated treat the
     * chapter as published.
     */
    public  long contentId ;
    public  String imageUrlPrev ;

    public ReaderViewModel mainViewModel;

    /**
     * Set only in onDestroy, where it widens the condition for notifying dataChangeListener.
     */
    public boolean needsServerSync;

    public StoryEditorDataChangeListener dataChangeListener;

    public StoryDraftDao storyDraftItemDao ;
    /**
     * Set in publishChapter just before the request starts and exposed through
     * isPublishingOnGoing.
     */
    public boolean publishingOnGoing;

    /**
     * Created by showLoader and stopped by hideLoader; a second showLoader call replaces the
     * reference.
     */
    public AnimatorSet loaderAnimator;
    public FragmentStoryEditorBinding binding ;

    public boolean isPublishedChapter;

    public FragmentActivity fragmentActivity;
    public Context mContext;
    public boolean shouldShowPaidOption = true;
    public int pricingType ;
    /**
     * Lets onResume open the keyboard only on the first resume of this instance.
     */
    public boolean keyboardShown ;
    /**
     * When true, onDestroy only restores the bar colours and skips all change reporting.
     */
    public boolean skipSaveOnDestroy;

    /**
     * True while server content is loading, so showWarningDialogOnEditorCloseOrDestroyFragment
     * closes the editor without any prompt during that time.
     */
    public boolean fetchingContent;

    /**
     * Delegates to Companion so callers get the fragment with its arguments already set.
     */
    public static final StoryEditorFragment getInstance(int bookId, String storyName,PublishItem draftItem , int weight, long contentId, boolean shouldShowPaidOption, String imageUrlPrev) {
        return Companion.getInstance(bookId,storyName, draftItem, weight,contentId,shouldShowPaidOption, imageUrlPrev);
    }

    /* Removes the locally stored unpublished copy of the book once it has been published */
    public static final void access$deletePublishedBookInstanceFromLocalDb(StoryEditorFragment fragment) {
        // Deletion is keyed only by bookId, so it applies to the local copy stored under the
        // book's id at that moment.
        fragment.storyDraftItemDao.deleteUnpublishedBookAfterPublishing(fragment.bookId);
    }

    /**
     * darkColor is true when the view is created and false in onDestroy; both the status bar and
     * the navigation bar get the same chosen colour.
     */
    public final void applyStatusAndNavBarColor(boolean darkColor) {

        // mContext and fragmentActivity are only usable while attached, so nothing is applied
        // after detachment.
        if (getContext() == null)
            return;

        Window window = fragmentActivity.getWindow();

        int primaryColor = darkColor ? ContextCompat.getColor(mContext,R.color.app_status_bar_color) : ContextCompat.getColor(mContext,R.color.app_button_background_color);
        int navBarColor = darkColor ? ContextCompat.getColor(mContext,R.color.app_status_bar_color) : ContextCompat.getColor(mContext,R.color.app_button_background_color);

        StatusBarKt.setStatusAndNavBarColor(window, primaryColor, navBarColor);
    }

    /**
     * Takes the serialized editor content and the title it extracts, then either builds a new
     * PublishItem or updates draftItem in place. A contentId of -1 becomes a null API id, and any
     * other value is cast to int; for example 42 becomes apiId 42. Publish status is 0 for
     * unpublished chapters and 2 for published ones.
     */
    public final void saveEditorData() {

        // Runs before the data is gathered, so the event is sent even if reading the editor fails.
        sendAnalyticsEvent("action_select_editor_options");

        String data = binding.storyEditor.prepareFullData();
        String bookTitle = binding.storyEditor.extractTitleFromContent();

        if (draftItem == null) {

            PublishItem localItem = new PublishItem();
            localItem.setBookId(bookId);
            localItem.setTitle(bookTitle);
            localItem.setData(data);
            localItem.setWeight(weight);
            if (contentId == -1)
                localItem.setApiId(null);
            else
                localItem.setApiId((int) contentId);
            localItem.setType(1);
            if (!isPublishedChapter) {
                localItem.setPublishStatus(0);
            }
            else{
                localItem.setPublishStatus(2);
            }
            // Ties the new local draft to the user who is logged in at save time.
            localItem.setUserId(UserSessionManager.getInstance().getUserID());

            // Persistence of the new item runs off the main thread on AsyncTask's default
            // executor.
            AsyncTask.execute(new DeferredTaskRunnable(this,  localItem));

        } else {

            if (draftItem != null)
                draftItem.setData(data);
            if (draftItem != null)
                draftItem.setTitle(bookTitle);

            if (!isPublishedChapter) {
                if (draftItem != null)
                    draftItem.setPublishStatus(0);
            }
            else{
                if (draftItem != null)
                    draftItem.setPublishStatus(2);
            }

            if (contentId == -1) {
                if (draftItem != null) {
                    draftItem.setApiId(null);
                }
            } else {
                if (draftItem != null) {
                    draftItem.setApiId((int) contentId);
                }
            }

            // draftItem was already changed in place above, so the task only needs the fragment
            // and its code.
            AsyncTask.execute(new StoryDraftTask(this,0));

        }
    }


    public final void hideLoader(){
        // Hides the overlay first; the animation is stopped only if showLoader ever created one.
        binding.networkCallView.getRoot().setVisibility(View.GONE);
        if (loaderAnimator != null)
            AnimationUtil.stopAnimation(loaderAnimator);
    }


    /**
     * Uses the fields, not the arguments, for weight and pricingType, so doTaskOnChapterSave must
     * have stored pricingType first. The observer is tied to the fragment's own lifecycle.
     */
    public final void publishChapter(){

        sendAnalyticsEvent("action_publish_chapter");

        String data = binding.storyEditor.prepareFullData();
        String bookTitle = binding.storyEditor.extractTitleFromContent();
        int weight = this.weight;
        // Set before the request so isPublishingOnGoing already reports true while the result is
        // pending.
        publishingOnGoing = true;

        showLoader();

        mainViewModel.saveAChapter(this.bookId,bookTitle,data,weight,1,pricingType).observe(this,new PublishResultObserver(this, 0));
    }

    public final void doTaskOnChapterSave(int pricingType) {
        // Stored first so every analytics event sent from here on includes the chosen pricing
        // type.
        this.pricingType = pricingType;
        if (this.bookId < 0){ // need to publish book

            sendAnalyticsEvent("action_publish_chapter");

            showLoader();
            try {
                // The cover upload starts only when a local image path was passed in; its callback
                // receives this fragment to carry on from there.
                if(imageUrlPrev != null){
                    File file = new File(imageUrlPrev);
                    new FileUploadTask(file, new CoverUploadCallback(this)).execute();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
                fragmentActivity.runOnUiThread(new StoryDraftTask(this, 1));
            }
        }else{
            publishChapter();
        }
    }

    /**
     * JSONObject.put throws a checked JSONException, and the catch also covers the analytics call,
     * so a failed event never interrupts the caller.
     */
    public final void sendAnalyticsEvent(String eventName) {

        try {
            AnalyticsManager.Companion.getInstance(getContext())
                    .sendEvent(eventName, new JSONObject()
                            .put("id", bookId)
                            .put("book_name", bookTitle)
                            .put("pricing_type", pricingType)
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLoader() {
        LoaderBinding loaderBinding = binding.networkCallView;
        ViewGroup root = loaderBinding.getRoot();
        root.setVisibility(View.VISIBLE);
        // Brought to the front so the loader covers the editor and the top bar.
        root.bringToFront();

        ImageView ivLoaderBg = loaderBinding.loaderBackground;
        ImageView ivLoaderArrow = loaderBinding.loaderArrow;

        // The returned animator is kept so hideLoader can stop it later.
        loaderAnimator = AnimationUtil.showBoitoiLoader(ivLoaderBg, ivLoaderArrow, mContext);
    }

    public final boolean isPublishingOnGoing() {
        return publishingOnGoing;
    }

    /**
     * The cross button hides the keyboard before going back. The save button sends an event,
     * requires a logged-in user and then opens a dialog. Which dialog depends on whether the
     * chapter is published and whether its title is still the untitled placeholder.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.topBar.crossText.getId()) {
            BookUtils.hideKeyboardFrom(fragmentActivity, binding.getRoot());
            fragmentActivity.onBackPressed();
        } else if (id == binding.topBar.saveChapter.getId()) {

            try {
                AnalyticsManager.Companion.getInstance(getContext())
                        .sendEvent("action_save", new JSONObject()
                                .put("id", bookId)
                                .put("book_name", bookTitle)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isLoggedIn = UserSessionManager.getInstance().isLoggedIn();

            // A logged-out user is sent into the session manager's flow, and no dialog is shown.
            if (!isLoggedIn){
                UserSessionManager.getInstance().launchActivity(fragmentActivity, null);
                return;
            }

            // Published chapters use one alert layout, showing either a warning or a confirmation
            // to publish changes.
            if(isPublishedChapter) {
                final Dialog dialog = new Dialog(fragmentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.setBackgroundOfDialogWindow(dialog);
                dialog.setContentView(R.layout.custom_dialog_for_permission_alert);

                if (getContext() != null) {
                    String bookTitle = binding.storyEditor.extractTitleFromContent();
                    // A title equal to the untitled placeholder is treated as an empty chapter, so
                    // only an OK button that closes the dialog is offered.
                    if (Objects.equals(bookTitle, mContext.getString(R.string.untitled_chapter))) {
                        TextView okButton = dialog.findViewById(R.id.tvYes);
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(mContext.getString(R.string.write_something_before_save));
                        if (getContext() != null)
                            okButton.setText(mContext.getString(R.string.generic_ok));
                        okButton.setOnClickListener(new DialogDismissListener(dialog, 9));
                    } else {
                        final TextView tv_yes = dialog.findViewById(R.id.tvYes);
                        final TextView tv_no = dialog.findViewById(R.id.tvNo);


                        tv_yes.setText(getResources().getString(R.string.publish_only_text_caps));
                        tv_yes.setTextColor(ContextCompat.getColor(mContext,R.color.app_color_secondary_bluish_for_text));
                        tv_no.setVisibility(View.VISIBLE);
                        tv_no.setText(getResources().getString(R.string.cancel_text));
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(getResources().getString(R.string.publish_changes));

                        tv_yes.setOnClickListener(new DialogActionListener(dialog, this, 7));
                        tv_no.setOnClickListener(new DialogActionListener( this, dialog, 8));
                    }
                    // Not cancelable, so the user has to pick one of the buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                    DialogHelper.setDialogWidth(fragmentActivity, dialog);
                }
            }
            else {
                // Unpublished chapters use the same warning for an empty title, and otherwise a
                // three-button layout.
                final Dialog dialog = new Dialog(fragmentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.setBackgroundOfDialogWindow(dialog);
                if (getContext() != null) {

                    String bookTitle = binding.storyEditor.extractTitleFromContent();
                    if (Objects.equals(bookTitle, mContext.getString(R.string.untitled_chapter))) {
                        dialog.setContentView(R.layout.custom_dialog_for_permission_alert);

                        TextView okButton = dialog.findViewById(R.id.tvYes);
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(getResources().getString(R.string.write_something_before_save));
                        if (getContext() != null)
                            okButton.setText(mContext.getString(R.string.generic_ok));
                        okButton.setOnClickListener(new DialogDismissListener(dialog, 8));
                    } else {
                        dialog.setContentView(R.layout.custom_dialog_with_three_normal_button);

                        // Views and codes are paired in reverse: tvButtonThree gets code 0 and
                        // tvButtonOne gets code 2.
                        final TextView tv_one = (TextView) dialog.findViewById(R.id.tvButtonThree);
                        final TextView tv_two = (TextView) dialog.findViewById(R.id.tvButtonTwo);
                        final TextView tv_three = (TextView) dialog.findViewById(R.id.tvButtonOne);

                        tv_one.setOnClickListener(new DialogActionListener( dialog, this,0));
                        tv_two.setOnClickListener(new DialogActionListener( this, dialog,1));
                        tv_three.setOnClickListener(new DialogActionListener(this, dialog,2));
                    }
                    dialog.show();
                    DialogHelper.setDialogWidth(fragmentActivity, dialog);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The binding is created here; every other method dereferences it, so they rely on this
        // having run.
        binding = FragmentStoryEditorBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

        // Bar colours are restored before any early return, so they are reset on every destroy.
        applyStatusAndNavBarColor(false);

        if(skipSaveOnDestroy)
        {
            super.onDestroy();
            return;
        }

       // Read once here; the state choice below asks the editor again.
       boolean hasChangedAnyData = binding.storyEditor.hasChangedAnyData();


       if(getContext() != null){

           // A published chapter with real edits and a non-placeholder title needs a server sync,
           // and so does an unchanged published chapter that arrived with a draft.
           if(hasChangedAnyData
                   && contentId != -1
                   && isPublishedChapter
                   && !Objects.equals(
                    binding.storyEditor.extractTitleFromContent(),
                    mContext.getString(R.string.untitled_chapter))){

               needsServerSync = true;
           }

           else if(!hasChangedAnyData
                   && contentId != -1
                   && isPublishedChapter
                   &&  draftItem != null ){

               needsServerSync = true;
           }
       }

        // Only chapters not yet on the server, or ones flagged above, notify the listener.
        // Example: a new chapter (contentId -1) with edits gives state 1. A published chapter
        // (contentId 42) with edits gives state 2. A published chapter with a draft but no edits
        // gives state 3.
        if(contentId == -1 || needsServerSync) {

           if (dataChangeListener != null) {

               int state = 0;
               if (isPublishedChapter && contentId != -1 && needsServerSync && !binding.storyEditor.hasChangedAnyData())
                   state = 3;
               else if (!isPublishedChapter || contentId != -1) {
                   if (!binding.storyEditor.hasChangedAnyData()) {
                       state = 0;
                   } else if (isPublishedChapter)
                       state = 2;
                   else
                       state = 1;
               } else
                   state = 3;

                switch(state){
                   case 0:
                       Logger.d("Editor data change state : editor data has not been changed");
                       break;
                   case 1:
                       dataChangeListener.onDBDataChangeOnStoryEditor();
                       Logger.d("Editor data change state : editor data has been changed for db");
                       break;
                   case 2:
                       dataChangeListener.onServerDataChangeOnStoryEditor();
                       break;
                   case 3:
                       dataChangeListener.onServerAndDBDataChangeOnStoryEditor();
                       break;
               }
           }

            // super.onDestroy runs before the toast, which uses fragmentActivity rather than the
            // fragment.
            super.onDestroy();

           // Mirrors the onPause rule: only unpublished chapters with a real title were saved, so
           // only they get the draft message.
           if(!isPublishedChapter) {
               String bookTitle = binding.storyEditor.extractTitleFromContent();
               if(getContext() != null) {
                   if(!Objects.equals(bookTitle, mContext.getString(R.string.untitled_chapter))) {
                       ToastHelper.showCustomToastMessage(fragmentActivity ,mContext.getString(R.string.save_as_draft),Toast.LENGTH_SHORT).show();
                   }
                   else{
                       Logger.i("Empty chapter. so not saving as draft and not showing message");
                   }
               }
           }
       }
       else
       {
           super.onDestroy();
       }
   }

    @Override
    public void onPause() {
        super.onPause();

        // Each pause of an unpublished, titled chapter writes a draft through saveEditorData;
        // published chapters are never saved here.
        if (getContext() != null && !isPublishedChapter) {
            String bookTitle = binding.storyEditor.extractTitleFromContent();
            if(!Objects.equals(bookTitle, mContext.getString(R.string.untitled_chapter))) {
                saveEditorData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!keyboardShown) {
            binding.storyEditor.showKeyboardToCurrentView();
            keyboardShown = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity the method returns before any field, listener or editor is set up.
        if (getActivity() != null) {
            fragmentActivity = getActivity();
        }
        else
            return;

        mContext = binding.getRoot().getContext();

        Bundle bundleData = getArguments();
        // The defaults match what Companion writes, and a missing bundle gives the new-chapter
        // setup with contentId -1.
        if (bundleData != null) {
            bookId = bundleData.getInt("bookId", 0);
            bookTitle = bundleData.getString("bookTitle", "");
            if (bundleData.getSerializable("data") != null)
                draftItem = (PublishItem) bundleData.getSerializable("data");
            weight = bundleData.getInt("weight", 0);
            contentId = bundleData.getLong("contentId", -1L);
            shouldShowPaidOption = bundleData.getBoolean("shouldShowPaidOption", true);
            imageUrlPrev = bundleData.getString("imageUrlPrev", null);
        } else {
            bookId = 0;
            bookTitle = "";
            weight = 0;
            contentId = -1L;
            shouldShowPaidOption = true;
            imageUrlPrev = null;
        }

        binding.topBar.bookTitle.setText(bookTitle);

        binding.topBar.crossText.setOnClickListener(this);
        binding.topBar.saveChapter.setOnClickListener(this);
        binding.storyEditor.setOnClickListener(v -> binding.storyEditor.showKeyboardToCurrentView());

        // The DAO comes from the database bound to the application context, not to this fragment.
        StoryDraftDao userDao = RidmeDatabase.getDatabase(fragmentActivity.getApplicationContext()).storyDraftItemDao();
        storyDraftItemDao = userDao;

        // Scoped to the activity, so other fragments on the same activity share this
        // ReaderViewModel instance.
        mainViewModel = ViewModelProviders.of(fragmentActivity, new RewardHistoryViewModelFactory(fragmentActivity.getApplication())).get(ReaderViewModel.class);

        if (contentId != -1) { //called from outside and user wants to edit or publish a previously published chapter
            isPublishedChapter = true;

            if (draftItem == null) {

                // Content loading shows the loader and sets fetchingContent so closing during the
                // load skips the warning dialog.
                showLoader();
                fetchingContent = true;
                // Observed with the view lifecycle owner, so the observer is dropped when the view
                // is destroyed; publishChapter observes with the fragment itself.
                mainViewModel.getContentOfAChapter(contentId).observe(getViewLifecycleOwner(),new PublishResultObserver(this,1));

            } else
                binding.storyEditor.initDataAndCallBacks(draftItem.getData());

            // Published chapters relabel the save button; the text is set after the editor setup
            // has started.
            binding.topBar.saveChapter.setText(getResources().getString(R.string.save_text));

        } else {
            if (draftItem == null) {
                binding.storyEditor.initDataAndCallBacks(null); /*show empty screen in new to edit mode*/
            } else { /*resume scenario*/
                binding.storyEditor.initDataAndCallBacks(draftItem.getData());
            }
        }

        // Darkens the bars for the editor; onDestroy calls this again with false to restore them.
        applyStatusAndNavBarColor(true);

        try {
                AnalyticsManager.Companion.getInstance(getContext())
                        .sendEvent("story_editor_view_screen", new JSONObject()
                                .put("book_name", bookTitle)
                        );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Updates bookId after the book has been published */
    public final void setBookIdAfterBookPublished(int bookId){
        // Once a non-negative id is stored, a later doTaskOnChapterSave publishes the chapter
        // instead of uploading the cover.
        this.bookId = bookId;
    }

    public final void setStoryEditorDataChangeListener(StoryEditorDataChangeListener storyEditorDataChangeListener){
        // The listener is read only in onDestroy, so it must be set before the fragment is
        // destroyed.
        this.dataChangeListener = storyEditorDataChangeListener;
    }

    /**
     * Closes at once when content is still loading, when a brand-new chapter is still untitled, or
     * when neither change check reports edits. Otherwise a titled chapter gets a draft-or-discard
     * choice, unless its published-update data is present and unchanged, and an untitled one gets
     * discard or cancel.
     */
    public final void showWarningDialogOnEditorCloseOrDestroyFragment() {
        if (getContext() != null) {

            if (fetchingContent || (contentId == -1 && draftItem == null && Objects.equals(binding.storyEditor.extractTitleFromContent(), mContext.getString(R.string.untitled_chapter))) || (!binding.storyEditor.hasChangedAnyData() && !binding.storyEditor.hasChangedAnyDataAfterPublishedChapterUpdate())) { //close editor without warning and saving data
                fragmentActivity.getSupportFragmentManager().popBackStack();
            } else {///close editor but give warning
                final Dialog dialog = new Dialog(fragmentActivity);
                // The helper prepares the dialog with the alert layout and returns the view with
                // id tvYes.
                final TextView tv_yes = (TextView) DialogViewHelper.setupDialogView(dialog,1,dialog, R.layout.custom_dialog_for_permission_alert,R.id.tvYes);
                final TextView tv_no = (TextView) dialog.findViewById(R.id.tvNo);

                if (getContext() != null) {
                    if (!Objects.equals(binding.storyEditor.extractTitleFromContent(), mContext.getString(R.string.untitled_chapter))) {
                        if (binding.storyEditor.getEditorDataWhenPublishedChapterUpdating() != null && !Objects.equals(binding.storyEditor.getEditorDataWhenPublishedChapterUpdating(), "") && !binding.storyEditor.hasChangedAnyDataAfterPublishedChapterUpdate()) {
                            // nothing changed since the published chapter was loaded: close without warning
                            fragmentActivity.getSupportFragmentManager().popBackStack();
                            return;
                        }
                        // offer saving as draft or discarding the changes
                        tv_yes.setText(mContext.getString(R.string.draft_text_caps));
                        tv_yes.setTextColor(ContextCompat.getColor(mContext,R.color.app_color_secondary_bluish_for_text));
                        tv_yes.setOnClickListener(new DialogActionListener(dialog,this,3));
                        tv_no.setVisibility(View.VISIBLE);
                        tv_no.setText(mContext.getString(R.string.discard_changes));
                        tv_no.setOnClickListener(new DialogActionListener(this, dialog,4));
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(mContext.getString(R.string.draft_and_restore_previous_version_dialog_title));
                    }
                    else
                    {
                        // untitled chapter: offer discarding the changes
                        tv_yes.setText(tv_yes.getResources().getString(R.string.discard_changes));
                        tv_yes.setOnClickListener(new DialogActionListener( this, dialog,5));
                        tv_no.setVisibility(View.VISIBLE);
                        tv_no.setText(tv_no.getResources().getString(R.string.cancel_text));
                        tv_no.setOnClickListener(new DialogActionListener(this, dialog,6));
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(mContext.getString(R.string.restore_previous_version_and_cancel_dialog_title));
                    }

                    dialog.setCancelable(false);
                    dialog.show();

                    DialogHelper.setDialogWidth(fragmentActivity, dialog);
                }

            }
        }
    }


    /**
     * Builds the argument bundle that onViewCreated reads back, so the keys on both sides must
     * match. Example: getInstance(5, null, null, 3, -1, true, null) stores bookTitle "" and
     * contentId -1, which opens an empty new chapter.
     */
    public static final class Companion {
        private Companion() {
        }

        public final StoryEditorFragment getInstance(int bookId, String storyName, PublishItem draftItem, int weight, long contentId, boolean shouldShowPaidOption, String imageUrlPrev) {
            Bundle args = new Bundle();
            args.putInt("bookId", bookId);
            if (storyName != null) {
                args.putString("bookTitle", storyName);
            } else {
                args.putString("bookTitle", "");
            }
            // A null draft is stored as null, so onViewCreated leaves draftItem null.
            args.putSerializable("data", draftItem);
            args.putInt("weight", weight);
            args.putLong("contentId", contentId);
            args.putBoolean("shouldShowPaidOption", shouldShowPaidOption);
            args.putString("imageUrlPrev", imageUrlPrev);

            StoryEditorFragment storyEditorFragment = new StoryEditorFragment();
            // Fragment arguments are restored when the framework recreates the fragment, so the
            // setup survives that recreation.
            storyEditorFragment.setArguments(args);
            return storyEditorFragment;
        }

    }
}
