/*
 * Represents a text highlight or note in a book and converts it to JSON in two shapes. One shape
 * holds the fields needed to redraw it in the page; the other holds the sync record keyed by a
 * composite identifier. fromSelectionInfo builds one from a selection JSON plus values supplied by
 * the caller.
 */
package com.dalralia.reader.model;

import bitmap.NumberLocalizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class Highlight {
	public long id;
	public String idref;
	public String fillColor;
	public String cfi;
	public String type;
	public String clazz = "";
	public int spineIndex;
	public int bookId;
	public String text, note, title;
	public long time;
	public boolean isNote;
	public String pageCFI;

	public Highlight() {
	}

	/**
	 * cfi and idref are required. If either is missing or the JSON is invalid, the exception is
	 * printed and null is returned, so callers must check for null.
	 */
	public static Highlight fromSelectionInfo(String jsson, int spinePosition,
			int bookId, String text, String title, String pageCfi, int theme) {
		JSONObject jsonObj = null;
		Highlight hl = null;
		try {
			jsonObj = new JSONObject(jsson);

			hl = new Highlight();

			hl.cfi = jsonObj.getString("cfi");
			Logger.log("LLFound CFI: " + hl.cfi);

			hl.idref = jsonObj.getString("idref");

			hl.type = "highlight";
			hl.spineIndex = spinePosition;
			hl.bookId = bookId;
			// The stored color depends on the theme passed in, not only on the base color.
			hl.fillColor = NumberLocalizer.getHighlightColorBasedOnTheme(
					"#A1BBED", theme);

			hl.text = text;
			hl.title = title;
			hl.pageCFI = pageCfi;
			return hl;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Serializes each highlight with json(); an empty list gives "[]".
	 */
	static public String jsonList(List<Highlight> highlightList) {
		JSONArray arr = new JSONArray();
		for (Highlight k : highlightList) {
			arr.put(k.json());
		}
		return arr.toString();
	}

	static public String syncJsonList(List<Highlight> highlightList) {
		JSONArray arr = new JSONArray();
		for (Highlight k : highlightList) {
			arr.put(k.syncJson());
		}
		return arr.toString();
	}

	public JSONObject json() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("id", id);
			jsonObj.put("idref", idref);
			jsonObj.put("type", type);
			jsonObj.put("cfi", cfi);
			jsonObj.put("color", fillColor);
			jsonObj.put("clazz", clazz);
			jsonObj.put("page_cfi", pageCFI);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public JSONObject syncJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			// Joins cfi, spine index and idref with "###", for example cfi "/4/2", spine 5, idref
			// "ch2" gives "/4/2###5###ch2".
			jsonObj.put("identifier", cfi + "###" + spineIndex + "###" + idref);
			jsonObj.put("type", type);
			jsonObj.put("color", fillColor);
			jsonObj.put("book_id", bookId);
			jsonObj.put("text", text);
			// A missing note is sent as an empty string rather than null.
			jsonObj.put("desc", note == null ? "" : note);
			jsonObj.put("time", time);
			jsonObj.put("page_cfi", pageCFI);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
