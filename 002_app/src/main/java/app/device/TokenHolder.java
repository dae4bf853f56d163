/*
 * Immutable holder of one string; the boolean constructor argument is not kept.
 */
package app.device;

public final class TokenHolder {
    public final String value;

    public TokenHolder(String str, boolean b) {
        this.value = str;
    }
}
