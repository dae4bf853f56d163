package app.network.cache;

import stream.Sink;

/**
 * Handle for one entry being written; abort abandons it instead of finishing the write.
 */
public interface Editor{

	/** Returns the sink the response body is written to. */
	Sink newSink();

	/** Aborts this entry. */
	void abort();
}
