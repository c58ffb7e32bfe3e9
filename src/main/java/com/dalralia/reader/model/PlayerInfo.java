/*
 * Holds public references to one root view, two text views and a seek bar.
 */
package com.dalralia.reader.model;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayerInfo {

	public View wholeView;
	public TextView durationView;
	public TextView positionView;
	public SeekBar seekBar;
}
