/*
 * Shows a book's chapter list inside a detail screen. The outer holder stores the book details,
 * and setupData then either hides the whole section when there are no chapters or fills a header
 * with the chapter count and attaches a ChapterAdapter to a nested RecyclerView. The adapter shows
 * at most three chapter rows plus a see-more row until it is expanded, after which it lists every
 * chapter. Each chapter row shows an index, the title and a lock icon chosen from the book's
 * bought and paid flags and the chapter's pricing. Tapping a row goes through onClick, which
 * either starts the session flow for a signed-out user or logs an analytics event and then opens
 * StoryReadingFragment or a buy dialog, following the same branches as the lock icon.
 */
package app.bookdetails

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.analytics.EventJsonBuilder
import app.binding.ChapterListBinding
import app.dialog.DialogHelper
import app.session.UserSessionManager
import androidx.core.content.ContextCompat
import ui2.DispatchingClickListener
import bitmap.NumberLocalizer
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.FontText
import java.lang.ref.WeakReference
import normeno.boitoi.R
import ui.BookDetailFragment
import ui.FontCache
import ui.StoryReadingFragment

/**
 * Holds the fragment only weakly and passes that reference down to ChapterAdapter, which uses it
 * for the login flag and the buy dialog.
 */
internal class ChapterListViewHolder(itemView: View, private val fragmentWeakReference: WeakReference<BookDetailFragment>) : RecyclerView.ViewHolder(itemView) {
    private val binding = ChapterListBinding.bind(itemView)

    /**
     * Stays null until setBookDetailsFromServer runs, and setupData does nothing while it is null,
     * so the setter must be called first.
     */
    private var bookDetails: BookDetailsFromServer? = null
    /**
     * Replaced by a fresh ChapterAdapter on each setupData call that finds chapters.
     */
    private var adapter : ChapterAdapter? = null

    fun setBookDetailsFromServer(bookDetailsFromServer: BookDetailsFromServer) {
        bookDetails = bookDetailsFromServer
    }

