package queue;

import channel.MessageChannel;

/**
 * Combines a BoundedQueue and a MessageChannel.
 *
 * @param <T> the element type
 */
public interface  MessageQueue2<T>  extends BoundedQueue<T>, MessageChannel {

}
