/*
 * A value receiver that can also test each value, returning a boolean.
 */
package queue;

public interface  FilterableQueue<T>  extends reactive.ValueReceiver<T> {

    abstract boolean test(T value); 
}
