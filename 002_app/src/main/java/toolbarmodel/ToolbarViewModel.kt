package toolbarmodel

/**
 * The model a toolbar owner is handed through setItem.
 */
interface ToolbarViewModel
