/*
 * Turns backslash-u escapes in text back into characters. decodeUnicodeEscapes finds each escape
 * with a regex and copies the text between escapes unchanged.
 */
package com.ixvonex.extractor.dex.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeUtils {

    public static String decodeUnicodeEscape(String value) {
	StringBuffer output = new StringBuffer();
	String[] pieces = value.split("\\\\u");
	for (int i = 1; i < pieces.length; i++) {
	    int ch = Integer.parseInt(pieces[i], 16);
	    output.append((char) ch);
	}
	return output.toString();
    }

    public static String decodeUnicodeEscapes(String value) {
	final int len = value.length();
	int start = 0;
	StringBuffer output = new StringBuffer();

	Pattern r = Pattern.compile("\\\\u[a-f0-9A-F]{1,4}");
	Matcher m = r.matcher(value);
	while (m.find()) {
	    String decoded = decodeUnicodeEscape(m.group());
	    int m_start = m.start();
	    // before the matched unicode escape
	    output.append(value.substring(start, m_start));
	    // decoded char
	    output.append(decoded);
	    // move our start after matched unicode escape
	    start = m_start + m.group().length();
	}
	// last part after last coded char
	output.append(value.substring(start, len));

	return output.toString();
    }
}
