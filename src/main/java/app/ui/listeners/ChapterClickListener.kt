/*
 * Handles a tap on one chapter row by branching on the status string of the chapter's first audio
 * entry. A locked chapter opens a title-less dialog whose yes button is restyled in code and given
 * ActionClickListener with the row's holder, while the no button gets DialogDismissListener. An
 * available chapter is handed to the adapter's onItemClick with the row position. An upcoming
 * chapter only shows a short toast, and any other status string does nothing.
 */
package app.ui.listeners

import androidx.appcompat.content.res.AppCompatResources
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogHelper
import com.normeno.app.audio_book.model.AudioBookChapter
import com.normeno.app.audio_book.model.AudioForChapter
import normeno.boitoi.R
import ui.ToastHelper

class ChapterClickListener(
    private val chapter: AudioBookChapter,
    private val adapter: ChapterListAdapter,
    private val position: Int,
    private val holder: ChapterListAdapter.ChapterViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Requires audios to be non-empty with an AudioForChapter first; an empty list or another
        // element type throws here before any branch runs.
        val status = (chapter.audios[0] as AudioForChapter).status
        when (status) {
            "locked" -> {
                val dialog = Dialog(adapter.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.custom_dialog_for_permission_alert_dark)
                // The transparent window background lets the layout's own shape show instead of
                // the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val yesBtn = dialog.findViewById<TextView>(R.id.tvYes)
                // The cast assumes tvYes sits directly inside a ConstraintLayout. Width, height
                // and margins from dimension resources replace the layout's values, and they take
                // effect only when layoutParams is assigned back below.
                val yesButtonLayoutParams = yesBtn.layoutParams as ConstraintLayout.LayoutParams
                yesButtonLayoutParams.width = adapter.context.resources.getDimension(R.dimen.width_in_button_in_book_shop).toInt()
                yesButtonLayoutParams.height = adapter.context.resources.getDimension(R.dimen.rectangle_button_height).toInt()
                yesButtonLayoutParams.bottomMargin = (adapter.context.resources.getDimension(R.dimen.margin_10_dp).toInt())
                yesButtonLayoutParams.topMargin = (adapter.context.resources.getDimension(R.dimen.margin_10_dp).toInt())
                yesBtn.layoutParams = yesButtonLayoutParams
                yesBtn.setPadding(0, 0, 0, 0)
                yesBtn.gravity = Gravity.CENTER
                yesBtn.text = adapter.context.resources.getString(R.string.buy_now)
                yesBtn.background = AppCompatResources.getDrawable(adapter.context, R.drawable.all_rectangle_button_background)
                yesBtn.setTextColor(Color.WHITE)

                val noBtn = dialog.findViewById<TextView>(R.id.tvNo)
                noBtn.text = adapter.context.resources.getString(R.string.cancel_text)
                noBtn.visibility = View.VISIBLE

                val title = dialog.findViewById<TextView>(R.id.titleText)
                title.text = adapter.context.resources.getString(R.string.chapter_not_in_demo_book)
                yesBtn.setOnClickListener(ActionClickListener(dialog, holder))
                noBtn.setOnClickListener(DialogDismissListener(dialog, 0))
                dialog.show()
                DialogHelper.setDialogWidth(adapter.context, dialog)
            }
            "available" -> {
                // Only the position is passed back; what an available chapter's tap does is
                // decided by whoever built the adapter.
                adapter.onItemClick(position)
            }
            "upcoming" -> {
                ToastHelper.showCustomToastMessage(
                    adapter.context,
                    adapter.context.getString(R.string.chapter_will_be_available_soon),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
