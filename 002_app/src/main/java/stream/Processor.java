/*
 * A stage that consumes T items and publishes R items.
 */
package stream;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {}
