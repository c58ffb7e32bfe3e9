/*
 * Runs the account sign-in screen and keeps its shared state in the `raaRepo` of an
 * `AccountViewModel`. `onCreate` fills that state from intent extras and manifest metadata, then
 * starts `AccountTask` on a background thread. The flow then branches. One branch is a Google or
 * facebook social login. Another is a cross sign-in built from users read out of other installed
 * apps' content providers. The last is the welcome screen with a phone-number hint. The OTP part
 * builds a signed request token, listens for the SMS through `SmsRetriever` and a broadcast
 * receiver, auto-fills the code, and drives a 60-second countdown. `viewModel` is `lateinit` and
 * set in `onCreate`, so every other member that touches `raaRepo` needs `onCreate` to have run
 * first.
 */
package com.normeno.account.activitykt

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.os.CountDownTimer
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.GoogleApiClient
import com.normeno.account.FbLoginController
import com.normeno.account.Interfaces.MotionFragmentCallback
import com.normeno.account.OTPSMSBroadcastReceiver
import com.normeno.account.fragments.CrossSignInFragment2
import com.normeno.account.fragments.DialogFragmentPresenter
import com.normeno.account.fragments.FbLoginFragment
import com.normeno.account.fragments.OtpVerifyFragment2
import com.normeno.account.fragments.WelcomeSignInFragment
import com.normeno.account.model.SkipPhoneModel
import com.normeno.account.model.User
import account.helpers.AccountUtils
import account.helpers.LanguageUtils
import account.helpers.SsoAppsChecker
import app.observers.ObserverDispatcher
import app.resources.AccountLayoutIds
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.StringRes
import app.resources.ViewIds
import ui.window.KeyboardStateCallback
import ui.window.SystemUiUtilsKt.hideSystemUiSimplified
import ui.window.KeyboardUtilsKt.onKeyboardOpenOrClose
import app.security.RsaKeyStore
import app.security.SignatureHelper
import app.account.AccountTask
import app.otp.ui.GoogleLoginFragment
import app.otp.ui.RetrofitFragment
import login.AccountViewModel
import login.SocialLoginViewModel
import login.SocialLoginViewModelFactory
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Fragments added here go into `ViewIds.baseFrameLayout`, and several helpers below look at the
 * top-most fragment to decide what to do.
 */
class NormenoAccount2Activity : AppCompatActivity() {

    /**
     * Assigned in `onCreate`; its `raaRepo` carries login methods, URLs, OTP tokens, the SMS
     * receiver and the countdown timer between this activity and its fragments.
     */
    lateinit var viewModel: AccountViewModel
    lateinit var socialLoginViewModel: SocialLoginViewModel
    /**
     * Read in `onResume`; while true, every resume calls `startSocialLogin` again.
     */
    var pendingSocialLogin = false
    /**
     * Receives this activity's `onResume`, `onPause` and `onDestroy` calls, so its lifecycle
     * follows the activity's.
     */
    val dialogFragmentPresenter = DialogFragmentPresenter(this)

    //keyboard detection fragments
    private val fragmentTags = arrayListOf(
            WelcomeSignInFragment.TAG
    )

    @Keep
    companion object {
        val TAG = "RidmikAccount2Activity"

        val BASE_FRAME_LAYOUT = ViewIds.baseFrameLayout

        // Overrides `initObservers` so the fragment observes `liveFbStatus` with
        // `viewLifecycleOwner`, which drops the observer when the fragment's view is destroyed,
        // not when the fragment is.
        class SocialFbLoginFragment : FbLoginFragment() {
            companion object {
                const val DEFAULT_VALUE = 0
            }
            override fun initObservers() {
                socialLoginViewModel?.liveFbStatus?.observe(viewLifecycleOwner,
                        ObserverDispatcher(this))
            }
        }
    }

