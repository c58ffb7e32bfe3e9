/*
 * Shows the cross sign-in screen, listing users handed over in the fragment arguments and letting
 * the person pick one to continue. onCreateView inflates the layout and reads the serialized user
 * list. It then wires CrossSignInAdapter2 into the RecyclerView, sets the click listeners and logs
 * a view event. The continue button's listener receives both the adapter and this fragment.
 * signInWithExistingUser sets isNetworkCallEnqueued before enqueuing a request with a
 * CrossSignInCallback. cancelRetrofit cancels whatever the call property holds and reports whether
 * a request had been marked in flight.
 */
package com.normeno.account.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.ui.NavigationClickListener
import com.google.gson.JsonObject
import app.otp.ui.CrossSignInClickListener
import app.otp.ui.CrossSignInCallback
import app.otp.ui.RetrofitFragment
import app.resources.AccountLayoutIds
import app.resources.StringRes
import app.resources.ViewIds
import com.facebook.d_2
import com.google.android.material.imageview.ShapeableImageView
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.User
import com.normeno.account.ui.NormenoSuccessView
import retrofit2.Call
import java.util.TreeMap

class CrossSignInFragment2 : RetrofitFragment() {


    private lateinit var fragmentRootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var signInOptions: TextView
    private lateinit var btnContinue: TextView
    lateinit var normeno2Activity: NormenoAccount2Activity
    lateinit var progressBackgroundView: View
    lateinit var normenoSuccessView: NormenoSuccessView

    /**
     * Valid only after fragmentRootView is assigned in onCreateView.
     */
    private fun findViewInRoot(id: Int): View = fragmentRootView.findViewById(id)

    var call: Call<JsonObject>? = null
    /**
     * Set by signInWithExistingUser and cleared by cancelRetrofit.
     */
    var isNetworkCallEnqueued = false
    /**
     * Stays empty when the fragment has no arguments.
     */
    var existingUsers = ArrayList<User>()

    @Keep
    companion object {
        const val EXISTING_USERS_KEY = "EXISTING_USERS"
        val TAG: String = CrossSignInFragment2::class.java.simpleName
        // Puts the list in a bundle under EXISTING_USERS_KEY, which onCreateView reads back.
        fun getInstance(existingUsers: ArrayList<User>): CrossSignInFragment2 {
            val fragment = CrossSignInFragment2()
            val bundle = Bundle()
            bundle.putSerializable(EXISTING_USERS_KEY, existingUsers)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns the flag as it was before cancelling, so it returns true if a sign-in request had
     * been enqueued. If cancel throws, the exception is printed and the flag stays set.
     */
    override fun cancelRetrofit(): Boolean {
        val ret = isNetworkCallEnqueued
        try {
            call?.cancel()
            isNetworkCallEnqueued = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e(
            TAG,
            "ret = $ret, isNetworkCallEnqueued = $isNetworkCallEnqueued"
        )
        return ret
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentRootView =
            inflater.inflate(
                AccountLayoutIds.normeno_account_cross_signin_fragment2,
                container,
                false
            )
        fragmentRootView.setOnClickListener(NavigationClickListener.CROSS_SIGN_IN)

        // The cast means the fragment works only inside NormenoAccount2Activity, and any other
        // host throws ClassCastException.
        normeno2Activity = requireActivity() as NormenoAccount2Activity

        //prerequisite - Get the args passed from previous fragment/activity
        if (arguments != null) existingUsers = requireArguments().getSerializable(
            EXISTING_USERS_KEY
        ) as ArrayList<User>

        progressBackgroundView = findViewInRoot(ViewIds.progressBackgroundView)
        // The success and progress views are public fields so code holding this fragment can reach
        // them.
        normenoSuccessView = findViewInRoot(ViewIds.normenoSuccessView) as NormenoSuccessView
        (findViewInRoot(ViewIds.circleImageView) as ShapeableImageView).setImageResource(
            normeno2Activity.viewModel.raaRepo.appLogo
        )
        signInOptions = findViewInRoot(ViewIds.someOption) as TextView
        btnContinue = findViewInRoot(ViewIds.next) as TextView

        recyclerView = findViewInRoot(ViewIds.recyclerView) as RecyclerView
        val layoutManager = LinearLayoutManager(requireActivity())

        // The adapter gets the same list instance and the continue button, so a row tap can enable
        // continuing.
        val adapter = CrossSignInAdapter2(
            normeno2Activity,
            existingUsers,
            btnContinue
        )

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        progressBackgroundView.setOnClickListener(NavigationClickListener.CROSS_SIGN_IN_ALT)
        signInOptions.text =
            requireContext().resources.getString(StringRes.normeno_account_signin_title_password)
        signInOptions.setOnClickListener(d_2(this))
        // The listener receives the adapter and this fragment.
        btnContinue.setOnClickListener(CrossSignInClickListener(adapter, this))

        // TreeMap keeps the logged keys in sorted order.
        val map = TreeMap<String, Any>()
        map["action"] = "open_list_of_existing_users_from_other_normeno_apps"
        map["source"] = "cross_signin_page"
        AuthManager.getInstance(requireContext()).multiEventLogger(
            "v2_onboard_check_existing_users_view",
            map
        )

        return fragmentRootView
    }

    // Marks the request as in flight so cancelRetrofit can report it, then enqueues it.
    fun signInWithExistingUser(call: Call<JsonObject>, user: User, token: String) {
        isNetworkCallEnqueued = true
        call.enqueue(CrossSignInCallback(this, token, user))
    }

}
