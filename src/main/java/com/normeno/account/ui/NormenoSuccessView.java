/*
 * A result overlay built from an inflated layout: a spinner, a circle image and an icon image
 * stacked in a ConstraintLayout. onLoading shows the spinner, onSuccess and onFailure (when
 * animated) swap in a success or failure drawable pair and animate them in, and onReset clears
 * everything. Every state change first calls resetViews, so states never stack. After an animated
 * result, the dismiss callback is posted to run 1500 ms later; the non-animated failure path runs
 * it at once.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.background.DeferredTaskRunnable;

import app.resources.AnimationResourceIds;
import app.resources.AccountLayoutIds;
import app.resources.DrawableResources;
import app.resources.ViewIds;
import normeno.boitoi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public class NormenoSuccessView extends ConstraintLayout {
    public static final int STABILITY = 0;
    public ImageView circleView;
    public ImageView iconView;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * -1 means "not set in XML"; any other value resizes the circle and icon.
     */
    public float successDiameter;


    public void onFailure(Function0<Unit> onDismiss) {
        onFailure(onDismiss, false);
    }


    /**
     * In the non-animated branch onDismiss is invoked right away, so it must not be null there.
     */
    public void onFailure(Function0<Unit> onDismiss, boolean showAnimation) {
        if (showAnimation) {
            showResult(false, onDismiss);
        } else {
            resetViews();
            onDismiss.invoke();
        }
    }

    public void onLoading() {
        resetViews();
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onReset() {
        resetViews();
    }

    public void onSuccess(Function0<Unit> onDismiss) {
        showResult(true, onDismiss);
    }

    /**
     * Clears the images but does not change the circle or icon visibility; blank transparent
     * images are what hide them.
     */
    public final void resetViews() {
        progressBar.setVisibility(View.INVISIBLE);
        circleView.setImageResource(android.R.color.transparent);
        iconView.setImageResource(android.R.color.transparent);
    }

    public final void showResult(Boolean status, Function0<Unit> onDismiss) {
        resetViews();
        if (status) {
            circleView.setImageResource(DrawableResources.normeno_account_ic_success_circle_svg);
            iconView.setImageResource(DrawableResources.normeno_account_ic_tick_mark_svg);
        } else {
            circleView.setImageResource(DrawableResources.normeno_account_ic_failure_background);
            iconView.setImageResource(DrawableResources.normeno_account_ic_exclamation);
        }

        // A 1030 ms decelerating fade-in of the circle, which ends before the 1500 ms dismiss
        // delay.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(1030);

        AnimationSet progressBarAnim = new AnimationSet(false);
        progressBarAnim.addAnimation(alphaAnimation);
        circleView.setAnimation(progressBarAnim);

        circleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        Animation tickXlate = AnimationUtils.loadAnimation(getContext(), AnimationResourceIds.normeno_account_tick_xlate);
        iconView.startAnimation(tickXlate);

        if (onDismiss != null) {
            // The no-argument Handler uses the calling thread's Looper, so this must be called on
            // a thread that has one, normally the UI thread. The runnable wraps this view and
            // onDismiss.
            new Handler().postDelayed(new DeferredTaskRunnable(this, onDismiss), 1500);
        }
    }


    public NormenoSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormenoSuccessView);
        

        successDiameter = -1;

        {

            try {
                // Reading the attribute is wrapped in try/catch; on any exception the -1 default
                // stays in place.
                successDiameter = a.getDimension(R.styleable.NormenoSuccessView_normeno_success_diameter, -1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Inflating with attachToRoot true adds the layout under this view and returns this view
        // itself as the root.
        View inflate = LayoutInflater.from(context).inflate(AccountLayoutIds.normeno_account_success_view, this, true);
        this.rootView = inflate;
        circleView = inflate.findViewById(ViewIds.awesome_success_circle);
        iconView = rootView.findViewById(ViewIds.awesome_success_icon);
        progressBar = rootView.findViewById(ViewIds.progressBar);


        if (successDiameter != -1) {
            circleView.getLayoutParams().width = (int) successDiameter;
            circleView.getLayoutParams().height = (int) successDiameter;

            // The cast happens before the division, so the icon is half the whole-pixel diameter:
            // 121.5 becomes 121 and then 60.
            iconView.getLayoutParams().width = (int) successDiameter / 2;
            iconView.getLayoutParams().height = (int) successDiameter / 2;
        }
    }
}
