package navigation

/**
 * What a fragment host does with the fragment it is handed: show it again, take it away, or show
 * it and create it first when it is not there yet.
 */
enum class PageOptions {
    ATTACH_EXEC,
    DETACH_EXEC,
    ATTACH_OR_CREATE_EXEC
}
