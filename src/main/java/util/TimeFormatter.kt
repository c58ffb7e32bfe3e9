package util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

/**
 * View helpers of the audiobook player screen.
 */
object TimeFormatter {

    /**
     * Sets the given margins in dp; a margin left null keeps its current value.
     */
    fun View.setMargins(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val density = resources.displayMetrics.density
        left?.let { params.leftMargin = (it * density).toInt() }
        top?.let { params.topMargin = (it * density).toInt() }
        right?.let { params.rightMargin = (it * density).toInt() }
        bottom?.let { params.bottomMargin = (it * density).toInt() }
        layoutParams = params
    }

    fun View.setVisibleAndGoneTransition(visible: Boolean, sceneRoot: ViewGroup, transition: Transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun View.setVisibleAndInvisibleTransition(visible: Boolean, sceneRoot: ViewGroup, transition: Transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Loads the image at the URL and reports whether it could be shown.
     */
    fun ImageView.setImageFromServer(url: String?, onResult: (Boolean) -> Unit) {
        if (url.isNullOrEmpty()) {
            onResult(false)
            return
        }
        Picasso.get().load(url).into(this, resultCallback(onResult))
    }

    /**
     * Loads the image file at the local path and reports whether it could be shown.
     */
    fun ImageView.setImageFromLocalPath(path: String?, onResult: (Boolean) -> Unit) {
        if (path.isNullOrEmpty()) {
            onResult(false)
            return
        }
        Picasso.get().load(File(path)).into(this, resultCallback(onResult))
    }

    private fun resultCallback(onResult: (Boolean) -> Unit) = object : Callback {
        override fun onSuccess() = onResult(true)
        override fun onError(e: Exception?) = onResult(false)
    }
}
