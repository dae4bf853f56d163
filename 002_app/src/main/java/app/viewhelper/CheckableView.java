/*
 * A marker subtype of Checkable that adds no further methods.
 */
package app.viewhelper;

public interface CheckableView extends Checkable {
}
