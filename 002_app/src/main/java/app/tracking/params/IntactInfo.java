/*
 * Holds a raw referrer and its parsed parameters; subclasses fill both in setReferrer, and the
 * getters read them.
 */
package app.tracking.params;

import android.text.TextUtils;

import java.util.Map;

import app.apk.AttributionInfo;

/**
 * 完整的埋点内容
 */
public abstract class IntactInfo implements AttributionInfo {
	public String source = null;
	public Map<String, String> params = null;

	@Override
	public String getAppName() {
		return source;
	}

	/**
	 * Null for an empty or null key, or before params is set.
	 */
	public String getParam(String key) {
		// no key or no params
		if (TextUtils.isEmpty(key) || null == params) {
			return null;
		}
		return params.get(key);
	}

	public abstract void setReferrer(String referrer);
}
