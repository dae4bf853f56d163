/*
 * Callbacks a consumer of T items implements: subscription, items, error, completion.
 */
package stream;

public interface Subscriber<T> {
	void onComplete();
	void onError(Throwable throwable);
	
	void onSubscribe(Subscription subscription);
	void onNext(T item);
}
