/*
 * Minimal queue contract: offer and poll elements, check whether it is empty, and clear it.
 */
package queue;

public interface  Queue<T> {

    abstract boolean offer(T value);

    abstract T poll();

    abstract boolean isEmpty();

    abstract void clear(); 
}
