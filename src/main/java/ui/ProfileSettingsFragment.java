/*
 * Runs a settings screen inside the main activity for language, theme, default book font, payment
 * method, audio-book skip interval, notifications and logout. onCreateView inflates the layout and
 * looks up each control. It reads the current language and theme from the activity and the payment
 * method and skip interval from stored preferences. In each option group it gives the active
 * choice the all_rectangle_button_background drawable and white text, and the others
 * clickable_text_background and the dark text colour. Every clickable control then reports to
 * onClick, which matches on view id, sends an analytics event in all branches except the back
 * button, saves or applies the choice and restyles that group. The initial language and theme
 * captured at view creation are the baseline later clicks compare against, so onCreateView must
 * run before any handler.
 */
package ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import app.session.UserSessionManager;
import app.ui.listeners.ActionClickListener;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import androidx.core.content.ContextCompat;
import app.dialog.DialogHelper;
import org.json.JSONObject;
import logging.Logger;
import normeno.boitoi.R;

public class ProfileSettingsFragment extends Fragment implements View.OnClickListener
{
 public static final int defaultIndex = 0 ;
 /**
  * Host activity, assigned in onCreateView from the inflated view's context. onClick,
  * changeAppLanguage and doTaskOnBackPressed all dereference it, so they depend on onCreateView
  * having run first.
  */
 public FragmentActivity activity;
 /**
  * Inflated layout root. Its context supplies drawables, and its application context is what each
  * AppPreferences instance is built from.
  */
 public View rootView;
 public View topBarView;
 public TextView titleTextView;

 //for back button
 public FontText backButton;

 //settings details view
 public View settingsDetailsView;

 /**
  * Each of these view fields is null until onCreateView looks it up from the inflated layout.
  */
 public View logoutView;
 public TextView logoutTextView;
 public View notificationsView;
 public TextView notificationsTextView;
 /**
  * The two language buttons form a pair: whichever matches the active language gets the filled
  * style and the other the plain one.
  */
 public TextView languageTextView;
 public TextView banglaLanguageView;
 public TextView englishLanguageView;

 //theme related views
 public TextView themeTextView;
 /**
  * Three-way theme group. Exactly one of them carries the filled style once onCreateView has
  * matched the activity's theme mode.
  */
 public TextView systemDefaultThemeView;
 public TextView darkThemeView;
 public TextView lightThemeView;

 //view for setting default font
 public View defaultFontView;
 public TextView defaultFontTextView;

 //views and related for payment method
 public View paymentMethodView;
 public TextView paymentTextView;
 /**
  * alwaysAskView and changeMethodView form a two-way selector, and paymentNameView shows the
  * stored method's label. That label is empty when the stored method is 0.
  */
 public TextView alwaysAskView;
 public TextView changeMethodView;
 public TextView paymentNameView;

 //Audio-Book settings view
 public View audioBookSettingsView;
 public CustomTextView audioSettingsTextView;
 /**
  * Skip-interval buttons for 10, 15 and 30 seconds; the number in each name is the value it
  * stores.
  */
 public CustomTextView fastForward10View;
 public CustomTextView fastForward15View;
 public CustomTextView fastForward30View;

 //for progress bar
 public ProgressBar progressBar;

 /**
  * The language last applied from this screen, updated by changeAppLanguage. A click whose
  * language equals it does nothing.
  */
 public int currentLanguage;
 /**
  * The language read when the view was created. It is never reassigned, so changeAppLanguage can
  * tell the activity whether the setting now differs from where the screen started.
  */
 public int initialLanguage;

 /**
  * Overwritten by each theme click with the mode that button stands for.
  */
 public int currentTheme;
 /**
  * Mode captured in onCreateView. Each theme click compares against it, so picking the theme that
  * was active when the screen opened skips restyling and re-theming.
  */
 public int initialTheme;

 /**
  * Only forwards to the superclass; all setup happens in onCreateView.
  */
 @Override
 public void onActivityCreated(Bundle savedInstanceState)
 {
  super.onActivityCreated(savedInstanceState);
 }

