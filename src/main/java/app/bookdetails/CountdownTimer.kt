/*
 * Shows a pre-order countdown on the buy-now button. It ticks once a second from the given total
 * and writes the time left as zero-padded days, hours, minutes and seconds, localized through
 * NumberLocalizer.
 */
package app.bookdetails

import android.os.CountDownTimer
import app.binding.BuyNowSectionBinding
import bitmap.NumberLocalizer
import timber.log.Timber

class CountdownTimer(
    total: Long,
    private val binding: BuyNowSectionBinding,
    private val viewHolder: BookDetailsViewHolder2
) :
    CountDownTimer(total, 1000) {
    override fun onFinish() {
        Timber.i("Finish")
    }

    override fun onTick(millisUntilFinished: Long) {
        val day: Long
        var hour: Long
        var minute: Long
        var second: Long
        var maxMillisLeft = millisUntilFinished // Start with the full duration
        // Each unit is taken by integer division and then removed. Example: 90061000 ms gives
        // "01:01:01:01". %02d pads but never cuts, so 100 days or more shows three digits.
        day = maxMillisLeft / (24 * 60 * 60 * 1000)
        maxMillisLeft -= day * 24 * 60 * 60 * 1000
        hour = maxMillisLeft / (60 * 60 * 1000)
        maxMillisLeft -= hour * 60 * 60 * 1000
        minute = maxMillisLeft / (60 * 1000)
        maxMillisLeft -= minute * 60 * 1000
        second = maxMillisLeft / 1000
        binding.btnPreOrder.text = NumberLocalizer.getNumberByLanguage(
            viewHolder.context, String.format(
                "%02d:%02d:%02d:%02d", day, hour, minute, second
            )
        )
    }
}
