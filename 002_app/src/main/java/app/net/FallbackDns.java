/*
 * DNS resolver that delegates to the system resolver and makes every failure surface as
 * UnknownHostException, shared through one static INSTANCE.
 */
package app.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class FallbackDns implements Dns {
    public static final FallbackDns INSTANCE = new FallbackDns();

    // Any other failure of the system resolver is reported as UnknownHostException.
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            // Rethrown unchanged so it is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            UnknownHostException unknownHostException = new UnknownHostException(hostname);
            // initCause keeps the original exception for diagnosis, and the hostname becomes the
            // message.
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
