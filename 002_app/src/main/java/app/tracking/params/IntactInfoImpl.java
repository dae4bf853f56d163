/*
 * Parses a referrer as JSON; version code is fixed at 60001, and name and package come from the
 * "pub" and "subpub" parameters.
 */
package app.tracking.params;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

/**
 * 基本数据格式
 */
public class IntactInfoImpl extends IntactInfo {
	@Override
	public int getVersionCode() {
		return 60001;
	}

	@Override
	public String getVersionName() {
		return getParam("pub");
	}

	@Override
	public String getPackageName() {
		return getParam("subpub");
	}

	@Override
	public void setReferrer(String referrer) {
		// An empty referrer returns early, leaving earlier source and params unchanged.
		if (TextUtils.isEmpty(referrer)) return;
		source = referrer;
		// json
		if (referrer.startsWith("{") && referrer.endsWith("}")) {
			params = AppHelper.parseJsonMap(referrer, true, AppHelper.getFilterRules());
		} else {
			params = AppHelper.parseJsonMap(AppHelper.urlDecode(referrer),
					true, AppHelper.getFilterRules());
		}
	}
}
