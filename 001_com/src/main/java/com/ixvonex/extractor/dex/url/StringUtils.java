/*
 * Slices the text found between two markers, searching forward from a start tag or backward from
 * an end tag.
 */
package com.ixvonex.extractor.dex.url;

import android.text.TextUtils;

public class StringUtils {

    public static String extractBetween(
	    String text,
	    String startTag,
	    String endTag
    ) {
	String result = null;

	// Returns null when startTag is missing, or when a non-empty endTag does not follow it. An
	// empty endTag keeps everything after startTag.
	final int startIndex = text.indexOf(startTag);
	if (startIndex >= 0) {
	    result = text.substring(startIndex + startTag.length());
	    if (TextUtils.isEmpty(endTag)== false) {
		final int endIndex = result.indexOf(endTag);
		if (endIndex >= 0) {
		    result = result.substring(0, endIndex);
		} else {
		    result = null;
		}
	    }
	}

	return result;
    }

    public static String extractBetweenBackward(
	String text,
	String startTag,
	String endTag
    ) {
	String result = null;

	// Finds the first endTag, then the first startTag before it. For "x<a>y</a>" with "<a>" and
	// "</a>" this gives "y". Either tag missing gives null.
	final int endIndex = text.indexOf(endTag);
	if (endIndex >= 0) {
	    result = text.substring(0, endIndex);
	    final int startIndex = result.indexOf(startTag);
	    if (startIndex >= 0) {
		result = result.substring(startIndex + startTag.length());
	    } else {
		result = null;
	    }
	}

	return result;
    }

}
