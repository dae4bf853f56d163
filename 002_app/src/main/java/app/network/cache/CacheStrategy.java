package app.network.cache;

import static java.net.HttpURLConnection.HTTP_BAD_METHOD;
import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_REQ_TOO_LONG;

import io.body.Request;
import io.body.Response;

/**
 * The request to send to the network together with the cached response.
 */
public final class CacheStrategy {

	public final Request networkRequest;
	public final Response cacheResponse;

	public CacheStrategy(Request networkRequest, Response cacheResponse) {
		this.networkRequest = networkRequest;
		this.cacheResponse = cacheResponse;
	}

	/**
	 * Returns true if {@code response} can be stored to later serve another request.
	 */
	public static boolean isCacheable(Response response, Request request) {
		// Only these response codes may be stored; every other code never is.
		switch(response.code) {
		default:
			return false;

		case HTTP_OK:
		case HTTP_GONE:
		case HTTP_REQ_TOO_LONG:
		case HTTP_NOT_IMPLEMENTED:
		case HTTP_NOT_AUTHORITATIVE:
		case HTTP_NO_CONTENT:
		case HTTP_MULT_CHOICE:
		case HTTP_MOVED_PERM:
		case HTTP_NOT_FOUND:
		case HTTP_BAD_METHOD:
		// 308 has no HttpURLConnection constant, so it is written as a literal.
		case 308:
			break;
		case HTTP_MOVED_TEMP:
		// 307 likewise has no constant and follows the 302 rule.
		case 307:
			// Temporary redirects are stored only with an explicit expiry or visibility.
			if(response.headers.get("Expires") == null
					&& response.cacheControl().maxAgeSeconds == -1
					&& !response.cacheControl().isPublic
					&& !response.cacheControl().isPrivate) {
				return false;
			}
			break;
		}

		// A no-store directive on either the response or the request blocks storage, even for the
		// allowed codes.
		return !response.cacheControl().noStore&&!request.cacheControl().noStore;
	}
}
