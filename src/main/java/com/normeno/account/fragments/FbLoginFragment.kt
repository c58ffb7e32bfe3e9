/*
 * Shows a Facebook login screen as a fragment on the back stack and passes the login work to a
 * SocialLoginViewModel shared across the activity. onViewCreated reads the BASE_URL and LOGIN
 * arguments, sets the toolbar as the action bar and builds the view model with that base URL. It
 * then calls fbLogin(this), followed by loginSocial or loginConnect, and observes the view model's
 * LiveData. Activity results are forwarded to the view model's callback manager.
 */
package com.normeno.account.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import app.databinding.FbLoginBinding
import app.camera.ui.NavigationClickListener
import app.otp.ui.FbLoginObserver
import app.resources.ColorRes
import app.resources.ViewIds
import ui.window.SystemUiUtilsKt.hideSystemUiSimplified
import login.SocialLoginViewModel
import login.SocialLoginViewModelFactory
/**
 * Facebook login fragment
 */
open class FbLoginFragment : Fragment() {
    /**
     * Holds a value only from onCreateView until onDestroyView, so the !! uses in onViewCreated
     * and onResume depend on the view existing.
     */
    private var binding: FbLoginBinding? = null
    var socialLoginViewModel: SocialLoginViewModel? = null
        private set
    /**
     * These defaults stand when no arguments are set; a loginType other than "social" or "connect"
     * starts no login call.
     */
    private var baseUrl = ""
    private var loginType = "social"

    @Keep
    companion object {
        /**
         * @param appCompatActivity Activity to load the FbLoginFragment into
         * @param fbLoginFragment FbLoginFragment
         * @param containerId Container id where Facebook fragment would be loaded.
         */
        fun loadFbLoginFragment(
            appCompatActivity: AppCompatActivity,
            fbLoginFragment: FbLoginFragment,
            @IdRes containerId: Int = android.R.id.content,
        ) {
            // Using add keeps the host's content under the fragment, and the back-stack entry lets
            // a back press remove it. commitAllowingStateLoss commits even after the activity has
            // saved its state.
            appCompatActivity.supportFragmentManager.beginTransaction()
                .add(containerId, fbLoginFragment, FbLoginFragment::class.java.simpleName)
                .addToBackStack(FbLoginFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FbLoginBinding.inflate(inflater, container, false)
        binding!!.root.setOnClickListener(NavigationClickListener.FB_LOGIN)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            this.baseUrl =
                requireArguments().getString("BASE_URL", "http://accounts-stg.example/")
            this.loginType = requireArguments().getString("LOGIN", "social")
        }

        // Required so onOptionsItemSelected receives the toolbar's up button click.
        setHasOptionsMenu(true)
        val toolbar = binding!!.root.findViewById<Toolbar>(ViewIds.main_toolbar)
        toolbar.title = ""
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }

        if (!FacebookSdk.isInitialized()) {
            Log.e("FbLoginFragment", "Facebook sdk is not initialized. Returning!")
            Toast.makeText(
                requireContext(), "Facebook sdk is not initialized. Returning!", Toast.LENGTH_SHORT
            ).show()

            // After a short toast, a back press is posted for 400 ms later, but the rest of this
            // method still runs.
            view.postDelayed({ activity?.onBackPressed() }, 400)
        }
        // The view model is scoped to the activity, so an existing instance is reused; the factory
        // and its baseUrl apply only when none exists yet.
        socialLoginViewModel = ViewModelProvider(
            requireActivity(), SocialLoginViewModelFactory(
                requireActivity().application, this.baseUrl
            )
        )[SocialLoginViewModel::class.java]

        socialLoginViewModel?.fbLogin(this)

        when (loginType) {
            "social" -> {
                socialLoginViewModel?.loginSocial()
            }
            "connect" -> {
                socialLoginViewModel?.loginConnect()
            }
        }

        if (socialLoginViewModel != null) {
            initObservers()
        }

        // Passing 0 for both animations turns off the activity transition; onPause does the same.
        requireActivity().overridePendingTransition(0, 0)
        hideSystemUiSimplified(
            requireActivity() as AppCompatActivity, binding!!.root, ContextCompat.getColor(
                requireContext(), ColorRes.normenoAccountSolidWhite
            ), true
        )
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed.
     */
    open fun initObservers() {
        socialLoginViewModel?.liveFbStatus?.observe(
            viewLifecycleOwner, FbLoginObserver.fbStatusObserver
        )
        socialLoginViewModel?.liveIsFbLoggedIn?.observe(
            viewLifecycleOwner, FbLoginObserver.loggedInObserver
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the view model's callback manager; nothing happens if
        // either is null.
        socialLoginViewModel?.fbCallBackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                try {
                    // This guards against a detached fragment, where requireActivity would throw;
                    // an IllegalStateException is only printed.
                    if (context != null && isAdded) {
                        requireActivity().onBackPressed()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
        // The home click is never reported as consumed here; the superclass result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (activity != null) {
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUiSimplified(
            requireActivity() as AppCompatActivity, binding!!.root, ContextCompat.getColor(
                requireContext(), ColorRes.normenoAccountSolidWhite
            ), true
        )
    }

    override fun onStop() {
        super.onStop()
        // Listeners on the parent fragment manager for this key get an empty bundle every time
        // this fragment stops.
        parentFragmentManager.setFragmentResult("reset_control_bar_color", Bundle())
    }
}
