/*
 * Read-only view of an action's type, open flag, rank and ordering position.
 */
package app.action;

public interface ActionState {
    int getType();

    boolean isOpen();

    int getRank();

    int getOrder();
}
