package app.network.cache;

import io.body.Request;
import io.body.Response;

/**
 * Stores and looks up cached responses.
 */
public interface Cache {

	/**
	 * Returns the response cached for {@code request}.
	 */
	Response get(Request request);

	/**
	 * Stores {@code response} and returns the {@link Editor} its body is written through.
	 *
	 * @param response response cached.
	 */
	Editor put(Response response);

	/**
	 * Removes the cached response for {@code request}.
	 */
	void remove(Request request);

	/**
	 * Updates the stored {@code cached} response from {@code network}.
	 */
	void update(Response cached, Response network);

	/**
	 * Records the cache strategy chosen for a request.
	 *
	 * @param cacheStrategy the policy of cache.
	 */
	void trackResponse(CacheStrategy cacheStrategy);

	void flush();

}
