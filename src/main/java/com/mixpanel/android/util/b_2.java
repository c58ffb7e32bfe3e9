package com.mixpanel.android.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides helpers for interacting with optional strings in JSONObjects
 * 
 */
public class b_2 {

	/**
	 * Returns null both when the key is absent and when it maps to JSON null, so callers never
	 * receive the literal text "null".
	 */
	public static String optionalStringKey(JSONObject object, String keyName) throws JSONException {
		if (!object.has(keyName) || object.isNull(keyName))
			return null;
		else
			return object.getString(keyName);
	}
}
