package app.dialog2

/**
 * The main page dialog cannot be built here; the host falls back to its plain dialog.
 */
class DialogCreationException : RuntimeException()
