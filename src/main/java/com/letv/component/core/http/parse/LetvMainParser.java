/*
 * Provides lenient JSON readers for subclass parsers. Each numeric getter reads the value as text
 * through getString, which maps a missing key or JSON null to "", then parses it. Empty text gives
 * -1, so a missing field and a real -1 look the same. getFloat catches bad text and returns -1f,
 * but getInt and getLong let NumberFormatException escape.
 */
package com.letv.component.core.http.parse;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON文本解析器
 * 
 */
public abstract class LetvMainParser extends LetvBaseParser {

	public LetvMainParser() {
		super(0);
	}

	/**
	 * The flag goes straight to LetvBaseParser; the no-argument constructor uses 0.
	 */
	public LetvMainParser(int flag) {
		super(flag);
	}

	protected boolean getBoolean(JSONArray array, int index)
			throws JSONException {
		// Unlike the object form, this has no missing-value default; an out-of-range index throws
		// JSONException.
		return array.getBoolean(index);
	}

	protected boolean getBoolean(JSONObject object, String name)
			throws JSONException {
		// A missing key yields false, but a present non-boolean value still throws JSONException.
		if (!object.has(name)) {
			return false;
		}
		return object.getBoolean(name);
	}

	protected float getFloat(JSONArray array, int index) throws JSONException {
		float executeValue = -1f;
		String value = getString(array, index);
		// For example, "2.5" gives 2.5f, while "abc" is caught and printed, leaving -1f.
		if (!TextUtils.isEmpty(value)) {
			try {
				executeValue = Float.parseFloat(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return executeValue;
	}

	protected float getFloat(JSONObject object, String name)
			throws JSONException {
		float executeValue = -1f;
		if (object.has(name)) {
			String value = getString(object, name);
			if (!TextUtils.isEmpty(value)) {
				try {
					executeValue = Float.parseFloat(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return executeValue;
	}

	protected int getInt(JSONArray array, int index) throws JSONException {
		int executeValue = -1;
		String value = getString(array, index);
		if (!TextUtils.isEmpty(value)) {
			// "5.0" or "abc" throws NumberFormatException, which is not caught here.
			executeValue = Integer.parseInt(value);
		}
		return executeValue;
	}

	protected int getInt(JSONObject object, String name) throws JSONException {
		int executeValue = -1;
		if (object.has(name)) {
			String value = getString(object, name);
			if (!TextUtils.isEmpty(value)) {
				// For example, {"n":5} reads as "5" and gives 5, while {"n":null} reads as "" and
				// gives -1.
				executeValue = Integer.parseInt(value);
			}
		}
		return executeValue;
	}

	protected JSONArray getJSONArray(JSONArray array, int index)
			throws JSONException {
		// A null container is turned into JSONException so callers handle one exception type; a
		// missing index or key still throws from org.json.
		if (array == null) {
			throw new JSONException("JSONArray is null");
		}
		return array.getJSONArray(index);
	}

	protected JSONArray getJSONArray(JSONObject object, String name)
			throws JSONException {
		if (object == null) {
			throw new JSONException("JSONObject is null");
		}
		return object.getJSONArray(name);
	}

	protected JSONObject getJSONObject(JSONArray array, int index)
			throws JSONException {
		if (array == null) {
			throw new JSONException("JSONArray is null");
		}
		return array.getJSONObject(index);
	}

	protected JSONObject getJSONObject(JSONObject object, String name)
			throws JSONException {
		if (object == null) {
			throw new JSONException("JSONObject is null");
		}
		return object.getJSONObject(name);
	}

	protected long getLong(JSONArray array, int index) throws JSONException {
		long executeValue = -1;
		String value = getString(array, index);
		if (!TextUtils.isEmpty(value)) {
			// Values beyond long range throw NumberFormatException.
			executeValue = Long.parseLong(value);
		}
		return executeValue;
	}

	protected long getLong(JSONObject object, String name) throws JSONException {
		long executeValue = -1;
		if (object.has(name)) {
			String value = getString(object, name);
			if (!TextUtils.isEmpty(value)) {
				executeValue = Long.parseLong(value);
			}
		}
		return executeValue;
	}

	protected String getString(JSONArray array, int index) throws JSONException {

		// org.json renders a JSON null as the text "null", so the check below turns it into "", as
		// does any string "null" in any case.
		String executeValue = array.getString(index);
		if ("null".equalsIgnoreCase(executeValue)) {
			return "";
		}
		return executeValue;
	}

	protected String getString(JSONObject object, String name)
			throws JSONException {
		// A missing key gives "", so the numeric getters fall back to -1.
		String executeValue = "";
		if (object.has(name)) {
			executeValue = object.getString(name);
			if ("null".equalsIgnoreCase(executeValue)) {
				return "";
			}
		}
		return executeValue;
	}

	/**
	 * A null-tolerant has check that returns false instead of throwing.
	 */
	public boolean has(JSONObject data, String name) {
		if (data == null) {
			return false;
		}
		return data.has(name);
	}

}
