/*
 * Parses a referrer as key-value pairs; version code is fixed at 60000, and name and package come
 * from "pub" and "subpub".
 */
package app.tracking.params;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

/**
 * NMTP 跟踪参数
 */
public class NmtpTrackingParams extends IntactInfo {
	@Override
	public int getVersionCode() {
		return 60000;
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
		if (TextUtils.isEmpty(referrer)) return;
		source = referrer;
		// source keeps the raw string; decoding applies only when isValidKey accepts it.
		referrer = AppHelper.isValidKey(referrer) ? AppHelper.urlDecode(referrer) : referrer;
		if (referrer.startsWith("NMTP:")) {
			// replace drops every "NMTP:" in the string, not just a leading one.
			referrer = referrer.replace("NMTP:", "");
		}
		// For example, an undecoded "NMTP:a=1`b=2" reaches this call as "a=1`b=2", with '`' and
		// '=' as the separators.
		params = AppHelper.parseKeyValues(referrer, '`', '=', true, AppHelper.getFilterRules());
	}
}
