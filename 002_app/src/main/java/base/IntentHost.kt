package base

/**
 * Something that is told of the launch intent and of the intents that follow it.
 */
interface IntentHost
