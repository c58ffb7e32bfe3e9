/*
 * Holds reader display settings, of which only the font size can change after construction, and
 * writes them as a JSON object whose enum fields become fixed lowercase strings.
 */
package com.dalralia.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewerSettings {

	public enum SyntheticSpreadMode {
		AUTO,
		DOUBLE, SINGLE
	}

	public enum ScrollMode {
		AUTO,
		DOCUMENT, CONTINUOUS
	}

	private final SyntheticSpreadMode mSyntheticSpreadMode;
	private final ScrollMode mScrollMode;
	private int mFontSize;
	private final int mColumnGap;

	public ViewerSettings(SyntheticSpreadMode syntheticSpreadMode, ScrollMode scrollMode, int fontSize, int columnGap) {

		mSyntheticSpreadMode = syntheticSpreadMode;
		mScrollMode = scrollMode;
		mFontSize = fontSize;
		mColumnGap = columnGap;
	}

	public int getColumnGap() {

		return mColumnGap;
	}

	/**
	 * Steps down by 5 with no bound applied, so repeated calls can reach zero or below.
	 */
	public void decFontSize() {

		mFontSize -= 5;
	}

	public int getFontSize() {

		return mFontSize;
	}

	public ScrollMode getScrollMode() {

		return mScrollMode;
	}

	public SyntheticSpreadMode getSyntheticSpreadMode() {

		return mSyntheticSpreadMode;
	}

	/**
	 * Raises the size by 5 per call, the mirror of decFontSize.
	 */
	public void incFontSize() {

		mFontSize += 5;
	}

	public void setFontSize(int fontSize) {

		mFontSize = fontSize;
	}

	/**
	 * Each enum constant of both modes has a case, so neither string stays empty; for example, a
	 * DOCUMENT scroll mode is written as "scroll-doc", while font size and column gap go in as
	 * plain numbers.
	 */
	public JSONObject toJSON() throws JSONException {

		JSONObject json = new JSONObject();

		String spread = "";
		switch (mSyntheticSpreadMode) {
			case AUTO:
				spread = "auto";
				break;
			case SINGLE:
				spread = "single";
				break;
			case DOUBLE:
				spread = "double";
				break;
		}

		json.put("syntheticSpread", spread);

		String scroll = "";
		switch (mScrollMode) {
			case AUTO:
				scroll = "auto";
				break;
			case DOCUMENT:
				scroll = "scroll-doc";
				break;
			case CONTINUOUS:
				scroll = "scroll-continuous";
				break;
		}

		json.put("scroll", scroll);
		json.put("fontSize", mFontSize);
		json.put("columnGap", mColumnGap);

		return json;
	}

	/**
	 * Lists all four fields by their member names.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ViewerSettings{");
		sb.append("mSyntheticSpreadMode=").append(mSyntheticSpreadMode);
		sb.append(", mScrollMode=").append(mScrollMode);
		sb.append(", mFontSize=").append(mFontSize);
		sb.append(", mColumnGap=").append(mColumnGap);
		sb.append('}');
		return sb.toString();
	}
}
