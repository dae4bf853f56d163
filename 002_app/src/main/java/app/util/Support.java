/*
 * Static helpers for resolving a relative URI against a base, checking XmlPullParser state,
 * rejecting calls on the main thread and bracketing trace sections. resolveUri splits both strings
 * with splitUri into scheme, path, query and fragment offsets. It then keeps the part of the base
 * that matches what the reference lacks and appends the reference. Finally, removeDotSegments
 * normalizes the resulting path span by editing the builder in place.
 */
package app.util;

import android.net.Uri;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;

import app.media2.MediaUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Support {

    public static Boolean cachedFlag = null;

    public static Boolean cachedFlagTwo = null;

    public static Boolean cachedFlagThree = null;

    public static <T> T checkNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("null reference");
    }

    /**
     * Null inputs are treated as empty strings; the branches below handle, in order,
     * fragment-only, query-only, authority, absolute-path and relative-path references.
     */
    public static String resolveUri(String baseUri, String referenceUri) {
        int baseLimit;
        StringBuilder sb = new StringBuilder();
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] refIndices = splitUri(referenceUri);
        if (refIndices[0] != -1) {
            // The reference has a scheme: only its path needs normalizing.
            sb.append(referenceUri);
            removeDotSegments(sb, refIndices[1], refIndices[2]);
            return sb.toString();
        }
        int[] baseIndices = splitUri(baseUri);
        if (refIndices[3] == 0) {
            return sb.append(baseUri, 0, baseIndices[3]).append(referenceUri).toString();
        }
        // Reference starting with a query: keep the base up to its query and replace the rest.
        if (refIndices[2] == 0) {
            return sb.append(baseUri, 0, baseIndices[2]).append(referenceUri).toString();
        }
        // A nonzero path start without a scheme means the reference begins with "//"; keep only
        // the base scheme and colon and shift the reference offsets by that length.
        if (refIndices[1] != 0) {
            int schemeEnd = baseIndices[0] + 1;
            return removeDotSegments(sb.append(baseUri, 0, schemeEnd).append(referenceUri), refIndices[1] + schemeEnd, schemeEnd + refIndices[2]);
        } else if (referenceUri.charAt(refIndices[1]) == '/') {
            return removeDotSegments(sb.append(baseUri, 0, baseIndices[1]).append(referenceUri), baseIndices[1], baseIndices[1] + refIndices[2]);
        } else {
            if (baseIndices[0] + 2 < baseIndices[1] && baseIndices[1] == baseIndices[2]) {
                return removeDotSegments(sb.append(baseUri, 0, baseIndices[1]).append('/').append(referenceUri), baseIndices[1], baseIndices[1] + refIndices[2] + 1);
            }
            int lastIndexOf = baseUri.lastIndexOf(47, baseIndices[2] - 1);
            if (lastIndexOf == -1) {
                baseLimit = baseIndices[1];
            } else {
                baseLimit = lastIndexOf + 1;
            }
            return removeDotSegments(sb.append(baseUri, 0, baseLimit).append(referenceUri), baseIndices[1], baseLimit + refIndices[2]);
        }
    }

    // Removes "." and ".." segments from the path between offset and limit.
    public static String removeDotSegments(StringBuilder sb, int offset, int limit) {
        // An empty span leaves the builder unchanged.
        if (offset >= limit) {
            return sb.toString();
        }
        // A leading slash is stepped over so it can never be deleted.
        if (sb.charAt(offset) == '/') {
            offset++;
        }
        int index = offset;
        int segmentStart = index;
        // limit shrinks with each deletion so it keeps marking the end of the path span.
        while (index <= limit) {
            int nextSegmentStart;
            if (index == limit) {
                nextSegmentStart = index;
            } else if (sb.charAt(index) != '/') {
                index++;
                continue;
            } else {
                nextSegmentStart = index + 1;
            }
            // A "." segment is deleted along with its trailing slash; segmentStart stays put, so
            // the text that slid into place is scanned next.
            if (index == segmentStart + 1 && sb.charAt(segmentStart) == '.') {
                sb.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                // For "..", back up to the start of the previous segment and delete from there
                // through this one, never before offset; e.g. "/a/b/../c" becomes "/a/c".
                if (index == segmentStart + 2 && sb.charAt(segmentStart) == '.' && sb.charAt(segmentStart + 1) == '.') {
                    segmentStart -= 2;
                    index = sb.lastIndexOf("/", segmentStart) + 1;
                    int removeFrom;
                    if (index > offset) {
                        removeFrom = index;
                    } else {
                        removeFrom = offset;
                    }
                    sb.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    index++;
                }
                segmentStart = index;
            }
            // The scan restarts at the current segment start, which after a deletion holds new
            // text.
            index = segmentStart;
        }
        return sb.toString();
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG.
        return xmlPullParser.getEventType() == 2;
    }

    public static boolean isStartTagWithName(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        if (isStartTag(xmlPullParser) && xmlPullParser.getName().equals(str)) {
            return true;
        }
        return false;
    }

    public static boolean isEndTagWithName(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Event type 3 is XmlPullParser.END_TAG; getName is only compared when the current event
        // is an end tag.
        if (xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive name match; returns the first match, or null when there is none.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    // Returns {scheme colon, path start, query start, fragment start}; the first is -1 for an empty string.
    public static int[] splitUri(String str) {
        int[] indices = new int[4];
        if (TextUtils.isEmpty(str)) {
            indices[0] = -1;
            return indices;
        }
        int length = str.length();
        // The fragment starts at the first '#'; the query at the first '?' and the first '/' are
        // each capped at the boundary after them, so a '?' inside a fragment is ignored.
        int fragmentIndex = str.indexOf(35);
        if (fragmentIndex == -1) {
            fragmentIndex = length;
        }
        int queryIndex = str.indexOf(63);
        if (queryIndex == -1 || queryIndex > fragmentIndex) {
            queryIndex = fragmentIndex;
        }
        int firstSlash = str.indexOf(47);
        if (firstSlash == -1 || firstSlash > queryIndex) {
            firstSlash = queryIndex;
        }
        int colonIndex = str.indexOf(58);
        // A colon after the first slash belongs to the path, so the string has no scheme and index
        // 0 becomes -1.
        if (colonIndex > firstSlash) {
            colonIndex = -1;
        }
        boolean hasAuthority = colonIndex + 2 < queryIndex && str.charAt(colonIndex + 1) == '/' && str.charAt(colonIndex + 2) == '/';
        int pathIndex = hasAuthority ? str.indexOf(47, colonIndex + 3) : colonIndex + 1;
        pathIndex = (pathIndex == -1 || pathIndex > queryIndex) ? queryIndex : pathIndex;
        indices[0] = colonIndex;
        indices[1] = pathIndex;
        indices[2] = queryIndex;
        indices[3] = fragmentIndex;
        return indices;
    }

    public static Uri resolveToUri(String str, String str2) {
        return Uri.parse(resolveUri(str, str2));
    }

    /**
     * Compares the main looper with the current thread's looper; the argument becomes the
     * exception message.
     */
    public static void failIfMainThread(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public static void beginTrace(String str) {
        // Trace sections need API 18; both methods skip below it, so begin and end calls stay
        // paired.
        if (MediaUtil.sdkInt >= 18) {
            Trace.beginSection(str);
        }
    }

    public static void endTrace() {
        if (MediaUtil.sdkInt >= 18) {
            Trace.endSection();
        }
    }
}
