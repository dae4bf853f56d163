/*
 * Adds no members; it only names ClickCallback for the same item type T.
 */
package app.demo.binding;

public interface FilterItemListener<T extends BindableItem> extends ClickCallback<T> {
}