 /**
  * Public no-argument constructor, which the fragment framework needs in order to recreate the
  * fragment.
  */
 public ProfileSettingsFragment()
 {

 }

 /**
  * Reports the chosen skip interval in seconds (10, 15 or 30 from onClick) as selected_option. Any
  * exception while building the JSON or sending it is caught and printed, so the preference change
  * in the caller still goes ahead.
  */
 public final void sendFastForwardRewindPref(int fastForwardRewindValue){

  try {
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());

   // JSONObject.put declares a checked JSONException, one reason this block sits inside the try.
   JSONObject json = new JSONObject()
           .put("selected_option", fastForwardRewindValue);

   am.sendEvent("action_change_audio_book_fast_forward_rewind_preference", json);

  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Reports the integer language level passed by onClick. It is called before changeAppLanguage, so
  * the event goes out even when the language turns out to be unchanged.
  */
 public final void sendLanguageChange(int selectedLanguage){

  try {
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());

   JSONObject json = new JSONObject()
           .put("language", selectedLanguage);

   am.sendEvent("action_change_language", json);

  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Sends the theme name onClick passes, "dark" or "light", with the action_change_theme event.
  * Failures are caught and printed like the other senders.
  */
 public final void sendThemeChange(String selectedTheme){

  try {
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());

   JSONObject json = new JSONObject()
           .put("language", selectedTheme);

   am.sendEvent("action_change_theme", json);

  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * Sends "always_ask" or "set" depending on which payment button was pressed; exceptions are
  * swallowed after printing.
  */
 public final void sendPaymentMethodChange(String selectedMethod){

  try {
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());

   JSONObject json = new JSONObject()
           .put("selected_option", selectedMethod);

   am.sendEvent("action_select_payment_method", json);

  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * When the flag is true, it asks the main activity's view-pager adapter to refresh so its pages
  * reflect the new settings. In both cases it then pops the activity's back stack, removing the
  * top entry.
  */
 public void doTaskOnBackPressed(boolean changeHappenedWithAppSettings)
 {
  if (changeHappenedWithAppSettings)
  {
   // getContext() returns null once the fragment is detached, hence the check. The cast assumes
   // the host is AppMainActivity and throws ClassCastException otherwise.
   AppMainActivity activity = (AppMainActivity) getContext();
   if (activity != null)
   {
    try
    {
     // Any exception from the refresh is caught so that the back-stack pop below still runs.
     activity.getViewPagerAdapter().notifyDataSetChanged();
    } catch (Exception e)
    {
     e.printStackTrace();
    }
   }
  }
  Logger.d("Nothing to change on profile settings fragment");
  // Uses the activity field set in onCreateView, not the local variable cast above.
  activity.getSupportFragmentManager().popBackStack();
 }
 /**
  * Restyles the payment selector for a method type. With 0, "always ask" is highlighted and the
  * name is cleared. With firstTypeId or secondTypeId, the change button is highlighted and that
  * method's name is shown. Any other value leaves all views as they were.
  */
 public void doTaskOnPaymentMethodChange(int prevMethodType){

  String ama = AppConstants.searchQuery;
  if (prevMethodType == 0){
   // The two buttons swap drawables, and the white text below goes with the filled drawable to
   // mark the active choice.
   changeMethodView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
   alwaysAskView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, changeMethodView);
   alwaysAskView.setTextColor(Color.WHITE);

   // With no stored method there is no name to show, and the change button switches to the
   // set_string label.
   paymentNameView.setText("");
   TextBinder.setTextFromResource(this, R.string.set_string, changeMethodView);
  }
  else if(prevMethodType == AppConstants.firstTypeId){
   alwaysAskView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
   changeMethodView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, alwaysAskView);
   changeMethodView.setTextColor(Color.WHITE);

   // firstTypeId maps to the local_pay_string label and secondTypeId to google_pay_string, the
   // same mapping onCreateView and changeAppLanguage use.
   TextBinder.setTextFromResource(this, R.string.local_pay_string, paymentNameView);
   TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
  }
  else if(prevMethodType == AppConstants.secondTypeId){
   alwaysAskView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
   changeMethodView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, alwaysAskView);
   changeMethodView.setTextColor(Color.WHITE);

   TextBinder.setTextFromResource(this, R.string.google_pay_string, paymentNameView);
   TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
  }
 }

 /**
  * Dims the settings content to 20% opacity and shows the progress bar before a theme switch is
  * handed to the application and activity. bringToFront moves the bar to the top of its parent's
  * drawing order so siblings do not cover it.
  */
 public final void showLoadingOverlay()
 {
  settingsDetailsView.setAlpha(0.2f);
  progressBar.setVisibility(View.VISIBLE);
  progressBar.bringToFront();
 }

 /**
  * Only logs when the choice equals currentLanguage. Otherwise it restyles the pair, has the
  * activity apply the language and records it. It then flags whether the language differs from
  * initialLanguage, lets the activity refresh its resources and rebinds every label on this screen
  * so the open fragment reads in the new language without being rebuilt.
  */
 public final void changeAppLanguage(int selectedLang)
 {
  if (currentLanguage != selectedLang) {
   // secondLevel is the value the English button sends, so English gets the filled style here;
   // firstLevel comes from the Bangla button.
   if(selectedLang==AppConstants.secondLevel){
    banglaLanguageView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
    englishLanguageView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

    TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, banglaLanguageView);
    englishLanguageView.setTextColor(Color.WHITE);
   }
   else if(selectedLang == AppConstants.firstLevel){
    englishLanguageView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
    banglaLanguageView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

    banglaLanguageView.setTextColor(Color.WHITE);
    TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, englishLanguageView);
   }

   ((AppMainActivity) activity).setAppLanguage(selectedLang);
   currentLanguage = selectedLang;

   // Example: opened in firstLevel and switched to secondLevel, the flag is set true. Switching
   // back to firstLevel sets it false again, because the comparison is always against the opening
   // value, not the previous click.
   if(selectedLang==initialLanguage)((AppMainActivity) activity).setHasChangedAppLanguageFromSettings(false);
   else ((AppMainActivity) activity).setHasChangedAppLanguageFromSettings(true);

   ((AppMainActivity) activity).updateAppResourcesOnLanguageChanged();

   // The labels are rebound only after the activity's resource update just above, so they read
   // whatever resources that call has put in place.
   TextBinder.setTextFromResource(this, R.string.profile_settings, titleTextView);
   TextBinder.setTextFromResource(this, R.string.language, languageTextView);

   TextBinder.setTextFromResource(this, R.string.theme_text, themeTextView);
   TextBinder.setTextFromResource(this, R.string.theme_system_default, systemDefaultThemeView);
   TextBinder.setTextFromResource(this, R.string.dark_theme_text, darkThemeView);
   TextBinder.setTextFromResource(this, R.string.light_theme_text, lightThemeView);

   TextBinder.setTextFromResource(this, R.string.set_book_default_font_for_new_books, defaultFontTextView);
   TextBinder.setTextFromResource(this, R.string.log_out_text, logoutTextView);
   TextBinder.setTextFromResource(this, R.string.notifications_text, notificationsTextView);

   TextBinder.setTextFromResource(this, R.string.set_payment_method, paymentTextView);
   TextBinder.setTextFromResource(this, R.string.always_ask, alwaysAskView);
   TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);

