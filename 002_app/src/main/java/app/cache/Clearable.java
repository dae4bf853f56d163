/*
 * Single-method contract for anything whose contents can be emptied by clear().
 */
package app.cache;

public interface Clearable {
    void clear();
}
