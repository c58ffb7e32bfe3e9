/*
 * Stores a bookmark as a spine item, a page within it, an element CFI and a title, and turns it
 * into a sync JSON object with a caller-supplied book id.
 */
package com.dalralia.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark {
	private String mTitle;
	private final String mIdref;
	/**
	 * spineIndex and pageIndex are public and mutable, so the getters simply return whatever was
	 * last assigned.
	 */
	public int spineIndex;
	public int pageIndex;
	public boolean bookmarked;
	public long time;
	private String elementCfi;

	public Bookmark(String mTitle, String mIdref, int spineIndex, int pageIndex, String elementCfi) {
		this.mTitle = mTitle;
		this.mIdref = mIdref;
		this.pageIndex = pageIndex;
		this.spineIndex = spineIndex;
		this.elementCfi = elementCfi;
	}

	private static final String TAG = "Bookmark";

	public String getElementCfi() {
		return elementCfi;
	}

	public String getIdref() {
		return mIdref;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getSpineIndex() {
		return spineIndex;
	}

	/**
	 * type is fixed at 1 and color and desc are empty. On a JSONException the object built so far
	 * is returned.
	 */
	public JSONObject getSyncJSON(int bId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("text", getTitle());
			obj.put("type", 1);
			obj.put("color", "");
			obj.put("book_id", bId);
			// Joins idref, spine index and page index with "##", for example idref "ch1", spine 3,
			// page 7 gives "ch1##3##7".
			obj.put("identifier", mIdref+"##"+spineIndex+"##"+pageIndex);
			obj.put("desc", "");
			obj.put("time", time);
			obj.put("element_cfi", elementCfi);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setElementCfi(String elementCfi) {
		this.elementCfi = elementCfi;
	}

	public void setTitle(String title) {
		mTitle = title;
	}


}
