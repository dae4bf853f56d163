package attribution

/**
 * Receives the outcome of an attribution report; the default receiver ignores it.
 */
interface OnLoadListener
