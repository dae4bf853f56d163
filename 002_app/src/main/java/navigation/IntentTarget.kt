package navigation

/**
 * Something that is told of the intents a page receives.
 */
interface IntentTarget
