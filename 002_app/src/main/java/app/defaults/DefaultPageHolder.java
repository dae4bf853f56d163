/*
 * Single shared instance of a PopupPolicy subclass that adds no members.
 */
package app.defaults;

import app.notify.PopupPolicy;

public final class DefaultPageHolder extends PopupPolicy {
    public static final DefaultPageHolder INSTANCE = new DefaultPageHolder();
}
