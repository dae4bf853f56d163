/*
 * Declares no members; it serves only as a type to implement.
 */
package app.tabs2;

public interface ShareContext {
}
