/*
 * Sets up a full-screen animation screen. onCreate stores this activity as the static context used
 * by the dp/px helpers, copies the launching intent's base path into AppSettings, loads two fonts
 * and derives one uniform screen scale from the display size against the design size. It then
 * stacks the AnimationView under a RelativeLayout of buttons and asks AnimationManager2 to build
 * and start the animation. The Pause and Restart buttons and the back key act on the shared
 * AnimationManager2 state, and the playing flag tracks whether the steps are currently paused.
 */
package animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import logging.Logger;

public class AnimationActivity extends Activity {
	public AnimationView surfaceView;
	public FrameLayout rootLayout;
	public RelativeLayout controlLayout;
	
	public Button pauseButton, restartButton, pixelButton;
	public boolean playing;
	
	/**
	 * Set in onCreate. dpFromPx and pxFromDp dereference it, so they may only be called after an
	 * activity has been created.
	 */
	public static Context appContext;
	
	/**
	 * Divides by the display density; for example, 300 px at density 2.0 gives 150 dp.
	 */
	public static float dpFromPx(final float px) {
		return px / appContext.getResources().getDisplayMetrics().density;
	}

	public static float pxFromDp(final float dp) {
		return dp * appContext.getResources().getDisplayMetrics().density;
	}
    
    @Override
    public void onBackPressed() {
    	// Stops and clears every step and object before the activity closes, so step threads end
    	// with it.
    	AnimationManager2.destroy_animation();
        super.onBackPressed();
    }

    @Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;

		// Overrides the static default of 2 from AppSettings.
		AppSettings.startSequence = 1;
		
		Intent intent = getIntent();
		// getStringExtra gives null when the intent has no base_path extra.
		AppSettings.basePath = intent.getStringExtra("base_path");
		
		AppSettings.arabicTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/NotoNaskhR.ttf");
		AppSettings.bengaliTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/SolaimanLipi.ttf");

		Display display = getWindowManager().getDefaultDisplay();
		Point sz = new Point();
		display.getSize(sz);

		// Screen size in dp, so it can be compared with the design size, which is also in dp.
		float screen_width = dpFromPx(sz.x);
		float screen_height = dpFromPx(sz.y);
		
		float scale_x = screen_width / AppSettings.designWidth;
		float scale_y = screen_height / AppSettings.designHeight;
		
		// Takes the smaller factor so the design fits in both directions. A 400x800 dp screen
		// gives 400/360≈1.11 and 800/640=1.25, so 1.11 is used.
		if (scale_x < scale_y)
			AppSettings.screenScale = scale_x;
		else
			AppSettings.screenScale = scale_y;

		surfaceView = new AnimationView(this);
		surfaceView.set_activity(this);

		rootLayout = new FrameLayout(this);
		controlLayout = new RelativeLayout(this);

		pauseButton = new Button(this);
        // Sizes are dp values turned into px by pxFromDp and then multiplied by screenScale, so
        // the controls grow with the screen.
        pauseButton.setTextSize(pxFromDp(12f) * AppSettings.screenScale);
		pauseButton.setText("Pause");
		pauseButton.setId(123456);
		playing = true;
		pauseButton.setBackgroundColor(Color.WHITE);
		pauseButton.setWidth((int) (pxFromDp(90f) * AppSettings.screenScale));
		pauseButton.setHeight((int) (pxFromDp(35f) * AppSettings.screenScale));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE; together these rules pin the button to the bottom right
        // corner.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        pauseButton.setLayoutParams(lp);
        
        restartButton = new Button(this);
        restartButton.setTextSize(pxFromDp(12f) * AppSettings.screenScale);
        restartButton.setText("Restart");
        restartButton.setId(123457);
        restartButton.setBackgroundColor(Color.WHITE);
        restartButton.setWidth((int) (pxFromDp(105f) * AppSettings.screenScale));
        restartButton.setHeight((int) (pxFromDp(35f) * AppSettings.screenScale));
		lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        restartButton.setLayoutParams(lp);
        
        pixelButton = new Button(this);
        pixelButton.setTextSize(pxFromDp(12f) * AppSettings.screenScale);
        pixelButton.setText("Pixel");
        pixelButton.setId(123459);
        pixelButton.setBackgroundColor(Color.WHITE);
        pixelButton.setWidth((int) (pxFromDp(130f) * AppSettings.screenScale));
        pixelButton.setHeight((int) (pxFromDp(35f) * AppSettings.screenScale));
		lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers the pixel button horizontally along the bottom edge.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        pixelButton.setLayoutParams(lp);

        controlLayout.addView(pauseButton);
        controlLayout.addView(restartButton);
        
        pauseButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The playing flag flips after each click. A click while playing pauses every step
				// and shows Play; the next click resumes them and shows Pause.
				if(playing) {
					AnimationManager2.pause_animation();
					pauseButton.setText("Play");
					Logger.info("Animation paused");
				} else {
					AnimationManager2.resume_animation();
					pauseButton.setText("Pause");
					Logger.info("Animation restarted");
				}
				playing = !playing;
			}
        });
        
        restartButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Reloads and restarts from the first sequence on a new thread, and resets the
				// button and flag to the playing state to match.
				AnimationManager2.create_animation();
				pauseButton.setText("Pause");
				playing = true;
			}
        });

		// FrameLayout draws later children on top, so the controls are added after the surface to
		// stay above it.
		rootLayout.addView(surfaceView);
		rootLayout.addView(controlLayout);

		setContentView(rootLayout);
		// Starts loading only after the view tree is set; the surface callback starts drawing once
		// the surface exists.
		AnimationManager2.create_animation();
	}
	
	/**
	 * Called from AnimationView with dp coordinates cast to whole numbers. A tap at (12,34) dp
	 * shows "(12.0,34.0)".
	 */
	public void set_pixel_text(float x, float y) {
		String str = "("+x+","+y+")";
		pixelButton.setText(str);
	}

}
