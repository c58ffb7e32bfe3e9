/*
 * Shows a home-screen list of best-selling books in one category. onViewCreated wires the
 * categories button, gets an activity-scoped ReaderViewModel, and sets up the RecyclerView with a
 * BestSellerBookAdapter. It then fills the list from the one kept in AppPreferences, hiding the
 * content behind a shimmer until that list is in place. loadBestSellers and
 * reloadDefaultBestSellersIfNotLoadedFromApi then fetch from the view model and hand the results
 * to an ObserverDispatcher bound to this fragment. The public methods use lateinit fields set in
 * onCreateView and onViewCreated, so they must run only after the view exists.
 */
package ui

import app.adapters.BestSellerBookAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BestSellersInHome
import com.normeno.app.epub.model.api.BestSellerBookInACategory
import com.normeno.app.epub.ui.AppMainActivity
import app.common.AppConstants
import logging.Logger
import app.observers.ObserverDispatcher
import normeno.boitoi.R

class BestSellersFragment : Fragment() {

    lateinit var binding: BestSellersInHome
    lateinit var mActivity: AppMainActivity
    lateinit var mainViewModel: ReaderViewModel
    lateinit var mContext: Context
    /**
     * Category to fetch; reloadDefaultBestSellersIfNotLoadedFromApi fetches only while it still
     * holds its initial value of 272.
     */
    var categoryId = 272
    /**
     * Set by the first reloadDefaultBestSellersIfNotLoadedFromApi call whether or not it fetched,
     * so that method starts at most one load per fragment instance.
     */
    private var reloaded = false
    lateinit var bestSellerBookListInACategoryAdapter: BestSellerBookAdapter

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BestSellersInHome.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = binding.root.context

        // Returns early when there is no host activity, leaving mainViewModel and the adapter
        // unset; only null is handled, and a host of another type makes the cast throw
        // ClassCastException.
        mActivity = getActivity() as AppMainActivity? ?: return

        binding.btnCategories.setOnClickListener(com.facebook.d_2(this))

        val viewModelFactory = RewardHistoryViewModelFactory(mActivity.application)
        // Keyed by the activity, so this fragment gets the same ReaderViewModel instance as other
        // fragments of that activity.
        mainViewModel = ViewModelProviders
            .of(mActivity, viewModelFactory)
            .get(ReaderViewModel::class.java)

        bestSellerBookListInACategoryAdapter = BestSellerBookAdapter(mContext)

        binding.rvBestSellerBooks.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            adapter = bestSellerBookListInACategoryAdapter
        }

        // INVISIBLE keeps the title, button and list in the layout while the shimmer runs in front
        // of them.
        setContentVisible(false)
        showLoading(true)

        // If reading or casting the stored list throws NullPointerException, the shimmer keeps
        // running and the content stays hidden; only the log records it.
        try {
            val bestSellerBookList =
                AppPreferences(mContext).run {
                    return@run defaultBestSellerList
                }

            bestSellerBookListInACategoryAdapter.setData(
                bestSellerBookList as ArrayList<BestSellerBookInACategory>,
                "local"
            )
            showLoading(false)
            setContentVisible(true)
        } catch (e: java.lang.NullPointerException) {
            Logger.e("No data in local")
            e.printStackTrace()
        }

        Logger.e("CREATING BEST SELLERS FRAGMENT")

    }

    fun loadBestSellers() {
        // Each call adds a new observer tied to the view lifecycle, which removes it when the view
        // is destroyed.
        mainViewModel.getBestSellerBookList(categoryId).observe(
            viewLifecycleOwner,
            ObserverDispatcher(this@BestSellersFragment)
        )
    }

    fun reloadDefaultBestSellersIfNotLoadedFromApi() {
        Logger.e("RELOADING FROM API")

        // Example: with categoryId 272, the first call fetches and every later call finds reloaded
        // true and does nothing. If categoryId was changed before the first call, no fetch happens
        // and later calls still skip it.
        if (!reloaded && categoryId == 272) {
            loadBestSellers()
        }
        reloaded = true
    }

    fun showLoading(show: Boolean) {
        binding.shimmerView.apply {
            if (show) {
                visibility = View.VISIBLE
                startShimmer()
            } else {
                visibility = View.GONE
                stopShimmer()
            }
        }
    }

    fun setContentVisible(show: Boolean) {
        if (show) {
            binding.tvTitleText.visibility = View.VISIBLE
            binding.btnCategories.visibility = View.VISIBLE
            binding.rvBestSellerBooks.visibility = View.VISIBLE
        } else {
            binding.tvTitleText.visibility = View.INVISIBLE
            binding.btnCategories.visibility = View.INVISIBLE
            binding.rvBestSellerBooks.visibility = View.INVISIBLE
        }
    }

    fun refreshOnLanguageChange() {

        binding.tvTitleText.text = mContext.getString(R.string.best_seller_title_string)

        // Rebinding the rows redraws them with strings from the new language; with no adapter set,
        // nothing is refreshed and AppConstants.searchQuery keeps its old value.
        binding.rvBestSellerBooks.adapter?.let {
            it.notifyDataSetChanged()
            AppConstants.searchQuery = "refreshing best seller on language changed"
            Logger.i("refreshing best seller on language changed")
        }
    }

}
