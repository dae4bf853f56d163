package resources

import app.image.ImageLoader

/**
 * The image loader the history options dialog hands its layout.
 */
class ResourceProvider : ImageLoader
