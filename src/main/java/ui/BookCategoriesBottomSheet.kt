/*
 * Shows a bottom sheet of book categories laid out as wrapping, centered chips, with the category
 * passed to newInstance drawn as selected. On view creation it reuses the category list cached on
 * the activity-scoped ReaderViewModel when there is one, converting it with populateCategories and
 * handing it to showCategoryList. Otherwise it starts a fetch and observes the view model's
 * featured-category LiveData through ObserverDispatcher. Tapping a chip posts a fragment result
 * under "selected_category" with the id and shown name, then dismisses the sheet.
 */
package ui

import android.app.Dialog
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normeno.app.epub.model.CategoryObjectInRecyclerView
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.util.AppUtils
import app.binding.BestSellerCategoryBinding
import app.binding.BookCategoriesBottomSheet as BookCategoriesBottomSheetBinding
import app.common.AppConstants
import app.observers.ObserverDispatcher
import app.ui.listeners.ActionClickListener
import logging.Logger
import normeno.boitoi.R

class BookCategoriesBottomSheet : BottomSheetMenu() {

    private lateinit var binding: BookCategoriesBottomSheetBinding
    /**
     * Set in onViewCreated from the hosting activity; it supplies the application for the view
     * model factory and the language used to pick category names.
     */
    lateinit var mActivity: AppMainActivity
    /**
     * Scoped to the activity, so its cached category list outlives this sheet and can be reused
     * when the sheet is shown again.
     */
    internal lateinit var mainViewModel: ReaderViewModel
    /**
     * Kept from onCreateDialog, whose cast requires the base class to build a BottomSheetDialog; a
     * DialogShowListener is attached before the dialog shows.
     */
    private lateinit var dialog: BottomSheetDialog

    /**
     * Rebuilt on every showCategoryList call and null until the first list is shown.
     */
    @JvmField var categoryAdapter: BookCategoriesAdapter? = null

    @JvmField internal var isDataLoaded = false
    @JvmField internal var isFirstLoad = false

    /**
     * Kept only when the fragment has no arguments; with arguments, onCreate replaces it, and a
     * missing key would read as 0.
     */
    private var selectedCategoryId : Int = 272 //default categoryId

