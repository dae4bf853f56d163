package share

/**
 * Marks the logger of the share page's events.
 */
interface ShareEventLogger
