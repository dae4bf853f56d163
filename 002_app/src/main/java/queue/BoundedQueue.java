/*
 * A Queue that also reports a size for a given int value.
 */
package queue;

public interface  BoundedQueue<T>  extends Queue<T> {

    abstract int getSizeOf(int value); 
}
