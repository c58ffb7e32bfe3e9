/*
 * Binds one carousel slide. onBind picks the language of the texts, loads the image and attaches a
 * single click action. refreshTimeOnViewHolder shows or hides a countdown. The adapter calls
 * onBind for the content and refreshTimeOnViewHolder for the timer separately.
 */
package app.bookdetails;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audiobook.factory.ImageLoader;
import app.ui.listeners.ActionClickListener;
import com.normeno.app.epub.model.ui.Slider;
import com.normeno.app.epub.ui.AppMainActivity;
import normeno.boitoi.R;

/**
 * One slide of the home carousel: image, title, subtitle, button and an optional countdown to the
 * slide's deadline. A tap runs the slide's action.
 */
public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView subTitle;
    public final TextView button;
    public final Chronometer counter;

    public SliderViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ivCarouselImage);
        title = itemView.findViewById(R.id.tvCarouselTitle);
        subTitle = itemView.findViewById(R.id.tvCarouselSubtitle);
        button = itemView.findViewById(R.id.tvCarouselButton);
        counter = itemView.findViewById(R.id.tvCarouselCounter);
    }

    public final Chronometer getCounter() {
        return counter;
    }

    public final void onBind(Slider slider) {
        // English here means the context is not the main activity, or its language differs from
        // firstLevel. Otherwise the Bn texts are used where they are not empty.
        boolean english = !(itemView.getContext() instanceof AppMainActivity)
                || ((AppMainActivity) itemView.getContext()).getAppLanguage() != app.common.AppConstants.firstLevel;
        // For example, with language firstLevel and an empty Bn title, the plain title is shown.
        title.setText(english || TextUtils.isEmpty(slider.getTitleBn()) ? slider.getTitle() : slider.getTitleBn());
        subTitle.setText(english || TextUtils.isEmpty(slider.getSubTitleBn()) ? slider.getSubTitle() : slider.getSubTitleBn());
        String buttonText = english || TextUtils.isEmpty(slider.getButtonBn()) ? slider.getButton() : slider.getButtonBn();
        button.setText(buttonText);
        // Checked after the language choice, so the button hides whenever the chosen text is
        // empty.
        button.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        // With no image URL no load is started.
        if (!TextUtils.isEmpty(slider.getImage())) {
            ImageLoader.loadImage(slider.getImage(), R.drawable.place_holder_for_book).into(image);
        }
        // One listener for both the slide and its button, so tapping either runs the same action.
        ActionClickListener clickListener = new ActionClickListener(this, slider);
        itemView.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);
    }

    /**
     * Counts down the given milliseconds on the counter; null hides it.
     */
    public final void refreshTimeOnViewHolder(Long remainingMillis) {
        // Stopped before hiding so the chronometer does not keep ticking unseen.
        if (remainingMillis == null) {
            counter.stop();
            counter.setVisibility(View.GONE);
            return;
        }
        counter.setVisibility(View.VISIBLE);
        // The base is set in the future, so the countdown shows the time left: 90000 ms reads
        // 01:30 and then counts down.
        counter.setBase(SystemClock.elapsedRealtime() + remainingMillis);
        counter.setCountDown(true);
        counter.start();
    }
}