    fun setupData() {
        bookDetails?.let { book ->
            if (book.chapterList?.size?:0 > 0) {
                binding.chapterText.visibility = View.VISIBLE
                binding.chapterText.setTextColor(ContextCompat.getColor(binding.chapterText.context, R.color.app_color_primary_dark_for_text))
                binding.chapterText.setTypeface(
                    FontCache.get(
                        binding.chapterText.context, binding.chapterText.context
                            .getString(R.string.siyumrupali_font_name)
                    ), Typeface.BOLD
                )
                binding.chapterCount.visibility = View.VISIBLE
                // The count string receives the number of chapters, so a seven-chapter list passes
                // 7.
                binding.chapterCount.text =
                    binding.chapterCount.context.getString(R.string.book_count_in_filter, book.chapterList?.size?:0)

                adapter = bookDetails?.let { book -> ChapterAdapter(itemView.context, book, binding.chapterList, fragmentWeakReference) }
                binding.chapterList.layoutManager = LinearLayoutManager(binding.chapterList.context)
                binding.chapterList.adapter = adapter

                // setData runs after the adapter is attached, so its notifyDataSetChanged reaches
                // this list; lists shorter than three chapters are expanded at once.
                adapter?.setData(bookDetails?.chapterList)
            } else {
                // Hides the root view of this whole holder, not only the header.
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * The context is used to inflate rows and is also cast to FragmentActivity to add fragments
     * and show dialogs, so it must be a FragmentActivity. The adapter is its own click listener
     * for chapter rows.
     */
    class ChapterAdapter(private val context: Context, private val bookDetailsFromServer: BookDetailsFromServer, private val rvChapterList: RecyclerView, private val fragmentWeakReference: WeakReference<BookDetailFragment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
        private val mInflater = LayoutInflater.from(context)
        /**
         * Empty until setData runs, so getItemCount returns 0 before then.
         */
        private var chapters: List<ApiGetModelForStoryBookItem> = ArrayList()

        /**
         * While false, the list is collapsed to three chapter rows and a see-more row. It turns
         * true through setData or the see-more callback, and nothing here sets it back to false.
         */
        private var showAll = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == SeeMoreViewHolder.VIEW_TYPE_SEE_MORE) {
                val view = mInflater.inflate(R.layout.layout_see_more, parent, false)
                // The row receives the chapter count as it stands when the row is created, and
                // that count sets the number in its label.
                SeeMoreViewHolder(view, chapters.size)
            } else {
                val view = mInflater.inflate(R.layout.each_chapter_item_in_book_detail, parent, false)
                // Only chapter rows get this adapter as their listener; the see-more row gets its
                // own listener in customBind.
                view.setOnClickListener(this)
                ChapterItemViewHolder(view, bookDetailsFromServer)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Position 3 is the see-more row only while the list is collapsed; every other
            // position is a chapter row of type 1.
            return if (!showAll && position == 3) SeeMoreViewHolder.VIEW_TYPE_SEE_MORE else 1
        }

        override fun getItemCount(): Int {
            // With 10 chapters collapsed this gives 4 rows, three chapters plus see-more. Exactly
            // 3 chapters gives 3 rows and no see-more. Once showAll is true it gives the full
            // size.
            return if (!showAll && chapters.size > 3) 4 else chapters.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The last visible chapter row hides its divider; while collapsed that is the third row.
            val isLast = if (showAll) chapters.size - 1 == position else position == 2

            when (holder) {
                is ChapterItemViewHolder -> {
                    // Adapter positions line up with chapter indexes, because the see-more row
                    // only ever sits after the first three chapters.
                    holder.customBind(chapters[position], position, isLast)
                }
                is SeeMoreViewHolder -> {
                    // Only a true value expands the list; the full rebind then drops the see-more
                    // type, and the count grows to chapters.size.
                    holder.customBind { showAllChapters ->
                        if (showAllChapters) {
                            showAll = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }


        fun setData(chapters: List<ApiGetModelForStoryBookItem>?) {
            // A null list leaves the previous chapters and showAll untouched.
            if (chapters == null) return
            this.chapters = chapters

            // Fewer than three chapters never need a see-more row, so the list starts expanded.
            // With three or more chapters, showAll keeps its current value.
            if (chapters.size < 3) {
                showAll = true
                notifyDataSetChanged()
            }

        }

        /**
         * Reads the book's bought and paid flags to decide the lock icon.
         */
        class ChapterItemViewHolder(private val rootView: View, private val bookDetailsFromServer: BookDetailsFromServer) : RecyclerView.ViewHolder(rootView) {
            private val indexView: TextView = rootView.findViewById(R.id.tvChapterIndex)
            private val titleView: TextView = rootView.findViewById(R.id.tvChapterTitle)
            private val lockIcon: FontText = rootView.findViewById(R.id.tvLockIcon)
            private val dividerView: View = rootView.findViewById(R.id.vHorizontalBar)

            fun customBind(chapter: ApiGetModelForStoryBookItem?, index: Int, isLast: Boolean) {
                if (chapter == null) return

                // Indexes below 9 are shown one-based with the zero string in front: index 0 gives
                // the zero string followed by 1, and index 8 gives it followed by 9. Index 9 shows
                // 10 with no prefix.
                if (index < 9) {
                    val formattedIndex = String.format(
                        "%s%s",
                        rootView.resources.getString(R.string.zero),
                        rootView.resources.getString(R.string.book_count, index + 1)
                    )
                    indexView.text = formattedIndex
                } else {
                    indexView.text = rootView.resources.getString(R.string.book_count, index + 1)
                }
                titleView.text = chapter?.title?: ""

                // The lock rules are checked in order. Bought and paid hides the icon. Not bought
                // with pricing 1 shows the lock only when the book is paid. Pricing 2 or 0 hides
                // it. Any other combination leaves the visibility the view already had.
                if (bookDetailsFromServer.isBought && bookDetailsFromServer.isPaid) {
                    lockIcon.visibility = View.GONE
                } else if (!(bookDetailsFromServer.isBought) && chapter.pricing == 1) {
                    if (!bookDetailsFromServer.isPaid)
                        lockIcon.visibility = View.GONE
                    else {
                        lockIcon.text = rootView.resources.getString(R.string.icon_lock)
                        lockIcon.visibility = View.VISIBLE
                    }
                } else if (chapter.pricing == 2) {
                    lockIcon.visibility = View.GONE
                } else if (chapter.pricing == 0) {
                    lockIcon.visibility = View.GONE
                }

                // Visibility is set both ways because holders are recycled and may carry a hidden
                // divider from an earlier row.
                if (isLast) dividerView.visibility = View.GONE
                else dividerView.visibility = View.VISIBLE
            }
        }


        /**
         * totalChapters is fixed at creation and is used only for the remaining-count label.
         */
        class SeeMoreViewHolder(private val rootView: View, private val totalChapters: Int) : RecyclerView.ViewHolder(rootView) {

            companion object {
                /**
                 * Chapter rows use view type 1, so 0 marks this row.
                 */
                const val VIEW_TYPE_SEE_MORE = 0
            }

            private val seeMoreText: TextView = rootView.findViewById(R.id.seeMoreReviews)
            private val arrowIcon: ImageView = rootView.findViewById(R.id.ivDownArrow)

            fun customBind(showAllChapters: (Boolean) -> Unit) {
                arrowIcon.visibility = View.VISIBLE
                seeMoreText.visibility = View.VISIBLE

                // The label counts the chapters beyond the first three, passed through
                // NumberLocalizer; with 10 chapters it receives 7.
                seeMoreText.text = seeMoreText.context.getString(
                    R.string.x_more_chapters,
                    NumberLocalizer.getNumberByLanguage(
                        seeMoreText.context,
                        (totalChapters - 3).toString()
                    )
                )

                // The listener is set on every bind, so the row always calls the current callback.
                rootView.setOnClickListener(DispatchingClickListener(showAllChapters))
            }
        }

        /**
         * Handles taps on chapter rows only. Only pricing 2 passes true as the seventh reader
         * argument, and only pricing 0 commits with commitAllowingStateLoss; every other opening
         * branch uses commit.
         */
        override fun onClick(v: View) {
            if (!UserSessionManager.getInstance().isLoggedIn) {
                // The fragment may already be gone; the ?. call then skips the flag, but the
                // session flow still runs.
                fragmentWeakReference.get()?.setHasGoneToLoginPage(true)

                (v.context as AppMainActivity).setPendingStateAfterLogin(4)
                UserSessionManager.getInstance().launchActivity(context as FragmentActivity, null)
            } else {
                // This is the layout position of the tapped row. In the collapsed list it matches
                // the chapter index, because rows 0 to 2 are chapters 0 to 2.
                val pos = rvChapterList.getChildLayoutPosition(v)
                val apiGetModelForStoryBookItem = chapters.get(pos)

                if (null != apiGetModelForStoryBookItem) {
                    // The event is sent before any navigation, on every path that reaches here.
                    // That includes the buy-dialog path and combinations that match none of the
                    // branches below.
                    AnalyticsManager.getInstance(v.context)
                        .sendEvent(
                            "action_read_short_story_chapter",
                            EventJsonBuilder.getShortStoryChapterJSONObject(
                                apiGetModelForStoryBookItem.getTitle(),
                                bookDetailsFromServer,
                                apiGetModelForStoryBookItem.getPricing()
                            )
                        )

                    // Every branch that opens the reader passes the draft id of the second
                    // chapter, chapters[1].
                    if (bookDetailsFromServer.isBought && bookDetailsFromServer.isPaid) {
                        (context as FragmentActivity).supportFragmentManager
                            .beginTransaction().add(
                                R.id.flOnMainActivityForGeneralFragment, StoryReadingFragment.getInstance(
                                    apiGetModelForStoryBookItem.getDraftId(),
                                    bookDetailsFromServer.getTitle(), bookDetailsFromServer.coverPath, bookDetailsFromServer.id,
                                    bookDetailsFromServer.isBought(), bookDetailsFromServer.isPaid(), false,
                                    chapters[1].draftId
                                ), "story_reading_fragment_tag"
                            )
                            .addToBackStack("story_reading_fragment_tag")
                            .commit()
                    } else if (!(bookDetailsFromServer.isBought) && apiGetModelForStoryBookItem.getPricing() == 1) {
                        // Matches the lock-icon rule. A not-bought pricing-1 chapter opens
                        // directly when the book is not paid; otherwise the buy dialog is shown
                        // for this book id.
                        if (!bookDetailsFromServer.isPaid) {
                            (context as FragmentActivity).supportFragmentManager
                                .beginTransaction().add(
                                    R.id.flOnMainActivityForGeneralFragment, StoryReadingFragment.getInstance(
                                        apiGetModelForStoryBookItem.getDraftId(),
                                        bookDetailsFromServer.getTitle(), bookDetailsFromServer.coverPath, bookDetailsFromServer.id,
                                        bookDetailsFromServer.isBought(), bookDetailsFromServer.isPaid(), false,
                                        chapters[1].draftId
                                    ), "story_reading_fragment_tag"
                                )
                                .addToBackStack("story_reading_fragment_tag")
                                .commit()
                        } else {
                            // The weakly held fragment may be null by this point, and it is passed
                            // along as it is.
                            DialogHelper.showDialogForStoryBookBuyNowOnTOCClicked(
                                context as FragmentActivity, fragmentWeakReference.get(), bookDetailsFromServer.id.toString()
                            )
                        }
                    } else if (apiGetModelForStoryBookItem.getPricing() == 2) {
                        (context as FragmentActivity).supportFragmentManager
                            .beginTransaction().add(
                                R.id.flOnMainActivityForGeneralFragment, StoryReadingFragment.getInstance(
                                    apiGetModelForStoryBookItem.getDraftId(),
                                    bookDetailsFromServer.getTitle(), bookDetailsFromServer.coverPath, bookDetailsFromServer.id,
                                    bookDetailsFromServer.isBought(), bookDetailsFromServer.isPaid(), true,
                                    chapters[1].draftId
                                ), "story_reading_fragment_tag"
                            )
                            .addToBackStack("story_reading_fragment_tag")
                            .commit()
                    } else if (apiGetModelForStoryBookItem.getPricing() == 0) {
                        (context as FragmentActivity).supportFragmentManager
                            .beginTransaction().add(
                                R.id.flOnMainActivityForGeneralFragment, StoryReadingFragment.getInstance(
                                    apiGetModelForStoryBookItem.getDraftId(),
                                    bookDetailsFromServer.getTitle(), bookDetailsFromServer.coverPath, bookDetailsFromServer.id,
                                    bookDetailsFromServer.isBought(), bookDetailsFromServer.isPaid(), false,
                                    chapters[1].draftId
                                ), "story_reading_fragment_tag"
                            )
                            .addToBackStack("story_reading_fragment_tag")
                            .commitAllowingStateLoss()
                    }
                }
            }
        }


    }
}
