package app.item;

/**
 * An item that exposes a subtitle string.
 */
public interface SubtitledItem extends BaseItem {

    String getSubtitle();
}
