package customtoolbar

/**
 * The host's custom toolbar model, under which a tab page's own toolbar sits.
 */
interface CustomParentToolbarViewModel
