/*
 * Contract for objects that expose a single string label.
 */
package app.core2;

public interface AssetFile {
    String getLabel();
}
