/*
 * A source that a Subscriber of T attaches to through subscribe.
 */
package stream;

public interface Publisher<T> {
	void subscribe(Subscriber<? super T> subscriber);
}
