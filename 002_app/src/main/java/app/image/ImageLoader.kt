package app.image

/**
 * What a dialog layout is handed to load its images with.
 */
interface ImageLoader
