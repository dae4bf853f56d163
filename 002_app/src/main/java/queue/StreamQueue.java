/*
 * Joins BoundedQueue with StreamControl and adds no members of its own.
 */
package queue;

import stream.StreamControl;

public interface  StreamQueue<T>  extends BoundedQueue<T>, StreamControl {

}
