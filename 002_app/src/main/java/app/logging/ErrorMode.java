package app.logging;

/**
 * Declaration order fixes ordinal() values, so reordering changes them.
 */
public enum ErrorMode {
    OnErrorDiscard,
    OnErrorRecover,
}
