/*
 * Declares an empty interface that places no methods on implementers.
 */
package app.ui;

public interface PageSource {
}
