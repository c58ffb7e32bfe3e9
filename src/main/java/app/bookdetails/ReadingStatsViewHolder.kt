/*
 * Fills the reading-stats card with today's figures from the activity's homeViewModel and the
 * daily goal from AppPreferences. setData asks the model to load today's data, then reads pages,
 * time and book count from it. It also sets margins, labels and click listeners, picks the
 * achieved or normal gradient, and sets the progress bar.
 */
package app.bookdetails

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReadingStatsBinding
import bitmap.NumberLocalizer
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.util.AppUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import java.lang.ref.WeakReference
import normeno.boitoi.R
import ui.AppPreferences
import ui.ReaderViewModel

class ReadingStatsViewHolder(private val binding: ReadingStatsBinding, @JvmField val mActivity: AppMainActivity) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val defaultZero = 0
    }
    @JvmField val context: Context = binding.root.context
    private val mainViewModel: ReaderViewModel = mActivity.homeViewModel
    private val settings = AppPreferences(context)

    fun setData() {
        mainViewModel.loadDataForToday(WeakReference(context))
        binding.titleText.visibility = View.VISIBLE
        NumberLocalizer.setMargins(binding.readingStatsLayout, top = 15f)
        // Both listeners are ReadingStatusClickListener on this holder, told apart by code: 0 for
        // the set-goal button, 1 for the see-more text.
        binding.setGoalButton.setOnClickListener(ReadingStatusClickListener(this, 0))
        binding.changeGoalText.text = context.getString(R.string.see_more_text)
        binding.changeGoalText
            .setOnClickListener(ReadingStatusClickListener(this, 1))
        NumberLocalizer.setMargins(binding.root, 15f, null, 15f, 15f)
        binding.totalBooksText.visibility = View.GONE
        val dailyGoal = settings.dailyReadingGoal
        val pagesReadToday = mainViewModel.totalPagesReadToday
        binding.pagesReadText.text = context.resources.getString(
            R.string.x_by_x_pages,
            pagesReadToday, dailyGoal
        )

        // set background depending on whether the daily goal is reached
        if (pagesReadToday>=dailyGoal) {
            binding.readingStatsLayout.background = AppCompatResources.getDrawable(
                context,
                R.drawable.gradient_reading_stats_achieved
            )
        } else {
            binding.readingStatsLayout.background = AppCompatResources.getDrawable(
                context,
                R.drawable.gradient_reading_stats
            )
        }
        // Example: 15 pages against a goal of 20 gives 75, and 30 of 20 gives 150, which is capped
        // at 100. The division is in Double, so a goal of 0 gives Infinity or NaN, not an
        // exception. Both fail the <= test and show 100.
        val percentagePagesRead = (pagesReadToday.toDouble() / dailyGoal) * 100
        if (percentagePagesRead <= 100)
            binding.progressIndicator.progress = (percentagePagesRead).toInt()
        else binding.progressIndicator.progress = 100

        val timeSpentToday = mainViewModel.timeSpentToday()
        val readingHourMinutes = AppUtils.getHourMinFromSeconds(
            timeSpentToday.toInt(),
            WeakReference(context)
        )
        // An empty time string becomes the zero resource so the sentence still reads.
        val totalReadingTime =
            if (readingHourMinutes == "") context.resources.getString(R.string.zero) else readingHourMinutes
        val htmlString = context.resources
            .getString(R.string.x_reading_time, totalReadingTime)
        // fromHtml renders the markup inside the string resource; flag 0 is legacy mode.
        val styledText = HtmlCompat.fromHtml(htmlString, 0)
        binding.totalReadingTimeText.setText(styledText)

        // total books
        val totalBooksToday = mainViewModel.totalBookCount
        // The book count goes into averageReadTime, while totalBooksText stays hidden.
        val booksHtmlString = context.resources
            .getString(R.string.x_total_books, totalBooksToday)
        val booksStyledText = HtmlCompat.fromHtml(booksHtmlString, 0)
        binding.averageReadTime.setText(booksStyledText)
    }

}