   // The audio labels are CustomTextView fields and take their strings straight from the
   // fragment's resources.
   audioSettingsTextView.setText(getResources().getString(R.string.audio_fast_forward_rewind_text));
   fastForward10View.setText(getResources().getString(R.string.audio_forward_rewind_10_sec));
   fastForward15View.setText(getResources().getString(R.string.audio_forward_rewind_15_sec));
   fastForward30View.setText(getResources().getString(R.string.audio_forward_rewind_30_sec));

   // The payment texts are language-dependent too, so the stored method is read again. Only the
   // texts are refreshed; backgrounds and colours keep their current state.
   int currentPrevMethod = new AppPreferences(rootView.getContext().getApplicationContext()).getPaymentMethod();

   String ama = AppConstants.searchQuery;
   if (currentPrevMethod == 0){

    paymentNameView.setText("");
    TextBinder.setTextFromResource(this, R.string.set_string, changeMethodView);
   }
   else if(currentPrevMethod == AppConstants.firstTypeId){

    TextBinder.setTextFromResource(this, R.string.local_pay_string, paymentNameView);
    TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
   }
   else if(currentPrevMethod == AppConstants.secondTypeId){

    TextBinder.setTextFromResource(this, R.string.google_pay_string, paymentNameView);
    TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
   }
  }
  else {
   // Besides logging, this overwrites the static AppConstants.searchQuery field.
   AppConstants.searchQuery = "has been set this language already";
   Logger.i("has been set this language already");
  }
 }

 /**
  * Compares the clicked view's id with each registered control's id in turn. The first match wins,
  * and an id that matches none does nothing.
  */
 @Override
 public void onClick(View v)
 {
  int viewId = v.getId();
  Logger.i("viewId: %s", viewId);

  if (viewId == backButton.getId())
  {
   // Hands off to the activity's own back handling rather than popping the back stack here.
   activity.onBackPressed();
  }
  else if(viewId == defaultFontView.getId()){
   // Adds the default-font fragment on top of this one in the general-fragment container, so this
   // screen stays underneath. It is put on the back stack under the same tag, so back removes only
   // the font screen.
   FragmentManager fm = activity.getSupportFragmentManager();
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());
   am.sendEvent("action_click_set_default_fonts_for_books",null);
   SetDefaultFontFragment defaultFontFragment = new SetDefaultFontFragment();
   FragmentTransaction ft = fm.beginTransaction();

   // The four arguments are enter, exit, pop-enter and pop-exit. The new screen slides up from the
   // bottom, and no_animation is used for the outgoing and popped transitions.
   ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.no_animation, R.anim.enter_from_bottom,
           R.anim.no_animation).add(R.id.flOnMainActivityForGeneralFragment,
           defaultFontFragment, "user_default_font_fragment");
   ft.addToBackStack("user_default_font_fragment");
   ft.commit();
  }
  else if (viewId == logoutView.getId())
  {
   AnalyticsManager am = AnalyticsManager.getInstance(getContext());
   am.sendEvent("action_logout",null);
   // Builds the logout confirmation. setupDialogView returns the yes view from
   // custom_alert_dialouge, and tvNo is looked up on the dialog only after that call.
   Dialog dialog = new Dialog(activity);
   TextView promptView = (TextView) DialogViewHelper.setupDialogView(dialog,
           1,dialog,
           R.layout.custom_alert_dialouge,
           R.id.tvYes);

   TextView tvNo = (TextView)dialog.findViewById(R.id.tvNo);

   // The yes view gets an ActionClickListener holding this fragment and the dialog; the no view
   // gets a DialogDismissClickListener.
   promptView.setOnClickListener(new ActionClickListener(this,dialog));
   tvNo.setOnClickListener(new DialogDismissClickListener(tvNo,dialog,1));

   dialog.show();
   // The width is adjusted after show(), once the dialog is on screen.
   DialogHelper.setDialogWidth(activity,dialog);
  }
  else if(viewId == englishLanguageView.getId()){
   // English sends secondLevel and Bangla sends firstLevel. Keep this mapping in step with the
   // checks in changeAppLanguage and onCreateView.
   sendLanguageChange(AppConstants.secondLevel);
   changeAppLanguage(AppConstants.secondLevel);
  }
  else if(viewId == banglaLanguageView.getId()){
   sendLanguageChange(AppConstants.firstLevel);
   changeAppLanguage(AppConstants.firstLevel);
  }
  else if(viewId == alwaysAskView.getId()){
   // Stores 0, the value onCreateView and doTaskOnPaymentMethodChange treat as "always ask", and
   // restyles the pair directly instead of calling doTaskOnPaymentMethodChange.
   sendPaymentMethodChange("always_ask");
   changeMethodView.setBackground(rootView.getContext().getDrawable(R.drawable.clickable_text_background));
   alwaysAskView.setBackground(rootView.getContext().getDrawable(R.drawable.all_rectangle_button_background));

   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, changeMethodView);
   alwaysAskView.setTextColor(Color.WHITE);

   AppPreferences pref = new AppPreferences(rootView.getContext().getApplicationContext());

   String ama = AppConstants.searchQuery;
   pref.setPaymentMethod(0);

   paymentNameView.setText("");
   TextBinder.setTextFromResource(this, R.string.set_string, changeMethodView);
  }
  else if(viewId == changeMethodView.getId()){
   // Shows the payment picker sheet and registers a ResultListener under
   // CHOSEN_PAYMENT_METHOD_RESULT_CODE on the parent fragment manager. With this fragment as
   // lifecycle owner, the listener is removed when this fragment is destroyed. A later
   // registration under the same key replaces the earlier one, so repeated clicks do not stack
   // listeners.
   sendPaymentMethodChange("set");

   PaymentMethodSheet bottomSheetDialog = new PaymentMethodSheet();
   bottomSheetDialog.show(getParentFragmentManager(),"paymentDialogInUserSettings");
   getParentFragmentManager().setFragmentResultListener("CHOSEN_PAYMENT_METHOD_RESULT_CODE", this,
           new ResultListener(this));

  }
  else if(viewId == systemDefaultThemeView.getId())
  {
   // Above API 28 the system dark-mode setting is followed. On API 28 and below, which have no
   // system-wide dark setting, battery-saver auto mode is used instead.
   if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
   {
    currentTheme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
   } else
   {
    currentTheme = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
   }
   // Restyling and re-theming happen only when the mode differs from the theme the screen opened
   // with. The analytics event below is sent either way.
   if (currentTheme != initialTheme) {

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, systemDefaultThemeView);
    systemDefaultThemeView.setTextColor(Color.WHITE);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, darkThemeView);
    TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, darkThemeView);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, lightThemeView);
    lightThemeView.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text));
    // The overlay goes up before the theme is applied. The application is told first, guarded
    // because getActivity() is null once detached, and then the activity.
    showLoadingOverlay();
    if (getActivity() != null)
    {
     ((ReaderApplication) getActivity().getApplicationContext()).setAppThemeInApplication(currentTheme);
    }
    ((AppMainActivity) activity).setAppTheme(currentTheme);
   }

   // The event reports the effective result, "dark" or "light", as AppUtils judges it for the
   // application context, not the literal system-default choice.
   if (AppUtils.isDarkThemeEnabledInGivenContext(activity.getApplicationContext()))
   {
    sendThemeChange("dark");
   } else
   {
    sendThemeChange("light");
   }
  }
  else if(viewId == darkThemeView.getId())
  {
   // Same flow as system default but with MODE_NIGHT_YES: restyle and re-theme only if it differs
   // from initialTheme, then report "dark" in every case.
   currentTheme = AppCompatDelegate.MODE_NIGHT_YES;
   if (currentTheme != initialTheme)
   {
    BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, darkThemeView);
    darkThemeView.setTextColor(Color.WHITE);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, systemDefaultThemeView);
    TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, systemDefaultThemeView);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, lightThemeView);
    lightThemeView.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text));
    showLoadingOverlay();
    if (getActivity() != null)
    {
     ((ReaderApplication) getActivity().getApplicationContext()).setAppThemeInApplication(currentTheme);
    }
    ((AppMainActivity) activity).setAppTheme(currentTheme);
   }
   sendThemeChange("dark");
  }
  else if(viewId == lightThemeView.getId())
  {
   // Same flow with MODE_NIGHT_NO: restyle and re-theme only when it differs from initialTheme,
   // then report "light" regardless.
   currentTheme = AppCompatDelegate.MODE_NIGHT_NO;
   if (currentTheme != initialTheme) {

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, lightThemeView);
    lightThemeView.setTextColor(Color.WHITE);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, darkThemeView);
    TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, darkThemeView);

    BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, systemDefaultThemeView);
    systemDefaultThemeView.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text));
    showLoadingOverlay();
    if (getActivity() != null)
    {
     ((ReaderApplication) getActivity().getApplicationContext()).setAppThemeInApplication(currentTheme);
    }
    ((AppMainActivity) activity).setAppTheme(currentTheme);
   }
   sendThemeChange("light");
  }
  else if(viewId == notificationsView.getId()){
   // The analytics call is guarded on its own so a failure there cannot stop the notification
   // screen from opening.
   try {
    AnalyticsManager am = AnalyticsManager.getInstance(getContext());
    am.sendEvent("action_open_notifications",null);
   } catch (Exception e) {
    e.printStackTrace();
   }
   // From API 33 on, posting notifications needs the runtime POST_NOTIFICATIONS permission;
   // earlier versions go straight to the list below.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // This is true once the user has denied the permission without blocking further prompts. In
    // that case the user is sent to this app's system settings page instead of the list.
    if (ActivityCompat.shouldShowRequestPermissionRationale((AppMainActivity)activity, Manifest.permission.POST_NOTIFICATIONS)) {
     Intent intent = new Intent();
     intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
     // A package: URI naming this app makes the settings intent open this app's details page.
     Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
     intent.setData(uri);
     startActivity(intent);
    }
    else{
     // If granted, the notification list is added in the shared container and placed on the back
     // stack. Otherwise the activity's getNotificationPermissionIfNeeded is called instead.
     if (ContextCompat.checkSelfPermission((AppMainActivity)activity, Manifest.permission.POST_NOTIFICATIONS)
             == PackageManager.PERMISSION_GRANTED) {
      FragmentManager fm = activity.getSupportFragmentManager();

      fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, NotificationListFragment.getInstance(), "notification_list_fragment_tag").addToBackStack("notification_list_fragment_tag").commit();
     }
     else{
      ((AppMainActivity)activity).getNotificationPermissionIfNeeded();
     }
    }
   } else {
    FragmentManager fm = activity.getSupportFragmentManager();

    fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, NotificationListFragment.getInstance(), "notification_list_fragment_tag").addToBackStack("notification_list_fragment_tag").commit();
   }
  }
  else if(viewId == fastForward10View.getId()){
   // Each interval button stores its value in seconds, the same 10, 15 or 30 that onCreateView
   // reads back to choose the highlighted button. The three branches differ only in which button
   // gets the filled style.
   sendFastForwardRewindPref(10);
   new AppPreferences(rootView.getContext().getApplicationContext()).setAudioBookFastForwardRewindPref(10);
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward10View);
   fastForward10View.setTextColor(Color.WHITE);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward15View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward15View);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward30View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward30View);
  }
  else if(viewId == fastForward15View.getId()){
   sendFastForwardRewindPref(15);
   new AppPreferences(rootView.getContext().getApplicationContext()).setAudioBookFastForwardRewindPref(15);
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward15View);
   fastForward15View.setTextColor(Color.WHITE);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward10View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward10View);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward30View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward30View);
  }
  else if(viewId == fastForward30View.getId()){
   sendFastForwardRewindPref(30);
   new AppPreferences(rootView.getContext().getApplicationContext()).setAudioBookFastForwardRewindPref(30);
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward30View);
   fastForward30View.setTextColor(Color.WHITE);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward10View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward10View);
   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward15View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward15View);
  }
 }

 /**
  * Inflates and wires the whole screen, capturing the initial language and theme and styling each
  * group from the activity and stored preferences. Click listeners are attached last, and a
  * screen-view event is sent on every view creation.
  */
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  rootView = inflater.inflate(R.layout.fragment_user_profile_settings, container, false);
  // The cast assumes the inflated view's context is the AppMainActivity itself; any other context
  // would throw ClassCastException here.
  activity = (AppMainActivity) rootView.getContext();
  UserSessionManager.getInstance().getAppUser();
  topBarView = rootView.findViewById(R.id.topBarOnProfileSettings);
  titleTextView = topBarView.findViewById(R.id.tvMiddleTextOnOuterTopBar);
  backButton = topBarView.findViewById(R.id.tvCross);
  TextViewUtils.setTextFromResource(rootView,R.string.profile_settings,titleTextView);

  //for setting up the elements in Settings screen
  settingsDetailsView = (View) rootView.findViewById(R.id.settingsDetails);
  // The progress bar used by showLoadingOverlay lives inside settingsDetailsView rather than
  // beside it.
  progressBar = settingsDetailsView.findViewById(R.id.progressBarForChangeTheme);
  logoutView = settingsDetailsView.findViewById(R.id.viewLogout);
  logoutTextView = settingsDetailsView.findViewById(R.id.logOutText);
  notificationsView = settingsDetailsView.findViewById(R.id.viewNotifications);
  notificationsTextView = settingsDetailsView.findViewById(R.id.tvNotificationText);
  languageTextView = settingsDetailsView.findViewById(R.id.tvLanguageText);
  banglaLanguageView = settingsDetailsView.findViewById(R.id.tvBanglaLanguage);
  englishLanguageView = settingsDetailsView.findViewById(R.id.tvEnglishLanguage);

  //for theme
  themeTextView = settingsDetailsView.findViewById(R.id.tvThemeText);
  systemDefaultThemeView = settingsDetailsView.findViewById(R.id.tvThemeSystemDefault);
  darkThemeView = settingsDetailsView.findViewById(R.id.tvDarkTheme);
  lightThemeView = settingsDetailsView.findViewById(R.id.tvLightTheme);

  //for setting default font view
  defaultFontView = (View) settingsDetailsView.findViewById(R.id.vSetBookDefaultFont);
  defaultFontTextView = (TextView) settingsDetailsView.findViewById(R.id.tvSetBookDefaultFont);

  //for setting payment method
  paymentMethodView = (View) settingsDetailsView.findViewById(R.id.viewPaymentMethod);
  paymentTextView = (TextView) settingsDetailsView.findViewById(R.id.tvPaymentText);
  alwaysAskView = (TextView) paymentMethodView.findViewById(R.id.tvAlwaysAsk);
  changeMethodView = (TextView) paymentMethodView.findViewById(R.id.tvChangeMethod);
  paymentNameView = (TextView) paymentMethodView.findViewById(R.id.tvPaymentName);

  //for Audio-book settings view
  audioBookSettingsView = settingsDetailsView.findViewById(R.id.viewAudioBookSettings);
  audioSettingsTextView = audioBookSettingsView.findViewById(R.id.tvAudioSettingsText);
  fastForward10View = audioBookSettingsView.findViewById(R.id.tvFastForwardOrRewind10Sec);
  fastForward15View = audioBookSettingsView.findViewById(R.id.tvFastForwardOrRewind15Sec);
  fastForward30View = audioBookSettingsView.findViewById(R.id.tvFastForwardOrRewind30Sec);

  //for language change view
  int currentAppLanguage = ((AppMainActivity) activity).getAppLanguage();
  currentLanguage = currentAppLanguage;
  initialLanguage = currentLanguage;
  if(currentAppLanguage==AppConstants.firstLevel){
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.all_rectangle_button_background, banglaLanguageView);
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.clickable_text_background, englishLanguageView);
   banglaLanguageView.setTextColor(Color.WHITE);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, englishLanguageView);
  }
  else if(currentAppLanguage==AppConstants.secondLevel){
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.all_rectangle_button_background, englishLanguageView);
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.clickable_text_background, banglaLanguageView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, banglaLanguageView);
   englishLanguageView.setTextColor(Color.WHITE);
  }

  //for theme
  currentTheme = ((AppMainActivity) activity).getAppTheme();
  initialTheme = currentTheme;
  if (currentTheme == AppCompatDelegate.MODE_NIGHT_NO)
  {
   BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, lightThemeView);
   lightThemeView.setTextColor(Color.WHITE);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, darkThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, darkThemeView);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, systemDefaultThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, systemDefaultThemeView);
  } else if (currentTheme == AppCompatDelegate.MODE_NIGHT_YES)
  {
   BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, darkThemeView);
   darkThemeView.setTextColor(Color.WHITE);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, lightThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, lightThemeView);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, systemDefaultThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, systemDefaultThemeView);
  } else
  {
   BackgroundBinder.setBackgroundFromResource(this, R.drawable.all_rectangle_button_background, systemDefaultThemeView);
   systemDefaultThemeView.setTextColor(Color.WHITE);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, darkThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, darkThemeView);

   BackgroundBinder.setBackgroundFromResource(this, R.drawable.clickable_text_background, lightThemeView);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, lightThemeView);
  }

  //for payment method
  AppPreferences pref = new AppPreferences(rootView.getContext().getApplicationContext());
  // With 0, "always ask" is highlighted. With firstTypeId or secondTypeId, the change button is
  // highlighted and the method name is shown. Any other stored value leaves the payment views as
  // the layout defines them.
  int currentPrevMethod = pref.getPaymentMethod();
  String ama = AppConstants.searchQuery;
  if (currentPrevMethod == 0){
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.all_rectangle_button_background, alwaysAskView);
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.clickable_text_background, changeMethodView);

   alwaysAskView.setTextColor(Color.WHITE);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, changeMethodView);

   paymentNameView.setText("");
   TextBinder.setTextFromResource(this, R.string.set_string, changeMethodView);
  }
  else if(currentPrevMethod == AppConstants.firstTypeId){

   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.all_rectangle_button_background, changeMethodView);
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.clickable_text_background, alwaysAskView);

   changeMethodView.setTextColor(Color.WHITE);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, alwaysAskView);

   TextBinder.setTextFromResource(this, R.string.local_pay_string, paymentNameView);
   TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
  }
  else if(currentPrevMethod == AppConstants.secondTypeId){

   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.all_rectangle_button_background, changeMethodView);
   ViewBackgroundUtils.setBackgroundDrawable(rootView, R.drawable.clickable_text_background, alwaysAskView);

   changeMethodView.setTextColor(Color.WHITE);
   TextViewColors.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, alwaysAskView);

   TextBinder.setTextFromResource(this, R.string.google_pay_string, paymentNameView);
   TextBinder.setTextFromResource(this, R.string.change_string, changeMethodView);
  }


  //for selecting default fast forward rewind time for Audio-books

  int currentPref = new AppPreferences(rootView.getContext().getApplicationContext()).getAudioBookFastForwardRewindPref();

  // Reads the preference a second time, only for this log line.
  Logger.i("FastForwardRewindPref: %s", new AppPreferences(rootView.getContext().getApplicationContext()).getAudioBookFastForwardRewindPref());

  // Any value other than 10 or 15 falls through to the 30-second branch. For example, a stored 20
  // would still leave the 30 button highlighted, so exactly one button is always marked.
  if (currentPref == 10)
  {
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward10View);
   fastForward10View.setTextColor(Color.WHITE);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward15View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward15View);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward30View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward30View);
  } else if (currentPref == 15)
  {
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward15View);
   fastForward15View.setTextColor(Color.WHITE);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward10View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward10View);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward30View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward30View);
  } else
  {
   BackgroundUpdater.setViewBackground(this, R.drawable.all_rectangle_button_background, fastForward30View);
   fastForward30View.setTextColor(Color.WHITE);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward10View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward10View);

   BackgroundUpdater.setViewBackground(this, R.drawable.clickable_text_background, fastForward15View);
   TextViewColorHelper.setTextColorFromResource(this, R.color.app_color_primary_dark_for_text, fastForward15View);
  }

  // Every clickable control shares this fragment as its listener, and onClick tells them apart by
  // view id, so a new control needs both a listener here and a branch there.
  backButton.setOnClickListener(this);

  logoutView.setOnClickListener(this);

  notificationsView.setOnClickListener(this);

  banglaLanguageView.setOnClickListener(this);
  englishLanguageView.setOnClickListener(this);

  systemDefaultThemeView.setOnClickListener(this);
  darkThemeView.setOnClickListener(this);
  lightThemeView.setOnClickListener(this);

  defaultFontView.setOnClickListener(this);

  alwaysAskView.setOnClickListener(this);
  changeMethodView.setOnClickListener(this);

  fastForward10View.setOnClickListener(this);
  fastForward15View.setOnClickListener(this);
  fastForward30View.setOnClickListener(this);

  AnalyticsManager am = AnalyticsManager.getInstance(getContext());

  // Sent with a null payload each time the view is created, after all styling and listeners are in
  // place.
  am.sendEvent("profile_settings_view_screen",null);
  return rootView;
 }
}
