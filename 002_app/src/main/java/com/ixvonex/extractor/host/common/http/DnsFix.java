/*
 * Resolves host names through the system resolver for OkHttp and narrows every failure to the
 * UnknownHostException that the Dns interface declares.
 */
package com.ixvonex.extractor.host.common.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class DnsFix implements Dns {
    /**
     * A shared stateless instance; NetworkManagerHotfix installs it on its client.
     */
    public static final DnsFix INSTANCE = new DnsFix();

    // Reports any unexpected lookup failure as an UnknownHostException.
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            // Passed through unchanged, so its message and stack stay intact.
            throw e;
        } catch (Exception e) {
            UnknownHostException unknownHostException = new UnknownHostException(hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