    /**
     * With two or fewer back-stack entries the activity finishes instead of popping. For example,
     * 2 entries finish the activity, while 3 entries pop back to the second.
     */
    fun handleBackPress() {
        if (supportFragmentManager.backStackEntryCount <= 2) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Wraps the incoming context with the language settings, so resources resolved through this
     * activity use the chosen locale; a null context is passed through unchanged.
     */
    override fun attachBaseContext(prevBase: Context?) {
        if(prevBase == null){
            Log.e(TAG, "prevBase == null")
            super.attachBaseContext(prevBase)
        } else{
            var baseContext: Context = LanguageUtils.initSettingsForLanguage(prevBase)
            Log.e(TAG, "prevBase != null")
            super.attachBaseContext(baseContext)
        }
    }

    fun broadcastUserInfo(userJson: String) {
        viewModel.broadcastUserInfo(userJson)
    }

    /**
     * Depends on `existingUsersSearch` having filled `existingUsers`; with an empty list it falls
     * back to the plain sign-in options.
     */
    fun crossSignInOrNormalSignIn() {
        //cross sign in to main and other apps
        var isThereAnyExistingUsersInstalled = viewModel.raaRepo.existingUsers.size != 0
        if (isThereAnyExistingUsersInstalled) {
            var crossSignInFragment2 = CrossSignInFragment2.getInstance(viewModel.raaRepo.existingUsers)
            AccountUtils.initFragment(supportFragmentManager, ViewIds.baseFrameLayout, crossSignInFragment2,
                    CrossSignInFragment2.TAG)
        } else {
            //normal sign in to main apps without cross sign in
            signInOptions()
        }
    }

    /**
     * When `authenticate` is true, it decrypts the stored access token and sends it with
     * `authenticate_url` and its payload. This needs `authenticate_url` set from the intent in
     * `onCreate`.
     */
    fun establishUserSession(authenticate: Boolean) {
        Log.e(TAG, "establishUserSession: shouldAuthenticate: " + authenticate)

        if (authenticate) {
            val sharedPref = this.application.getSharedPreferences("ACCKIT_LIBRARY_040147",
                    Context.MODE_PRIVATE)
            val RSA = RsaKeyStore(this.application)
            val accessToken = RSA.rsaDecrypt("ACCESS_TOKEN", sharedPref)
            viewModel.establishUserSession(viewModel.raaRepo.authenticate_url!!, accessToken,
                    viewModel.raaRepo.authenticateUrlPayload
            )
                .observe(this, ObserverDispatcher(this@NormenoAccount2Activity))

        } else {
            // The non-authenticating path reports success through a local broadcast carrying
            // `"social_connected"`, returns `RESULT_OK` and closes the activity.
            val broadcaster = LocalBroadcastManager.getInstance(this@NormenoAccount2Activity)
            val intent = Intent("com.normeno.account.LOGIN_SUCCESS")
            intent.putExtra("login_response", "social_connected")
            broadcaster.sendBroadcast(intent)

            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Each installed app is queried on its own, and a failure is only printed, so one broken
     * provider does not stop the rest. A user is kept only when it has a token and a phone number
     * other than `"No Value"`.
     */
    fun existingUsersSearch() {
        val normenoAppsChecker = SsoAppsChecker(this)
        val installedApps = normenoAppsChecker.getInstalledNormenoApps()
        for (packageName in installedApps) {
            try {
                val u = getExistingUser(packageName)
                if (u != null && u.phoneNumber != "No Value" && u.accessToken != null) {
                    viewModel.raaRepo.existingUsers.add(u)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Merges entries by phone number. For example, apps "A" and "B" that report the same
        // number leave one `User` whose `appName` is "A B"; its `kount` starts at 1 and
        // `increment` is called once for the duplicate.
        val hashMapExistingUsers: MutableMap<String, User> = HashMap()
        for (user in viewModel.raaRepo.existingUsers) {
            val phn = user.phoneNumber
            if (hashMapExistingUsers.containsKey(phn)) {
                val app_name = user.appName
                hashMapExistingUsers[phn]!!.appName = hashMapExistingUsers[phn]!!.appName + " " + app_name
                hashMapExistingUsers[phn]!!.increment()
            } else {
                user.kount = 1 //user seen one apps so far
                hashMapExistingUsers[phn] = user
            }
        }
        // Replaces the list with the merged users; `HashMap` does not keep the earlier order.
        viewModel.raaRepo.existingUsers.clear()
        viewModel.raaRepo.existingUsers.addAll(hashMapExistingUsers.values)
    }

    /**
     * `social_media` picks the branch. `"google"` pushes `GoogleLoginFragment`, `"facebook"` goes
     * through `FbLoginController`, any other non-null value does nothing, and null falls through
     * to cross sign-in. `is_connect` turns `"LOGIN"` into `"connect"` instead of `"social"`.
     */
    fun startSocialLogin() {
        viewModel.raaRepo.socialMedia = intent.getStringExtra("social_media")
        viewModel.raaRepo.isConnect = intent.getBooleanExtra("is_connect", false)

        if (viewModel.raaRepo.socialMedia != null) {
            Log.e(TAG, "socialMedia = " + viewModel.raaRepo.socialMedia)
            if (viewModel.raaRepo.socialMedia == "google") {
                val googleFragment = GoogleLoginFragment()
                val googleBundle = Bundle()
                if (viewModel.raaRepo.isConnect)
                    googleBundle.putString("LOGIN", "connect")
                else
                    googleBundle.putString("LOGIN", "social")
                googleFragment.arguments = googleBundle
                // `commitAllowingStateLoss` lets the transaction run even after the activity state
                // has been saved; the transaction can then be lost if the activity is recreated.
                this.supportFragmentManager.beginTransaction()
                    .add(ViewIds.baseFrameLayout, googleFragment, "GoogleLoginFragment")
                    .addToBackStack("GoogleLoginFragment")
                    .commitAllowingStateLoss()
            } else if (viewModel.raaRepo.socialMedia == "facebook") {
                val fbLoginController = FbLoginController(this, viewModel.raaRepo.mainAppsBaseUrl)
                val fb_bundle2 = Bundle()
                if (viewModel.raaRepo.isConnect)
                    fb_bundle2.putString("LOGIN", "connect")
                else
                    fb_bundle2.putString("LOGIN", "social")
                val fbLoginFragment = SocialFbLoginFragment()
                fbLoginFragment.arguments = fb_bundle2
                // The facebook login starts only when the lifecycle is at least `RESUMED`;
                // otherwise this call does nothing.
                if (this.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)){
                    fbLoginController.fbLogin(this, fbLoginFragment,ViewIds.baseFrameLayout)
                }
            }
        } else {
            Log.e(TAG, "socialMedia = null")
            crossSignInOrNormalSignIn()
        }
    }

    fun getExistingUser(apps: String): User? {
        val user = User()
        val appUri = android.net.Uri.parse("content://" + apps + "/sharedpref")
        val contentProvider = contentResolver.acquireContentProviderClient(appUri)
        var cursor: Cursor? = null
        try {
            cursor = contentProvider!!.query(appUri, null, null, null, null)

            // An empty cursor skips every read, so the user keeps a null token and the final check
            // returns null.
            if (cursor!!.moveToFirst()) {
                user.accessToken = cursor.getString(cursor.getColumnIndex("SSO_TOKEN"))
                user.phoneNumber = cursor.getString(cursor.getColumnIndex("PHONE_NUMBER"))
                user.appName = cursor.getString(cursor.getColumnIndex("APP_NAME"))
                user.userName = cursor.getString(cursor.getColumnIndex("USER_NAME"))

                try {
                    user.id = cursor.getInt(cursor.getColumnIndex("USER_ID"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getExistingUser ", "error in getting existing user id")
                }
                try {
                    user.image = cursor.getString(cursor.getColumnIndex("USER_IMAGE"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getExistingUser ", "error in getting existing user image")
                }
                try {
                    user.email = cursor.getString(cursor.getColumnIndex("USER_EMAIL"))

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getExistingUser ", "error in getting existing user email")
                }
                try {
                    user.gender = cursor.getInt(cursor.getColumnIndex("USER_GENDER"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getExistingUser ", "error in getting existing user gender")
                }
                try {
                    val hasPwd = cursor.getInt(cursor.getColumnIndex("HAS_PWD"))
                    // Any non-zero `HAS_PWD` counts as having a password.
                    user.isHasPwd = hasPwd != 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getExistingUser ", "error in getting existing user has_pwd")
                }

            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } finally {
            // The `finally` block releases the provider client and closes the cursor on both the
            // success and the `RemoteException` path.
            contentProvider!!.release()
            cursor!!.close()
        }

        // A user is returned only with a token that `AccountUtils.hasTokenExpired` reports as not
        // expired.
        return if (user.accessToken == null || AccountUtils.hasTokenExpired(user.accessToken)) null else user
    }

    /**
     * Signs the phone number with the first app-signature hash and the current time in
     * milliseconds, kept as a string in `timeStampMillis`. The same token serves both OTP request
     * and verification, and its usage count restarts at 0. There must be at least one hash.
     */
    fun generateTokenToRequestOtp(userPhoneNumber: String) {
        val tokens = viewModel.raaRepo.androidSignHashUtils.androidSignHashes
        val token = tokens[0] as String
        viewModel.raaRepo.timeStampMillis = "" + System.currentTimeMillis()
        val otpToken = SignatureHelper.getToken(token, userPhoneNumber, viewModel.raaRepo
                .timeStampMillis)
        viewModel.raaRepo.tokenToRequestOtp = otpToken
        viewModel.raaRepo.tokenToVerifyOtp = otpToken
        viewModel.raaRepo.tokenToRequestOtpUsageCount = 0
    }

    /**
     * Counts uses of the current OTP request token; only `generateTokenToRequestOtp` resets it.
     */
    fun incrementTokenToRequestOtpUsageCount() {
        viewModel.raaRepo.tokenToRequestOtpUsageCount++
    }


    /**
     * Request code 8080 is the one `signInOptions` passes to the hint picker. The picked
     * credential's `id` is the phone number, which is formatted and handed to the top-most
     * fragment only if that fragment is `WelcomeSignInFragment`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8080 && data != null) {
            // Obtain the phone number from the result
            try {
                val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                //get selected phone number
                if (credential != null) {
                    val selectedNumber = credential.id
                    val selectedIsoPhoneNumber = AccountUtils.getFormattedPhoneNumber(selectedNumber)

                    val fragments = supportFragmentManager.fragments
                    // `last()` throws on an empty fragment list, which lands in the catch below
                    // and is only printed.
                    val fragment = fragments.last()
                    if (fragment is WelcomeSignInFragment) {
                        fragment.trimIsoAndSetNumber(selectedIsoPhoneNumber)
                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * If the top fragment is a `RetrofitFragment` with a call still queued, this back press only
     * cancels that call. Otherwise the back handling is posted as `AccountTask` with 0 on the
     * repo's handler. Any exception falls back to the default back behaviour.
     */
    override fun onBackPressed() {
        try {
            Log.e(TAG, "onBackPressed")

            var isNetworkCallEnqueued = false
            val fragments = supportFragmentManager.fragments
            val fragment = fragments.lastOrNull()
            if(fragment != null && fragment is RetrofitFragment){
                isNetworkCallEnqueued = fragment.cancelRetrofit()
                Log.e(TAG, "isNetworkCallEnqueued = " + isNetworkCallEnqueued)
            }

            if(isNetworkCallEnqueued){
                return
            }

            viewModel.raaRepo.mHandler.post(AccountTask(this, 0))

        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }

    }

    /**
     * `viewModel` is created first because the social-login factory reads
     * `raaRepo.mainAppsBaseUrl`. It gets whatever value the repo holds at that moment, before the
     * intent extras below are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AccountLayoutIds.activity_normeno_account2)

        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        socialLoginViewModel = ViewModelProvider(this, SocialLoginViewModelFactory(this.application, viewModel
                .raaRepo.mainAppsBaseUrl)
        ).get(SocialLoginViewModel::class.java)

        val mainContainer = findViewById<View>(ViewIds.mainContainer)
        hideSystemUiSimplified(this, mainContainer, ContextCompat.getColor(this, ColorRes
                .normenoAccountSolidWhite), true)

        //check keyboard opening or closing
        var mKeyboardStateCallback = object : KeyboardStateCallback {
            // When the keyboard opens, only tracked fragments that are added and visible move to
            // their end state. When it closes, every tracked fragment found by tag moves back to
            // its start state, visible or not.
            override fun onStateChange(isOpen: Boolean) {
                if (isOpen) {
                    for (tag in fragmentTags) {
                        val fragment = supportFragmentManager.findFragmentByTag(tag)
                        if (fragment != null) {
                            if (fragment!!.isAdded && fragment!!.isVisible) {
                                if (fragment is MotionFragmentCallback) {
                                    (fragment as MotionFragmentCallback?)!!.onEndState()
                                }
                            }
                        }
                    }
                } else {
                    for (tag in fragmentTags) {
                        val fragment = supportFragmentManager.findFragmentByTag(tag)
                        if (fragment is MotionFragmentCallback) {
                            (fragment as MotionFragmentCallback?)!!.onStartState()
                        }
                    }
                }
            }
        }
        // Keyboard changes are detected on `mainContainer`, the same view the system-UI helper was
        // applied to.
        onKeyboardOpenOrClose(this, mainContainer, true, mKeyboardStateCallback)

        //api request key
        viewModel.raaRepo.apiKey = this.getString(StringRes.normeno_account_api_key)

        //get main_apps_base_url and login options from intent extras
        try {
            // Extras are read in order inside one try. A missing `default_method` makes the `!!`
            // below throw, which keeps `authenticate_url`, the base URL and the payload already
            // set. It then skips `authenticate_url_using_sso_token` and uses the default methods.
            val intent = intent
            viewModel.raaRepo.authenticate_url = intent.getStringExtra("authenticate_url")
            val authentication_base_url_temp = intent.getStringExtra("main_apps_base_url")
            if (authentication_base_url_temp != null) {
                viewModel.raaRepo.mainAppsBaseUrl = authentication_base_url_temp
            }

            //payload
            val authPayload = intent.getSerializableExtra("authenticate_url_payload")
            if (authPayload != null) {
                // A payload that is `Serializable` but not a map fails the cast and drops into the
                // same fallback.
                viewModel.raaRepo.authenticateUrlPayload = authPayload as Map<String, String>
            } else {
                viewModel.raaRepo.authenticateUrlPayload = null
            }

            val raw_method = intent.getStringExtra("default_method")

            // `default_method` is a `;`-separated list. For example, `"PASSWORD;OTP_SMS"` gives
            // two methods with `isUsingPassword` true, while `"OTP_SMS"` gives one with it false.
            viewModel.raaRepo.loginMethod = raw_method!!.split(";".toRegex()).toTypedArray()
            viewModel.raaRepo.isUsingPassword = viewModel.raaRepo.loginMethod[0] == "PASSWORD"
            viewModel.raaRepo.setLoginMethodCount(viewModel.raaRepo.loginMethod.size)
            viewModel.raaRepo.authenticationUrlUsingSSoToken = intent.getStringExtra("authenticate_url_using_sso_token")

        } catch (e: Exception) {
            // The fallback order puts `OTP_SMS` first, but `isUsingPassword` is not changed here.
            viewModel.raaRepo.loginMethod = arrayOf("OTP_SMS", "PASSWORD")
            viewModel.raaRepo.setLoginMethodCount(viewModel.raaRepo.loginMethod.size)
        }

        //load meta data
        readMetaData()

        //run startup task on a background thread
        val raaTask = AccountTask(this, 1)
        // The startup `AccountTask` runs on a new single-thread executor, so it must not touch
        // views directly.
        Executors.newSingleThreadExecutor().execute(raaTask)

    }


    override fun onDestroy() {
        super.onDestroy()
        dialogFragmentPresenter.onDestroy(this)
    }

    /**
     * Unregistering on pause and clearing the flag lets `startSmsRetreiver` register a fresh
     * receiver after the next resume.
     */
    override fun onPause() {
        super.onPause()
        dialogFragmentPresenter.onPause(this)
        if (viewModel.raaRepo.isSmsReceiverIsRegistered) {
            unregisterReceiver(viewModel.raaRepo.smsReceiver)
            viewModel.raaRepo.smsReceiver = null
            viewModel.raaRepo.isSmsReceiverIsRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        dialogFragmentPresenter.onResume(this)

        if (pendingSocialLogin) {
            pendingSocialLogin = true
            startSocialLogin()
        }
    }

    /**
     * Falls back to `"Sample App"` and the default logo when keys are absent; the log marks when
     * the logo fell back. Missing metadata makes `bundle` null, and the exception is only printed.
     */
    fun readMetaData() {
        try {
            val app: ApplicationInfo
            app = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = app.metaData
            viewModel.raaRepo.appName = bundle.getString("APP_NAME", "Sample App")
            Log.e(TAG, "test AppName = " + viewModel.raaRepo.appName)
            viewModel.raaRepo.appLogo = bundle.getInt("APP_LOGO", DrawableResources.normeno_account_ic_normeno_logo)
            if (viewModel.raaRepo.appLogo == DrawableResources.normeno_account_ic_normeno_logo) {
                Log.e("Failed", "cant load img from manifest metadata")
            }
            // Runs after `onCreate` set `apiKey` from string resources, so when this line is
            // reached the metadata value replaces it.
            viewModel.raaRepo.apiKey = bundle.getString("API_KEY", null)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the skip model for the welcome fragment and shows it. Unless `skipPhone` is true, it
     * then opens the phone-number hint picker, whose answer arrives in `onActivityResult` under
     * code 8080. Launch failures are only printed, leaving the screen without a hint.
     */
    fun signInOptions(model: SkipPhoneModel? = null) {
        viewModel.usingPasswordTemp = viewModel.raaRepo.isUsingPassword
        viewModel.skipPhoneModel = model
        val signInOptionFragment = WelcomeSignInFragment.getInstance()
        AccountUtils.initFragment(supportFragmentManager, ViewIds.baseFrameLayout, signInOptionFragment,
                WelcomeSignInFragment.TAG)

        //phone number hint
        if (viewModel.skipPhoneModel?.skipPhone == true) {
            //no need to go forward
        } else {
            val hintRequest = HintRequest.Builder()
                    .setHintPickerConfig(CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                    .setPhoneNumberIdentifierSupported(true)
                    .build()
            val apiClient = GoogleApiClient.Builder(this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest)
            try {
                startIntentSenderForResult(intent.intentSender, 8080, null, 0, 0, 0)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The synchronized block registers at most one receiver while the flag is set.
     * `startSmsRetriever` is still called every time, and its listeners ignore the result. A
     * matching SMS arrives as `SMS_RETRIEVED_ACTION` and reaches `otpListener`.
     */
    fun startSmsRetreiver() {
        try {
            synchronized(this) {
                if (!viewModel.raaRepo.isSmsReceiverIsRegistered) {
                    viewModel.raaRepo.smsReceiver = OTPSMSBroadcastReceiver()
                    viewModel.raaRepo.smsReceiver!!.setOTPListener(otpListener)
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                    registerReceiver(viewModel.raaRepo.smsReceiver, intentFilter)

                    viewModel.raaRepo.isSmsReceiverIsRegistered = true
                }
            }
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener { }
            task.addOnFailureListener { }
        } catch (ex: Exception) {
            Log.e("Exception", ex.toString())
        }
    }

    // takes the six digit code out of the sms and fills it into the otp screen
    private fun fetchPinFromSmsAndAutoComplete(messageText: String) {
        // Takes the first run of six digits. For example, "code 123456" gives "123456", and
        // "1234567" also gives "123456"; with no match an empty string is filled in.
        var code = ""
        val p = Pattern.compile("\\d{6}")
        val m = p.matcher(messageText)
        if (m.find()) {
            code = m.group(0)
        }
        val fragment = supportFragmentManager.findFragmentByTag(OtpVerifyFragment2.TAG)
        if (fragment is OtpVerifyFragment2) {
            fragment.setOtpOnPinEditText(code)
        }

        // Stops the countdown once a code has been filled in.
        val cT = viewModel.raaRepo.countDownTimer
        cT?.cancel()
    }

    /**
     * After one SMS is handled, the receiver is unregistered and the repo fields are cleared the
     * same way `onPause` does, so a new wait needs another `startSmsRetreiver`.
     */
    private val otpListener = object : OTPSMSBroadcastReceiver.OTPListener {
        override fun onOTPReceived(messageText: String) {
            fetchPinFromSmsAndAutoComplete(messageText)

            if (viewModel.raaRepo.smsReceiver != null) {
                unregisterReceiver(viewModel.raaRepo.smsReceiver)
                viewModel.raaRepo.isSmsReceiverIsRegistered = false
                viewModel.raaRepo.smsReceiver = null
            }

        }

        override fun onOTPTimeOut() {
            Log.e(TAG, "onOTPTimeOut")
        }
    }

    /**
     * The timer is created once per repo and lasts 60000 ms with ticks every 100 ms. Each call
     * cancels and restarts it from the full minute; ticks store the time left, and finishing
     * stores -1 and marks the timer as not running.
     */
    fun waitingForSms() {
        synchronized(this) {
            if (viewModel.raaRepo.countDownTimer == null) {
                viewModel.raaRepo.countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 100.toLong()) {
                    override fun onTick(millisUntilFinished: Long) {
                        viewModel.raaRepo.remainingTimeMillis = millisUntilFinished
                    }

                    override fun onFinish() {
                        viewModel.raaRepo.remainingTimeMillis = (-1).toLong()
                        viewModel.raaRepo.setTimeRunning(false)
                    }
                }
            }
        }

        val cT = viewModel.raaRepo.countDownTimer
        cT?.cancel()
        viewModel.raaRepo.countDownTimer?.start()
    }
}
