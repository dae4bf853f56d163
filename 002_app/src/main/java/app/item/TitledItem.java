package app.item;

/**
 * An item that exposes a title string.
 */
public interface TitledItem extends BaseItem {

    String getTitle();
}
