package app.feedback

/**
 * Reports the app's environment (signature, storage) for feedback and diagnostics.
 */
interface EnvironmentReporter
