/*
 * Builds and starts view animations: a looping loader that pulses a background image while moving
 * an arrow through two legs, plus spring-based scale and shake effects that wait for the view's
 * next layout pass. The loader set is started inside showBoitoiLoader and returned so a caller can
 * hand it to stopAnimation. Each spring method takes damping ratio and stiffness from the caller
 * and runs once per call, because its layout listener removes itself on first use.
 */
package com.normeno.app.epub.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.NoWhenBranchMatchedException;

import normeno.boitoi.R;

public final class AnimationUtil {

    /**
     * Runs three tracks together: the alpha pulse, the X legs and the Y legs, so the arrow moves
     * diagonally. The pulse lasts 2400 ms (1200 up, 1200 back) and the legs 1200 + 50 + 850 = 2100
     * ms, so each pass of the set ends after 2400 ms. The set is already running when returned.
     */
    public static final AnimatorSet showBoitoiLoader(ImageView viewBg, ImageView viewArrow, Context context) {

        // fade in fade out animation of background image
        ObjectAnimator p1 = ObjectAnimator.ofFloat(viewBg, "alpha", 0.1f, 1f);
        p1.setDuration(1200);
        p1.setRepeatMode(ValueAnimator.REVERSE);
        // One repeat in REVERSE mode fades 0.1 to 1 and back to 0.1, so the background is dim
        // again when the set restarts.
        p1.setRepeatCount(1);

        // positions for arrow animation
        final float ENDING_POINT_X = context.getResources().getDimension(R.dimen.boitoi_loader_anim_x);
        final float EX_ENDING_POINT_X = context.getResources().getDimension(R.dimen.boitoi_loader_anim_x2);
        // Y offsets are negated so the arrow moves up the screen, since translationY grows
        // downward.
        final float ENDING_POINT_Y = -context.getResources().getDimension(R.dimen.boitoi_loader_anim_y);
        final float EX_ENDING_POINT_Y = -context.getResources().getDimension(R.dimen.boitoi_loader_anim_y2);

        // arrow animation set - sequential ///
        ObjectAnimator p2 = ObjectAnimator.ofFloat(viewArrow, "translationX", ENDING_POINT_X);
        p2.setDuration(1200);
        p2.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator p3 = ObjectAnimator.ofFloat(viewArrow, "translationY", ENDING_POINT_Y);
        p3.setDuration(1200);
        p3.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator p4 = ObjectAnimator.ofFloat(viewArrow, "translationX", EX_ENDING_POINT_X);
        // The second leg on each axis waits 50 ms after the first ends, then takes 850 ms to reach
        // the second dimension offset.
        p4.setStartDelay(50);
        p4.setDuration(850);

        ObjectAnimator p5 = ObjectAnimator.ofFloat(viewArrow, "translationY", EX_ENDING_POINT_Y);
        p5.setStartDelay(50);
        p5.setDuration(850);

        AnimatorSet p2p4 = new AnimatorSet();
        p2p4.playSequentially(p2, p4);

        AnimatorSet p3p5 = new AnimatorSet();
        p3p5.playSequentially(p3, p5);

        AnimatorSet arrowAnim = new AnimatorSet();
        arrowAnim.playTogether(p1, p2p4, p3p5);

        arrowAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                animator.setStartDelay(100);
                animator.start();
            }
        });

        arrowAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Restarting the set from its own end callback makes the loader run pass after pass
            // for as long as the set keeps reaching its end.
            @Override
            public void onAnimationEnd(Animator animator) {
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        arrowAnim.start();
        return arrowAnim;


    }

    /**
     * Scales the view on both axes to finalPosition with a spring, then after delayMillis springs
     * it to offset; for example 1.2 then 1.0 grows the view and settles it back. The work waits
     * for the next global layout so the view has been measured.
     */
    public static final void showScaleXYAnimation(View view, float finalPosition, float offset, float dampingRatio, float stiffness, long delayMillis) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // one spring shared by both axes
                SpringForce springForce = new SpringForce();
                springForce.setDampingRatio(dampingRatio);
                springForce.setStiffness(stiffness);
                SpringAnimation springAnimationX = new SpringAnimation(view, DynamicAnimation.SCALE_X);
                springAnimationX.setSpring(springForce);

                SpringAnimation springAnimationY = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
                springAnimationY.setSpring(springForce);

                // animateToFinalPosition starts the spring if it is idle or retargets it if it is
                // running, so the delayed calls below redirect the same animations mid-flight.
                springAnimationX.animateToFinalPosition(finalPosition);
                springAnimationY.animateToFinalPosition(finalPosition);

                Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
                handler.postDelayed(() -> {
                    springAnimationX.animateToFinalPosition(offset);
                    springAnimationY.animateToFinalPosition(offset);
                }, delayMillis);
            }
        });
    }

    /**
     * Displaces the view by distance toward the given side, then runs a spring on the matching
     * translation property whose final value is the position read before the displacement. TOP and
     * BOTTOM act on Y, START and END on X.
     */
    public static final void showShakeAnimation(View view, AnimateFrom shakeDirection,
                                                float dampingRatio, float stiffness, int distance) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DynamicAnimation.ViewProperty property;
                switch (shakeDirection) {
                    case TOP:
                    case BOTTOM:
                        property = DynamicAnimation.TRANSLATION_Y;
                        break;
                    case START:
                    case END:
                        property = DynamicAnimation.TRANSLATION_X;
                        break;
                    default:
                        // Unreachable for the four enum constants; it fires only for a constant
                        // with no branch above.
                        throw new NoWhenBranchMatchedException();
                }
                SpringAnimation springAnimation =
                        new SpringAnimation(view, property);

                float finalPosition;
                switch (shakeDirection) {
                    case TOP:
                    case BOTTOM:
                        // getY and getX include the current translation, and are read before the
                        // displacement below changes it.
                        finalPosition = view.getY();
                        break;
                    case START:
                    case END:
                        finalPosition = view.getX();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                SpringForce force = new SpringForce(finalPosition);
                force.setDampingRatio(dampingRatio);
                force.setStiffness(stiffness);
                springAnimation.setSpring(force);
                // Example: TOP with getY() of 100 and distance 20 moves the view to 80 before the
                // spring starts; START subtracts from X and END adds, regardless of layout
                // direction.
                switch (shakeDirection) {
                    case TOP:
                        view.setY(view.getY() - distance);
                        break;
                    case BOTTOM:
                        view.setY(view.getY() + distance);
                        break;
                    case START:
                        view.setX(view.getX() - distance);
                        break;
                    case END:
                        view.setX(view.getX() + distance);
                        break;
                    default:
                        break;
                }
                springAnimation.start();
            }
        });
    }

    /**
     * Calls end() on each direct child so it jumps to its final value; a nested set such as the
     * arrow legs ends its own children in turn. An empty set does nothing.
     */
    public static final void stopAnimation(AnimatorSet animatorSet) {
        for (Animator animator : animatorSet.getChildAnimations()) {
            animator.end();
        }
    }

    /**
     * Kept by name under code shrinking; selects which side the shake starts from.
     */
    @Keep
    public enum AnimateFrom {
        TOP, BOTTOM, START, END
    }
}
