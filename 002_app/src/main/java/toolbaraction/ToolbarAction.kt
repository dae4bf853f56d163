package toolbaraction

/**
 * What a tab page asks of the host's toolbar.
 */
enum class ToolbarAction {
    Remove, Show, CreateAndShow
}
