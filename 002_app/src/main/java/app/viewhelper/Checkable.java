/*
 * A single-method contract that reports whether an object is in the checked state.
 */
package app.viewhelper;

public interface Checkable {
    boolean isChecked();
}
