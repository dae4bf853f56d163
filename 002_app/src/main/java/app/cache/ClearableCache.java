/*
 * Sub-interface of Clearable that declares no members of its own.
 */
package app.cache;

public interface ClearableCache extends Clearable {
}
