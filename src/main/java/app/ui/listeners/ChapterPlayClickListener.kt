package app.ui.listeners

import android.view.View

/**
 * The icon the playing chapter shows while it is not on the device: a tap downloads that chapter.
 */
class ChapterPlayClickListener(
    private val adapter: ChapterListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onDownloadChapterClick(position)
    }
}
