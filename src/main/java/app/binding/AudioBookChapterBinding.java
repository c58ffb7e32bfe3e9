/*
 * Holds typed references to the views of one audio-book chapter row, so callers do not repeat id
 * searches. inflate builds the row from its layout, optionally adds it to a parent, and hands it
 * to bind. bind checks eleven child ids in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. The constructor only stores what bind passes, matching
 * the arguments by position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.ui.FontText;
import com.wang.avi.AVLoadingIndicatorView;

import normeno.boitoi.R;

public final class AudioBookChapterBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind fills it by casting the view it was given.
   */
  public final ConstraintLayout rootView;

  public final AVLoadingIndicatorView loader;

  public final ImageView readImage;

  public final ImageView downloadImage;

  public final ShapeableImageView playImage;

  public final ImageView stopDownloadImage;

  public final ProgressBar downloadProgress;

  public final TextView chapterNameText;

  public final TextView durationText;

  public final TextView downloadStatusText;

  public final FontText lockIcon;

  /**
   * Arguments are stored by position, so the order in which bind passes them decides which found
   * view lands in which field. The third argument is accepted but kept nowhere.
   */
  public AudioBookChapterBinding(final ConstraintLayout rootView,
      final AVLoadingIndicatorView loader, final ImageView chapterRead,
      final ImageView readImage, final ImageView downloadImage,
      final ShapeableImageView playImage, final ImageView stopDownloadImage,
      final ProgressBar downloadProgress, final TextView chapterNameText,
      final TextView durationText, final TextView downloadStatusText,
      final FontText lockIcon) {
    this.rootView = rootView;
    this.loader = loader;
    this.readImage = readImage;
    this.downloadImage = downloadImage;
    this.playImage = playImage;
    this.stopDownloadImage = stopDownloadImage;
    this.downloadProgress = downloadProgress;
    this.chapterNameText = chapterNameText;
    this.durationText = durationText;
    this.downloadStatusText = downloadStatusText;
    this.lockIcon = lockIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false so the row still receives layout params from
   * parent, then adds it by hand only when asked. In that case parent must be non-null, or addView
   * fails with a NullPointerException.
   */
  public static AudioBookChapterBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.row_item_audio_book_chapter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks up each required child under rootView. rootView must itself be a ConstraintLayout, or
   * the final cast throws ClassCastException.
   */
  public static AudioBookChapterBinding bind(final View rootView) {
    // id always holds the id currently being checked, so after a break it names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block, skips the return and reaches the error path below.
    // Only a full set of eleven found views reaches the constructor.
    missingId: {
      id = R.id.aviLoaderForChapter;
      final AVLoadingIndicatorView aviLoaderForChapter = ViewBindings.findChildViewById(rootView, id);
      if (aviLoaderForChapter == null) {
        break missingId;
      }

      id = R.id.ivChapterRead;
      final ImageView ivChapterRead = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterRead == null) {
        break missingId;
      }

      id = R.id.ivDownloadAudioBookChapter;
      final ImageView ivDownloadAudioBookChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadAudioBookChapter == null) {
        break missingId;
      }

      id = R.id.ivGreyDot;
      final ImageView ivGreyDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGreyDot == null) {
        break missingId;
      }

      id = R.id.ivPlayChapter;
      final ShapeableImageView ivPlayChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayChapter == null) {
        break missingId;
      }

      id = R.id.ivStopDownload;
      final ImageView ivStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivStopDownload == null) {
        break missingId;
      }

      id = R.id.progressBarCircularForDownload;
      final ProgressBar progressBarCircularForDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircularForDownload == null) {
        break missingId;
      }

      id = R.id.tvAudioBookChapterName;
      final TextView tvAudioBookChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioBookChapterName == null) {
        break missingId;
      }

      id = R.id.tvChapterDuration;
      final TextView tvChapterDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterDuration == null) {
        break missingId;
      }

      id = R.id.tvDownloadingOrDownloaded;
      final TextView tvDownloadingOrDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingOrDownloaded == null) {
        break missingId;
      }

      id = R.id.tvLockIcon;
      final FontText tvLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLockIcon == null) {
        break missingId;
      }

      return new AudioBookChapterBinding((ConstraintLayout) rootView, aviLoaderForChapter,
          ivChapterRead, ivDownloadAudioBookChapter, ivGreyDot, ivPlayChapter, ivStopDownload,
          progressBarCircularForDownload, tvAudioBookChapterName, tvChapterDuration,
          tvDownloadingOrDownloaded, tvLockIcon);
    }
    // getResourceName turns the int id into its full package:type/name form. For example, if
    // ivGreyDot is absent, id still equals R.id.ivGreyDot here, the message ends with that name,
    // and the views after it are never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
