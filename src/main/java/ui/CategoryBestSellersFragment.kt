/*
 * Shows the full best-seller list of one category as its own screen. newInstance stores the count
 * and the category id in the arguments Bundle, and onCreate reads them back. onViewCreated starts
 * the shimmer and writes the title with the count in localized digits. It then observes the
 * activity-scoped ReaderViewModel's list for that category through a DetailLoadObserver that
 * receives both the binding and this fragment.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.binding.BestSellerBookList
import bitmap.NumberLocalizer
import normeno.boitoi.R

class CategoryBestSellersFragment : Fragment() {

    private var bestSellerCount: Int = 0
    /**
     * Stays -1, and bestSellerCount stays 0, when the fragment has no arguments; a Bundle missing
     * one of the keys yields 0 for that value.
     */
    private var categoryId = -1

    companion object {

        /**
         * Values go through the arguments Bundle so they are still there when the system recreates
         * the fragment.
         */
        fun newInstance(bestSellerCount: Int, categoryId: Int): CategoryBestSellersFragment {
            val fragment = CategoryBestSellersFragment()
            val args = Bundle()
            args.putInt("bestSellerCount", bestSellerCount)
            args.putInt("categoryId", categoryId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getInt("categoryId")
            bestSellerCount = it.getInt("bestSellerCount")
        }
    }

    lateinit var binding: BestSellerBookList
    lateinit var mContext: Context

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BestSellerBookList.inflate(inflater, container, false)
        // Taken from the inflated view so it is set before onViewCreated uses it for strings.
        mContext = binding.root.context
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.shimmerView.apply {
            visibility = View.VISIBLE
            startShimmer()
        }

        // Example: a bestSellerCount of 25 is passed as the string "25" to NumberLocalizer, and
        // its result fills the placeholder of R.string.x_best_sellers.
        binding.root.findViewById<TextView>(R.id.tvMiddleTextOnOuterTopBar).text =
            mContext.getString(
                R.string.x_best_sellers,
                NumberLocalizer.getNumberByLanguage(mContext, bestSellerCount.toString())
            )

        binding.root.findViewById<TextView>(R.id.tvCross).setOnClickListener(com.facebook.d_2(this))

        // The host context must be an AppCompatActivity; otherwise this cast throws
        // ClassCastException.
        val activity = context as AppCompatActivity
        val viewModelFactory = RewardHistoryViewModelFactory(activity.application)
        // Scoping to the activity shares one ReaderViewModel with the other fragments of the same
        // activity.
        val viewModel = ViewModelProviders
            .of(activity, viewModelFactory)
            .get(ReaderViewModel::class.java)

        viewModel.getBestSellerBookList(categoryId)
            .observe(
                viewLifecycleOwner,
                DetailLoadObserver(binding, this)
            )

    }

}
