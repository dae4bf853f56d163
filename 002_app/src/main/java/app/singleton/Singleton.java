/*
 * Enum with a single constant, so only one INSTANCE ever exists.
 */
package app.singleton;

/**
 * Singleton实现之枚举实现
 */
public enum Singleton {
    INSTANCE;
}
