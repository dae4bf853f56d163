/*
 * A contract for objects that expose a title as a CharSequence.
 */
package comment.fragment;

public interface Titled {
    CharSequence getTitle();
}