    companion object {
        /**
         * Puts the id in the arguments bundle so that it survives fragment recreation and is read
         * back in onCreate.
         */
        fun newInstance(categoryId: Int): BookCategoriesBottomSheet {
            val fragment =  BookCategoriesBottomSheet()
            val bundle = Bundle()
            bundle.putInt("selected_category_id", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            selectedCategoryId = bundle.getInt("selected_category_id")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog =  super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookCategoriesBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity it returns at once, before the view model is fetched, so nothing
        // is loaded.
        activity?.let { mActivity = it as AppMainActivity } ?: return

        val factory = RewardHistoryViewModelFactory(mActivity.application)
        mainViewModel = ViewModelProviders.of(mActivity, factory).get(ReaderViewModel::class.java)

        // did the old data exist ?
        val  list = mainViewModel.listOfCategoryFeatured
        if (list!=null){ //old data exist, utilize it
            // Works on a copy, so the display items built below leave the view model's cached list
            // untouched.
            val listCopy = AppUtils.copyListOfCategory(list) as ArrayList<EachCategoryInfoFromApi>
            val totalItemSize = listCopy.size
            // Derives the page value from the cached size: 20 items gives 20/10 + 1 = 3, while 25
            // items gives 25/10 + 2 = 4.
            pageCount = if (totalItemSize % 10 == 0){
                totalItemSize/10 + 1
            } else totalItemSize/10 + 2
            populateCategories(listCopy)
            showCategoryList(categoryList)
        }else{ // no old data exist get fresh data
            // Runs the runnable on the shared AsyncTask executor, alongside the LiveData request
            // started on the next line.
            val runnable = FeaturedCategoryRunnable(this, 0)
            AsyncTask.execute(runnable)
            loadFeaturedCategories()
        }
    }

    /**
     * Page number passed to getFeaturedCategory; it stays 1 unless the cached list size sets it.
     */
    var pageCount: Int = 1
    fun loadFeaturedCategories(){
        // The observer is bound to the view lifecycle, so results stop arriving once the sheet's
        // view is destroyed.
        mainViewModel.getFeaturedCategory(pageCount, null)
            .observe(viewLifecycleOwner, ObserverDispatcher(this@BookCategoriesBottomSheet))
    }

    /**
     * populateCategories appends to this list without clearing it, and showCategoryList passes
     * this same object to the adapter.
     */
    @JvmField internal var categoryList: ArrayList<CategoryObjectInRecyclerView> = ArrayList()
    @JvmField internal var featuredCategoryList: List<EachCategoryInfoFromApi> = ArrayList()
    /**
     * Builds the display items in input order, marking the category whose id equals
     * selectedCategoryId with bestSellerPosition 1 and every other one with 0.
     */
    fun populateCategories(listOfCategory: List<EachCategoryInfoFromApi>) {
        for (eachCategory in listOfCategory) {
            val categoryObjectInRecyclerView = CategoryObjectInRecyclerView().apply {
                setId(eachCategory.id)
                bestSellerPosition = if (eachCategory.id == selectedCategoryId) 1 else 0
            }
            val language = mActivity.appLanguage
            // For secondLevel, name is tried before name_bn; for firstLevel the order is reversed;
            // for any other language no name is assigned.
            if (language == AppConstants.secondLevel) {
                if (eachCategory.name != null) {
                    categoryObjectInRecyclerView.name = eachCategory.name
                } else if (eachCategory.name_bn != null) {
                    categoryObjectInRecyclerView.name = eachCategory.name_bn
                } else {
                    // When both names are null, the item is still added with an empty label, and a
                    // message goes to AppConstants.searchQuery and to the error log.
                    AppConstants.searchQuery = " category name is null in book detail page"
                    Logger.e(" category name is null in book detail page")
                    categoryObjectInRecyclerView.name = ""
                }
            } else if (language == AppConstants.firstLevel) {
                if (eachCategory.name_bn != null) {
                    categoryObjectInRecyclerView.name = eachCategory.name_bn
                } else if (eachCategory.name != null) {
                    categoryObjectInRecyclerView.name = eachCategory.name
                } else {
                    AppConstants.searchQuery = " category name is null in book detail page"
                    Logger.e(" category name is null in book detail page")
                    categoryObjectInRecyclerView.name = ""
                }

            }
            categoryList.add(categoryObjectInRecyclerView)
        }
    }

    fun showCategoryList(list: ArrayList<CategoryObjectInRecyclerView>){
        binding.apply {

            // The callback gets an (id, name) pair and delivers it to whichever listener
            // registered for "selected_category"; dismiss follows, so a choice closes the sheet.
            categoryAdapter = BookCategoriesAdapter{
                setFragmentResult(
                    "selected_category", bundleOf("category_id" to it.first,
                        "category_name" to it.second)
                )
                dismiss()
            }

            // Passes the list by reference, so later changes to it show only after the adapter is
            // notified again.
            categoryAdapter!!.setData(list)

            // Rows wrap onto new lines and each line is centered, so chips of differing widths
            // form one centered block.
            val flexboxLayoutManager = FlexboxLayoutManager(context).apply {

                justifyContent = JustifyContent.CENTER

                alignItems = AlignItems.CENTER

                flexDirection = FlexDirection.ROW

                flexWrap = FlexWrap.WRAP
            }

            rvCategories.apply {
                adapter = categoryAdapter
                layoutManager = flexboxLayoutManager
            }
        }

    }

    /**
     * Hides the progress bar in both outcomes; on failure the list turns invisible rather than
     * gone, keeping its space while the error text and retry show.
     */
    fun showLoadingState(isDataLoadingFailed: Boolean){
        binding.apply {
            progressBar.visibility = View.GONE
            if (isDataLoadingFailed){
                rvCategories.visibility = View.INVISIBLE
                tvDataLoadFailed.visibility = View.VISIBLE
                tvRetry.visibility = View.VISIBLE
                tvRetry.setOnClickListener(ActionClickListener(binding, this@BookCategoriesBottomSheet))

            }else {
                rvCategories.visibility = View.VISIBLE
                tvDataLoadFailed.visibility = View.GONE
                tvRetry.visibility = View.GONE
            }

        }
    }

    /**
     * Inflates each row from BestSellerCategoryBinding and forwards every tap to onCategoryClick,
     * the lambda supplied by showCategoryList.
     */
    class BookCategoriesAdapter(
        private val onCategoryClick: (Pair<Int, String>) ->  Unit
    ) : RecyclerView.Adapter<BookCategoriesAdapter.CategoryViewHolder>() {

        private var categoryList: ArrayList<CategoryObjectInRecyclerView> = ArrayList()

        override fun getItemCount(): Int {
            return  categoryList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryViewHolder {
           return CategoryViewHolder(
                BestSellerCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val item = categoryList[position]
            holder.setData(item) { onCategoryClick(it) }
        }

        fun setData(list: ArrayList<CategoryObjectInRecyclerView>){
            Log.e("BookCategoriesBSheet", "listSize: ${list.size}")
            this.categoryList = list
            this.notifyDataSetChanged()
        }

        class CategoryViewHolder(val binding: BestSellerCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

            internal fun setData(category: CategoryObjectInRecyclerView, onCategoryClick: (Pair<Int, String>) -> Unit) {

                // A bestSellerPosition of 1, set only for the preselected category, picks the
                // selected background; any other value gets the plain clickable one.
                binding.innerLayout.background = if (category.bestSellerPosition == 1) androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.background_following_tab_selected
                    ) else androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                    R.drawable.clickable_text_background_for_book_details
                )
                binding.tvChoiceName.text = category.name
                // The best-seller label in the shared row layout is always hidden here.
                binding.tvBestSeller.visibility = android.view.View.GONE
                binding.root.setOnClickListener(ActionClickListener(onCategoryClick, category))
            }

            companion object{
                const val VIEW_TYPE = 0
            }
        }
    }
}
