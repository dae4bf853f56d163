package app.item;

import app.binding.handler.Item;

/**
 * Common base for the item interfaces in this package.
 */
public interface BaseItem extends Item {

}
