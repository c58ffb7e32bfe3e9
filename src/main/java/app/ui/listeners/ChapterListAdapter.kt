/*
 * Binds audiobook chapters to RecyclerView rows, showing title, formatted duration, a lock or play
 * icon by status, and download, loader and read indicators. Rows are drawn from flags kept on the
 * chapter objects (isPlaying, isDownloading) plus one adapter-wide isDownloading flag.
 * updatePlayingChapterIndicatorAndDownloadButton changes those flags and requests rebinds itself.
 * Download progress is written straight into a holder through setDownloadProgress and
 * setVisibilityOfDownloadProgressAndStopButton without a rebind. Each bind attaches a
 * ChapterClickListener to the row root, and that listener calls back into onItemClick.
 */
package app.ui.listeners

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audiobook.storage.AudioBookStorage
import app.binding.AudioBookChapterBinding
import logging.Logger
import bitmap.NumberLocalizer
import com.normeno.app.audio_book.model.AudioBookChapter
import com.normeno.app.audio_book.model.AudioForChapter
import com.normeno.app.audio_book.view.AudioBookActivity
import normeno.boitoi.R

class ChapterListAdapter(
    val context: Context,
    private val chapters: List<AudioBookChapter>,
    private val isRemote: Boolean,
    val onItemClick: (Int) -> Unit,
    val onDownloadChapterClick: (Int) -> Unit,
    val stopDownload: () -> Unit
) : RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder>() {

    /**
     * Shared by all holders: written by setVisibilityOfDownloadProgressAndStopButton and read in
     * setData, so one row's download state changes how any playing row is drawn on its next bind.
     */
    private var isDownloading = false

    /**
     * Returns false instead of throwing when index is out of range, e.g. index 5 on a
     * three-chapter list.
     */
    fun isJustDownloadedChapterPlaying(index: Int): Boolean {
        var isPlaying = false
        try {
            isPlaying = chapters[index].isPlaying
        } catch (e: Exception) {
        }
        return isPlaying
    }

    /**
     * Clears isPlaying on every chapter, then sets it on index to the isDownloading argument. Only
     * the prevIndex and index rows are rebound, so another row that still looks like it is playing
     * keeps that look until its next bind. If index is out of range, the exception is caught and
     * printed after the clearing loop has already run.
     */
    fun updatePlayingChapterIndicatorAndDownloadButton(prevIndex: Int, index: Int, isDownloading: Boolean) {
        try {
            for (chapter in chapters) {
                chapter.isPlaying = false
            }
            chapters[index].isPlaying = isDownloading
            notifyItemChanged(prevIndex)
            notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ChapterViewHolder(
        val binding: AudioBookChapterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun setData(audioBookChapter: AudioBookChapter, position: Int) {
            binding.chapterNameText.text = audioBookChapter.title
            binding.durationText.text = NumberLocalizer.TimeFormatter.getFormattedTimeInString(
                (audioBookChapter.audios[0] as AudioForChapter).duration
            )
            // A status other than these three strings leaves playImage and lockIcon as a recycled
            // holder last had them.
            when ((audioBookChapter.audios[0] as AudioForChapter).status) {
                "locked" -> {
                    binding.playImage.visibility = View.INVISIBLE
                    binding.lockIcon.text =
                        binding.lockIcon.context.getString(R.string.icon_lock)
                    binding.lockIcon.visibility = View.VISIBLE
                }
                "available" -> {
                    binding.playImage.setImageDrawable(
                        if (!audioBookChapter.isPlaying)
                            AppCompatResources.getDrawable(
                                binding.playImage.context,
                                R.drawable.ic_play_dark
                            )
                        else
                            null
                    )
                    binding.playImage.visibility = View.VISIBLE
                    binding.lockIcon.visibility = View.INVISIBLE
                }
                "upcoming" -> {
                    binding.playImage.setImageDrawable(
                        if (!audioBookChapter.isPlaying)
                            AppCompatResources.getDrawable(
                                binding.playImage.context,
                                R.drawable.ic_play_dark
                            )
                        else
                            null
                    )
                    binding.playImage.visibility = View.VISIBLE
                    binding.lockIcon.visibility = View.INVISIBLE
                    // Upcoming chapters overwrite the duration just formatted above with a
                    // coming-soon label.
                    binding.durationText.text = context.getString(R.string.coming_soon)
                }
            }
            if (audioBookChapter.isDownloading) {
                showDownloadProgress(show = true)
            } else {
                showDownloadProgress(show = false)
            }
            // For the playing chapter the loader is shown, and the right-side state is chosen in
            // order. Local-storage playback shows downloaded. Otherwise, a running download or a
            // remote source shows downloading, but only if this chapter is the one downloading.
            // Otherwise the read button is shown.
            if (audioBookChapter.isPlaying) {
                binding.loader.visibility = View.VISIBLE
                if (AudioBookStorage(itemView.context).playFromLocalStorage()) {
                    binding.readImage.visibility = View.GONE
                    binding.downloadImage.visibility = View.VISIBLE
                    binding.downloadStatusText.visibility = View.VISIBLE
                    binding.downloadStatusText.text =
                        itemView.context.getString(R.string.downloaded)
                } else if (isDownloading || isRemote) {
                    if(audioBookChapter.isDownloading) {
                        // a download is ongoing for this chapter
                        binding.downloadImage.visibility = View.VISIBLE
                        binding.downloadStatusText.visibility = View.VISIBLE
                        binding.downloadStatusText.text =
                            itemView.context.getString(R.string.downloading)
                    }
                    Logger.w("None of the condition matched. Shouldn't come here. Possibly a remote chapter with downloading ongoing")
                } else {
                    binding.readImage.visibility = View.VISIBLE
                    binding.downloadImage.visibility = View.GONE
                    binding.downloadStatusText.visibility = View.GONE
                }
            } else {
                binding.loader.visibility = View.GONE
                binding.readImage.visibility = View.GONE
            }
            // This check runs last, so its downloadImage and downloadStatusText settings overwrite
            // those from showDownloadProgress and the playing block. For example, a downloading
            // chapter that is not locally available ends with both hidden while the progress bar
            // stays visible. The cast requires the adapter to be hosted in AudioBookActivity.
            if((itemView.context as AudioBookActivity).audioBookViewModel.isChapterLocallyAvailable(position)) {
                // if chapter is locally available
                binding.downloadImage.visibility = View.VISIBLE
                binding.downloadStatusText.visibility = View.VISIBLE
                binding.downloadStatusText.text =
                    itemView.context.getString(R.string.downloaded)
            } else {
                binding.downloadImage.visibility = View.GONE
                binding.downloadStatusText.visibility = View.GONE
            }
        }

        fun showDownloadProgress(show: Boolean) {
            if (show) {
                binding.stopDownloadImage.visibility = View.VISIBLE
                binding.downloadProgress.visibility = View.VISIBLE
                binding.downloadImage.visibility = View.VISIBLE
                binding.downloadStatusText.visibility = View.VISIBLE
                binding.downloadStatusText.text = itemView.context.getString(R.string.downloading)
            } else {
                // Resetting to 0 keeps a recycled holder from starting at a previous chapter's
                // progress.
                binding.downloadProgress.progress = 0
                binding.downloadProgress.visibility = View.GONE
                binding.stopDownloadImage.visibility = View.GONE
                binding.downloadImage.visibility = View.GONE
                binding.downloadStatusText.visibility = View.GONE
            }
        }

        /**
         * No chapter field stores this value, so a later bind of this holder while not downloading
         * resets it to 0.
         */
        fun setDownloadProgress(progress: Int) {
            binding.downloadProgress.progress = progress
        }

        internal fun setListeners(
            position: Int,
            audioBookChapter: AudioBookChapter
        ) {
            binding.root.setOnClickListener(
                ChapterClickListener(
                    audioBookChapter,
                    this@ChapterListAdapter,
                    position,
                    this
                )
            )
            // Only the playing row's read button gets a listener. Clearing it otherwise stops a
            // recycled holder from keeping one bound to an old position.
            if (audioBookChapter.isPlaying) {
                binding.readImage.setOnClickListener(
                    ChapterPlayClickListener(
                        this@ChapterListAdapter,
                        position
                    )
                )
            } else {
                binding.readImage.setOnClickListener(null)
            }
            binding.downloadProgress.setOnClickListener(
                com.facebook.d_2(
                    this
                )
            )
        }

        /**
         * Sets the shared flag and the chapter's flag before showing or hiding progress. The read
         * button shows only when canRead is true and no download is running. A row whose chapter
         * is not playing then hides both loader and read button, whatever canRead was.
         */
        fun setVisibilityOfDownloadProgressAndStopButton(
            downloading: Boolean,
            canRead: Boolean,
            position: Int
        ) {
            if (downloading) {
                isDownloading = true
                chapters[position].isDownloading = true
                showDownloadProgress(show = true)
            } else {
                isDownloading = false
                chapters[position].isDownloading = false
                showDownloadProgress(show = false)
            }
            if (canRead && !isDownloading) {
                binding.readImage.visibility = View.VISIBLE
            } else {
                binding.readImage.visibility = View.GONE
            }
            if (!chapters[position].isPlaying) {
                binding.loader.visibility = View.GONE
                binding.readImage.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.setData(chapters[position], position)
        holder.setListeners(position, chapters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        return ChapterViewHolder(
            AudioBookChapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
