/*
 * Verifies a one-time code for the phone number passed in the fragment arguments, inside a
 * NormenoAccount2Activity host. onCreateView binds the views, reads the pin colours and
 * backgrounds used for error styling, and wires the listeners. The Next button checks the code's
 * length and then calls verifyOtp, which posts a login request. On success the response is stored
 * and afterLoginWithOtp sends a second, session request whose answer goes to OtpVerifyCallback. An
 * invalid-otp reply turns the pin red until the next edit. isNetworkCallEnqueued and the two
 * stored Call objects let cancelRetrofit stop whichever request is in flight.
 */
package com.normeno.account.fragments

import account.helpers.AccountUtils
import account.helpers.AppUtils
import account.network.ApiClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.background.DeferredTaskRunnable
import app.camera.ui.NavigationClickListener
import app.otp.ui.OtpVerifyCallback
import app.otp.ui.RetrofitFragment
import app.resources.AccountLayoutIds
import app.resources.AttrResources
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.StringRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.facebook.AccessToken
import com.facebook.FacebookLoginClickListener
import com.google.gson.JsonParser
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.DataModel
import com.normeno.account.ui.PinEditText
import com.normeno.account.ui.NormenoSuccessView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonObject
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import ui.window.KeyboardUtilsKt.forceCloseKeyboard
import login.SocialLoginViewModel
import login.SocialLoginViewModelFactory
import java.util.TreeMap

/**
 * A RetrofitFragment whose lateinit views are assigned in onCreateView, so the listeners,
 * verifyOtp and changePinEditTextColor must only run after the view has been created.
 */
class OtpVerifyFragment2 : RetrofitFragment() {

