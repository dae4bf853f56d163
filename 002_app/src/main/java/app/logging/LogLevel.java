package app.logging;

/**
 * Declaration order fixes ordinal() values, so reordering changes them.
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
