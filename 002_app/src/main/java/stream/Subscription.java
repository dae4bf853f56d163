/*
 * Link between subscriber and publisher for requesting more items or cancelling.
 */
package stream;

public interface Subscription {
	void request(long n);
	void cancel();
}
