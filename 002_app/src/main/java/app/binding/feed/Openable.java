/*
 * Declares one boolean query, isOpen, for implementers to report an open state.
 */
package app.binding.feed;

public interface Openable {
    boolean isOpen();
}
