/*
 * Declares an empty final class with no fields or methods.
 */
package app.search.filter2;

public final class OptionProvider {
}
