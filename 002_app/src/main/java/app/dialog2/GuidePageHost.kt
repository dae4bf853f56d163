package app.dialog2

/**
 * A dialog fragment that is shown over the main page with a MainPageDialog when it can be.
 */
interface GuidePageHost
