/*
 * Parses a referrer as '&'-separated pairs: name is utm_source, falling back to youtubeads;
 * package is utm_campaign; version code is the type given to the constructor.
 */
package app.tracking.params;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

import java.util.HashMap;

/**
 * utm_source 参数
 */
public class UtmReferrerParams extends IntactInfo {
	public int referrerType;

	public UtmReferrerParams(int referrerType) {
		this.referrerType = referrerType;
	}

	@Override
	public int getVersionCode() {
		return referrerType;
	}

	@Override
	public String getVersionName() {
		String src = getParam("utm_source");
		if (TextUtils.isEmpty(src)) {
			src = getParam("youtubeads");
		}
		return src;
	}

	@Override
	public String getPackageName() {
		return getParam("utm_campaign");
	}

	@Override
	public void setReferrer(String referrer) {
		if (TextUtils.isEmpty(referrer)) return;
		source = referrer;
		// Decoding applies only when isValidKey accepts the string; source keeps the raw value.
		params = AppHelper.parseKeyValues(
				AppHelper.isValidKey(referrer) ? AppHelper.urlDecode(referrer) : referrer,
				'&', '=', true, AppHelper.getFilterRules());
		// Checked anywhere in the raw referrer, not the decoded one.
		String youtubeads = referrer.contains("youtubeads") ? "youtubeads" : "";
		if ( !TextUtils.isEmpty(youtubeads)) {
			if (params == null) {
				params = new HashMap<>();
			}
			// Overwrites any parsed youtubeads value, so "youtubeads=1" with no utm_source makes
			// getVersionName return "youtubeads".
			params.put("youtubeads", youtubeads);
		}
	}
}
