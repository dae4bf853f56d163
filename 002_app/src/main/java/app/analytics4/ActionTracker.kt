package app.analytics4

/**
 * Marks an object that reports one area's user actions to the analytics SDK.
 */
interface ActionTracker