    @Keep
    companion object {
        val TAG: String = OtpVerifyFragment2::class.java.simpleName
        /**
         * Argument key written by getInstance and read back in onCreateView, with an empty-string
         * default.
         */
        private val PHONE_NUMBER = "PHONE_NUMBER"
        /**
         * Stores the number in the arguments Bundle rather than a field, so the framework restores
         * it when it recreates the fragment.
         */
        fun getInstance(somePhoneNumber: String): OtpVerifyFragment2 {
            val fragment = OtpVerifyFragment2()
            val args = Bundle()
            args.putString(PHONE_NUMBER, somePhoneNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Empty until a successful login response; it is then sent with establishUserSession in
     * afterLoginWithOtp.
     */
    var accessToken = ""
    /**
     * Assigned only when arguments exist, yet onCreateView reads it unconditionally for the resend
     * text, so the fragment must be created through getInstance.
     */
    private lateinit var userPhoneNumber: String
    private lateinit var fragmentRootView: View
    /**
     * Set by casting requireActivity(), so hosting this fragment in any other activity throws
     * ClassCastException in onCreateView.
     */
    lateinit var normenoAccount2Activity: NormenoAccount2Activity
    private lateinit var showSnackbar: View
    lateinit var progressBackgroundView: View
    /**
     * Shows the loading state while the login call runs; its onFailure block is where the
     * in-flight flag is reset after an error.
     */
    lateinit var normenoSuccessView: NormenoSuccessView

    private lateinit var pinEditText: PinEditText
    private lateinit var otpVerifyTitle: TextView
    private lateinit var next: View
    private lateinit var resend: TextView
    private lateinit var errorTextView: TextView

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; verifyOtp reads its googleIdToken.
     */
    private var socialLoginViewModel: SocialLoginViewModel? = null

    ////////////////////////// for error handling on invalid otp input /////////////////////////
    private var pinDefaultColor: Int = 0
    private var pinErrorColor: Int = 0
    private lateinit var pinDefaultPaint: Paint
    private lateinit var pinErrorPaint: Paint
    private lateinit var pinDefaultBackground: Drawable
    private lateinit var pinErrorBackground: Drawable
    /**
     * True while the error paint and background are applied; changePinEditTextColor keeps it in
     * step with the styling.
     */
    private var pinErrorShown = false
    /**
     * Armed after an invalid-otp reply and consumed by the first following text change, which
     * restores the default styling once.
     */
    private var clearErrorOnNextChange = false
    ////////////////////////////////////////////////////////////////////////////////////////////

    private var loginRequest: Call<DataModel>? = null
    /**
     * Both requests are kept as fields so cancelRetrofit can cancel them; loginRequest is reset to
     * null at the start of each verifyOtp.
     */
    private var establishSessionRequest: Call<JsonObject>? = null

    /**
     * Set true when either request is enqueued and cleared in the failure blocks,
     * onOtpSuccessCallback and cancelRetrofit; cancelRetrofit returns its prior value.
     */
    var isNetworkCallEnqueued = false
    /**
     * No code in this class assigns anything beyond the empty default; onOtpSuccessCallback
     * broadcasts whatever value it holds.
     */
    var userInfo: String = ""
    /**
     * Taken from isHas_pwd in a successful login response.
     */
    private var hasPassword = false

    /**
     * [onOtpSuccessCallback] will get executed when otp verification is done successfully!
     */
    val onOtpSuccessCallback: () -> Unit = {
        isNetworkCallEnqueued = false
        normenoAccount2Activity.broadcastUserInfo(userInfo)

        val intent = Intent()
        normenoAccount2Activity.setResult(Activity.RESULT_OK, intent)
        normenoAccount2Activity.finish()
    }

    /**
     * Logs an event after every change to the pin and clears the error styling on the first change
     * after an invalid-otp reply.
     */
    private val pinTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Failures while logging are only printed, so a logging error cannot interrupt typing.
            try { AuthManager.getInstance(context).singleEventLogger("v2_onboard_verify_otp_page_enter_otp", "action", "user_enters_otp")
            } catch (e: Exception) { e.printStackTrace() }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        // The flag is cleared before changePinEditTextColor because that method calls setText
        // twice, which fires this watcher again. With the flag already false, those nested calls
        // do nothing.
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            try { if (clearErrorOnNextChange && pinErrorShown) { clearErrorOnNextChange = false; changePinEditTextColor(false); pinEditText.requestFocus() }
            } catch (e: Exception) { Log.e(TAG, e.localizedMessage) }
        }
    }

    /**
     * Opens the resend screen for the same phone number and logs the tap with its source.
     */
    private val resendClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Ignores taps that arrive after the fragment is detached, since requireActivity below
            // would throw.
            if (context == null || !isAdded) return

            val action = TreeMap<String, Any>()
            action["action"]= "user_taps_not_receiving_otp"
            action["source"]= "Otp Verification Page"
            AuthManager.getInstance(requireActivity()).multiEventLogger("v2_onboard_verify_otp_page_tap_not_receiving_otp", action)

            // The keyboard is closed before AccountUtils.initFragment places the new fragment into
            // BASE_FRAME_LAYOUT under ResendOtpFragment2's tag.
            val fragment = ResendOtpFragment2.companion.getInstance(userPhoneNumber)
            forceCloseKeyboard(normenoAccount2Activity, fragmentRootView)
            AccountUtils.initFragment(normenoAccount2Activity.supportFragmentManager, NormenoAccount2Activity.BASE_FRAME_LAYOUT, fragment, ResendOtpFragment2.TAG)
        }
    }

    /**
     * Checks only the length of the entered text. For example, "" shows "Please enter an OTP.",
     * "12345" shows the six-digit message, and "123456" reaches verifyOtp.
     */
    private val verifyOtpClickListener = View.OnClickListener {
        forceCloseKeyboard(normenoAccount2Activity, fragmentRootView)
        AuthManager.getInstance(requireActivity()).singleEventLogger("v2_onboard_verify_otp_page_click_next", "action", "confirm_otp")
        try {
            val pinEnteredByUser = pinEditText.text.toString()
            if (pinEnteredByUser.length == 0) {
                Log.d(TAG, "pin is empty, returning!")
                Toast.makeText(requireContext(), "Please enter an OTP.", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            if (pinEnteredByUser.length != 6) {
                Log.d(TAG, "pin is not 6 digit long, returning!")
                Toast.makeText(requireContext(), "OTP should have 6 digits.", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
        } catch (e: Exception) {
            // An exception during the checks is only printed, and control then falls through to
            // verifyOtp.
            e.printStackTrace()
        }
        verifyOtp()
    }

    /**
     * Sends the phone number, the typed code, tokenToVerifyOtp and native flag 1, plus an optional
     * social token. A current Facebook token takes priority over a non-empty Google id token; with
     * neither, both values are null. It then shows the loading state, marks the call in flight and
     * enqueues it.
     */
    val verifyOtp : () -> Unit = {
        loginRequest = null
        val enteredOtp = pinEditText.text.toString()
        var socialToken: String? = null
        var someSocialMedia: String? = null // 'facebook' or 'google'
        if (AccessToken.getCurrentAccessToken() != null) {
            // Only the token value is sent, with someSocialMedia set to "facebook".
            socialToken = AccessToken.getCurrentAccessToken()!!.token
            someSocialMedia = "facebook"
        } else if (socialLoginViewModel?.googleIdToken?.isNotEmpty() == true) {
            // Reached only when there is no Facebook token and googleIdToken is non-empty.
            socialToken = socialLoginViewModel!!.googleIdToken
            someSocialMedia = "google"
        }

        Log.d(TAG, "verify otp inputs: phoneNum = $userPhoneNumber, tokenToVverifyOtp = <hidden>, native = 1, someSocialMediaToken = <hidden>, someSocialMedia = $someSocialMedia")
        // 1 for native
        loginRequest = ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode).postRequestForLoginViaOTP(userPhoneNumber, enteredOtp, normenoAccount2Activity.viewModel.raaRepo.tokenToVerifyOtp, 1, socialToken, someSocialMedia)
        progressBackgroundView.visibility=View.VISIBLE
        normenoSuccessView.onLoading()
        isNetworkCallEnqueued = true
        loginRequest?.enqueue(object : Callback<DataModel> {
            // Returns early if the fragment has been detached, so no views or resources are
            // touched afterwards.
            override fun onResponse(call: Call<DataModel>, response: Response<DataModel>?) {
                if (context == null || !isAdded) return

                // A non-2xx status or an empty body both count as a wrong code and are logged as
                // invalid.
                if (!(response?.isSuccessful as Boolean) || response.body() == null) {
                    try {
                        AuthManager.getInstance(context).singleEventLogger("v2_onboard_verify_otp_page_wrong_otp", "is_otp_valid", "no")
                        AuthManager.getInstance(context).singleEventLogger("v2_onboard_verify_otp_page_otp_result", "is_otp_valid", "no")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The error body is parsed as a bare JSON string. A body of "invalid-otp"
                    // gives that text, while an object body makes asString throw, which yields
                    // null. With no error body at all, a generic toast is shown instead.
                    if (response.errorBody() != null) {
                        val parser = JsonParser()
                        val errorMessage = try { parser.parse(response.errorBody()!!.string()).asString } catch (e: Exception) { e.printStackTrace(); null }

                        Log.e(TAG, "errorMessage = $errorMessage")
                        // Only the exact invalid-otp reply turns the pin red and arms the reset on
                        // the next edit; any other message is only logged.
                        if (context != null && errorMessage != null && errorMessage == "invalid-otp") {
                            Log.e(TAG, "inside if errorMessage == invalid-otp")
                            changePinEditTextColor(true)
                            clearErrorOnNextChange = true
                        } else Log.e(TAG, "inside else errorMessage == invalid-otp")
                    } else AccountUtils.showToast(requireActivity(), resources.getString(StringRes.normeno_account_sth_went_wrong))

                    // The block passed to onFailure clears the in-flight flag, hides the overlay
                    // if the fragment is still attached, and re-enables resend.
                    normenoSuccessView.onFailure {
                        isNetworkCallEnqueued = false
                        if (context != null && isAdded) progressBackgroundView.visibility = View.GONE
                        enableResend()
                    }

                } else {
                    // body() was checked as non-null above. It is stored through
                    // AppUtils.saveDataModel before the session request is built.
                    accessToken = response.body()!!.access_token
                    hasPassword = response.body()!!.isHas_pwd
                    AppUtils.saveDataModel(requireActivity().application, response.body()!!, "callLoginWithOTP")
                    try {
                        AuthManager.getInstance(context).singleEventLogger("v2_onboard_verify_otp_page_otp_valid", "is_otp_valid", "yes")
                        AuthManager.getInstance(context).singleEventLogger("v2_onboard_verify_otp_page_otp_result", "is_otp_valid", "yes")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Starts the second request, which uses the accessToken just stored.
                    afterLoginWithOtp()
                }
            }

            // Transport-level failure with no HTTP response. The attachment check is repeated
            // inside the block passed to onFailure as well as before it.
            override fun onFailure(call: Call<DataModel>, t: Throwable) {
                if (context == null || !isAdded) return

                normenoSuccessView.onFailure {
                    isNetworkCallEnqueued = false
                    if (context == null || !isAdded)  return@onFailure
                    progressBackgroundView.visibility = View.GONE
                    enableResend()

                    Log.e(TAG, "something went wrong")
                    // This uses the Toast.makeText overload that takes a string resource id.
                    Toast.makeText(context,StringRes.normeno_account_sth_went_wrong,Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Builds the session request with or without authenticateUrlPayload, depending on whether that
     * payload is null. Either way the request goes to authenticate_url with accessToken, and
     * OtpVerifyCallback receives this fragment to handle the reply.
     */
    private fun afterLoginWithOtp() {
        if(normenoAccount2Activity.viewModel.raaRepo.authenticateUrlPayload == null) {
            val service = ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode)
            establishSessionRequest = service.establishUserSession(normenoAccount2Activity.viewModel.raaRepo.authenticate_url, accessToken)
        } else {
            val service = ApiClient.getAPIService(AuthManager.getInstance(requireActivity()).mainAppVersionCode)
            establishSessionRequest = service.establishUserSession(normenoAccount2Activity.viewModel.raaRepo.authenticate_url, accessToken, normenoAccount2Activity.viewModel.raaRepo.authenticateUrlPayload)
        }
        isNetworkCallEnqueued = true
        // The request is enqueued asynchronously, so this method returns before any session result
        // arrives.
        establishSessionRequest!!.enqueue(OtpVerifyCallback(this))
    }

    /**
     * Returns whether a call was marked in flight before cancelling. It cancels both stored calls,
     * whichever is active, and clears the flag.
     */
    override fun cancelRetrofit(): Boolean {
        val ret = isNetworkCallEnqueued

        try {
            establishSessionRequest?.cancel()
            loginRequest?.cancel()
            isNetworkCallEnqueued = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.e(TAG, "ret = $ret, isNetworkCallEnqueued = $isNetworkCallEnqueued")

        return ret
    }

    /**
     * Builds and binds the screen. Style values are read first, then the arguments, the shared
     * view model, the views, the listeners and the toolbar, and finally a page-view event is
     * logged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = AccountLayoutIds.normeno_account_otp_verify_fragment2

        fragmentRootView = inflater.inflate(layout, container, false)
        fragmentRootView.setOnClickListener(NavigationClickListener.OTP_VERIFY)

        normenoAccount2Activity = requireActivity() as NormenoAccount2Activity

        ////////////////////////// for error handling on invalid otp input /////////////////////////
        val attributes = intArrayOf(AttrResources.normenoAccountDefaultPinEditTextColor, AttrResources.normenoAccountDefaultPinEditTextColorError)
        // Indices 0 and 1 follow the order of attributes. When the theme lacks either attribute,
        // the ColorRes fallback is used. recycle must run after both reads.
        val a: TypedArray = requireActivity().obtainStyledAttributes(StyleRes.AccountKitTheme_Default, attributes)

        pinDefaultColor = a.getColor(0, ContextCompat.getColor(requireActivity(), ColorRes.normenoAccountDefaultPinEditTextColor))
        pinErrorColor = a.getColor(1, ContextCompat.getColor(requireActivity(), ColorRes.normenoAccountDefaultPinEditTextColorError))
        a.recycle()

        pinErrorPaint = Paint().apply { this.color = pinErrorColor }
        pinDefaultPaint =  Paint().apply { this.color = pinDefaultColor }

        // The non-null assertion throws if either drawable cannot be loaded.
        pinDefaultBackground = ResourcesCompat.getDrawable(requireActivity().resources, DrawableResources.normeno_account_pin_edit_cursor, null)!!
        pinErrorBackground = ResourcesCompat.getDrawable(requireActivity().resources, DrawableResources.normeno_account_edit_text_error, null)!!
        ////////////////////////////////////////////////////////////////////////////////////////////

        if (arguments != null)  userPhoneNumber = requireArguments().getString(PHONE_NUMBER, "")

        // Built from the host's application and mainAppsBaseUrl, so the shared
        // SocialLoginViewModel gets that base URL if this call creates it.
        val factory = SocialLoginViewModelFactory((requireActivity() as NormenoAccount2Activity).application, (requireActivity() as NormenoAccount2Activity).viewModel.raaRepo.mainAppsBaseUrl)
        socialLoginViewModel = ViewModelProvider(requireActivity() as NormenoAccount2Activity, factory).get(SocialLoginViewModel::class.java)

        normenoSuccessView = findRootViewById(ViewIds.normenoSuccessView) as NormenoSuccessView
        progressBackgroundView = findRootViewById(ViewIds.progressBackgroundView)
        showSnackbar = findRootViewById(ViewIds.showSnackbar)

        // The watcher is attached here, so the style resets driven by onTextChanged only start
        // once the view exists.
        pinEditText = findRootViewById(ViewIds.pinEditText) as PinEditText
        pinEditText.addTextChangedListener(pinTextWatcher)

        resend = findRootViewById(ViewIds.resend) as TextView
        next = findRootViewById(ViewIds.next)

        // Produces the resend label: the phone number in the light text colour, two newlines, and
        // then the contact-us title.
        val stringBuilder = SpannableStringBuilder()
        val rcvr = SpannableStringBuilder(userPhoneNumber)
        val foregroundColorSpan = ForegroundColorSpan(ResourcesCompat.getColor(normenoAccount2Activity.resources, ColorRes.normenoAccountMainTextColorLight, null))
        // The span covers the whole number, from 0 to its length. An empty number gives an empty
        // span.
        rcvr.setSpan(foregroundColorSpan, 0, userPhoneNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val txt = SpannableStringBuilder(normenoAccount2Activity.resources.getString(StringRes.normeno_account_contact_us_title))
        stringBuilder.append(rcvr).append("\n\n").append(txt)

        resend.text = stringBuilder
        resend.setOnClickListener(resendClickListener)
        next.setOnClickListener(verifyOtpClickListener)
        (next as TextView).setText(StringRes.normeno_account_verify)
        // When canInputOtp is false the pin cannot be typed into and is filled only through
        // setOtpOnPinEditText.
        pinEditText.isEnabled = normenoAccount2Activity.viewModel.raaRepo.canInputOtp

        otpVerifyTitle = findRootViewById( ViewIds.title) as TextView
        errorTextView = findRootViewById(ViewIds.errorTextView) as TextView
        errorTextView.setText("")

        // In that same non-typing mode, a different title is shown and the snackbar view is made
        // visible, with a FacebookLoginClickListener attached to it.
        if (!normenoAccount2Activity.viewModel.raaRepo.canInputOtp) {
            otpVerifyTitle.setText(requireActivity().resources.getString(StringRes.normeno_account_otp_verify_title))
            showSnackbar.visibility = View.VISIBLE
            showSnackbar.setOnClickListener(FacebookLoginClickListener(this))
        } else {
            otpVerifyTitle.setText(requireActivity().resources.getString(StringRes.normeno_account_caninputotp_title))
            showSnackbar.visibility = View.GONE
        }

        // Focus is placed on the pin before the keyboard is forced open, so typed digits land
        // there.
        pinEditText.requestFocus()

        val imm = normenoAccount2Activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // The toolbar becomes the activity's action bar with a custom back arrow, whose press is
        // handled in onOptionsItemSelected.
        setHasOptionsMenu(true)
        val toolbarView = fragmentRootView.findViewById<Toolbar>(ViewIds.main_toolbar)
        toolbarView.title = ""
        normenoAccount2Activity.setSupportActionBar(toolbarView)
        normenoAccount2Activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        normenoAccount2Activity.supportActionBar?.show()
        val upArrow = ResourcesCompat.getDrawable(resources, DrawableResources.normeno_account_toolbar_arrow_back, null)
        normenoAccount2Activity.supportActionBar?.setHomeAsUpIndicator(upArrow)

        // Logs that the verification page was opened, with the same source label as the other
        // events on this page.
        val action = TreeMap<String, Any>()
        action["action"]= "open_Otp_Verification_Page"
        action["source"]= "Otp Verification Page"
        AuthManager.getInstance(requireContext()).multiEventLogger("v2_onboard_verify_otp_page_view", action)

        return fragmentRootView
    }

    /**
     * Adds no items and only delegates.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Home closes the keyboard and triggers back, and the result of super is still returned for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId;
        if (id == android.R.id.home) {
            forceCloseKeyboard(normenoAccount2Activity, fragmentRootView)
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered with this fragment as lifecycle owner, so results from ResendOtpFragment2 arrive
     * only while the fragment is at least started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener(ResendOtpFragment2.REQUEST_KEY, this, object: FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                val message: String? = result.getString(ResendOtpFragment2.BUNDLE_KEY)
                val action = TreeMap<String, Any>()
                action["action"]= "clear_otp"
                action["source"]= "Otp Verification Page"

                // Kotlin's nullable equals returns false for a null message, so a missing value
                // leaves the pin untouched.
                if (message.equals(ResendOtpFragment2.CLEAR)) {
                    AuthManager.getInstance(requireActivity()).multiEventLogger("v2_onboard_verify_otp_page_clear_otp", action)
                    pinEditText.setText("")
                }
            }
        })
    }

    /**
     * Swaps the paint and background, and the error subtitle, which is left unchanged when isError
     * is false. The text is then reset to empty and restored to force a redraw. Both setText calls
     * fire pinTextWatcher, which logs two extra events.
     */
    private fun changePinEditTextColor(isError: Boolean) {
        val s = pinEditText.getText().toString()
        pinEditText.setPinEditTextError(isError)

        if (isError) {
            errorTextView.setText(normenoAccount2Activity.resources.getString(StringRes.normeno_account_invalid_error_subtitle))
            pinEditText.setPaint(pinErrorPaint)
            pinEditText.setPinBackground(pinErrorBackground)
        } else {
            pinEditText.setPaint(pinDefaultPaint)
            pinEditText.setPinBackground(pinDefaultBackground)
        }

        // The original text is captured before the style changes, so the user's digits survive the
        // reset.
        pinEditText.setText("")
        pinEditText.setText(s)
        pinErrorShown = isError
    }

    /**
     * Called from the failure paths so the user can request a new code after a failed attempt.
     */
    private fun enableResend() {
        resend.setOnClickListener(resendClickListener)
        resend.visibility = View.VISIBLE
    }

    /**
     * Valid only after fragmentRootView is inflated in onCreateView.
     */
    private fun findRootViewById(id: Int): View {
        return fragmentRootView.findViewById(id)
    }

    /**
     * Fills the pin from outside the fragment and is ignored before the view exists. When typing
     * is disabled, it also posts DeferredTaskRunnable with the code to the main thread after 800
     * ms.
     */
    fun setOtpOnPinEditText(otp: String) {
        if (!::pinEditText.isInitialized) return

        pinEditText.setText(otp)
        if (!normenoAccount2Activity.viewModel.raaRepo.canInputOtp) {
            Handler(Looper.getMainLooper()).postDelayed(DeferredTaskRunnable(otp, this), 800)
        }
    }
}
