/*
 * Pulls values out of JSON embedded in page or script text, and offers plain string slicing
 * helpers. extractJsonObject finds a marker such as an assignment, skips spaces and parses the
 * object that follows it with Gson. getByPath walks a dotted key path through org.json objects,
 * arrays or JSON strings via findValueByKey. Lookups that fail return null or empty strings rather
 * than throwing.
 */
package com.ixvonex.extractor.dex.url;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStrings {

    /**
     * Skips only plain spaces from start and returns the index of the first '{' or '['. Any other
     * character, including tabs or newlines, yields -1.
     */
    private static int findJsonStart(String html, int start) {
	boolean exit = false;
	int index = start;
	int startIndex;

	exit = false;
	while (!exit) {
	    char ch = html.charAt(index);

	    switch (ch) {
	    case ' ':
		index++; // just skip it
		break;

	    case '{':
	    case '[':
		exit = true; // found it
		break;

	    default:
		return -1; // unknown format;
	    }
	}
	startIndex = index;

	return startIndex;
    }

    /**
     * Tries the marker as given, then with every space removed, so "var x = " also matches
     * "varx=". The JsonReader reads only the first JSON value, so text after the closing brace is
     * ignored. A top-level array makes getAsJsonObject throw IllegalStateException, which is
     * caught and gives null.
     */
    @Nullable
    public static JsonObject extractJsonObject(final String html, final String json_var) {
	int startIndex = html.indexOf(json_var);
	String matchedVar = json_var;
	if (startIndex < 0) {
	    matchedVar = removeSpaces(json_var);
	    startIndex = html.indexOf(matchedVar);
	    if (startIndex < 0) {
		return null;
	    }
	}

	// The length of the form that matched is added.
	startIndex += matchedVar.length(); // skip the start string;

	startIndex = findJsonStart(html, startIndex);
	if (startIndex < 0) {
	    return null;
	}

	final String json = html.substring(startIndex);
	final JsonReader jsonReader = new JsonReader(new StringReader(json));
	final JsonParser parser = new JsonParser();

	try {
	    return parser.parse(jsonReader).getAsJsonObject();

	} catch (JsonIOException e) {
	    e.printStackTrace();

	} catch (JsonSyntaxException e) {
	    e.printStackTrace();

	} catch (IllegalStateException e) {
	    e.printStackTrace();
	}

	return null;
    }

    /**
     * Returns the value under key, or "" when the input is null or no match exists. For an array,
     * the first element object that has the key wins. A string is parsed as an array when it
     * starts with "[", otherwise as an object. A string that fails to parse as an object is
     * returned unchanged. An array element that is not an object makes getJSONObject throw
     * JSONException, which reaches the caller.
     */
    private static Object findValueByKey(String key, Object yTBJsonObject) throws JSONException {
	Object result = "";
	if (yTBJsonObject == null) {
	    return result;
	}

	if (yTBJsonObject instanceof JSONArray) {
	    JSONArray jsonArray = (JSONArray) yTBJsonObject;
	    for (int i = 0; i < jsonArray.length(); i++) {
		if (jsonArray.getJSONObject(i) != null && jsonArray.getJSONObject(i).has(key)) {
		    return jsonArray.getJSONObject(i).get(key);
		}
	    }
	} else if (yTBJsonObject instanceof JSONObject) {
	    JSONObject jsonObject = (JSONObject) yTBJsonObject;
	    if (jsonObject.has(key)) {
		return jsonObject.get(key);
	    }
	} else if (yTBJsonObject instanceof String) {
	    String str = (String) yTBJsonObject;
	    if (str.startsWith("[")) {
		JSONArray jsonArray = toJsonArray(str);
		for (int i = 0; i < jsonArray.length(); i++) {
		    if (jsonArray.getJSONObject(i) != null && jsonArray.getJSONObject(i).has(key)) {
			return jsonArray.getJSONObject(i).get(key);
		    }
		}
	    } else {
		try {
		    JSONObject jsonObject = toJsonObject(str);
		    if (jsonObject != null && jsonObject.has(key)) {
			return jsonObject.get(key);
		    }
		} catch (Exception e2) {
		    e2.printStackTrace();
		    // not valid JSON: hand the string back unchanged
		    return yTBJsonObject;
		}
	    }
	}
	return result;
    }

    public static String substringBetween(String str, String str2, String str3) {
	return substringBetweenOrDefault(str, str2, str3, "");
    }

    /**
     * Returns the text after the first str2, cut at the next str3 found beyond it. For "a[b]c"
     * with "[" and "]", the indexes are 1 and 3, giving "b". If str3 is empty or absent, the rest
     * "b]c" is returned. If str2 is absent, str4 is returned.
     */
    public static String substringBetweenOrDefault(String str, String str2, String str3, String str4) {
	int length = str2.length();
	int indexOf = isNullOrEmpty(str2) ? 0 : str.indexOf(str2);
	if (indexOf > -1) {
	    int indexOf2 = isNullOrEmpty(str3) ? -1 : str.indexOf(str3, indexOf + length);
	    if (indexOf2 > -1) {
		return str.substring(str2.length() + indexOf, indexOf2);
	    }
	    return str.substring(str2.length() + indexOf);
	}
	return str4;
    }

    /**
     * Accepts only tab and ASCII 32 to 126. Other control characters, every non-ASCII character,
     * and null or empty input give false.
     */
    public static boolean isPrintable(String cipherJavascriptCode) {
	if (TextUtils.isEmpty(cipherJavascriptCode)) {
	    return false;
	}
	for (int i = 0, len = cipherJavascriptCode.length(); i < len; i++) {
	    char c = cipherJavascriptCode.charAt(i);
	    if (!(c > 31 || c == 9) || c >= 127) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Splits the path on dots and looks up each key in the previous result. For "a.b" over
     * {"a":{"b":5}} it returns "5". The walk stops once a step has produced "", so a missing key
     * makes the whole path yield "". Exceptions are reported with the full path and the failing
     * key, and "" is returned.
     */
    public static String getByPath(String longKey, Object object) {
	Object result = object;
	String currentKey = "";
	try {
	    String[] keys = longKey.split("\\.");
	    for (int i = 0; i < keys.length; i++) {
		currentKey = keys[i];
		Object newResult = findValueByKey(currentKey, result);
		if (result == null) {
		    break;
		} else if (result instanceof String && TextUtils.isEmpty((String) result)) {
		    break;
		}
		result = newResult;
	    }
	    return result.toString();
	} catch (Exception e) {
	    ErrorReporter.report(e, "longKey: %s, currentKey: %s", longKey, currentKey);
	}
	return "";
    }

    private static JSONArray toJsonArray(String jsonArrayStr) throws JSONException {
	return TextUtils.isEmpty(jsonArrayStr) ? null : new JSONArray(jsonArrayStr);
    }

    private static JSONObject toJsonObject(String jsonObjectStr) throws JSONException {
	return TextUtils.isEmpty(jsonObjectStr) ? null : new JSONObject(jsonObjectStr);
    }

    public static boolean isNullOrEmpty(final String value) {
	return value == null || value.length() == 0;
    }

    /**
     * Drops only the ' ' character and leaves tabs and newlines in place. Null or empty input
     * gives "".
     */
    private static String removeSpaces(String value) {
	if (TextUtils.isEmpty(value)) {
	    return "";
	}

	StringBuffer sb = new StringBuffer();

	for (int i = 0; i < value.length(); i++) {
	    char ch = value.charAt(i);
	    if (ch != ' ') {
		sb.append(ch);
	    }
	}

	if (sb.length() <= 0) {
	    return "";
	}
	return sb.toString();
    }
}
