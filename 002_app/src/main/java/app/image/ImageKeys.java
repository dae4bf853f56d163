/*
 * Holds three shared typed keys, identified by string ids, for image size, destination and whether
 * replacement text is a link.
 */
package app.image;

import keys.Key;

/**
 * 图片keys
 */
public abstract class ImageKeys {

    public static final Key<Object> IMAGE_SIZE = new Key<>("image-size");
    public static final Key<String> IMAGE_DESTINATION = new Key<>("image-destination");
    public static final Key<Boolean> IMAGE_REPLACEMENT_TEXT_IS_LINK = new Key<>("image-replacement-text-is-link");
}
