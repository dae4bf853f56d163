/*
 * Wraps one shared Gson instance with default settings for converting between JSON text and
 * objects. Serialization failures are absorbed and yield an empty object, while parse failures
 * from fromJson reach the caller.
 */
package com.ixvonex.extractor.dex.url;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.AntiLog;

public class GsonUtils {
    public static Gson gson = new GsonBuilder().create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
	return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
	String result = "{}";
	try {
	    result = gson.toJson(object);
	} catch (Throwable t) {
	    t.toString();
	    AntiLog.KillLog();
	}
	return result;
    }
}
